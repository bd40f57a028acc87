/*
 * Lists order proposals awaiting approval in an adapter that wraps mList. setModel refills that
 * same list in place, so the adapter keeps seeing the new content. Tapping a row asks
 * OrderActivity to load that proposal. When the "mass_approval_enabled" flag in the "AUTH_DATA"
 * preferences is set, a modal multi-select lets the user check rows. Closing that selection hands
 * the checked beans to OrderActivity for approval, unless it was cancelled. Search and filter
 * calls go to the adapter and do nothing before onActivityCreated has created it.
 */
package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import it.samsung.smart.mobile.adapters.OrderProposalAdapter;
import it.samsung.smart.mobile.approvals.dto.OrderProposalApprovalItemBean;

import java.util.ArrayList;
import java.util.List;

public class OrderProposalListFragment extends ListFragment {

	private static final String LOG_TAG = OrderProposalListFragment.class.getCanonicalName();

	private List<OrderProposalApprovalItemBean> mList;

	private OrderProposalAdapter mOrderProposalAdapter;

	private ActionMode mSelectionActionMode;

	private boolean mIsMassApprovalEnabled;

	/**
	 * The list exists from construction, so setModel can be called before the adapter is created,
	 * and the adapter later wraps the filled list.
	 */
	public OrderProposalListFragment() {
		super();
		mList = new ArrayList<OrderProposalApprovalItemBean>();
	}

	public List<OrderProposalApprovalItemBean> getModel() {
		return mList;
	}

	@Override
	public void onResume() {
		super.onResume();
		getListView().setTextFilterEnabled(true);
		getActivity().getActionBar().setTitle(R.string.order_proposal_label);
		setEmptyText(getString(R.string.no_result_found_label));
		if (getActivity() instanceof OrderActivity) {
			((OrderActivity) getActivity()).showOrderProposalActions();
		}
	}

	/**
	 * Clear plus addAll keeps the instance the adapter holds. Passing a null list throws a
	 * NullPointerException after the old content has already been cleared.
	 */
	public void setModel(List<OrderProposalApprovalItemBean> list) {
		mList.clear();
		mList.addAll(list);
		notifyOrderProposalAdapterDataSetChanged();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setDividerHeight(0);
		getListView().setSelector(android.R.color.transparent);
		mOrderProposalAdapter = new OrderProposalAdapter(getActivity(), mList);
		setListAdapter(mOrderProposalAdapter);
		
		// Read on every activity creation. A missing preference means mass approval stays off.
		mIsMassApprovalEnabled = getActivity().getApplicationContext()
				.getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE)
				.getBoolean("mass_approval_enabled", false);

		if (mIsMassApprovalEnabled) {
			setupMultipleSelection();
		}
	}

	public ActionMode getSelectionActionMode() {
		return mSelectionActionMode;
	}

	private void setupMultipleSelection() {
		// In this mode a long press opens an action mode, and row checks are reported to the
		// listener below.
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d(LOG_TAG, "Long-clicked on element at position " + position);
				((ListView) parent).setItemChecked(position, ((ListView) parent).isItemChecked(position));

				return false;
			}
		});

		getListView().setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
			// Counts checked rows from the change callbacks. Checking three rows and unchecking
			// one shows "2 order(s) selected". It is reset after a cancel or after approval.
			private int selectedItemsNo = 0;

			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
				if (checked) {
					selectedItemsNo++;
				} else {
					selectedItemsNo--;
				}
				mode.setTitle(selectedItemsNo + " order(s) selected");
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				getActivity().getMenuInflater().inflate(R.menu.proposal_selection_menu, menu);
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Stores the live mode for getSelectionActionMode. Returning false means the menu
				// was not changed.
				mSelectionActionMode = mode;
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {
				case R.id.cancel:
					// Zeroing the count before finishing makes onDestroyActionMode skip approval.
					// Closing the mode any other way, such as with the back key, still approves
					// the checked rows.
					selectedItemsNo = 0;
					mode.finish();
					break;
				default:
					break;
				}
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// approve the checked orders unless the selection was cancelled
				if (selectedItemsNo > 0) {
					ArrayList<OrderProposalApprovalItemBean> itemBeans = new ArrayList<OrderProposalApprovalItemBean>();
					SparseBooleanArray checkedItemPositions = getListView().getCheckedItemPositions();

					// Walks every position the list shows and keeps those marked checked, in list
					// order.
					for (int c = 0; c < getListView().getCount(); c++) {
						if (checkedItemPositions.get(c)) {
							OrderProposalApprovalItemBean bean = (OrderProposalApprovalItemBean) getListView().getItemAtPosition(c);
							itemBeans.add(bean);
						}
					}

					Activity activity = getActivity();
					if (activity instanceof OrderActivity) {
						((OrderActivity) activity).approveMultipleOrders(itemBeans);
					}
					
					selectedItemsNo = 0;
				}
			}
		});
	}

	/**
	 * Works only inside OrderActivity: it loads the tapped proposal's data and records the bean as
	 * the current selection.
	 */
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		OrderProposalApprovalItemBean item = (OrderProposalApprovalItemBean) getListView().getItemAtPosition(position);
		Activity activity = getActivity();
		if (activity instanceof OrderActivity) {
			((OrderActivity) activity).loadOrderProposalData(item.getOrderProposalNo(), item.getApprovalStepInstanceId());
			((OrderActivity) activity).setSelectedOrderProposalApprovalItemBean(item);
		}
	}

	public void notifyOrderProposalAdapterDataSetChanged() {
		if (mOrderProposalAdapter != null) {
			mOrderProposalAdapter.notifyDataSetChanged();
		}
	}

	public void setFilterType(String filterName) {
		if (mOrderProposalAdapter != null) {
			mOrderProposalAdapter.setFilterType(filterName);
		}
	}

	public void doSearch(String query) {
		if (mOrderProposalAdapter != null) {
			mOrderProposalAdapter.getFilter().filter(query);
		}
	}
}
