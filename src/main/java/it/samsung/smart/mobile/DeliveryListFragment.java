/*
 * Shows a paged list of deliveries, fetched through GetDeliveryListTask using filter criteria that
 * the host passes in through the setters. loadData resets paging, clears the adapter and requests
 * the first page. The scroll listener asks for the next page once the last row is visible.
 * afterPerform appends each page and stores the next page id. The loadingData flag stops requests
 * from overlapping. On resume, a list set with setBackgroundCache is shown once instead of
 * fetching.
 */
package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import it.samsung.smart.mobile.adapters.DeliveryAdapter;
import it.samsung.smart.mobile.logistic.dto.DeliveryListBean;
import it.samsung.smart.mobile.logistic.dto.DeliveryListItemBean;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;
import it.samsung.smart.mobile.logistic.task.GetDeliveryListTask;

import java.util.List;

public class DeliveryListFragment extends ListFragment {

	private ProgressDialog progressDialog;

	private String nextPageId;

	/**
	 * Stays false until the first response arrives, so scroll events fired while the first page is
	 * loading do not start paging.
	 */
	private boolean firstPageLoaded;

	private boolean bookingEnabled;

	private String customerCode;

	private String shipToCode;

	private String hash;

	private String filter;

	/**
	 * Set before each request and cleared in afterPerform, so at most one task runs at a time.
	 */
	private boolean loadingData;

	private List<String> deliveryStatusCodeList;

	private String deliveryShipToProvince;

	private String deliveryShipToPostalCode;

	private String deliveryShipToCountry;

	/**
	 * A one-shot list. onResume shows it in place of a network load, then sets it back to null.
	 */
	private List<DeliveryListItemBean> backgroundCache;

	private DeliverySummaryMenuItemBean issueType;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getListView().setDividerHeight(0);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Paging starts only when no request is running, the first page has arrived, and
				// the server reported another page.
				if (!loadingData && firstPageLoaded && nextPageId != null) {
					// Example: first visible row 15 plus 5 visible rows gives 20, which is at
					// least the total of 20, so the next page is requested.
					if (firstVisibleItem + visibleItemCount >= totalItemCount) {
						loadingData = true;
						newBackgroundTask().execute();
					}
				}

			}
		});

		progressDialog = new ProgressDialog(getActivity());
		progressDialog
				.setMessage(getString(R.string.delivery_list_loading_message));

		setListAdapter(new DeliveryAdapter(getActivity()));
		// bookingEnabled is read only here. setBookingEnabled must therefore be called before the
		// view is created, and later calls do not reach the adapter.
		getDeliveryAdapter().setCbVisible(bookingEnabled);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		DeliveryListItemBean item = (DeliveryListItemBean) getListView()
				.getItemAtPosition(position);

		Activity activity = getActivity();
		// Taps open the delivery detail only when the host is a DeliveryActivity. Any other host
		// ignores them.
		if (activity instanceof DeliveryActivity) {
			DeliveryActivity dActivity = (DeliveryActivity) activity;
			dActivity.loadDeliveryDetailData(item.getDeliveryNo(), issueType );
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (getActivity() instanceof DeliveryActivity)
		{
			DeliveryActivity dActivity = (DeliveryActivity)getActivity();
			dActivity.setDeliveryView(true);
			dActivity.setDetailView(false);
			dActivity.setGiacenza(false);
			dActivity.updateTitle(issueType);
		}		
		
				
		getActivity().invalidateOptionsMenu();

		// Either the cached items are shown and the cache is cleared, or a full reload runs. A
		// resume after the cache was consumed therefore fetches again.
		if (backgroundCache != null) {
			getDeliveryAdapter().addAll(backgroundCache);
			backgroundCache = null;
		} else
			refreshData();
	}

	private ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public void refreshData() {
		// A refresh drops any search filter. filterData is the path that keeps one.
		this.filter = null;
		this.backgroundCache = null;
		loadData();
	}

	private void loadData() {
		loadingData = true;
		getProgressDialog().show();
		firstPageLoaded = false;
		// newBackgroundTask copies nextPageId into the task's page id. Resetting it to null here
		// makes the task request the first page.
		nextPageId = null;
		getDeliveryAdapter().clear();
		newBackgroundTask().execute();
	}

	private GetDeliveryListTask newBackgroundTask() {
		GetDeliveryListTask retval = new GetDeliveryListTask(
				getDeliveryActivity()) {
			@Override
			protected void afterPerform(DeliveryListBean result) {

				firstPageLoaded = true;
				
				// A null or empty response ends paging, because nextPageId becomes null and the
				// scroll listener stops asking for pages.
				if ( result==null || result.getDeliveries() == null || result.getDeliveries().isEmpty() ) {
					
					nextPageId = null;

				} else {
					
					nextPageId = result.getNextPageId();
					
					// A next page id equal to the literal text "null" is treated the same as no
					// next page.
					if (nextPageId!=null && nextPageId.equals("null"))
						nextPageId = null;
					
					getDeliveryAdapter().addAll(result.getDeliveries());
				}

				// Cleared after every response, including empty ones, so that later scrolling can
				// request again.
				loadingData = false;
			}
		};

		retval.setProgressDialog(getProgressDialog());

		// deliveryStatusCodeList must be set before any load, since addAll throws a
		// NullPointerException on a null list.
		retval.getStatusCodeList().addAll(deliveryStatusCodeList);
		retval.setCustomerCode(customerCode);
		retval.setShipToCode(shipToCode);
		retval.setProvinceId(deliveryShipToProvince);
		retval.setPostalCode(deliveryShipToPostalCode);
		retval.setCountry(deliveryShipToCountry);
		retval.setHash(hash);
		retval.setFilter(filter);
		retval.setPageId(nextPageId);

		return retval;
	}

	private DeliveryActivity getDeliveryActivity() {
		return (DeliveryActivity) getActivity();
	}

	public DeliveryAdapter getDeliveryAdapter() {
		return (DeliveryAdapter) getListAdapter();
	}

	/**
	 * The filter is stored in a field, so it also applies to every later page that scrolling
	 * requests.
	 */
	public void filterData(String filterText) {
		this.filter = filterText;
		loadData();
	}

	public void setDeliveryStatusCodeList(List<String> deliveryStatusCodeList) {
		this.deliveryStatusCodeList = deliveryStatusCodeList;
	}

	public void setBookingEnabled(boolean bookingEnabled) {
		this.bookingEnabled = bookingEnabled;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public void setShipToCode(String shipToCode) {
		this.shipToCode = shipToCode;
	}

	public void setDeliveryShipToProvince(String deliveryShipToProvince) {
		this.deliveryShipToProvince = deliveryShipToProvince;
	}

	public void setDeliveryShipToPostalCode(String deliveryShipToPostalCode) {
		this.deliveryShipToPostalCode = deliveryShipToPostalCode;
	}

	public void setDeliveryShipToCountry(String deliveryShipToCountry) {
		this.deliveryShipToCountry = deliveryShipToCountry;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setBackgroundCache(List<DeliveryListItemBean> backgroundCache) {
		this.backgroundCache = backgroundCache;
	}
	
	public void setIssueType(DeliverySummaryMenuItemBean issueType) {
		this.issueType = issueType;
	}
	
	public DeliverySummaryMenuItemBean getIssueType() {
		return this.issueType;
	}

}
