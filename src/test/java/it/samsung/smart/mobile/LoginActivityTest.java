/*
 * Exercises LoginActivity and the screens it leads to under Robolectric, checking which activity
 * the app starts next and what its session preferences hold. The AUTH_DATA shared preferences are
 * the state the app and the tests share. After each step the tests read back user_id, token,
 * door_token and mass_approval_enabled, and they edit these values by hand to stage expired, stale
 * or cleared sessions. Messages appear as Crouton banners, which shows finds in the view tree
 * while moving the looper clock forward. Server restarts and seed edits come from AppHarness.
 */
package it.samsung.smart.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.samsung.smart.mobile.door.DoorTokenRefreshTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.google.gson.JsonObject;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import smartserver.SmartServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Login, session, start-up and main menu, from LoginActivity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppHarness
{
	/** Crouton's queue is static: drop what an earlier test's looper left in it. */
	private SharedPreferences auth()
	{
		// The session preferences the app writes: user_id, token, door_token and
		// mass_approval_enabled.
		return app.getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
	}

	@Test
	public void loginEnablesTheButtonWithBothFieldsAndOpensTheScreenOfTheSections() throws Exception
	{
		LoginActivity login = launch().get();
		View button = login.findViewById(R.id.login_button);
		TextView user = (TextView) login.findViewById(R.id.user_text);
		TextView password = (TextView) login.findViewById(R.id.password_text);
		// The button is enabled only while both fields hold text; each field is filled and cleared
		// in turn to check this.
		assertFalse(button.isEnabled());
		user.setText("orders");
		assertFalse("password still empty", button.isEnabled());
		password.setText("orders1");
		assertTrue(button.isEnabled());
		user.setText("");
		assertFalse("user cleared", button.isEnabled());

		Intent first = login("orders", "orders1");
		assertEquals(OrderActivity.class.getName(), first.getComponent().getClassName());
		assertEquals("orders", auth().getString("user_id", null));
		assertNotNull(auth().getString("token", null));
		// The mass approval flag is written after the next screen has already started, so the test
		// waits for it.
		waitFor(() -> auth().contains("mass_approval_enabled"));
		assertTrue("orders holds AUBLKAPP", auth().getBoolean("mass_approval_enabled", false));

		// Each row gives the user, the expected first screen and the expected mass approval flag;
		// the password is the user name followed by 1.
		String[][] cases = {
				{"deliveries", DeliveryActivity.class.getName(), "false"},
				{"doors", DoorTokenActivity.class.getName(), "false"},
				{"admin", MainActivity.class.getName(), "true"},
				{"nobody", MainActivity.class.getName(), "false"},
		};
		for (String[] c : cases)
		{
			// Clearing the preferences keeps a stored token from skipping the form, and stopping
			// the door token timer keeps the earlier login's timer out of the next one.
			auth().edit().clear().commit();
			DoorTokenRefreshTimer.getInstance().stop();
			first = login(c[0], c[0] + "1");
			assertEquals(c[0], c[1], first.getComponent().getClassName());
			waitFor(() -> auth().contains("mass_approval_enabled"));
			assertEquals(c[0], Boolean.parseBoolean(c[2]), auth().getBoolean("mass_approval_enabled", false));
		}
	}

	@Test
	public void storedTokenSkipsTheFormAndRunsTheSameStartUp() throws Exception
	{
		login("doors", "doors1");
		final LoginActivity again = launch().get();
		// A second launch with a stored token skips the form and goes straight to the doors
		// screen.
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(DoorTokenActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainMenuShowsTheUserAndOneEntryPerSectionEachOpeningItsScreen() throws Exception
	{
		MainActivity main = open(MainActivity.class, login("admin", "admin1"));
		assertEquals("admin", ((TextView) main.findViewById(R.id.user_title)).getText().toString());
		List<TextView> entries = entries(main);
		assertEquals(3, entries.size());
		assertEquals(main.getString(R.string.order_proposal_drawer_title), entries.get(0).getText().toString());
		assertEquals(main.getString(R.string.delivery_drawer_title), entries.get(1).getText().toString());
		assertEquals(main.getString(R.string.building_drawer_title), entries.get(2).getText().toString());
		entries.get(2).performClick();
		assertEquals(DoorTokenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		entries.get(1).performClick();
		assertEquals(DeliveryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		entries.get(0).performClick();
		assertEquals(OrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static List<TextView> entries(Activity activity)
	{
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.menu_items_layout);
		List<TextView> result = new ArrayList<TextView>();
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			View child = layout.getChildAt(i);
			// Only children that are TextViews without an id count as entries; every other child
			// is skipped.
			if (child.getId() == View.NO_ID && child instanceof TextView)
				result.add((TextView) child);
		}
		return result;
	}

	@Test
	public void logoutAsksAndYesClearsTheSessionWhileNoChangesNothing() throws Exception
	{
		DoorTokenActivity door = open(DoorTokenActivity.class, login("doors", "doors1"));
		String token = auth().getString("token", null);

		AlertDialog dialog = askLogout(door);
		assertEquals(door.getString(R.string.dialog_logout_confirm), shadowOf(dialog).getMessage().toString());
		// Answering No must start nothing and leave the token as it was.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(door).getNextStartedActivity());
		assertEquals(token, auth().getString("token", null));

		askLogout(door).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent logout = shadowOf(door).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), logout.getComponent().getClassName());

		// The login screen opened from the logout intent shows the success banner, finds token and
		// user id cleared, and stays on the form.
		LoginActivity login = open(LoginActivity.class, logout);
		shows(login, login.getString(R.string.confirm_logout_successful));
		assertNull(auth().getString("token", null));
		assertNull(auth().getString("user_id", null));
		assertNull("the form stays", shadowOf(login).getNextStartedActivity());

		// The door token timer was stopped: the next login starts it again and fetches a token.
		auth().edit().remove("door_token").commit();
		((TextView) login.findViewById(R.id.user_text)).setText("doors");
		((TextView) login.findViewById(R.id.password_text)).setText("doors1");
		login.findViewById(R.id.login_button).performClick();
		waitFor(() -> auth().getString("door_token", null) != null);
	}

	private static AlertDialog askLogout(Activity screen) throws Exception
	{
		shadowOf(screen).clickMenuItem(R.id.action_logout);
		// The confirmation is a dialog fragment tagged logout; the wait lasts until its dialog is
		// actually showing.
		waitFor(() -> screen.getFragmentManager().findFragmentByTag("logout") != null
				&& ((LogoutConfirmDialog) screen.getFragmentManager().findFragmentByTag("logout")).getDialog().isShowing());
		return (AlertDialog) ((LogoutConfirmDialog) screen.getFragmentManager().findFragmentByTag("logout")).getDialog();
	}

	@Test
	public void aCallAnswered401BringsBackTheFormWithTokenExpired() throws Exception
	{
		Intent first = login("doors", "doors1");
		// The server answers the overwritten token with 401, so the doors screen's first call
		// sends the user back to login.
		auth().edit().putString("token", "expired").commit();
		DoorTokenActivity door = open(DoorTokenActivity.class, first);
		waitFor(() -> shadowOf(door).peekNextStartedActivity() != null);
		Intent expired = shadowOf(door).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), expired.getComponent().getClassName());

		LoginActivity login = open(LoginActivity.class, expired);
		shows(login, login.getString(R.string.warn_token_expired));
		assertNull(auth().getString("token", null));
		// The form comes back empty, so the login button is disabled.
		assertFalse("the form, empty", login.findViewById(R.id.login_button).isEnabled());
	}

	@Test
	public void aUserIdWithASpaceAndADotGetsItsProfile() throws Exception
	{
		serveSeed(seed -> {
			// The copy keeps every other field of the seed's first user, so it logs in with
			// orders1.
			JsonObject user = seed.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
			user.addProperty("userId", "olivia ordini.2");
			seed.getAsJsonArray("users").add(user);
		});
		login("olivia ordini.2", "orders1");
		// The profile, fetched by user id, tells that the user holds AUBLKAPP
		waitFor(() -> auth().contains("mass_approval_enabled"));
		assertTrue(auth().getBoolean("mass_approval_enabled", false));
	}

	@Test
	public void aStoredSessionTheServerNoLongerKnowsBringsBackAFormThatStillShowsItsMessages() throws Exception
	{
		login("doors", "doors1");
		waitFor(() -> auth().getString("door_token", null) != null);
		// A fresh server forgets every session, while the preferences still hold the old token.
		server.stop();
		server = SmartServer.start(0);
		System.setProperty("smart.server.uri", server.getUri());

		// The profile and the menu are both refused: each shows its banner and sends the logout
		// intent, which clears the task as Android does.
		LoginActivity stale = launch().get();
		waitFor(() -> stale.userProfileTask.getStatus() == AsyncTask.Status.FINISHED
				&& stale.menuListTask.getStatus() == AsyncTask.Status.FINISHED);
		Activity gone = stale;
		LoginActivity form = null;
		// Each logout intent opens a new form and finishes the screen that sent it; the loop ends
		// when no more intents come, leaving form as the last form opened.
		for (Intent logout; (logout = shadowOf(stale).getNextStartedActivity()) != null; gone = form)
		{
			gone.finish();
			form = open(LoginActivity.class, logout);
		}
		shows(form, form.getString(R.string.warn_token_expired));

		((TextView) form.findViewById(R.id.user_text)).setText("doors");
		((TextView) form.findViewById(R.id.password_text)).setText("wrong");
		form.findViewById(R.id.login_button).performClick();
		// The final form still shows later banners, such as a failed login.
		shows(form, form.getString(R.string.error_login_failed));
	}

	@Test
	public void aStoredSessionWithNoNetworkAtLaunchLeavesAUsableForm() throws Exception
	{
		login("doors", "doors1");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network at launch, the stored session is not used: a banner appears and
		// the form stays editable.
		shadowOf(cm).setActiveNetworkInfo(null);
		LoginActivity login = launch().get();
		shows(login, login.getString(R.string.error_no_internet_connection));
		((TextView) login.findViewById(R.id.user_text)).setText("doors");
		((TextView) login.findViewById(R.id.password_text)).setText("doors1");
		assertTrue(login.findViewById(R.id.login_button).isEnabled());
	}

	@Test
	public void businessGuidelinesLinkOpensTheUrlInABrowser() throws Exception
	{
		LoginActivity login = launch().get();
		login.findViewById(R.id.business_guidelines_link).performClick();
		Intent browser = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The link starts ACTION_VIEW on the URL taken from the string resource.
		assertEquals(Uri.parse(login.getString(R.string.login_business_guidelines_url)), browser.getData());
	}

	@Test
	public void wrongPasswordAndNoNetworkShowTheirMessageAndStayOnTheForm() throws Exception
	{
		final LoginActivity login = launch().get();
		((TextView) login.findViewById(R.id.user_text)).setText("orders");
		((TextView) login.findViewById(R.id.password_text)).setText("wrong");
		login.findViewById(R.id.login_button).performClick();
		shows(login, login.getString(R.string.error_login_failed));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(auth().getString("token", null));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A disconnected network makes the login show the no-connection banner, start nothing and
		// store no token.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		((TextView) login.findViewById(R.id.password_text)).setText("orders1");
		login.findViewById(R.id.login_button).performClick();
		shows(login, login.getString(R.string.error_no_internet_connection));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(auth().getString("token", null));
	}

	/** Waits for a Crouton message; the clock moves on so that earlier messages give way. */
	static void shows(Activity activity, String text) throws Exception
	{
		waitFor(() -> {
			// Each check moves the clock 1 s so earlier banners expire; waitFor stops after 10 s
			// of real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return hasText(activity.getWindow().getDecorView(), text);
		});
	}

	private static boolean hasText(View view, String text)
	{
		// Depth-first search for a TextView whose text equals the given text exactly.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (hasText(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}
}
