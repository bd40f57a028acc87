/*
 * Lists the order proposals waiting for approval, grouped by approval path in a navigation drawer,
 * and shows one proposal's detail on request. Loading runs as a chain: refreshData calls
 * loadApprovalSummary, whose task fills mApprovalPathList and rebuilds the drawer, then calls
 * loadApprovalPath, whose task fills the list fragment. loadOrderProposalData fetches one proposal
 * and puts the detail fragment on the back stack. The review action and approveMultipleOrders
 * start approval screens for a result, and onActivityResult toasts the outcome and reloads. One
 * non-cancelable mProgressDialog, the selected path and the static ColorList.DISPLAY_COLOR are
 * shared by all these steps.
 */
package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import it.samsung.smart.mobile.adapters.ApprovalPathAdapter;
import it.samsung.smart.mobile.adapters.DeliverySummaryAdapter;
import it.samsung.smart.mobile.approvals.dto.ApprovalPathSummaryBean;
import it.samsung.smart.mobile.approvals.dto.OrderProposalApprovalItemBean;
import it.samsung.smart.mobile.approvals.task.ListApprovalsSummaryTask;
import it.samsung.smart.mobile.approvals.task.ListOrderProposalApprovalItemsTask;
import it.samsung.smart.mobile.common.messages.AlertManager;
import it.samsung.smart.mobile.common.messages.MessageLevel;
import it.samsung.smart.mobile.common.messages.SmartMobileMessage;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryBean;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalBean;
import it.samsung.smart.mobile.orderproposals.task.GetOrderProposalTask;
import it.samsung.smart.mobile.orderproposals.task.PutOrderProposalImportantTask;
import it.samsung.smart.mobile.utils.ColorList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderActivity extends Activity {
	/**
	 * Request code for both the single review screen and the multiple approval screen;
	 * onActivityResult acts only on this code.
	 */
	public static final int APPROVE_OR_REJECT = 555;
	/**
	 * Result codes 1 to 4 are each matched in onActivityResult; RESULT_OK (-1) and RESULT_CANCELED
	 * (0) match no branch there, so the list is not reloaded for them.
	 */
	public static final int RESULT_APPROVE = 1;
	public static final int RESULT_REJECT = 2;
	public static final int RESULT_APPROVE_MULTIPLE = 3;
	public static final int RESULT_REJECT_MULTIPLE = 4;

	/**
	 * Set in onCreateOptionsMenu and used by the show*Actions methods and the is-important action,
	 * so it is null until the menu has been created.
	 */
	private Menu mMenu;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	/**
	 * Both drawer list views are assigned in refreshDrawer, not in onCreate, so they stay null
	 * until the first summary load has finished.
	 */
	private ListView mDrawerListView2;
	private LinearLayout mLeftDrawer;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Holds the list title while the drawer is open, because the open drawer shows mDrawerTitle
	 * instead.
	 */
	private CharSequence mTitle;
	/**
	 * Every load shows this dialog only when it is not already showing, so chained loads keep a
	 * single dialog open until a callback or the task dismisses it.
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Replaced as a whole by each summary load; drawer row positions index directly into this
	 * list.
	 */
	private List<ApprovalPathSummaryBean> mApprovalPathList = new ArrayList<ApprovalPathSummaryBean>();
	/**
	 * The path chosen from the drawer or passed in the starting intent; null makes
	 * loadApprovalPath fall back to the first entry of mApprovalPathList.
	 */
	private ApprovalPathSummaryBean mSelectedApprovalPathSummaryBean = null;
	private DeliverySummaryMenuItemBean mSelectedDeliverySummaryBean = null;

	private CharSequence mSubTitle;
	private CharSequence mDrawerTitle;

	private OrderProposalListFragment mOrderProposalFragment;
	private OrderDetailFragment mOrderDetailFragment;

	/**
	 * A new task object is created for every request, and these fields keep the last one of each
	 * kind.
	 */
	ListApprovalsSummaryTask mListApprovalSummaryTask;
	ListOrderProposalApprovalItemsTask mListOrderProposalApprovalItemsTask;
	GetOrderProposalTask mFindOrderProposalForApprovalTask;
	PutOrderProposalImportantTask mSetOrderProposalImportantTask;

	/**
	 * The list row last selected through the setter; the review action reads its step instance id,
	 * and the detail's important toggle updates it.
	 */
	private OrderProposalApprovalItemBean mSelectedOrderProposalApprovalItemBean;
	/**
	 * True while the important-only filter is on; the is-important action flips it and
	 * showOrderProposalActions resets it to false.
	 */
	private Boolean mShowingIsImportant = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		
		// Views, the progress dialog and the fragments are built on every create, a recreate with
		// saved state included; refreshData then loads the list again.
			setContentView(R.layout.activity_order);
			mTitle = getTitle();
			mDrawerTitle = getString(R.string.approval_paths_label);

			// Must exist before refreshData at the end of onCreate, which shows it at once.
			mProgressDialog = new ProgressDialog(OrderActivity.this);
			mProgressDialog.setCancelable(false);

			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// set a custom shadow that overlays the main content when the
			// drawer opens
			mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
					Gravity.START);

			mLeftDrawer = (LinearLayout) findViewById(R.id.drawerLeft);

			// ActionBarDrawerToggle ties together the the proper interactions
			// between the sliding drawer and the action bar app icon
			mDrawerToggle = new ActionBarDrawerToggle(this,
			/* host Activity */
			mDrawerLayout,
			/* DrawerLayout object */
			R.drawable.ic_navigation_drawer,
			/* nav drawer image to replace 'Up' caret */
			R.string.drawer_open,
			/* "open drawer" description for accessibility */
			R.string.drawer_close) {

				/** Called when a drawer has settled in a completely closed state. */

				public void onDrawerClosed(View view) {
					// Puts back the title and subtitle that onDrawerOpened saved.
					getActionBar().setTitle(mTitle);
					getActionBar().setSubtitle(mSubTitle);
					// creates call to onPrepareOptionsMenu()
					invalidateOptionsMenu();
				}

				/** Called when a drawer has settled in a completely open state. */
				public void onDrawerOpened(View drawerView) {
					// Saves what the list was showing before the drawer title replaces it, so that
					// closing the drawer can restore it.
					mTitle = getActionBar().getTitle();
					
					mSubTitle = getActionBar().getSubtitle();
					getActionBar().setTitle(mDrawerTitle);
					getActionBar().setSubtitle(null);
					
					// creates call to onPrepareOptionsMenu()
					invalidateOptionsMenu();
				}
			};
			
			// Registering the toggle as the listener keeps the drawer icon in step with the slide
			// and makes the open and close callbacks above fire.
			mDrawerLayout.setDrawerListener(mDrawerToggle);

			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);

			// Both fragments are created fresh here; the load callbacks later swap them into
			// content_frame.
			mOrderProposalFragment = new OrderProposalListFragment();
			mOrderDetailFragment = new OrderDetailFragment();

			// No path is selected at start, so loadApprovalSummary may still take the path passed
			// in the intent.
			mApprovalPathList.clear();
			mSelectedApprovalPathSummaryBean = null;

			// The drawer header shows the "user_id" stored in the "AUTH_DATA" preferences, or the
			// drawer_no_userid string when that key is missing.
			SharedPreferences authData = getApplicationContext()
					.getSharedPreferences("AUTH_DATA", MODE_PRIVATE);
			CharSequence userId = authData.getString("user_id",
					OrderActivity.this.getString(R.string.drawer_no_userid));
			TextView userIdTv = (TextView) findViewById(R.id.user_title);
			userIdTv.setText(userId);
			refreshData();
	}

	/**
	 * Starts a full reload: shows the dialog, ends any multi-selection mode in the list fragment
	 * because its rows are about to be replaced, then fetches the summaries. Called from onCreate,
	 * the refresh action, a failed detail load and every handled approval result.
	 */
	public void refreshData() {
		// carica l'elenco approval path senza riaprire la progress dialog

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setMessage(getString(R.string.order_data_loading_message));
			mProgressDialog.show();
		}

		ActionMode selectionActionMode = mOrderProposalFragment.getSelectionActionMode();

		if (selectionActionMode != null) {
			selectionActionMode.finish();
		}

		loadApprovalSummary();
	}



	/**
	 * Loads the items of one path into the list fragment. A non-null bean supplies the detail id,
	 * the subtitle text (its description) and the color; with null, the first entry of
	 * mApprovalPathList supplies them, using its name for the subtitle; with neither, an info
	 * message shows and the list is emptied.
	 */
	private void loadApprovalPath(ApprovalPathSummaryBean approvalPathSummaryBean) {
		Long approvalPathDetailId = null;
		String approvalPathName = null;

		if (approvalPathSummaryBean != null) {
			approvalPathDetailId = approvalPathSummaryBean.getApprovalPathDetailId();
			approvalPathName = approvalPathSummaryBean
					.getApprovalPathDescr();
			// Sets a static value that other code can read; Color.parseColor throws
			// IllegalArgumentException for a string it cannot parse.
			ColorList.DISPLAY_COLOR = Color
					.parseColor(approvalPathSummaryBean.getDisplayColor());
			
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setMessage(getString(R.string.order_data_loading_message));
			mProgressDialog.show();
		}

		mListOrderProposalApprovalItemsTask = new ListOrderProposalApprovalItemsTask(
				OrderActivity.this) {

			@Override
			protected void afterPerform(List<OrderProposalApprovalItemBean> result) {

				// Dismissed here once the items arrive; the task also holds the same dialog
				// through setProgressDialog.
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}

				// The list fragment is put into content_frame only when it is not already laid out
				// there. The detail's back-stack entry is popped first, so that Back does not add
				// the list a second time; the transaction then replaces whatever is shown.
				if (!mOrderProposalFragment.isInLayout()) {
					try {
						getFragmentManager().popBackStackImmediate();
						FragmentTransaction transaction = getFragmentManager()
								.beginTransaction();
						transaction.setCustomAnimations(R.animator.alpha_in, R.animator.alpha_out);

						transaction.replace(R.id.content_frame,
								mOrderProposalFragment);
						transaction.commit();
					} catch (IllegalStateException e) {
						// A fragment commit after the activity has saved its state throws
						// IllegalStateException; in that case the activity closes itself.
						e.printStackTrace();
						
						finish();
						
					}

				}
				// The new items replace the fragment's model whether or not the transaction above
				// ran.
				mOrderProposalFragment.setModel(result);

				// Marks the selected path's row in the drawer again now that this load is done.
				highlightDrawerSelectedItem(getApprovalPathSummaryBeanPositionInList());

			}

		};

		// An explicit path id wins; otherwise the first summary is used and also sets the color
		// and the name.
		if (approvalPathDetailId != null) {
			mListOrderProposalApprovalItemsTask
					.setApprovalPathDetailId(approvalPathDetailId);
		} else if (mApprovalPathList != null && !mApprovalPathList.isEmpty()) {

			ColorList.DISPLAY_COLOR = Color.parseColor(mApprovalPathList.get(0)
					.getDisplayColor());
			
			mListOrderProposalApprovalItemsTask
					.setApprovalPathDetailId(mApprovalPathList.get(0)
							.getApprovalPathDetailId());

			approvalPathName = mApprovalPathList.get(0).getApprovalPathName();

		}

		// The id is still null only when no bean was given and mApprovalPathList is empty.
		if (mListOrderProposalApprovalItemsTask.getApprovalPathDetailId() != null) {

			if (approvalPathName != null) {
				// Example: a bean described as "Purchases" gives the approval_path_sublabel
				// string, a space, then "Purchases".
				mSubTitle = getString(R.string.approval_path_sublabel)
						+ " "
						+ approvalPathName;
			} else {
				mSubTitle = null;
			}

			getActionBar().setSubtitle(mSubTitle);
			mListOrderProposalApprovalItemsTask
					.setProgressDialog(mProgressDialog);
			mListOrderProposalApprovalItemsTask.execute();
		} else {
			// With no path, the info message shows and the list fragment is still placed, emptied,
			// so rows from an earlier path do not stay on screen.
			AlertManager
					.showMessage(
							this,
							new SmartMobileMessage(
									MessageLevel.INFO,
									getString(R.string.info_nothing_to_approve)));
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mOrderProposalFragment.getModel().clear();
			mOrderProposalFragment.notifyOrderProposalAdapterDataSetChanged();
			if (!mOrderProposalFragment.isInLayout()) {
				try {
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();
					transaction
							.replace(R.id.content_frame, mOrderProposalFragment);
					transaction.commit();
				} catch (IllegalStateException e) {

					e.printStackTrace();
				}
			}
		}


	}
	
	/**
	 * Shows the detail fragment for bean and adds the transaction to the back stack, so Back
	 * returns to the list; the four animations cover both the forward swap and the pop. The list
	 * callback in loadApprovalPath pops this entry before it shows the list again.
	 */
	public void showOrderDetail(OrderProposalBean bean) {

		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}

		mOrderDetailFragment.setOrderProposalBean(bean);

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.animator.alpha_in,
				R.animator.alpha_out, R.animator.alpha_in,
				R.animator.alpha_out);
		transaction.replace(R.id.content_frame, mOrderDetailFragment);
		transaction.addToBackStack(null);
		transaction.commit();

	}

	/**
	 * Fetches the approval path summaries, rebuilds the drawer and then loads a path. The path
	 * comes from the intent's "approvalPathSummaryBean" extra while no path is selected, otherwise
	 * from the current selection, or the first path when nothing is selected.
	 */
	public void loadApprovalSummary() {

		// cleared once an approval path passed in the intent has been loaded
		final boolean[] continua = {true};

		mListApprovalSummaryTask = new ListApprovalsSummaryTask(OrderActivity.this) {

			@Override
			protected void afterPerform(List<ApprovalPathSummaryBean> result) {

				// The field list keeps its identity and only its contents change; the same result
				// is also published in the Globals singleton.
				mApprovalPathList.clear();
				mApprovalPathList.addAll(result);

				Globals.getInstance().approvalPathSummaryBeanList = result;

				// The drawer is rebuilt before a path loads, so the highlight run by the load
				// callback finds the new rows.
				refreshDrawer();

				Intent intent = getIntent();
				Bundle bundle = intent.getExtras();

				// The intent's "approvalPathSummaryBean" is taken only while no path is selected, so a
				// refresh keeps the path the user chose; otherwise the branch below loads a path.
				if (bundle != null && bundle.getSerializable("approvalPathSummaryBean") != null
						&& mSelectedApprovalPathSummaryBean == null) {

					ApprovalPathSummaryBean approvalPathSummaryBean = (ApprovalPathSummaryBean) bundle
							.getSerializable("approvalPathSummaryBean");

					if (approvalPathSummaryBean != null) {
						mSelectedApprovalPathSummaryBean = approvalPathSummaryBean;

						loadApprovalPath(mSelectedApprovalPathSummaryBean);

						continua[0] = false;

					}
				} else {
					// Returns -1 only when mApprovalPathList is null; otherwise the current
					// selection is passed, and loadApprovalPath treats a null selection like the
					// first path.
					if (getApprovalPathSummaryBeanPositionInList() < 0) {
						loadApprovalPath(null);

					} else {
						
						loadApprovalPath(mSelectedApprovalPathSummaryBean);
					}
				}

			}

			@Override
			protected void onPostExecute(
					List<ApprovalPathSummaryBean> result) {

				// After the base handling, a null result while no intent path was loaded closes
				// the dialog and puts the list fragment on screen, so the screen is not left
				// behind a dialog that cannot be cancelled.
				super.onPostExecute(result);

				if (continua[0] && result == null) {

					if (mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
						// The fragment is placed only when the dialog was still showing at this
						// point.
						if (!mOrderProposalFragment.isInLayout()) {
							try {
								FragmentTransaction transaction = getFragmentManager()
										.beginTransaction();

								transaction
										.replace(R.id.content_frame,
												mOrderProposalFragment);
								transaction.commit();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}

						}
					}

				}

			}

		};
		mListApprovalSummaryTask.execute();


	}

	/**
	 * Forwards the text to the list fragment; the is-important action also sends "true" or "false"
	 * through here once it has set the filter type.
	 */
	public void doSearch(String searchString) {
		mOrderProposalFragment.doSearch(searchString);
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		if (mDrawerToggle != null) {
			// Sync the toggle state after onRestoreInstanceState has occurred.
			mDrawerToggle.syncState();
		}

	}



	/**
	 * Called when the detail is shown. It swaps the search and filter actions for the review
	 * action. A detail that a recreate restores comes back before onCreateOptionsMenu has set
	 * mMenu; the menu then starts with the list's actions, and the reloaded list keeps them.
	 */
	public void showOrderDetailActions() {
		// mMenu starts null, so this early return is what lets the detail appear before the menu
		// exists.
		if (mMenu == null) {
			return;
		}
		mMenu.findItem(R.id.action_review).setVisible(true);
		mMenu.findItem(R.id.action_search).setVisible(false);
		mMenu.findItem(R.id.action_search).collapseActionView();
		mMenu.findItem(R.id.action_is_important).setVisible(false);
	}

	/**
	 * Restores the list actions and resets the important filter flag and icon to off. It
	 * dereferences mMenu, so it must run only after onCreateOptionsMenu.
	 */
	public void showOrderProposalActions() {
		mMenu.findItem(R.id.action_review).setVisible(false);
		mMenu.findItem(R.id.action_search).setVisible(true);

		mMenu.findItem(R.id.action_is_important).setVisible(true);
		mShowingIsImportant = false;
		mMenu.findItem(R.id.action_is_important).setIcon(R.drawable.ic_action_is_important);
	}

	/**
	 * Fetches one proposal for step stepId, with approvals, steps, comments, details and edit
	 * constraints, then shows its detail; a null result reloads the whole screen instead. The
	 * dialog is shown unconditionally with the detail loading message.
	 */
	public void loadOrderProposalData(String orderProposalNo, Long stepId) {
		mProgressDialog.setMessage(getString(R.string.order_detail_loading_message));
		mProgressDialog.show();

		mFindOrderProposalForApprovalTask = new GetOrderProposalTask(
				OrderActivity.this) {

			@Override
			protected void afterPerform(OrderProposalBean result) {

				if (result != null) {
					showOrderDetail(result);

				} else {
					refreshData();

				}

			}
		};

		mFindOrderProposalForApprovalTask.setOrderProposalNo(orderProposalNo);
		mFindOrderProposalForApprovalTask.setLoadApprovals(true);
		mFindOrderProposalForApprovalTask.setLoadApprovalSteps(true);
		mFindOrderProposalForApprovalTask.setLoadComments(true);
		mFindOrderProposalForApprovalTask.setLoadDetails(true);
		mFindOrderProposalForApprovalTask.setLoadEditConstraints(true);
		mFindOrderProposalForApprovalTask.setProgressDialog(mProgressDialog);
		mFindOrderProposalForApprovalTask.setStepId(stepId);

		mFindOrderProposalForApprovalTask.execute();
	}



	public OrderProposalApprovalItemBean getSelectedOrderProposalApprovalItemBean() {
		return mSelectedOrderProposalApprovalItemBean;
	}

	public void setSelectedOrderProposalApprovalItemBean(
			OrderProposalApprovalItemBean value) {
		mSelectedOrderProposalApprovalItemBean = value;
	}

	/**
	 * Highlights before the selection changes, so this first call marks the previously selected
	 * row; the callback in loadApprovalPath highlights the new row after the load.
	 */
	private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			highlightDrawerSelectedItem(getApprovalPathSummaryBeanPositionInList());

			mDrawerLayout.closeDrawer(mLeftDrawer);

			// position indexes mApprovalPathList because refreshDrawer builds the drawer adapter
			// over that list.
			ApprovalPathSummaryBean approvalPathSummaryBean = mApprovalPathList
					.get(position);

			mSelectedApprovalPathSummaryBean = approvalPathSummaryBean;

			loadApprovalPath(approvalPathSummaryBean);

		}
	}
	
	/**
	 * Records the tapped delivery entry from Globals' arrayDeliverySummaryBean and closes the
	 * drawer; it starts no load. As with the path list, the highlight runs before the selection is
	 * updated.
	 */
	private class DrawerDeliveryItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			highlightDrawerDeliverySelectedItem(getDeliverySummaryBeanPositionInList());
			
			mDrawerLayout.closeDrawer(mLeftDrawer);
			

			DeliverySummaryMenuItemBean deliverySummaryBean = Globals.getInstance().arrayDeliverySummaryBean
					.get(position);

			mSelectedDeliverySummaryBean = deliverySummaryBean;

		}
	}

	
	/**
	 * Opens the delivery screen with the bean's status code as "deliverySummaryCode", then
	 * finishes this activity, so Back does not return here.
	 */
	private void loadDelivery(DeliverySummaryBean deliverySummaryBean){
		
		Intent i = new Intent(OrderActivity.this, DeliveryActivity.class);
		i.putExtra("deliverySummaryCode",
				deliverySummaryBean.getStatusCode());
		
		startActivity(i);
		finish();
		
	}

	/**
	 * Paints every child row of both drawer lists with the unselected color, then paints the
	 * selected path's row with drawer_selected_item_background. The row index comes from
	 * getApprovalPathSummaryBeanPositionInList, not from the argument. getChildAt reaches only
	 * rows that have been laid out, which covers every row here because refreshDrawer sizes the
	 * lists to their full content.
	 */
	private void highlightDrawerSelectedItem(int position) {

		if (mDrawerListView != null) {

			for (int i = 0; i < mDrawerListView.getChildCount(); i++) {
				mDrawerListView.getChildAt(i).setBackgroundColor(
						Color.parseColor("#80000000"));
			}

			View v = mDrawerListView
					.getChildAt(getApprovalPathSummaryBeanPositionInList());
			// getChildAt returns null for an index past the existing children, e.g. while the list
			// is still empty.
			if (v != null) {
				v.setBackgroundColor(getResources().getColor(
						R.color.drawer_selected_item_background));
			}
		}

		if (mDrawerListView2 != null) {

			for (int i = 0; i < mDrawerListView2.getChildCount(); i++) {
				mDrawerListView2.getChildAt(i).setBackgroundColor(
						Color.parseColor("#80000000"));
			}

		}
	
	}

	
	/**
	 * Clears both drawer lists and marks the selected delivery row; it dereferences both list
	 * views, so refreshDrawer must have run first.
	 */
	private void highlightDrawerDeliverySelectedItem(int position) {

			for (int i = 0; i < mDrawerListView.getChildCount(); i++) {
				mDrawerListView.getChildAt(i).setBackgroundColor(
						Color.parseColor("#80000000"));
			}

			for (int i = 0; i < mDrawerListView2.getChildCount(); i++) {
				mDrawerListView2.getChildAt(i).setBackgroundColor(
						Color.parseColor("#80000000"));
			}

			
			View v = mDrawerListView2
					.getChildAt(getDeliverySummaryBeanPositionInList());
			if (v != null) {
				v.setBackgroundColor(getResources().getColor(
						R.color.drawer_selected_item_background));
			}
		
	}
	
	/**
	 * Starts ApproveMultipleActivity for the given rows, sending the list as "beans", only the
	 * first bean's step instance id and the approvable type name of the selected path (index 0
	 * when none is selected). A null or empty list starts nothing.
	 */
	public void approveMultipleOrders(
			ArrayList<OrderProposalApprovalItemBean> itemBeans) {
		if (itemBeans != null && itemBeans.size() != 0) {

			OrderProposalApprovalItemBean firstBean = itemBeans.get(0);

			Intent intent = new Intent(this, ApproveMultipleActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("beans", itemBeans);
			bundle.putLong("step_item_id", firstBean.getApprovalStepInstanceId());
			bundle.putString("approvable_type_name",
					mApprovalPathList.get(getApprovalPathSummaryBeanPositionInList()).getApprovableType().getName());
			intent.putExtras(bundle);
			startActivityForResult(intent, APPROVE_OR_REJECT);
		}
	}

	/**
	 * Gives the index of the selected path in mApprovalPathList, or 0 when nothing is selected or
	 * the scan finds no match, so callers then use the first path; -1 comes back only for a null
	 * list, and an empty list gives 0.
	 */
	private int getApprovalPathSummaryBeanPositionInList() {
		if (mApprovalPathList != null && mApprovalPathList.size() >= 0) {
			if (mSelectedApprovalPathSummaryBean != null) {
				for (int i = 0; i < mApprovalPathList.size(); i++) {
					ApprovalPathSummaryBean bean = mApprovalPathList.get(i);
					if (bean.getApprovalPathDetailId() == mSelectedApprovalPathSummaryBean
							.getApprovalPathDetailId()) {
						return i;
					}
				}
				return 0;
			} else {
				return 0;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * Same scheme for the delivery entries in Globals, matched by menu item code with equals: 0
	 * for no selection or no match, -1 only for a null array.
	 */
	private int getDeliverySummaryBeanPositionInList() {
		if (Globals.getInstance().arrayDeliverySummaryBean != null && Globals.getInstance().arrayDeliverySummaryBean.size() >= 0) {
			if (mSelectedDeliverySummaryBean != null) {
				for (int i = 0; i < Globals.getInstance().arrayDeliverySummaryBean.size(); i++) {
					DeliverySummaryMenuItemBean bean = Globals.getInstance().arrayDeliverySummaryBean.get(i);
					if(bean.getMenuItemCode().equals(mSelectedDeliverySummaryBean.getMenuItemCode())){
						return i;
					}
					
				}
				return 0;
			} else {
				return 0;
			}
		} else {
			return -1;
		}
	}
	
	
	/***************************************************************************
	 * INIZIO Metodi richiamati dal layout degli elementi
	 **************************************************************************/
	public void onOrderProposalListIsImportantItemClick(View view) {
		// Handler named in the layout for the important toggle; the toggle's tag holds either a
		// list row or the proposal shown in the detail.
		final ToggleButton tb = (ToggleButton) view;

		mSetOrderProposalImportantTask = new PutOrderProposalImportantTask(OrderActivity.this) {

			@Override
			protected void afterPerform(JSONObject result) {

				if (tb.isChecked()) {
					AlertManager.showToastShort(OrderActivity.this,
							getString(R.string.toast_isimportant_added));
				} else {
					AlertManager.showToastShort(OrderActivity.this,
							getString(R.string.toast_isimportant_removed));
				}

			}

		};

		// The local bean's flag changes at once, before the server answers; the toast in
		// afterPerform reports the toggle's state when the task has finished.
		mSetOrderProposalImportantTask.setImportant(tb.isChecked());

		if (tb.getTag() instanceof OrderProposalApprovalItemBean) {
			OrderProposalApprovalItemBean bean = (OrderProposalApprovalItemBean) tb
					.getTag();
			bean.setImportant(tb.isChecked());
			mSetOrderProposalImportantTask.setOrderProposalNo(bean
					.getOrderProposalNo());
		} else if (tb.getTag() instanceof OrderProposalBean) {
			OrderProposalBean bean = (OrderProposalBean) tb.getTag();
			
			// For the detail's proposal, the selected list row is updated too, so the list agrees
			// when the user returns; this requires a row to have been selected through
			// setSelectedOrderProposalApprovalItemBean.
			mSelectedOrderProposalApprovalItemBean.setImportant(tb.isChecked());
			
			bean.setImportant(tb.isChecked());
			mSetOrderProposalImportantTask.setOrderProposalNo(bean
					.getOrderProposalNo());
		}

		mSetOrderProposalImportantTask.execute();

	}

	/***************************************************************************
	 * FINE Metodi richiamati dal layout degli elementi
	 **************************************************************************/

	public void onOrderProposalTotalsExpandClick(View view) {

		// Acts only while the detail fragment is added, because totals_container exists only in
		// its layout; findViewById on the activity reaches into the fragment's views.
		if (view instanceof ToggleButton) {
			if (mOrderDetailFragment.isAdded()) {
				ToggleButton tb = (ToggleButton) view;
				if (tb.isChecked()) {
					findViewById(R.id.totals_container).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.totals_container).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Same scheme as the totals toggle, for comments_content.
	 */
	public void onOrderProposalCommentsExpandClick(View view) {

		if (view instanceof ToggleButton) {
			if (mOrderDetailFragment.isAdded()) {
				ToggleButton tb = (ToggleButton) view;
				if (tb.isChecked()) {
					findViewById(R.id.comments_content).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.comments_content).setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		mMenu = menu;

		getMenuInflater().inflate(R.menu.order, menu);
		
		// Hidden at first because the list is shown before any detail.
		menu.findItem(R.id.action_review).setVisible(false);
	
		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) searchItem.getActionView();

		// The list is filtered on every keystroke as well as on submit; returning false leaves the
		// SearchView's own default handling in place.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {

				// Hides the soft keyboard after a submit so that the results are not covered.
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				doSearch(query);

				return false;
			}

			@Override
			public boolean onQueryTextChange(String query) {

				doSearch(query);

				return false;
			}
		});
		return true;
	}

	/**
	 * Returns true for every item, unknown ones included, after the drawer toggle has had its
	 * chance to handle the home icon.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle your other action bar items...

		
		switch (item.getItemId()) {            
		case R.id.action_logout:
			LogoutConfirmDialog dialog = new LogoutConfirmDialog();
			dialog.show(getFragmentManager(), "logout");
			break;
		case R.id.action_search:

			// Switches the fragment to text filtering; the text itself arrives through doSearch
			// from the SearchView listener.
			mOrderProposalFragment.setFilterType("search_filter");
			break;
		case R.id.action_refresh:
			refreshData();
			break;

		case R.id.action_review:
			// Sends the detail's proposal, its editable detail beans, the selected row's step
			// instance id and the selected path's approvable type name.
			Intent intent = new Intent(this, ApproveActivity.class);

			Bundle bundle = new Bundle();
			bundle.putSerializable("bean",
					mOrderDetailFragment.getOrderProposalBean());
			bundle.putSerializable("editable_detail_beans", mOrderDetailFragment.getEditableDetailBeans());
			bundle.putLong("step_item_id",
					getSelectedOrderProposalApprovalItemBean().getApprovalStepInstanceId());
			bundle.putString("approvable_type_name",
					mApprovalPathList.get(getApprovalPathSummaryBeanPositionInList()).getApprovableType().getName());
			intent.putExtras(bundle);
			startActivityForResult(intent, APPROVE_OR_REJECT);
			break;
		case R.id.action_is_important:
			mOrderProposalFragment
					.setFilterType("is_important_filter");

			// Example: the first tap sets the flag to true, shows ic_action_is_not_important and
			// calls doSearch("true"); the next tap sets it back and calls doSearch("false").
			mShowingIsImportant = !mShowingIsImportant;
			if (mShowingIsImportant) {
				mMenu.findItem(R.id.action_is_important).setIcon(
						R.drawable.ic_action_is_not_important);
			} else {
				mMenu.findItem(R.id.action_is_important).setIcon(
						R.drawable.ic_action_is_important);
			}

			doSearch(mShowingIsImportant.toString());

			break;
		default:
			break;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == APPROVE_OR_REJECT) {
			if (resultCode == RESULT_APPROVE) {
				Toast.makeText(this,
						getString(R.string.order_approved_message),
						Toast.LENGTH_LONG).show();
				refreshData();
			} else if (resultCode == RESULT_REJECT) {
				Toast.makeText(this,
						getString(R.string.order_rejected_message),
						Toast.LENGTH_LONG).show();
				refreshData();
			} else if (resultCode == RESULT_APPROVE_MULTIPLE) {
				// Missing extras default to -1; example: requested 5 and approved 3 gives the
				// partial message with 3 and 5, while two missing extras compare equal and give
				// the all-approved message.
				int requested = data.getIntExtra("requested", -1);
				int approved = data.getIntExtra("approved", -1);
				if (requested == approved) {
					Toast.makeText(
							this,
							getString(R.string.all_multiple_orders_approved_message),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							this,
							getString(R.string.some_multiple_orders_approved_message, approved, requested),
							Toast.LENGTH_LONG).show();
				}
				refreshData();
			} else if (resultCode == RESULT_REJECT_MULTIPLE) {
				int requested = data.getIntExtra("requested", -1);
				int rejected = data.getIntExtra("rejected", -1);
				if (requested == rejected) {
					Toast.makeText(
							this,
							getString(R.string.all_multiple_orders_rejected_message),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							this,
							getString(R.string.some_multiple_orders_rejected_message, rejected, requested),
							Toast.LENGTH_LONG).show();
				}
				refreshData();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	
	// drawer viene regenerato ad ogni caricamento/refresh
	private void refreshDrawer() {
		// Builds a new adapter over mApprovalPathList each time, assigns the list views, shows the
		// delivery header only when Globals' m002 is true and the "Building" entry only when m003
		// is true, then sizes both lists to their content.
		TextView tv = (TextView) mDrawerLayout.findViewById(R.id.drawer_title);
		TextView tv2 = (TextView) mDrawerLayout.findViewById(R.id.drawer_title2);
		
		ApprovalPathAdapter mApprovalPathAdapter = new ApprovalPathAdapter(
				this, mApprovalPathList);

		mDrawerListView = (ListView) findViewById(R.id.drawer_list);
		mDrawerListView.setAdapter(mApprovalPathAdapter);
		mDrawerListView.setOnItemClickListener(new DrawerItemClickListener());

		TextView emptyListMessageText = (TextView) findViewById(R.id.empty_list_message);

		mDrawerListView.setEmptyView(emptyListMessageText);

		tv.setText(getResources().getString(R.string.order_proposal_drawer_title));
		
				
		//refresh delivery menu
		mDrawerListView2 = (ListView) findViewById(R.id.drawer_list2);
		// The delivery list stays hidden in both branches below; only its header tv2 becomes
		// visible, and a tap on it opens DeliveryActivity.
		mDrawerListView2.setVisibility(View.GONE);
		
		if (Globals.getInstance().m002) {
		    // carica i menu delle consegne
			DeliverySummaryAdapter mDeliverySummaryAdapter = new DeliverySummaryAdapter(
					this, Globals.getInstance().arrayDeliverySummaryBean);

			mDrawerListView2.setAdapter(mDeliverySummaryAdapter);
			mDrawerListView2.setOnItemClickListener(new DrawerDeliveryItemClickListener());
			
			tv2.setText(getResources().getString(R.string.delivery_drawer_title));
			tv2.setVisibility(View.VISIBLE);
			tv2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i=new Intent(OrderActivity.this, DeliveryActivity.class);
					startActivity(i);						
				}
			});
			
		}
		else
		{
			tv2.setVisibility(View.GONE);
		}
		
		
		//DoorToken
		TextView tv3 = (TextView) mDrawerLayout.findViewById(R.id.drawer_title3);
		View v3 = mDrawerLayout.findViewById(R.id.menu_view_03);
		
		if (Globals.getInstance().m003) {
			tv3.setVisibility(View.VISIBLE);
			tv3.setText("Building");
			v3.setVisibility(View.VISIBLE);
		
			tv3.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					Intent i=new Intent(OrderActivity.this, DoorTokenActivity.class);
					startActivity(i);						
				}
			});
		}
		else
		{
			tv3.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
		}
		
		
		// Sizing both lists to their content makes every row a laid-out child, which the highlight
		// methods rely on when they call getChildAt.
		setListViewHeightBasedOnChildren(mDrawerListView);
		setListViewHeightBasedOnChildren(mDrawerListView2);

	}
		
		/**
		 * Sets the list's height to the sum of the measured row heights plus the dividers between
		 * rows, so it shows all rows without scrolling; example: three rows of 48 px with 1 px
		 * dividers give 144 + 2 = 146.
		 */
		public static void setListViewHeightBasedOnChildren(ListView listView) {
			if(listView!=null){
			    ListAdapter listAdapter = listView.getAdapter(); 
			    if (listAdapter == null)
			        return;

			    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
			    int totalHeight = 0;
			    View view = null;
			    
			    for (int i = 0; i < listAdapter.getCount(); i++) {
			        // The previous row view is passed back as the convertView, so one view can be
			        // reused and measured for each row in turn.
			        view = listAdapter.getView(i, view, listView);
			        // Only the first row view gets layout params, and a reused view keeps them;
			        // the width spec carries the list's current width.
			        if (i == 0)
			            view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

			        view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			        totalHeight += view.getMeasuredHeight();
			        }
			    
			    
			    ViewGroup.LayoutParams params = listView.getLayoutParams();
			    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			    listView.setLayoutParams(params);
			    listView.requestLayout();
			    
			}
		}

}
