package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import it.samsung.smart.mobile.adapters.OrderProposalAdapter;
import it.samsung.smart.mobile.approvals.dto.OrderProposalApprovalItemBean;
import it.samsung.smart.mobile.approvals.dto.RejectReasonBean;
import it.samsung.smart.mobile.approvals.task.ApproveMultipleTask;
import it.samsung.smart.mobile.approvals.task.RejectMultipleTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Approves or rejects several order proposal steps at once. Started by
 * OrderActivity.approveMultipleOrders for result APPROVE_OR_REJECT; answers RESULT_APPROVE_MULTIPLE
 * or RESULT_REJECT_MULTIPLE with the "requested" count and the "approved" or "rejected" count, also
 * when only some steps went through.
 */
public class ApproveMultipleActivity extends Activity {

	private ArrayList<OrderProposalApprovalItemBean> mBeans;
	private String mApprovableTypeName;

	private ProgressDialog mProgressDialog;
	private EditText mCommentsEditText;
	private Spinner mRejectReasonsSpinner;
	/**
	 * Stays empty until ListRejectReasonsTask answers; spinner position i + 1 is reason i, since
	 * position 0 is the "select an item" placeholder.
	 */
	private final List<RejectReasonBean> mRejectReasons = new ArrayList<RejectReasonBean>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approve_multiple);

		// "step_item_id" holds only the first bean's step, so the step ids are read from the beans.
		Bundle extras = getIntent().getExtras();
		// The intent must carry "beans"; without it, mBeans.size() below throws.
		mBeans = (ArrayList<OrderProposalApprovalItemBean>) extras.getSerializable("beans");
		mApprovableTypeName = extras.getString("approvable_type_name");

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(false);

		mCommentsEditText = (EditText) findViewById(R.id.comments_edittext);
		mRejectReasonsSpinner = (Spinner) findViewById(R.id.reject_reasons_spinner);

		ListView ordersList = (ListView) findViewById(android.R.id.list);
		// The rows' important toggles call onOrderProposalListIsImportantItemClick below.
		ordersList.setAdapter(new OrderProposalAdapter(this, mBeans));

		// The plural form follows the number of steps, which is also the formatted count.
		getActionBar().setSubtitle(getResources().getQuantityString(
				R.plurals.order_proposal_multi_sublabel, mBeans.size(), mBeans.size()));

		ApproveActivity.loadRejectReasons(this, mApprovableTypeName, mRejectReasonsSpinner, mRejectReasons);
	}

	/**
	 * Same order as mBeans, as in getOrderNos, so index i in both lists is the same step.
	 */
	private ArrayList<Long> getStepIds() {
		ArrayList<Long> stepIds = new ArrayList<Long>();
		for (OrderProposalApprovalItemBean bean : mBeans) {
			stepIds.add(bean.getApprovalStepInstanceId());
		}
		return stepIds;
	}

	private ArrayList<String> getOrderNos() {
		ArrayList<String> orderNos = new ArrayList<String>();
		for (OrderProposalApprovalItemBean bean : mBeans) {
			orderNos.add(bean.getOrderProposalNo());
		}
		return orderNos;
	}

	/**
	 * Hands the counts back to OrderActivity; done is "approved" or "rejected".
	 */
	private void finishWithResult(int resultCode, String done, int count) {
		Intent data = new Intent();
		// The full count goes back, so the caller can compare it with the done count.
		data.putExtra("requested", mBeans.size());
		data.putExtra(done, count);
		setResult(resultCode, data);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.approve, menu);
		return true;
	}

	/**
	 * android:onClick of the approve item of R.menu.approve (@string/approve_click).
	 */
	public void onApproveClick(MenuItem item) {
		approve();
	}

	/**
	 * android:onClick of the reject item of R.menu.approve (@string/reject_click). The dialog's yes
	 * calls reject().
	 */
	public void onRejectClick(MenuItem item) {
		// The dialog gets the number of steps to be rejected.
		RejectConfirmDialog dialog = RejectConfirmDialog.newInstance(mBeans.size());
		dialog.show(getFragmentManager(), "reject");
	}

	void approve() {
		// The task is its own error handler: when a step fails the result comes to handleError,
		// not afterPerform, and the steps approved so far are reported from there.
		ApproveMultipleTask task = new ApproveMultipleTask(this) {

			@Override
			protected void afterPerform(JSONObject result) {
				finishWithResult(OrderActivity.RESULT_APPROVE_MULTIPLE, "approved", getApprovedItems());
			}

			@Override
			public void handleError(Throwable throwable) {
				// Same result code as on success; the count of steps done tells the caller how far
				// it got.
				finishWithResult(OrderActivity.RESULT_APPROVE_MULTIPLE, "approved", getApprovedItems());
			}
		};
		task.setStepIds(getStepIds());
		task.setOrderNos(getOrderNos());
		// One comment is sent for every step.
		task.setComment(mCommentsEditText.getText().toString());
		mProgressDialog.setMessage(getString(R.string.order_activity_approving_multiple_message));
		task.setProgressDialog(mProgressDialog);
		task.execute();
	}

	void reject() {
		RejectMultipleTask task = new RejectMultipleTask(this) {

			@Override
			protected void afterPerform(JSONObject result) {
				finishWithResult(OrderActivity.RESULT_REJECT_MULTIPLE, "rejected", getRejectedItems());
			}

			@Override
			public void handleError(Throwable throwable) {
				// A partial reject is reported like a complete one, with the count done so far.
				finishWithResult(OrderActivity.RESULT_REJECT_MULTIPLE, "rejected", getRejectedItems());
			}
		};
		task.setStepIds(getStepIds());
		task.setOrderNos(getOrderNos());
		task.setComment(mCommentsEditText.getText().toString());
		// This is null when no reason is chosen, and the same for all steps.
		task.setRejectReasonId(ApproveActivity.getSelectedRejectReasonId(mRejectReasonsSpinner, mRejectReasons));
		mProgressDialog.setMessage(getString(R.string.order_activity_rejecting_multiple_message));
		task.setProgressDialog(mProgressDialog);
		task.execute();
	}

	/**
	 * android:onClick of the important toggle in the row_order_proposal rows; the tag is the row's
	 * bean, whose flag is changed before the request, as in OrderActivity.
	 */
	public void onOrderProposalListIsImportantItemClick(View view) {
		ToggleButton tb = (ToggleButton) view;
		OrderProposalApprovalItemBean bean = (OrderProposalApprovalItemBean) tb.getTag();
		bean.setImportant(tb.isChecked());
		ApproveActivity.putImportant(this, tb, bean.getOrderProposalNo());
	}
}
