/*
 * Tests the door token flow from login to use under Robolectric: logging in through the inherited
 * login helper, waiting until the AUTH_DATA preferences hold a door_token, then checking the
 * DoorTokenActivity labels and icons, the DoorNFCService answer and the bytes recorded on watch
 * channel 111. Each step follows one pattern: an action (login, a menu click, a relaunch), then
 * waitFor on a condition that includes idle(), so assertions run only once no dialog is showing.
 * Assertions read state back through auth(), so the keys door_token, door_token_retrieved,
 * door_token_sent, dt_creation and dt_expiration are what ties the app's behaviour to these tests.
 */
package it.samsung.smart.mobile.door;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.nfc.cardemulation.HostApduService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SASocket;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import it.samsung.smart.mobile.AppHarness;
import it.samsung.smart.mobile.DoorTokenActivity;
import it.samsung.smart.mobile.LoginActivity;
import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.door.service.DoorNFCService;

/**
 * The building door token from login: the refresh timer, the door token screen, the NFC answer to a
 * door reader and the Gear watch, against the server stand-in and the watch stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorTokenTest extends AppHarness
{
	/**
	 * The fallback token the tests expect in door_token, on the watch and in the NFC answer when
	 * the server returns no token; a fetched token must differ from it.
	 */
	private static final String PLACEHOLDER = "A000000000000000000F";
	/**
	 * Command bytes handed to processCommandApdu; they contain the aid-filter value checked in
	 * aReaderSelectingTheAppAidGetsTheFetchedTokenThen9000, so they reach the service the manifest
	 * registers.
	 */
	private static final byte[] SELECT_AID = StringUtil.hexStringToByteArray("00A404000753414D53554E4700");
	/**
	 * Layout of the stored dt_creation and dt_expiration strings; if the stored text has another
	 * layout, LocalDateTime.parse throws and the test fails.
	 */
	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** Crouton keeps its queue in a static; a banner left by an earlier test would hold back this test's. */
	private SharedPreferences auth()
	{
		// The same file DoorNFCService reads door_token from (DoorNFCServiceTest writes it there),
		// so reads here see what the app committed.
		return app.getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
	}

	/** Logs in and waits for the timer's first fetch and every task and dialog to finish. */
	private Intent loginAndFetch(String user, String password) throws Exception
	{
		Intent first = login(user, password);
		// Waits on the key being present rather than on a value, so the PLACEHOLDER fallback also
		// ends the wait; idle() keeps it waiting while a dialog is still showing.
		waitFor(() -> auth().contains("door_token") && idle());
		return first;
	}

	private static boolean idle()
	{
		// The shown-dialog list can still hold dialogs already dismissed, hence the isShowing
		// check; an empty list counts as idle.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing())
				return false;
		return true;
	}

	private DoorTokenActivity openScreen(Intent intent) throws Exception
	{
		DoorTokenActivity screen = open(DoorTokenActivity.class, intent);
		// Ends once expTv has any text and no dialog shows; tests that read expTv rely on it being
		// filled before they assert.
		waitFor(() -> text(screen, R.id.expTv).length() > 0 && idle());
		return screen;
	}

	private static String text(Activity screen, int id)
	{
		// Throws if the id is absent from the current layout or is not a TextView.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int icon(Activity screen, int id)
	{
		// Gives the drawable resource id the ImageView was set from, so it can be compared with
		// R.drawable constants.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static byte[] nfcAnswer()
	{
		// A new service is built and created on every call, so each answer reflects what AUTH_DATA
		// holds at that moment; the extras Bundle is passed as null.
		return Robolectric.buildService(DoorNFCService.class).create().get().processCommandApdu(SELECT_AID, null);
	}

	private static boolean showsText(View view, String text)
	{
		// contentEquals compares characters, so styled or spanned text still matches a plain
		// String.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return true;
		// Depth-first walk of the view tree, used to find a message shown anywhere in the window
		// without knowing its view id.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (showsText(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	@Test
	public void afterLoginTheTimerStoresTheFetchedTokenWithItsDates() throws Exception
	{
		Intent first = loginAndFetch("doors", "doors1");
		// For a user whose fetch succeeds, the first activity login starts is the door token
		// screen.
		assertEquals(DoorTokenActivity.class.getName(), first.getComponent().getClassName());

		assertTrue(auth().getBoolean("door_token_retrieved", false));
		String token = auth().getString("door_token", null);
		// Requires an even, nonzero count of uppercase hex digits; the message argument prints the
		// token if the check fails.
		assertTrue(token, token.matches("([0-9A-F]{2})+") && !PLACEHOLDER.equals(token));
		LocalDateTime created = LocalDateTime.parse(auth().getString("dt_creation", null), DATE_TIME);
		LocalDateTime expires = LocalDateTime.parse(auth().getString("dt_expiration", null), DATE_TIME);
		assertTrue(expires.isAfter(created));
		// Compared with the test machine's clock, so the fetched token must not already be
		// expired.
		assertTrue(expires.isAfter(LocalDateTime.now()));
	}

	@Test
	public void noTokenFromTheServerStoresThePlaceholderAndShowsNotAuthorized() throws Exception
	{
		// orders/orders1 has no building section (M003): the server answers no data.
		loginAndFetch("orders", "orders1");
		// Default true so a missing key also fails the check.
		assertFalse(auth().getBoolean("door_token_retrieved", true));
		assertEquals(PLACEHOLDER, auth().getString("door_token", null));
		assertFalse(auth().contains("dt_creation") || auth().contains("dt_expiration"));
		// getLastSent(111) gives the last bytes recorded on channel 111: the placeholder is sent
		// to the watch like a real token.
		assertArrayEquals("the watch gets the placeholder", StringUtil.hexStringToByteArray(PLACEHOLDER), SASocket.getLastSent(111));
		// Even the placeholder is answered as token bytes followed by 9000.
		assertArrayEquals(StringUtil.hexStringToByteArray(PLACEHOLDER + "9000"), nfcAnswer());

		DoorTokenActivity screen = openScreen(new Intent(app, DoorTokenActivity.class));
		assertEquals("Building Access: NOT AUTHORIZED", text(screen, R.id.smTv));
		assertEquals(R.drawable.ic_key_red, icon(screen, R.id.smIv));
		// The expected text keeps the trailing space after the dash.
		assertEquals("Access Expiration Date: - ", text(screen, R.id.expTv));
	}

	@Test
	public void doorTokenScreenShowsTheStateRefreshesAndLogsOut() throws Exception
	{
		DoorTokenActivity screen = openScreen(loginAndFetch("doors", "doors1"));
		assertEquals("Building Access: AUTHORIZED", text(screen, R.id.smTv));
		assertEquals(R.drawable.ic_key_green, icon(screen, R.id.smIv));
		assertEquals("Gear Device: PAIRED", text(screen, R.id.grTv));
		assertEquals("Access Expiration Date: " + auth().getString("dt_expiration", null), text(screen, R.id.expTv));

		String before = auth().getString("door_token", null);
		// clickMenuItem calls the activity's menu handling directly, as a tap on the refresh
		// action would.
		shadowOf(screen).clickMenuItem(R.id.action_refresh);
		// The wait ends only when the stored token differs from the one before, so each refresh
		// must store a new token.
		waitFor(() -> !before.equals(auth().getString("door_token", null)) && idle());
		assertEquals("Access Expiration Date: " + auth().getString("dt_expiration", null), text(screen, R.id.expTv));

		shadowOf(screen).clickMenuItem(R.id.action_logout);
		// The confirmation DialogFragment is added asynchronously, so the test waits for its
		// "logout" tag before reaching its dialog.
		waitFor(() -> screen.getFragmentManager().findFragmentByTag("logout") != null);
		AlertDialog confirm = (AlertDialog) ((DialogFragment) screen.getFragmentManager().findFragmentByTag("logout")).getDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// peek leaves the started Intent queued; getNextStartedActivity then takes it.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent logout = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), logout.getComponent().getClassName());
		LoginActivity login = open(LoginActivity.class, logout);
		// Logout must remove both the session token and the door token.
		assertFalse(auth().contains("token") || auth().contains("door_token"));
		assertEquals("", text(login, R.id.user_text));
	}

	@Test
	public void aServerErrorOnRefreshKeepsTheLastToken() throws Exception
	{
		DoorTokenActivity screen = openScreen(loginAndFetch("doors", "doors1"));
		String token = auth().getString("door_token", null);

		// Points the app's server address at local port 1, where the test expects nothing to
		// answer, so the refresh fails; this property stays set for the rest of the run.
		System.setProperty("smart.server.uri", "http://127.0.0.1:1");
		shadowOf(screen).clickMenuItem(R.id.action_refresh);
		// The error text can appear anywhere in the window, so showsText walks the decor view.
		waitFor(() -> idle() && showsText(screen.getWindow().getDecorView(), app.getString(R.string.error_server_generic)));
		assertEquals(token, auth().getString("door_token", null));
		// A failed refresh leaves door_token, door_token_retrieved and the AUTH label as they
		// were, and the NFC answer still carries the earlier token.
		assertTrue(auth().getBoolean("door_token_retrieved", false));
		assertEquals("Building Access: AUTHORIZED", text(screen, R.id.smTv));
		assertArrayEquals(StringUtil.hexStringToByteArray(token + "9000"), nfcAnswer());
	}

	@Test
	public void aReaderSelectingTheAppAidGetsTheFetchedTokenThen9000() throws Exception
	{
		// The system routes the reader to the service the manifest registers for the AID in aid_list.
		ServiceInfo hce = app.getPackageManager().queryIntentServices(new Intent(HostApduService.SERVICE_INTERFACE)
			.setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0).serviceInfo;
		assertEquals(DoorNFCService.class.getName(), hce.name);
		XmlResourceParser aids = hce.loadXmlMetaData(app.getPackageManager(), HostApduService.SERVICE_META_DATA);
		int event;
		// Empty-bodied loop that skips parser events until the first aid-filter start tag or the
		// end of the document.
		while ((event = aids.next()) != XmlResourceParser.END_DOCUMENT && !(event == XmlResourceParser.START_TAG && "aid-filter".equals(aids.getName())))
			;
		// The registered AID name, the same hex that SELECT_AID carries.
		assertEquals("53414D53554E47", aids.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));

		loginAndFetch("doors", "doors1");
		String token = auth().getString("door_token", null);
		assertArrayEquals(StringUtil.hexStringToByteArray(token + "9000"), nfcAnswer());
	}

	@Test
	public void theFetchedTokenIsSentToThePairedWatch() throws Exception
	{
		Intent first = loginAndFetch("doors", "doors1");
		assertTrue(auth().getBoolean("door_token_sent", false));
		// After login the token bytes are already on channel 111 and door_token_sent is true.
		assertArrayEquals("sent from login", StringUtil.hexStringToByteArray(auth().getString("door_token", null)), SASocket.getLastSent(111));

		// The app starts again with the session stored and the watch not connected yet: LoginActivity
		// sends the stored token once the watch connects.
		gearService.closeConnection();
		SASocket.clearSent();
		launch();
		// Waits until something is sent on channel 111 again, which happens only after the watch
		// reconnects.
		waitFor(() -> SASocket.getLastSent(111) != null && idle());
		assertArrayEquals("sent once connected", StringUtil.hexStringToByteArray(auth().getString("door_token", null)), SASocket.getLastSent(111));

		// Reuses the Intent from the first login; opening the screen sends the token once more.
		DoorTokenActivity screen = openScreen(first);
		assertEquals("Gear Device: PAIRED", text(screen, R.id.grTv));
		assertEquals(R.drawable.ic_watch_green, icon(screen, R.id.grIv));
		assertArrayEquals("sent from the screen", StringUtil.hexStringToByteArray(auth().getString("door_token", null)), SASocket.getLastSent(111));
	}

	@Test
	public void withTheWatchNotConnectedTheScreenShowsNotPaired() throws Exception
	{
		DoorTokenActivity screen = openScreen(loginAndFetch("doors", "doors1"));
		// Disconnects the watch before the refresh, so the new token has no open connection to go
		// out on.
		gearService.closeConnection();
		SASocket.clearSent();

		String before = auth().getString("door_token", null);
		shadowOf(screen).clickMenuItem(R.id.action_refresh);
		waitFor(() -> !before.equals(auth().getString("door_token", null)) && idle());
		// Default true so a missing key fails; a send with no connection must leave
		// door_token_sent false.
		assertFalse(auth().getBoolean("door_token_sent", true));
		assertEquals("Gear Device: NOT PAIRED", text(screen, R.id.grTv));
		assertEquals(R.drawable.ic_watch_red, icon(screen, R.id.grIv));
		// Null means nothing reached channel 111 since clearSent.
		assertNull(SASocket.getLastSent(111));
		// Building access still shows AUTHORIZED: the watch state does not affect the door token
		// state.
		assertEquals("Building Access: AUTHORIZED", text(screen, R.id.smTv));
	}
}
