/*
 * Builds intents that return the user to LoginActivity after a logout or an expired token. Each
 * intent carries a logout flag and a message, plus a warning colour for expiry, under the
 * action-name keys below.
 */
package it.samsung.smart.mobile.intents;

import android.app.Activity;
import android.content.Intent;

import it.samsung.smart.mobile.LoginActivity;
import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.utils.ColorList;

public class SystemIntents {

	public static final String ACTION_LOGOUT = "it.samsung.smart.mobile.ACTION_LOGOUT";
	public static final String ACTION_LOGOUT_MESSAGE = "it.samsung.smart.mobile.ACTION_LOGOUT_MESSAGE";
	
	public static final String ACTION_LOGOUT_WARNING_COLOR = "it.samsung.smart.mobile.ACTION_LOGOUT_WARNING_COLOR";
	
	public static void sendLogoutIntent(Activity activity, CharSequence message) 
	{		
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra(ACTION_LOGOUT, true);
		intent.putExtra(ACTION_LOGOUT_MESSAGE, message);
		// CLEAR_TASK together with NEW_TASK discards the current task's activities, so
		// LoginActivity starts as the new root and Back cannot return to screens of the ended
		// session.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	public static void sendTokenExpiredIntent(Activity activity) 
	{
		// The message comes from string resources, so it follows the device locale.
		CharSequence message = activity.getString(R.string.warn_token_expired);
		
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra(ACTION_LOGOUT, true);
		// The colour is added only for token expiry, not for a plain logout.
		intent.putExtra(ACTION_LOGOUT_WARNING_COLOR, ColorList.ERROR);
		intent.putExtra(ACTION_LOGOUT_MESSAGE, message);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
