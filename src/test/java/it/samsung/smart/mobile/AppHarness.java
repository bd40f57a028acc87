package it.samsung.smart.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import it.samsung.smart.mobile.door.DoorTokenRefreshTimer;
import it.samsung.smart.mobile.door.service.GearService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.samsung.android.sdk.accessory.SASocket;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import smartserver.SmartServer;

/**
 * Starts the app as Android would against the server stand-in: the server on 127.0.0.1, the
 * smart.server.uri setting pointing at it, GearService bound as the system binds it.
 */
public abstract class AppHarness
{
	protected SmartServer server;
	protected Application app;
	protected GearService gearService;

	@Before
	public void startApp() throws Exception
	{
		// Port 0 takes any free port; the app learns the one chosen only through the property set
		// next.
		server = SmartServer.start(0);
		// Set before anything of the app starts, so every call goes to this test's server.
		System.setProperty("smart.server.uri", server.getUri());
		app = RuntimeEnvironment.getApplication();
		// Starts each test with nothing recorded as sent by an earlier one.
		SASocket.clearSent();
		// Crouton keeps its banner queue across tests, and a banner leaves it only after its time.
		Crouton.cancelAllCroutons();
		// Robolectric does not start services on bind: registering this binder makes binding
		// GearService connect to this one instance.
		gearService = Robolectric.buildService(GearService.class).create().get();
		Intent bind = new Intent(app, GearService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GearService.class), gearService.onBind(bind));
	}

	@After
	public void stopApp()
	{
		Crouton.cancelAllCroutons();
		// The timer is a single shared instance and would otherwise keep running into the next
		// test.
		DoorTokenRefreshTimer.getInstance().stop();
		System.clearProperty("smart.server.uri");
		server.stop();
	}

	/** Restarts the server stand-in on a copy of its seed that the change has edited. */
	protected void serveSeed(Consumer<JsonObject> change) throws Exception
	{
		// Each call starts again from the default seed, so edits from an earlier call in the same
		// test do not add up.
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(SmartServer.DEFAULT_SEED), StandardCharsets.UTF_8)).getAsJsonObject();
		change.accept(seed);
		Path file = Files.createTempFile("seed", ".json");
		Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
		// The new server takes a fresh port, so the property has to be set again.
		server.stop();
		server = SmartServer.start(file, 0);
		// Deleted right after start, so the server must have read the seed by then.
		Files.delete(file);
		System.setProperty("smart.server.uri", server.getUri());
	}

	/** Runs the main looper until the condition holds, letting background tasks finish. */
	public static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// Ten seconds of wall-clock time, since background tasks run on real threads.
		long end = System.currentTimeMillis() + 10000;
		while (true)
		{
			// Runs the main-thread work those tasks posted before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(10);
		}
	}

	/** Launches LoginActivity from the launcher intent. */
	protected ActivityController<LoginActivity> launch()
	{
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(LoginActivity.class, intent).setup();
	}

	/** Logs in through the form and returns the intent of the first screen it opens. */
	protected Intent login(String user, String password) throws Exception
	{
		final LoginActivity login = launch().get();
		((TextView) login.findViewById(R.id.user_text)).setText(user);
		((TextView) login.findViewById(R.id.password_text)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		// The login is answered in the background, so the next screen starts only later.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// getNextStartedActivity consumes the intent; a second call would not return it.
		return shadowOf(login).getNextStartedActivity();
	}

	/** Starts the screen an intent names, as Android would. */
	protected <T extends Activity> T open(Class<T> type, Intent intent)
	{
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
