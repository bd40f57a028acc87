/*
 * Fetches one user's profile from the auth service and maps the response's "data" object onto a
 * UserProfileBean. performTask reads userId as last stored through setUserId, so it has to be set
 * before the task runs.
 */
package it.samsung.smart.mobile.login.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.login.dto.UserProfileBean;
import it.samsung.smart.mobile.ws.auth.AuthService;

import org.json.JSONObject;

public abstract class GetUserProfileTask extends WSAsyncTask<UserProfileBean> {

	private String userId;

	public GetUserProfileTask(Activity activity) {
		super(activity);
	}

	@Override
	protected UserProfileBean performTask() throws Exception {
		AuthService authService = getClientInstance(AuthService.class);
		JSONObject dataObj = authService.getUserProfile(userId).optJSONObject("data");
		UserProfileBean profile = null;
		// A response without a "data" object gives a null profile instead of an exception.
		if (dataObj != null) {
			profile = JsonUtil.toObject(dataObj, UserProfileBean.class);
		}

		return profile;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
