package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import it.samsung.smart.mobile.approvals.dto.ApprovalPathInstanceBean;
import it.samsung.smart.mobile.approvals.dto.ApprovalPathStepInstanceBean;
import it.samsung.smart.mobile.approvals.dto.RejectReasonBean;
import it.samsung.smart.mobile.approvals.task.ListRejectReasonsTask;
import it.samsung.smart.mobile.approvals.task.RejectTask;
import it.samsung.smart.mobile.common.messages.AlertManager;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailSaveAndApproveParam;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalSaveAndApproveParam;
import it.samsung.smart.mobile.orderproposals.task.PostOrderProposalApproveTask;
import it.samsung.smart.mobile.orderproposals.task.PutOrderProposalImportantTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Approves or rejects one order proposal step. Started by OrderActivity for result
 * APPROVE_OR_REJECT; answers RESULT_APPROVE or RESULT_REJECT once the server has accepted the
 * action, and nothing (RESULT_CANCELED) on Back.
 */
public class ApproveActivity extends Activity {

	private OrderProposalBean mBean;
	/**
	 * The lines whose manual discount reason the user could set in the order detail; each one is
	 * sent with the approval.
	 */
	private ArrayList<OrderProposalDetailBean> mEditableDetailBeans;
	private long mStepId;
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
		setContentView(R.layout.activity_approve);

		// The intent must carry "bean" with a non-null details list and "editable_detail_beans";
		// without them this method throws. A missing "step_item_id" reads as 0.
		Bundle extras = getIntent().getExtras();
		mBean = (OrderProposalBean) extras.getSerializable("bean");
		mEditableDetailBeans = (ArrayList<OrderProposalDetailBean>) extras.getSerializable("editable_detail_beans");
		mStepId = extras.getLong("step_item_id");
		mApprovableTypeName = extras.getString("approvable_type_name");
		// The extras arrive as separate copies: the detail rows shown here must edit the very
		// editable lines that approve() sends, so those take the place of their copies in mBean.
		List<OrderProposalDetailBean> details = mBean.getDetails();
		// Matched by item number. If two editable lines share one, the later one wins. An editable
		// line with no matching detail is not shown, but approve() still sends it.
		for (int i = 0; i < details.size(); i++) {
			for (OrderProposalDetailBean editable : mEditableDetailBeans) {
				if (editable.getItemNo() == details.get(i).getItemNo()) {
					details.set(i, editable);
				}
			}
		}

		mProgressDialog = new ProgressDialog(this);
		// Back cannot dismiss the dialog while an approve or reject request runs.
		mProgressDialog.setCancelable(false);

		mCommentsEditText = (EditText) findViewById(R.id.comments_edittext);
		mRejectReasonsSpinner = (Spinner) findViewById(R.id.reject_reasons_spinner);

		// After a recreate the fragment manager restores the detail fragment itself.
		if (savedInstanceState == null) {
			OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
			orderDetailFragment.setOrderProposalBean(mBean);
			getFragmentManager().beginTransaction()
					.add(R.id.orderDetailFragment, orderDetailFragment).commit();
		}

