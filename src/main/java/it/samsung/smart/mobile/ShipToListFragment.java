/*
 * Lists ship-to summaries page by page: each page is fetched by a GetShipToSummaryItemTask and
 * appended to a ShipToSummaryAdapter. loadData resets the paging state and starts the first
 * request. The scroll listener then asks for the next page when the last row comes into view, as
 * long as a page id remains and no request is running. loadingData, firstPageLoaded and nextPageId
 * are shared by the scroll listener, the task callback and loadData. onResume either shows a list
 * handed in through setBackgroundCache or reloads from scratch, after pushing view flags and the
 * title to a DeliveryActivity host.
 */
package it.samsung.smart.mobile;

import android.app.ListFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import it.samsung.smart.mobile.adapters.ShipToSummaryAdapter;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;
import it.samsung.smart.mobile.logistic.dto.ShipToSummaryItemBean;
import it.samsung.smart.mobile.logistic.dto.ShipToSummaryListItemBean;
import it.samsung.smart.mobile.logistic.task.GetShipToSummaryItemTask;

import java.util.List;

public class ShipToListFragment extends ListFragment {

	/**
	 * Created in onViewCreated, shown by loadData and handed to every task, so loadData must not
	 * run before the view exists.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Search text copied into every task; refreshData clears it and filterData replaces it.
	 */
	private String filter;
	/**
	 * True while a request is running; it stops the scroll listener from starting a second one.
	 */
	private boolean loadingData;
	/**
	 * Page id for the next request. Null means either that the first page is wanted or that no
	 * pages remain.
	 */
	private String nextPageId;
	/**
	 * Stays false until the first task callback, so scroll events on the empty list during the
	 * first load start no paging.
	 */
	private boolean firstPageLoaded;
    private List<String> statusCodeList;
    /**
     * A ready list that the next onResume shows instead of loading.
     */
    private List<ShipToSummaryItemBean> backgroundCache;
	private DeliverySummaryMenuItemBean issueType;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (loadingData) {
                    return;
                }
                // Fires when the visible rows reach the end of the data, e.g. first visible 40
                // with 10 visible out of 50 in total gives 50 >= 50.
                if (firstPageLoaded && null != nextPageId && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    // Raised before execute so that further onScroll calls during the same scroll
                    // queue no duplicate request; afterPerform lowers it.
                    loadingData = true;
                    newBackgroundTask().execute();
                }
            }
        });

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.ship_to_list_loading_message));
		ShipToSummaryAdapter adapter = new ShipToSummaryAdapter(getActivity());
		// statusCodeList may already be set before the view exists; later changes go through
		// setStatusCodeList.
		adapter.setTotalVisible(isTotVisible());
        setListAdapter(adapter);
    }

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() instanceof DeliveryActivity) {
			DeliveryActivity deliveryActivity = (DeliveryActivity) getActivity() ;
            deliveryActivity.setDeliveryView(false);
            deliveryActivity.setDetailView(false);
            deliveryActivity.setGiacenza(false);
			deliveryActivity.updateTitle(issueType);
		}
		getActivity().invalidateOptionsMenu();
        // A cached list is shown once and then dropped, so the next resume reloads; with no cache,
        // every resume refreshes.
        if (null != backgroundCache) {
            getShipToAdapter().addAll(backgroundCache);
            backgroundCache = null;
        } else {
            refreshData();
        }
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // A height of 0 removes the separators between list rows.
        getListView().setDividerHeight(0);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		ShipToSummaryItemBean item = (ShipToSummaryItemBean) getListView().getItemAtPosition(position);
		DeliveryActivity activity = getDeliveryActivity();
		// Passes the tapped summary and the current issueType to the host's loadDeliveryList.
		activity.loadDeliveryList(item, issueType);
	}

    private GetShipToSummaryItemTask newBackgroundTask() {
        GetShipToSummaryItemTask getShipToSummaryItemTask = new GetShipToSummaryItemTask(getDeliveryActivity()) {
            @Override
            protected void afterPerform(
                    ShipToSummaryListItemBean shipToSummaryListItemBean) {
                // Set even for an empty or null result, so paging can start once any reply has
                // arrived.
                firstPageLoaded = true;
                // An empty or missing page ends paging by clearing nextPageId, which keeps the
                // scroll listener idle.
                if (shipToSummaryListItemBean == null || shipToSummaryListItemBean.getShipTos() == null || shipToSummaryListItemBean.getShipTos().isEmpty()) {
                    nextPageId = null;
                } else {
                    nextPageId = shipToSummaryListItemBean.getNextPageId();
                    // The literal text "null" from the reply counts as no further page.
                    if (null!= nextPageId && nextPageId.equals("null"))
                        nextPageId = null;
                    getShipToAdapter().addAll(shipToSummaryListItemBean.getShipTos());
                }
                loadingData = false;
            }

        };
        getShipToSummaryItemTask.setProgressDialog(getProgressDialog());
        getShipToSummaryItemTask.setFilter(filter);
        // Only the first request, which has no page id, gets a limit of 100 results; later
        // requests leave it unset.
        if (null == nextPageId)
            getShipToSummaryItemTask.setMaxResults(100);
        getShipToSummaryItemTask.setPageId(nextPageId);

        // Blank codes are skipped; the rest are added to the task's own list.
        if (statusCodeList != null) {
            for (String statusCode : statusCodeList) {
                if (!StringUtil.isEmpty(statusCode))
                    getShipToSummaryItemTask.getStatusCodeList().add(statusCode);
            }
        }

        return getShipToSummaryItemTask;
    }

	private DeliveryActivity getDeliveryActivity() {
		return (DeliveryActivity) getActivity();
	}

	private ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public ShipToSummaryAdapter getShipToAdapter() {
		return (ShipToSummaryAdapter) getListAdapter();
	}



	/**
	 * Drops both the filter and any cached list before reloading, so the full list comes back from
	 * its first page.
	 */
	public void refreshData() {
		filter = null;
        backgroundCache = null; //invalidate cache
        loadData();
	}

    /**
     * The order matters: loadingData blocks scroll paging, firstPageLoaded false holds it off
     * until the first reply, nextPageId null makes the task ask for the first page, and the
     * adapter is emptied so the new pages do not pile onto the old ones.
     */
    private void loadData() {
        loadingData = true;
        getProgressDialog().show();
        firstPageLoaded = false;
        nextPageId = null;
        getShipToAdapter().clear();
        newBackgroundTask().execute();
    }

	/**
	 * Keeps the status codes and replaces only the filter, then reloads from the first page.
	 */
	public void filterData(String filter) {
		this.filter = filter;
        loadData();
	}

	/**
	 * New codes take effect with the next task. getListAdapter returns null until onViewCreated
	 * sets the adapter, hence the check.
	 */
	public void setStatusCodeList(List<String> statusCodeList) {
		this.statusCodeList = statusCodeList;
		if (getShipToAdapter() != null) {
			getShipToAdapter().setTotalVisible(isTotVisible());
		}
	}

    public void setBackgroundCache(List<ShipToSummaryItemBean> backgroundCache) {
        this.backgroundCache = backgroundCache;
    }

	/**
	 * Totals show when no status applies: a null list, an empty list or a null first entry. For
	 * example, [null] shows them and ["A"] hides them.
	 */
	private boolean isTotVisible() {
		return statusCodeList == null || statusCodeList.isEmpty() || statusCodeList.get(0) == null;
	}

	public void setIssueType(DeliverySummaryMenuItemBean issueType) {
		this.issueType = issueType;
	}
	public DeliverySummaryMenuItemBean getIssueType() {
		return issueType;
	}
}
