package it.samsung.smart.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import it.samsung.smart.mobile.intents.SystemIntents;

/**
 * Asks before logging out; yes sends the logout intent to LoginActivity, no just closes the dialog.
 */
public class LogoutConfirmDialog extends DialogFragment {

    /**
     * Built here so the DialogFragment can rebuild the dialog after a configuration change.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.dialog_logout_confirm)
                .setPositiveButton(R.string.yes_label,
                        new DialogInterface.OnClickListener() {
                            // getActivity is read at click time, so it gives the activity hosting
                            // the dialog then.
                            public void onClick(DialogInterface dialog, int which) {
                                // A String, since LoginActivity reads the message with getStringExtra.
                                SystemIntents.sendLogoutIntent(getActivity(),
                                        getString(R.string.confirm_logout_successful));
                            }
                        })
                .setNegativeButton(R.string.no_label, null);
        return builder.create();
    }
}
