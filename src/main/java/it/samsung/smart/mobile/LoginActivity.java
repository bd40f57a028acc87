/*
 * Shows a login form, trades the typed credentials for an auth token over the network, and stores
 * the token and user id in the "AUTH_DATA" preferences that later steps read back. Once a token
 * exists, startFirstActivity starts the door token refresh timer, loads the user profile and the
 * menu list, and opens a screen chosen from the enabled menu flags. Alongside, the activity binds
 * GearService and, whenever the service connects, its connection state is reported or the timer
 * finishes, either asks it to find peers or sends it the stored "door_token", recording the
 * outcome. A logout intent that carries a message clears the stored session and shows that
 * message.
 */
package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import it.samsung.smart.mobile.common.messages.AlertManager;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTaskCallbackHandler;
import it.samsung.smart.mobile.common.ws.WSAuthenticationException;
import it.samsung.smart.mobile.common.ws.rest.WSClientFactory;
import it.samsung.smart.mobile.common.ws.rest.impl.WSCredentialsProviderImpl;
import it.samsung.smart.mobile.door.DoorTokenRefreshTimer;
import it.samsung.smart.mobile.door.service.GearService;
import it.samsung.smart.mobile.intents.SystemIntents;
import it.samsung.smart.mobile.login.dto.UserProfileBean;
import it.samsung.smart.mobile.login.task.GetUserProfileTask;
import it.samsung.smart.mobile.login.task.MenuListTask;
import it.samsung.smart.mobile.logistic.task.GetDeliverySummaryTask;
import it.samsung.smart.mobile.utils.ColorList;
import it.samsung.smart.mobile.ws.auth.AuthService;

import java.util.ArrayList;

public class LoginActivity extends Activity {

	private static final String LOG_TAG = LoginActivity.class.getCanonicalName();

	TextView mUserTv;
	TextView mPasswordTv;
	Button mLoginBtn;

	/**
	 * Holds the most recent progress dialog; doLogin and startFirstActivity each replace it with a
	 * new one, and onStop dismisses whichever is current.
	 */
	ProgressDialog mProgressDialog;

    GetDeliverySummaryTask getDeliverySummaryTask;

    GetUserProfileTask userProfileTask;

    MenuListTask menuListTask;
	
    /**
     * Set from the result of bindService and reset by onServiceDisconnected and onDestroy;
     * mGearService is non-null only between onServiceConnected and a disconnect, so every use
     * checks both.
     */
    private boolean mGearServiceBound = false;
    private GearService mGearService = null;
    /**
     * Changed only through setGearConnected; sendDataToGear uses it to choose between searching
     * for peers and sending the token.
     */
    private boolean mGearConnected = false;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// BIND_AUTO_CREATE creates the service if needed, but the binder arrives later in
		// onServiceConnected, so the first push to the service happens there and not here.
		if (!mGearServiceBound)
			mGearServiceBound = bindService(
					new Intent(this, GearService.class),
					mConnection,
					Context.BIND_AUTO_CREATE
			);

		setContentView(R.layout.activity_login);
		
		mUserTv = (TextView) findViewById(R.id.user_text);
		mPasswordTv = (TextView) findViewById(R.id.password_text);
		mLoginBtn = (Button) findViewById(R.id.login_button);

