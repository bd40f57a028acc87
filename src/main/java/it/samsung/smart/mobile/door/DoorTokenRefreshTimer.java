/*
 * Keeps a door token fresh by fetching it from the web service on a background timer and saving
 * each result in the "AUTH_DATA" preferences, where DoorNFCService reads "door_token" when a
 * reader selects the card. One shared instance is started with an activity and an optional
 * callback, and stop cancels the timer. Calling start again does nothing while a timer is already
 * running.
 */
package it.samsung.smart.mobile.door;

import android.app.Activity;
import android.content.Context;

import it.samsung.smart.mobile.common.ws.WSAsyncTaskCallbackHandler;
import it.samsung.smart.mobile.door.dto.DoorToken;
import it.samsung.smart.mobile.door.task.GetDoorTokenTask;

import java.util.Timer;
import java.util.TimerTask;

public class DoorTokenRefreshTimer
{
	private static final long timer_wait = 120 * 1000L;		// 120 seconds
	
	private static DoorTokenRefreshTimer instance;
	/**
	 * Recreated on every start because a cancelled Timer cannot schedule new tasks.
	 */
	private static Timer doorTokenTimer;
	
	private static boolean start = false;

	private DoorTokenRefreshTimer()
	{
	}
	
	public static synchronized DoorTokenRefreshTimer getInstance()
	{
		if (instance == null)
			instance = new DoorTokenRefreshTimer();

		return instance;
	}
	
	public void start(final Activity activity, final WSAsyncTaskCallbackHandler callBack)
	{
		if (!start)
		{
			doorTokenTimer = new Timer();
		
			TimerTask doorTokenTimerTask = new TimerTask() {
				@Override
				public void run() {
			    	getGetDoorTokenTask(activity, callBack).execute();
				}
			};

			// The first fetch runs after 1 ms and then every timer_wait (120000 ms), with each
			// delay measured from the actual start of the previous run.
			doorTokenTimer.schedule( doorTokenTimerTask, 1, timer_wait);
			start = true;
		}
	}
	
	public void stop()
	{
		if (doorTokenTimer != null && start)
		{
			doorTokenTimer.cancel();
			doorTokenTimer.purge();
			start = false;
		}
	}
	
	public static GetDoorTokenTask getGetDoorTokenTask(final Activity activity, final WSAsyncTaskCallbackHandler callBack)
	{
		return new GetDoorTokenTask(activity)
		{
			@Override
			protected void afterPerform(DoorToken doorToken)
			{
				// A null token clears both dates and stores a fixed hex token with
				// door_token_retrieved set to false, so readers of "door_token" still find a
				// value. The callback runs only after commit has written either set of values.
				if (doorToken != null)
				{
					activity.getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE).edit()
						.putBoolean("door_token_retrieved", true)
						.putString("door_token", doorToken.getToken())
						.putString("dt_creation", doorToken.getCreationDate())
						.putString("dt_expiration", doorToken.getExpirationDate()).commit();
				}
				else
				{
					activity.getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE).edit()
						.putBoolean("door_token_retrieved", false)
						.putString("door_token", "A000000000000000000F")
						.putString("dt_creation", null)
						.putString("dt_expiration", null).commit();
				}

				if (callBack != null)
					callBack.onTaskCompleted();
			}
		};
	}
}
