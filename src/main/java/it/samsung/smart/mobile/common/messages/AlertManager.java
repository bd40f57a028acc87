/*
 * Shows feedback to the user on an Activity, either as short or long Android toasts or as Crouton
 * banners whose background color comes from a message's level. The list variant goes through the
 * SmartMobileMessage overload, which reads the message text and maps its level to a color.
 */
package it.samsung.smart.mobile.common.messages;

import android.app.Activity;
import android.widget.Toast;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

public class AlertManager {

	public static void showToastShort(final Activity activity,
			final CharSequence message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToastLong(final Activity activity,
			final CharSequence message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	public static void showMessage(final Activity activity,
			final CharSequence message, final int color) {
		Crouton.makeText(
				activity,
				message,
				new Style.Builder().setBackgroundColorValue(color)
						.build()).show();
	}

	public static void showMessages(final Activity activity,
			final List<SmartMobileMessage> messages) {
		// A null or empty list shows nothing. Only the first message is shown, and any later
		// entries are ignored.
		if (messages != null && !messages.isEmpty())
			showMessage(activity, messages.get(0));
	}

	public static void showMessage(final Activity activity,
			final SmartMobileMessage message) {
		showMessage(activity, message.getMessage(), message.getLevel()
				.getColor());
	}

}
