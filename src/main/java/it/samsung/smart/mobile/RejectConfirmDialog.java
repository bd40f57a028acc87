/*
 * Shows a yes/no confirmation before a rejection and, on yes, calls reject() on the hosting
 * activity. The host's type also picks the message text. The item count travels in the fragment
 * arguments, which the framework keeps when it recreates the fragment.
 */
package it.samsung.smart.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class RejectConfirmDialog extends DialogFragment {
	public static final String NUMBER_OF_ITEMS ="NUMBER_OF_ITEMS";

	/**
	 * Stores the count in the arguments bundle, where onCreateDialog reads it back; an instance
	 * built without it reads the count as 0.
	 */
	public static RejectConfirmDialog newInstance(int numberOfItems) {
		RejectConfirmDialog dialog = new RejectConfirmDialog();
		Bundle args = new Bundle();
		args.putInt(NUMBER_OF_ITEMS, numberOfItems);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String message = getString(R.string.dialog_reject_confirm);
		// Only a multi-item host gets the plural text; getQuantityString uses the count both to
		// choose the plural form and as the format argument, so a count of 3 picks the plural
		// entry for 3 and writes 3 into it.
		if (getActivity() instanceof ApproveMultipleActivity) {
			int numberOfItems =  getArguments().getInt(NUMBER_OF_ITEMS, 0);
			message = getResources().getQuantityString(R.plurals.dialog_reject_multiple_confirm, numberOfItems, numberOfItems);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(message)
				.setTitle(R.string.dialog_reject_confirm_title)
				.setPositiveButton(R.string.yes_label,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								// The host type is checked again at click time; a host of neither
								// type makes yes just close the dialog.
								if (getActivity() instanceof ApproveActivity) {
									((ApproveActivity) getActivity()).reject();
								} else if (getActivity() instanceof ApproveMultipleActivity) {
									((ApproveMultipleActivity) getActivity()).reject();
								}
							}
						})
				.setNegativeButton(R.string.no_label,
						new DialogInterface.OnClickListener() {
							// No only dismisses; nothing is rejected.
							public void onClick(DialogInterface dialog,
												int id) { }
						});
		// Create the AlertDialog object and return it
		return builder.create();
	}
}
