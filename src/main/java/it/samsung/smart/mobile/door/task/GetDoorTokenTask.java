/*
 * Fetches a door token from DoorTokenService and maps the "data" object of the JSON reply into a
 * DoorToken; subclasses, such as the one in DoorTokenRefreshTimer, handle the result in
 * afterPerform.
 */
package it.samsung.smart.mobile.door.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.door.dto.DoorToken;
import it.samsung.smart.mobile.ws.door.DoorTokenService;

import org.json.JSONObject;

public abstract class GetDoorTokenTask extends WSAsyncTask<DoorToken>
{
	public GetDoorTokenTask(Activity callerActivity)
	{
		super(callerActivity);
	}

	@Override
	protected DoorToken performTask() throws Exception
	{
		DoorTokenService doorTokenService = getClientInstance(DoorTokenService.class);
		
		JSONObject jsonResult = doorTokenService.getDoorToken();
		
		DoorToken result = null;
		
		// Returns null when the reply is null, has no "data" key, or holds a JSON null there. A
		// missing token or date key makes getString throw, and that exception propagates out of
		// performTask.
		if (jsonResult != null && !jsonResult.isNull("data"))
		{
			JSONObject doorTokenJson = jsonResult.getJSONObject("data");
			
			if (doorTokenJson != null)
			{
				result = new DoorToken();
				result.setToken(doorTokenJson.getString("token"));
				result.setCreationDate(doorTokenJson.getString("creationDate"));
				result.setExpirationDate(doorTokenJson.getString("expirationDate"));
			}
		}
		
		return result;
	}
}