		showApprovalPaths();
		loadRejectReasons(this, mApprovableTypeName, mRejectReasonsSpinner, mRejectReasons);
	}

	/**
	 * Adds one fragment_approval_path_and_steps block per approval path of the order: the toggle
	 * shows the path name and expands the list of its steps.
	 */
	private void showApprovalPaths() {
		ViewGroup container = (ViewGroup) findViewById(R.id.approval_paths_container);
		// Without approvals the container stays empty.
		if (mBean.getApprovals() == null) {
			return;
		}
		Resources res = getResources();
		String noValue = getString(R.string.no_value_label);
		// A fixed pattern and locale make step times look the same whatever the device locale.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

		for (ApprovalPathInstanceBean path : mBean.getApprovals()) {
			View pathView = getLayoutInflater().inflate(R.layout.fragment_approval_path_and_steps, container, false);
			ToggleButton expandButton = (ToggleButton) pathView.findViewById(R.id.expand_paths_toggle_button);
			final TextView steps = (TextView) pathView.findViewById(R.id.steps);

			// A missing name shows the no-value label. The on and off texts are the same, so the
			// toggle's label never changes with its state.
			String name = path.getApprovalPathName() != null ? path.getApprovalPathName() : noValue;
			expandButton.setTextOn(name);
			expandButton.setTextOff(name);
			// Both start collapsed, so the toggle state and the steps' visibility agree before the
			// first click.
			expandButton.setChecked(false);
			steps.setVisibility(View.GONE);
			expandButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					steps.setVisibility(((ToggleButton) v).isChecked() ? View.VISIBLE : View.GONE);
				}
			});

			// Each step is a block of lines; blocks are separated by an empty line.
			String str = "";
			if (path.getSteps() != null) {
				for (ApprovalPathStepInstanceBean step : path.getSteps()) {
					if (!str.isEmpty()) {
						str += "<br /><br />";
					}
					str += String.format(res.getString(R.string.steps_stepname),
							step.getStepName() != null ? step.getStepName() : noValue);
					str += "<br />";
					str += String.format(res.getString(R.string.steps_user),
							step.getUserName() != null ? step.getUserName() : noValue);
					str += "<br />";
					str += String.format(res.getString(R.string.steps_step_enter),
							step.getEnterDateTime() != null ? sdf.format(step.getEnterDateTime()) : noValue);
					// The comment and reject reason lines are added only when the step has them.
					if (step.getComment() != null) {
						str += "<br />";
						str += String.format(res.getString(R.string.steps_comment), step.getComment());
					}
					if (step.getRejectReasonDescr() != null) {
						str += "<br />";
						str += String.format(res.getString(R.string.steps_reject_reason), step.getRejectReasonDescr());
					}
				}
			}
			// A path with no steps gets empty text.
			steps.setText(Html.fromHtml(str));

			container.addView(pathView);
		}
	}

	/**
	 * Fills the spinner with the reject reasons of the approvable type, after a placeholder; the
	 * reasons list receives them in the spinner's order. Shared with ApproveMultipleActivity.
	 */
	static void loadRejectReasons(final Activity activity, String approvableTypeName, final Spinner spinner,
			final List<RejectReasonBean> reasons) {
		ListRejectReasonsTask task = new ListRejectReasonsTask(activity) {

			@Override
			protected void afterPerform(List<RejectReasonBean> result) {
				// Cleared and refilled together with the adapter below, so reasons.get(i) stays at
				// spinner position i + 1.
				reasons.clear();
				reasons.addAll(result);
				ArrayList<String> descriptions = new ArrayList<String>();
				descriptions.add(activity.getString(R.string.select_an_item_label));
				for (RejectReasonBean reason : result) {
					descriptions.add(reason.getDescription());
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
						android.R.layout.simple_spinner_item, descriptions);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(adapter);
			}
		};
		task.setApprovableTypeName(approvableTypeName);
		task.execute();
	}

	/**
	 * The chosen reject reason's id, or null while the placeholder (or nothing) is selected.
	 */
	static Long getSelectedRejectReasonId(Spinner spinner, List<RejectReasonBean> reasons) {
		int position = spinner.getSelectedItemPosition();
		// Before the reasons arrive, the spinner has no adapter and reports -1, so this also
		// returns null.
		if (position > 0) {
			return reasons.get(position - 1).getId();
		}
		return null;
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
		RejectConfirmDialog dialog = new RejectConfirmDialog();
		dialog.show(getFragmentManager(), "reject");
	}

	void approve() {
		PostOrderProposalApproveTask task = new PostOrderProposalApproveTask(this) {

			@Override
			protected void afterPerform(JSONObject result) {
				// The result is set only here, after the server answers; leaving with Back gives
				// RESULT_CANCELED.
				setResult(OrderActivity.RESULT_APPROVE);
				finish();
			}
		};
		OrderProposalSaveAndApproveParam parameter = task.getParameter();
		parameter.setStepId(mStepId);
		parameter.setOrderProposalNo(mBean.getOrderProposalNo());
		// An empty comment box is sent as an empty string.
		parameter.setApprovalComment(mCommentsEditText.getText().toString());
		// Every editable line is sent, changed or not, with its current manual discount values.
		for (OrderProposalDetailBean detailBean : mEditableDetailBeans) {
			OrderProposalDetailSaveAndApproveParam detail = new OrderProposalDetailSaveAndApproveParam();
			detail.setOrderProposalNo(detailBean.getOrderProposalNo());
			detail.setItemNo(detailBean.getItemNo());
			detail.setReasonId(detailBean.getManualDiscReasonId());
			detail.setPpAdvance(detailBean.getManualDiscPPAdvance());
			detail.setDiscountComment(detailBean.getManualDiscComment());
			detail.setManualDiscRate(detailBean.getManualDiscRate());
			detail.setManualDiscUnitAmnt(detailBean.getManualDiscUnitAmnt());
			parameter.getDetails().add(detail);
		}
		mProgressDialog.setMessage(getString(R.string.order_activity_approving_message));
		task.setProgressDialog(mProgressDialog);
		task.execute();
	}

	void reject() {
		RejectTask task = new RejectTask(this) {

			@Override
			protected void afterPerform(JSONObject result) {
				setResult(OrderActivity.RESULT_REJECT);
				finish();
			}
		};
		task.setStepId(mStepId);
		task.setComment(mCommentsEditText.getText().toString());
		// This is null when no reason is chosen; the reject is still sent.
		task.setRejectReasonId(getSelectedRejectReasonId(mRejectReasonsSpinner, mRejectReasons));
		mProgressDialog.setMessage(getString(R.string.order_activity_rejecting_message));
		task.setProgressDialog(mProgressDialog);
		task.execute();
	}

	/***************************************************************************
	 * Handlers named by android:onClick in the order detail layouts
	 **************************************************************************/
	public void onOrderProposalListIsImportantItemClick(View view) {
		// The tag is the shown OrderProposalBean; its flag is changed before the request, as in
		// OrderActivity.
		ToggleButton tb = (ToggleButton) view;
		OrderProposalBean bean = (OrderProposalBean) tb.getTag();
		bean.setImportant(tb.isChecked());
		putImportant(this, tb, bean.getOrderProposalNo());
	}

	/**
	 * Sends the important toggle's state for the order and toasts which way it went, as in
	 * OrderActivity. Shared with ApproveMultipleActivity.
	 */
	static void putImportant(final Activity activity, final ToggleButton tb, String orderProposalNo) {
		PutOrderProposalImportantTask task = new PutOrderProposalImportantTask(activity) {

			@Override
			protected void afterPerform(JSONObject result) {
				// Reads the toggle when the answer arrives, so the toast follows its state at that
				// moment.
				AlertManager.showToastShort(activity, activity.getString(tb.isChecked()
						? R.string.toast_isimportant_added : R.string.toast_isimportant_removed));
			}
		};
		// The state sent is the toggle's, taken now; the caller has already set the bean's flag.
		task.setImportant(tb.isChecked());
		task.setOrderProposalNo(orderProposalNo);
		task.execute();
	}

	public void onOrderProposalTotalsExpandClick(View view) {
		ToggleButton tb = (ToggleButton) view;
		// The totals and comments views live in the order detail fragment and are found through
		// the activity's view tree.
		findViewById(R.id.totals_container).setVisibility(tb.isChecked() ? View.VISIBLE : View.GONE);
	}

	public void onOrderProposalCommentsExpandClick(View view) {
		ToggleButton tb = (ToggleButton) view;
		findViewById(R.id.comments_content).setVisibility(tb.isChecked() ? View.VISIBLE : View.GONE);
	}
}
