/*
 * Shows whether the user holds a building door token and whether the token reached a Gear watch.
 * onCreate sets up the navigation drawer and binds GearService. refreshToken runs on resume, on
 * the refresh action and when the service connects; it starts GetDoorTokenTask. The task's
 * callback reads the hex token from the "AUTH_DATA" preferences, sends it to the watch if one is
 * connected or asks the service to find peers, and records the outcome under "door_token_sent".
 * GearService reports the watch link through setGearConnected. syncState redraws the labels from
 * the preferences.
 */
package it.samsung.smart.mobile;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTaskCallbackHandler;
import it.samsung.smart.mobile.door.DoorTokenRefreshTimer;
import it.samsung.smart.mobile.door.service.GearService;
import it.samsung.smart.mobile.door.task.GetDoorTokenTask;

public class DoorTokenActivity extends Activity {

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private CharSequence mSubTitle;
	private ListView menuItemsListView;
	private ActivityMenuItemsRenderer menuItemsRenderer;
	private ActionBarDrawerToggle mDrawerToggle;
	private ProgressDialog mProgressDialog;
	
	/**
	 * Holds the result of bindService. It is cleared when the service disconnects or the activity
	 * is destroyed.
	 */
	private boolean mGearServiceBound = false;
	private GearService mGearService = null;
	/**
	 * Changed only by setGearConnected, which the registered GearService calls.
	 */
	private boolean mGearConnected = false;
	