		// A logout request clears the stored session first and then shows the form. Otherwise a
		// stored token is enough to skip the form; the form is still made usable, since it shows
		// again when the first screen cannot open or is left with Back.
		initLoginActivity();
		// An intent without the extra reads as false, so a normal launch takes the token check.
		boolean logoutFlag = getIntent().getBooleanExtra(SystemIntents.ACTION_LOGOUT, false);
		if (logoutFlag) {
            doLogout();
		} else if (isLoginTokenPresent()) {
			startFirstActivity();
		}
	}

	/**
	 * Both watchers run the same check, so the button state follows every edit in either field.
	 */
	private void initLoginActivity() {
		mUserTv.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				validateTextInputs();
			}
		});

		mPasswordTv.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				validateTextInputs();
			}
		});
	}

	private void validateTextInputs() {
		// Enabled only when both fields hold at least one character; whitespace counts, so a
		// single space as password enables it.
		mLoginBtn.setEnabled(mUserTv.getText().length() > 0 && mPasswordTv.getText().length() > 0);
	}

	public void onLoginButtonClick(View view) {
		// Reads whatever the fields hold at the moment of the click.
		doLogin();
	}

	public void onBusinessGuidelinesButtonClick(View view) {
		// Opens the URL from the string resource in whatever app handles ACTION_VIEW;
		// startActivity throws ActivityNotFoundException if no app can.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.login_business_guidelines_url)));
		startActivity(intent);
	}

	public void doLogout() {
        // Acts only when a message was supplied; a logout intent without one leaves the fields,
        // the stored session and the timer as they are. The color falls back to ColorList.CONFIRM
        // when absent.
        String logoutMessage = getIntent().getStringExtra(SystemIntents.ACTION_LOGOUT_MESSAGE);
        int messageColor = getIntent().getIntExtra(SystemIntents.ACTION_LOGOUT_WARNING_COLOR, ColorList.CONFIRM);
        if (logoutMessage != null) {
            DoorTokenRefreshTimer.getInstance().stop();
            // Emptying the fields also runs the watchers, which disables the login button.
            mPasswordTv.setText("");
            mUserTv.setText("");

            SharedPreferences sp = getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
            // Clearing every AUTH_DATA key removes the token, so isLoginTokenPresent returns false
            // on the next launch; commit writes synchronously before the message appears.
            sp.edit().clear().commit();

            // Banners still queued for the screens that are gone would never show and would
            // hold back every later one.
            Crouton.cancelAllCroutons();
            AlertManager.showMessage(this, logoutMessage, messageColor);
        }
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The dialog belongs to this window, so it is closed once the activity is no longer
		// visible, for example after the first screen starts.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	private boolean isLoginTokenPresent() {
		SharedPreferences sp = getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
		String tokenStr = sp.getString("token", null);
		// Only presence is tested; any stored string, even an empty one, counts as logged in and
		// the token is not checked against the server here.
		return tokenStr != null ? true : false;
	}
	
	private void doLogin() {
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getString(R.string.login_wait_message));
		mProgressDialog.show();
        
		// Read on the UI thread before the task starts and captured as finals for the background
		// thread.
		final String username = mUserTv.getText().toString();
		final String password = mPasswordTv.getText().toString();
		
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			
			// Set on the UI thread in onPreExecute and read in both later callbacks; it tells "no
			// network" apart from "login failed", since both end with a null result.
			private boolean proceed;
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();	
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				proceed = (networkInfo != null && networkInfo.isConnected());
			}

			@Override
			protected String doInBackground(Void... args) {
				String authToken = null;
				if (proceed) {
					WSCredentialsProviderImpl credentialsProvider = new WSCredentialsProviderImpl(LoginActivity.this);
					credentialsProvider.setUsername(username);
					credentialsProvider.setPassword(password);

					AuthService authService = WSClientFactory.newClientInstance(AuthService.class, credentialsProvider);
					try {
						// A WSAuthenticationException leaves authToken null, which onPostExecute
						// reports as a failed login.
						authToken = authService.newAuthenticationToken();
					} catch (WSAuthenticationException e) {
						// do nothing
					}
				}
				return authToken;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// The dialog may already be gone, since onStop dismisses it.
				if (mProgressDialog.isShowing()) {
			    	mProgressDialog.dismiss();
			    }

				if (!proceed) {
					AlertManager.showMessage(LoginActivity.this, getString(R.string.error_no_internet_connection), ColorList.ERROR);
					return;
				}

				if (result == null) {
					AlertManager.showMessage(LoginActivity.this, getString(R.string.error_login_failed), ColorList.ERROR);
					return;
				}

				// commit is synchronous, so token and user_id are written before
				// startFirstActivity reads user_id back.
				getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE)
						.edit()
						.putString("token", result)
						.putString("user_id", username)
						.commit();

				startFirstActivity();
			}

		};

		task.execute();
		
	}

	public void setGearConnected(boolean connected)
	{
		this.mGearConnected = connected;
		sendDataToGear();
	}
	
	private void sendDataToGear() {
		SharedPreferences sp = getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
		// An absent, empty or literal "null" door_token leaves data null, and that null is what
		// sendData receives when connected.
		String doorTokenStr = sp.getString("door_token", null);
		byte[] data = null;
		if (!StringUtil.isEmpty(doorTokenStr) && !"null".equals(doorTokenStr)) {
			data = StringUtil.hexStringToByteArray(doorTokenStr);
		}
		boolean gearMessageSent = false;
		// The two conditions exclude each other, so each call either searches for peers or sends,
		// never both; when not connected the send waits for a later setGearConnected(true).
		if (mGearServiceBound && mGearService != null && !mGearConnected) {
			mGearService.findPeers();
		}
		if (mGearServiceBound && mGearService != null && mGearConnected) {
			gearMessageSent = mGearService.sendData(data);
		}

		// Written on every call, so it reads false whenever the service is unbound, not connected,
		// or sendData returned false.
		sp.edit().putBoolean("door_token_sent", gearMessageSent).apply();
	}
	
	@Override
	protected void onDestroy() {
		// closeConnection needs the live service reference, so it runs before unbinding; the flag
		// reset keeps a second unbind from happening.
		if (mGearServiceBound && mGearService != null) {
			mGearService.closeConnection();
		}
		if (mGearServiceBound) {
			unbindService(mConnection);
			mGearServiceBound = false;
		}
		super.onDestroy();
	}
	
	private void startFirstActivity() {

        // Started on every entry here; its callback pushes each refreshed door token to the
        // service.
        DoorTokenRefreshTimer.getInstance().start(LoginActivity.this, new WSAsyncTaskCallbackHandler() {
            @Override
            public void onTaskCompleted() {
                sendDataToGear();
            }
        });

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getString(R.string.login_wait_message));
		mProgressDialog.show();

		userProfileTask = new GetUserProfileTask(this) {
            @Override
            protected void afterPerform(UserProfileBean userProfileBean) {

                Log.d(LOG_TAG, "User profile retrieved for user: "+getUserId());

                // True for admins or when the authorities contain "AUBLKAPP"; stored so later
                // screens can read it from AUTH_DATA.
                boolean massApprovalEnabled = userProfileBean.isAdmin() || userProfileBean.getAuthorities().contains("AUBLKAPP");

                Log.d(LOG_TAG, " - massApprovalEnabled: "+massApprovalEnabled);

                getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("mass_approval_enabled", massApprovalEnabled)
                        .apply();
            }
        };

        // Read back from preferences so the same path works after a fresh login and after a
        // skipped form; it is null if no user_id was ever stored.
        String userId = getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE).getString("user_id", null);

        userProfileTask.setUserId(userId);
        userProfileTask.setProgressDialog(mProgressDialog);
        // The profile task and the menu task both get the same dialog and nothing here orders
        // them, so the profile flag may be stored after the first screen has opened.
        userProfileTask.execute();
        
		menuListTask = new MenuListTask(this) {
			protected void afterPerform(ArrayList<String> arrayMenuList) {
				// Copies the menu flags from MENU_DATA into Globals, where MenuListManager reads
				// them; a missing key counts as disabled.
				Globals.getInstance().m001 = getApplicationContext().getSharedPreferences("MENU_DATA", Context.MODE_PRIVATE).getBoolean("M001", false);
				Globals.getInstance().m002 = getApplicationContext().getSharedPreferences("MENU_DATA", Context.MODE_PRIVATE).getBoolean("M002", false);
				Globals.getInstance().m003 = getApplicationContext().getSharedPreferences("MENU_DATA", Context.MODE_PRIVATE).getBoolean("M003", false);
				
				int enabledMenuCount = 0;
				if( Globals.getInstance().m001 ) enabledMenuCount++;
				if( Globals.getInstance().m002 ) enabledMenuCount++;
				if( Globals.getInstance().m003 ) enabledMenuCount++;
				/*
				 * M001 --> OrderActivity
				 * M002 --> DeliveryActivity
				 * M003 --> DoorTokenActivity
				 */
				Class<? extends Activity> firstActivity;
				// Example: M001 and M003 enabled gives a count of 2 and MainActivity; only M002
				// gives DeliveryActivity; none enabled also falls back to MainActivity.
				if( enabledMenuCount>1 ) { firstActivity = MainActivity.class; }
				else {
					if( Globals.getInstance().m001 ) { firstActivity = OrderActivity.class; }
					else if( Globals.getInstance().m002 ) { firstActivity = DeliveryActivity.class; }
					else if( Globals.getInstance().m003 ) { firstActivity = DoorTokenActivity.class; }
					else { firstActivity = MainActivity.class; }
				}
				
				Intent intent = new Intent(LoginActivity.this, firstActivity);
				// This activity is not finished, which is why Back from the first screen returns
				// to the login form.
				startActivity(intent);
			}
		};
		menuListTask.setProgressDialog(mProgressDialog);
		menuListTask.execute();
		
	}
 
    /**
     * Connects the activity to the bound GearService and keeps mGearService and mGearServiceBound
     * in step with the binding.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                IBinder service) {
            // The LocalBinder cast works only for a service in this process; the service is given
            // this activity, then the token push is tried straight away.
            mGearService = ((GearService.LocalBinder) service).getService();
            mGearService.setLoginActivity(LoginActivity.this);
            sendDataToGear();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing both fields makes every later guarded call skip the service, and onDestroy
            // then does not unbind.
            mGearService = null;
            mGearServiceBound = false;
            
        }
    };	
	
}
