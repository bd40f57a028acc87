/*
 * Lets the user edit the manual discount comment of the OrderProposalDetailBean passed in the
 * arguments under COMMENT, and on confirm writes the text into that bean and notifies the target
 * fragment with result code COMMENT_RESPONSE.
 */
package it.samsung.smart.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailBean;

public class ManualDiscCommentEditDialog extends DialogFragment {
		
		private EditText mCommentEditText;
		private OrderProposalDetailBean mBean;
		
		public final static String COMMENT = "comment";
		/**
		 * Sent as the result code, while the target receives its own request code from
		 * getTargetRequestCode.
		 */
		public final static int COMMENT_RESPONSE = 333;
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			
			View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_manual_disc_comment, null);
			
			mCommentEditText = (EditText) view.findViewById(R.id.comment_edit_text);
			
			// The arguments must hold the bean under COMMENT; the same key names the argument, not
			// the comment text.
			mBean = (OrderProposalDetailBean) getArguments().getSerializable(COMMENT); 
			
			if (mBean.getManualDiscComment() != null) {
				mCommentEditText.setText(mBean.getManualDiscComment());
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
					.setView(view)
					.setTitle(getString(R.string.dialog_manual_disc_comment_title))
					.setPositiveButton(R.string.confirm_label, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							
							// Both an empty field and text equal to no_value_label are stored as
							// null, so the placeholder is never saved as a comment.
							if (mCommentEditText.getText().toString().equals("") || mCommentEditText.getText().toString().equals(getString(R.string.no_value_label))) {
								mBean.setManualDiscComment(null);
							} else {
								mBean.setManualDiscComment(mCommentEditText.getText().toString());
							}
							
							Intent intent = new Intent();
							// The intent carries no data, so the target learns of the change only
							// through COMMENT_RESPONSE; a target fragment must have been set.
							getTargetFragment().onActivityResult(getTargetRequestCode(), COMMENT_RESPONSE, intent);
														
						}
					})
					.setNegativeButton(R.string.cancel_label, new DialogInterface.OnClickListener() {
						
						// Cancel only closes the dialog, leaving the bean unchanged and the target
						// uncalled.
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
			
			return builder.create();
		}
		
	}
