package it.samsung.smart.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the server stand-in on 127.0.0.1, GearService bound, LoginActivity
 * launched from the launcher intent, its first screen drawn to target/start/login.png.
 * Run on its own with -Dtest=AppStart; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppHarness
{
	@Test
	public void start() throws Exception
	{
		LoginActivity login = launch().get();
		System.out.println("Server stand-in at " + server.getUri());
		System.out.println("First screen: " + draw(login.getWindow().getDecorView(), "login"));
	}

	/**
	 * The view must already be laid out: a width or height of 0 makes createBitmap throw.
	 */
	static String draw(View view, String name) throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Relative to the working directory, so this lands under the module's target folder.
		File file = new File("target/start/" + name + ".png").getAbsoluteFile();
		// Creates target/start on the first run.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
}