	private ImageView smImage;
	private ImageView grImage;
	private TextView smTv;
	private TextView grTv;
	private TextView expTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door_token);
		
		mTitle = "Building";
		mDrawerTitle = "Building";

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(false);
		
		// setup left menu
		DrawerLayout mDrawerLayout;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_navigation_drawer, R.string.drawer_open,
				R.string.drawer_close) {
			public void onDrawerClosed(View view) {
				final ActionBar actionBar = getActionBar();

				if (actionBar != null) {
					actionBar.setTitle(mTitle);
					actionBar.setSubtitle(mSubTitle);
					invalidateOptionsMenu();
				}
			}

			public void onDrawerOpened(View drawerView) {
				final ActionBar actionBar = getActionBar();

				if (actionBar != null) {
					// The current title and subtitle are saved when the drawer opens, so
					// onDrawerClosed can restore them.
					mTitle = actionBar.getTitle();
					mSubTitle = actionBar.getSubtitle();
					actionBar.setTitle(mDrawerTitle);

					actionBar.setSubtitle(null);
				}
				invalidateOptionsMenu();
			}
		};

		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// The drawer toggle must be in sync before it becomes the drawer listener, or the home
		// icon can show the wrong state.
		mDrawerToggle.syncState();
		
		mDrawerLayout.setDrawerListener(mDrawerToggle);		
		refreshDrawer();
		
		smImage = (ImageView) findViewById(R.id.smIv);
		grImage = (ImageView) findViewById(R.id.grIv);
		smTv = (TextView) findViewById(R.id.smTv);
		grTv = (TextView) findViewById(R.id.grTv);
		expTv = (TextView) findViewById(R.id.expTv);
		
		// mGearService stays null until onServiceConnected runs, so every use of it checks both
		// this flag and the reference.
		mGearServiceBound = bindService(new Intent(this, GearService.class), mConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// The Gear connection is closed before unbinding, while the service reference is still
		// usable.
		if (mGearServiceBound && mGearService != null)
		{
			mGearService.closeConnection();
		}
		if (mGearServiceBound) {
			unbindService(mConnection);
			mGearServiceBound = false;
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")	
	private void refreshDrawer() {
		// The renderer is created once. Later calls only refresh its items.
		if (menuItemsRenderer == null) {
			menuItemsRenderer = new ActivityMenuItemsRenderer() {

				@Override
				public void renderItems(ListView mDrawerListView) {
				}

				@Override
				public ListView getCurrentListView() {
					return menuItemsListView;
				}

				@Override
				public void setCurrentListView(ListView currentListView) {
					menuItemsListView = currentListView;
				}

				@Override
				public Activity getActivity() {
					return DoorTokenActivity.this;
				}
			};

			MenuListManager.initMenuList(this, menuItemsRenderer);

		} else {
			MenuListManager.refreshItems(menuItemsRenderer);
		}
	}	
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Sync the toggle state after onRestoreInstanceState has occurred.
		if (mDrawerToggle != null)
			mDrawerToggle.syncState();
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.door_token, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean retVal = true;
		// The drawer toggle handles the home button first. Other items reach the logout and
		// refresh checks only when the toggle does not use them.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			
			int id = item.getItemId();

			if (id == R.id.action_logout)
			{
				DialogFragment newFragment = new LogoutConfirmDialog(); 
				newFragment.show(getFragmentManager(), "logout");
			}
			else
			{
				// Refresh starts a token reload and still passes the item to the default handler,
				// whose result becomes the return value.
				if (id == R.id.action_refresh)
				{
					refreshToken();
				}
				retVal = super.onOptionsItemSelected(item);
			}
		}
		return retVal;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The token is reloaded on every resume. The first start can also reload it a second time
		// from onServiceConnected.
		refreshToken();
	}
	
	private void refreshToken()
	{
		// Each call creates and shows a new dialog and replaces the stored reference, so an
		// earlier dialog is no longer reachable through this field.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Refreshing data...");
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

		GetDoorTokenTask task = DoorTokenRefreshTimer.getGetDoorTokenTask(this, new WSAsyncTaskCallbackHandler() {

			@Override
			public void onTaskCompleted() {
				SharedPreferences preferences = getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
				
				String stringToken = preferences.getString("door_token", null);

				byte[] byteToken = null;
				// A missing, empty or literal "null" token leaves byteToken null. That null value
				// is still passed to sendData when a watch is connected.
				if (!StringUtil.isEmpty(stringToken) && !"null".equals(stringToken))
				{
					byteToken = StringUtil.hexStringToByteArray(stringToken);
				}
				
				boolean gearSent = false;
				// With no watch connected, the service only searches for peers and gearSent stays
				// false. The actual send happens later, through setGearConnected.
				if (mGearServiceBound && mGearService != null && !mGearConnected)
				{
					mGearService.findPeers();
				}
				if (mGearServiceBound && mGearService != null && mGearConnected)
				{
					gearSent = mGearService.sendData(byteToken);
				}
				// apply updates the in-memory preferences at once, so the syncState call right
				// after it already sees the new value.
				preferences.edit().putBoolean("door_token_sent", gearSent).apply();
				
				DoorTokenActivity.this.syncState();
			}
		});	
		task.setProgressDialog(mProgressDialog);
		task.execute();
		
	}
	
	private final ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className,
				IBinder service) {
			// The cast holds only for a binder from the in-process GearService.
			mGearService = ((GearService.LocalBinder) service).getService();
			// Registering this activity lets the service report the watch link back through
			// setGearConnected.
			mGearService.setDoorTokenActivity(DoorTokenActivity.this);
			refreshToken();
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// Clearing both values makes refreshToken and onDestroy skip the service until it
			// binds again.
			mGearService = null;
			mGearServiceBound = false;
		}
	};

	public void setGearConnected(boolean flag)
	{
		mGearConnected = flag;

		// Only a new connection sends the stored token and redraws the screen. A disconnect just
		// records the flag and leaves the saved "door_token_sent" unchanged.
		if (mGearConnected)
		{
			SharedPreferences preferences = getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
			
			String stringToken = preferences.getString("door_token", null);

			byte[] byteToken = null;
			if (!StringUtil.isEmpty(stringToken) && !"null".equals(stringToken))
			{
				byteToken = StringUtil.hexStringToByteArray(stringToken);
			}
			
			boolean gearSent = false;
			if (mGearServiceBound && mGearService != null && !mGearConnected)
			{
				mGearService.findPeers();
			}
			// When a watch connects, the token is sent at once instead of waiting for the next
			// refresh.
			if (mGearServiceBound && mGearService != null && mGearConnected)
			{
				gearSent = mGearService.sendData(byteToken);
			}
			preferences.edit().putBoolean("door_token_sent", gearSent).apply();
			
			syncState();

		}
	}

	/**
	 * Redraws the status from the preferences only. Missing keys show not authorized, not paired
	 * and an expiration of " - ".
	 */
	public void syncState()
	{
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
		
		boolean retrieved = preferences.getBoolean("door_token_retrieved", false);
		boolean sent = preferences.getBoolean("door_token_sent", false);
		String expD = preferences.getString("dt_expiration", " - ");
		
		if (retrieved)
		{
			smTv.setText(Html.fromHtml("Building Access: <b><font color=#1FBF3C>AUTHORIZED</font></b>"));
			smImage.setImageResource(R.drawable.ic_key_green);
		}
		else
		{
			smTv.setText(Html.fromHtml("Building Access: <b><font color=#D51313>NOT AUTHORIZED</font></b>"));
			smImage.setImageResource(R.drawable.ic_key_red);
		}
		
		if (sent)
		{
			grTv.setText(Html.fromHtml("Gear Device: <b><font color=#1FBF3C>PAIRED</font></b>"));
			grImage.setImageResource(R.drawable.ic_watch_green);
		}
		else
		{
			grTv.setText(Html.fromHtml("Gear Device: <b><font color=#D51313>NOT PAIRED</font></b>"));
			grImage.setImageResource(R.drawable.ic_watch_red);
		}
		
		// The expiration text is escaped so that it appears literally inside the bold markup.
		expTv.setText(Html.fromHtml("Access Expiration Date: <b>" + Html.escapeHtml(expD) + "</b>"));
	}	
}
