/*
 * Runs a web-service call off the UI thread and turns its outcome into user messages and a
 * callback. onPreExecute checks connectivity and either shows the optional progress dialog or
 * records an error. doInBackground calls performTask only when no error was recorded.
 * onPostExecute dismisses the dialog and shows the collected messages. It then calls afterPerform
 * on success, sends a token-expired intent on an authentication failure, or passes other errors to
 * errorHandler. The exception and messages fields carry state from one phase to the next.
 */
package it.samsung.smart.mobile.common.ws;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.common.InternetConnectionUnavailableException;
import it.samsung.smart.mobile.common.messages.AlertManager;
import it.samsung.smart.mobile.common.messages.MessageLevel;
import it.samsung.smart.mobile.common.messages.SmartMobileMessage;
import it.samsung.smart.mobile.common.ws.rest.WSClientFactory;
import it.samsung.smart.mobile.common.ws.rest.impl.WSCredentialsProviderImpl;
import it.samsung.smart.mobile.intents.SystemIntents;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WSAsyncTask<Result> extends AsyncTask<Void, Void, Result> {

	/**
	 * Value of the JSON statusCode field that marks success; any other value becomes a
	 * WSServerApplicationException.
	 */
	private static final int SMART_OK_STATUS_CODE = 0;

	/**
	 * First failure seen, set either by the connectivity check or in doInBackground; null means
	 * success and picks the afterPerform branch in onPostExecute.
	 */
	private Throwable exception;

	private ProgressDialog progressDialog;

	private final Activity activity;

	/**
	 * Messages gathered across the phases; on a server application error the whole list is
	 * replaced by the server's messages.
	 */
	private List<SmartMobileMessage> messages = new ArrayList<SmartMobileMessage>();

	protected WSAsyncTaskErrorHandler errorHandler = null;

	public WSAsyncTask(Activity activity) {
		this.activity = activity;
	}

	protected Activity getActivity() {
		return activity;
	}

	/**
	 * Builds a dynamic proxy for the given client interface, with credentials drawn from this
	 * task's activity.
	 */
	protected <T> T getClientInstance(Class<T> clientClass) {
		return WSClientFactory.newClientInstance(clientClass,
				new WSCredentialsProviderImpl(activity));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Check if the device is connected to the internet or to a network
		ConnectivityManager connMgr = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			if (progressDialog != null && !progressDialog.isShowing())
				progressDialog.show();
		} else {
			// Recording the exception here makes doInBackground skip performTask and sends
			// onPostExecute down an error branch.
			this.exception = new InternetConnectionUnavailableException();
			messages.add(new SmartMobileMessage(MessageLevel.ERROR, getActivity()
					.getString(R.string.error_no_internet_connection)));
		}

	}

	@Override
	protected Result doInBackground(Void... params) {
		// Stays null when an earlier error was recorded, when performTask returns null, or when
		// any exception is caught.
		Result out = null;
		if (exception == null) {
			try {
				Result result = performTask();
				if (result != null) {
					// Only JSONObject results are checked for a status code; other result types
					// pass straight through. For example, statusCode 3 throws, while statusCode 0
					// keeps the parsed messages.
					if (result instanceof JSONObject) {
						JSONObject jsonObject = ((JSONObject) result);
						int statusCode = jsonObject.getInt("statusCode");
						if (statusCode != SMART_OK_STATUS_CODE) {
							throw new WSServerApplicationException(statusCode,
									SmartMobileMessage.parseWSMessages(jsonObject));
						} else {
							try {
								messages.addAll(SmartMobileMessage
										.parseWSMessages(jsonObject));
							} catch (JSONException e) {
								// try to get a message anyway
								messages.add(new SmartMobileMessage(
										MessageLevel.INFO, "Unknown message"));
							}
						}
					}
					out = result;
				}
			} catch (WSServerApplicationException e) {
				exception = e;
				messages = e.getMessages();
			} catch (WSAuthenticationException e) {
				exception = e;
				messages.add(new SmartMobileMessage(MessageLevel.ERROR,
						"Unauthorized operation."));
			} catch (WSPermissionDeniedException e) {
				exception = e;
				messages.add(new SmartMobileMessage(MessageLevel.ERROR,
						"Permission denied."));
			} catch (WSInternalServerErrorException e) {
				exception = e;
				messages.add(new SmartMobileMessage(MessageLevel.ERROR,
						"Server Error"));
			} catch (WSServerUnavailableException e) {
				exception = e;
				messages.add(new SmartMobileMessage(MessageLevel.ERROR,
						"Server Currently Unavailable"));
			} catch (Exception e1) {
				e1.printStackTrace();
				exception = e1;
				messages.add(new SmartMobileMessage(MessageLevel.ERROR,
						getActivity()
								.getString(R.string.error_server_generic)));
			}
		}

		return out;
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);

		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

		if (!messages.isEmpty())
			AlertManager.showMessages(getActivity(), messages);

		if (exception == null) {
			afterPerform(result);
		} else if (exception instanceof WSAuthenticationException) {
			// Authentication failures skip errorHandler and broadcast token expiry instead.
			SystemIntents.sendTokenExpiredIntent(getActivity());
		} else {
			if (errorHandler != null)
				errorHandler.handleError(exception);
		}

	}

	protected abstract Result performTask() throws Exception;

	protected abstract void afterPerform(Result result);

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

}
