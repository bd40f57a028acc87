/*
 * Hosts a navigation drawer of delivery summary categories next to a content frame that switches
 * between a ship-to list, a delivery list and a delivery detail fragment. Picking a drawer entry
 * clears the back stack and loads the ship-to list; the public load methods then drill down one
 * level at a time, and handleBackStack pushes the outgoing fragment with a snapshot of its rows.
 * Many load paths re-fetch the summary in the background, store it in
 * Globals.getInstance().arrayDeliverySummaryBean and redraw the drawer from it. The options menu
 * adds search filtering, booking through CalendarActivity and a confirmation dialog, redelivery or
 * return through DeliveryActionsActivity, and a full refresh.
 */
package it.samsung.smart.mobile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import it.samsung.smart.mobile.adapters.DeliveryAdapter;
import it.samsung.smart.mobile.adapters.DeliverySummaryAdapter;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.logistic.dto.DeliveryBookingResultBean;
import it.samsung.smart.mobile.logistic.dto.DeliveryDetailBean;
import it.samsung.smart.mobile.logistic.dto.DeliveryListItemBean;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;
import it.samsung.smart.mobile.logistic.dto.ShipToSummaryItemBean;
import it.samsung.smart.mobile.logistic.task.DeliveryBookingTask;
import it.samsung.smart.mobile.logistic.task.GetDeliveryDetailTask;
import it.samsung.smart.mobile.logistic.task.GetDeliverySummaryTask;

import java.util.ArrayList;
import java.util.List;

public class DeliveryActivity extends Activity {
    /**
     * Back stack entry names; handleBackStack picks one according to which fragment is being
     * replaced.
     */
    private static final String DELIVERY_DETAIL_STACK_NAME = "DELIVERY_DETAIL";
    private static final String DELIVERY_LIST_STACK_NAME = "DELIVERY_LIST";
    private static final String SHIP_TO_LIST_STACK_NAME = "SHIP_TO_LIST";
    /**
     * Used only to log an empty date returned by the calendar screen.
     */
    private static final String LOG_TAG = DeliveryActivity.class.getCanonicalName();
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private LinearLayout mLeftDrawer;
    /**
     * mTitle and mSubTitle hold the content title while the drawer is open, so onDrawerClosed can
     * put them back.
     */
    private CharSequence mTitle;
    private CharSequence mSubTitle;
    /**
     * Shown in the action bar only while the drawer is open.
     */
    private CharSequence mDrawerTitle;
    /**
     * Made non-cancelable in onCreate and shared by the delivery detail load and refreshAll.
     */
    ProgressDialog mProgressDialog;
    private ActivityMenuItemsRenderer menuItemsRenderer;
    private ListView menuItemsListView;
    /**
     * Last non-empty date returned by CalendarActivity; it is what DeliveryBookingTask receives.
     */
    private String bookingDateString;
    /**
     * Rebuilt from the checked delivery rows each time the booking action is chosen, then read
     * again in onActivityResult for the confirmation text and the booking task.
     */
    private ArrayList<String> deliveryNos;
    private ProgressDialog waitProgressDialog;
    /**
     * deliveryView, detailView and giacenza are passed to
     * MenuListManager.refreshDeliveryMenuActions; deliveryView is also set to true by
     * loadDeliveryList.
     */
    private boolean deliveryView;
    private boolean detailView;
    private boolean giacenza;
    /**
     * Category last passed to updateTitle.
     */
    private DeliverySummaryMenuItemBean mSelectedDeliverySummaryMenuItemBean = null;
    /**
     * Each fragment is created once in onCreate and reused, so handleBackStack and the search
     * listener can recognise them by identity.
     */
    private DeliveryDetailFragment mDeliveryDetailFragment;
    private DeliveryListFragment mDeliveryListFragment;
    private ShipToListFragment mShipToListFragment;
    /**
     * Copied from the category in updateTitle; booking appears in the menu only when this and
     * deliveryView are both true.
     */
    private boolean bookingEnabled;
    /**
     * Delivery number and giacenza id of the detail last requested, passed as extras to
     * DeliveryActionsActivity.
     */
    public String mSelectedDeliveryDeliveryNo = null;
    public String mSelectedDeliveryGiacenzaId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delivery);

        // Title and drawer title start out the same; onDrawerOpened later overwrites mTitle with
        // whatever the action bar shows.
        mTitle = getString(R.string.delivery_list_label);
        mDrawerTitle = getString(R.string.delivery_list_label);

        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while a load is still running.
        mProgressDialog.setCancelable(false);


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        mLeftDrawer = (LinearLayout) findViewById(R.id.drawerLeft);

        // The toggle swaps the action bar title: on open it saves the content title and subtitle
        // and shows mDrawerTitle, on close it restores the saved pair.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_navigation_drawer,
                R.string.drawer_open,
                R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {

                ActionBar actionBar = getActionBar();

                if (actionBar != null) {
                    actionBar.setTitle(mTitle);
                    actionBar.setSubtitle(mSubTitle);
                    // Here the menu is rebuilt only when an action bar exists, unlike
                    // onDrawerOpened which rebuilds it in every case.
                    invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                }

            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {

                ActionBar actionBar = getActionBar();

                if (actionBar != null) {
                    // Saved before being replaced so onDrawerClosed can restore them.
                    mTitle = actionBar.getTitle();
                    mSubTitle = actionBar.getSubtitle();

                    actionBar.setTitle(mDrawerTitle);
                    actionBar.setSubtitle(null);
                }

                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };

        mDrawerToggle.syncState();

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Fragments are built before refreshDrawer because drawer clicks call loadShipToList,
        // which uses mShipToListFragment.
        mDeliveryDetailFragment = new DeliveryDetailFragment();
        mDeliveryListFragment = new DeliveryListFragment();
        mShipToListFragment = new ShipToListFragment();

        // The first call creates the renderer from whatever list Globals holds at this moment.
        refreshDrawer();

        // The drawer starts open and locked open, so a category has to be chosen first;
        // DrawerDeliveryItemClickListener releases the lock.
        mDrawerLayout.openDrawer(mLeftDrawer);

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mDrawerToggle != null)
            mDrawerToggle.syncState();
    }

    /**
     * The first call creates the renderer and hands it to MenuListManager.initMenuList; later
     * calls reuse it through MenuListManager.refreshItems. renderItems builds a new adapter over
     * the current global summary list each time and resizes the list to fit its rows.
     */
    private void refreshDrawer() {

        if (menuItemsRenderer == null) {
            menuItemsRenderer = new ActivityMenuItemsRenderer() {
                @Override
                public void renderItems(ListView mDrawerListView) {
                    DeliverySummaryAdapter mDeliverySummaryAdapter = new DeliverySummaryAdapter(DeliveryActivity.this, Globals.getInstance().arrayDeliverySummaryBean);
                    mDrawerListView.setAdapter(mDeliverySummaryAdapter);

                    // set the ItemClick Listener
                    mDrawerListView.setOnItemClickListener(new DrawerDeliveryItemClickListener(mDrawerListView));
                    setListViewHeightBasedOnChildren(mDrawerListView);
                }

                @Override
                public ListView getCurrentListView() {
                    return menuItemsListView;
                }

                @Override
                public void setCurrentListView(ListView currentListView) {
                    // Keeps the ListView handed over by MenuListManager so getCurrentListView can
                    // return it.
                    menuItemsListView = currentListView;
                }

                @Override
                public Activity getActivity() {
                    return DeliveryActivity.this;
                }
            };

            MenuListManager.initMenuList(this, menuItemsRenderer);
        } else {
            MenuListManager.refreshItems(menuItemsRenderer);
        }
    }

    /**
     * Sets the list height to the sum of all measured row heights plus the dividers between them.
     * Example: three rows measuring 48 px each with a 1 px divider give 3 × 48 + 1 × (3 − 1) = 146
     * px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {

                // UNSPECIFIED mode lets each row report its natural size; the list's current width
                // is passed only as the size of the spec.
                int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
                int totalHeight = 0;
                View view = null;
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    // The previous row view is passed back as the convert view, so the adapter may
                    // reuse a single view for measuring every row.
                    view = listAdapter.getView(i, view, listView);
                    if (i == 0) {
                        view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += view.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // One divider fewer than rows, because dividers sit only between rows.
                params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
                listView.setLayoutParams(params);
                // Setting the params alone does not re-run layout, so a new pass is requested.
                listView.requestLayout();
            }
        }
    }

    /**
     * Loads the ship-to list for a drawer category. If a ship-to list is already shown it is
     * refreshed in place; otherwise it replaces the current fragment and handleBackStack decides
     * whether the old one goes on the back stack.
     */
    public void loadShipToList(DeliverySummaryMenuItemBean deliverySummaryMenuItemBean) {
        mShipToListFragment.setStatusCodeList(deliverySummaryMenuItemBean.getStatusCodeList());
        // Drops any row snapshot handleBackStack stored when this fragment was last replaced.
        mShipToListFragment.setBackgroundCache(null);
        mShipToListFragment.setIssueType(deliverySummaryMenuItemBean);

        updateTitle(deliverySummaryMenuItemBean);

        Fragment fragment = getFragmentManager().findFragmentById(R.id.content_frame);
        // Matched by type here, whereas loadDeliveryList matches its fragment by identity.
        if (fragment != null && (fragment instanceof ShipToListFragment)) {
            mShipToListFragment.refreshData();
        }
        else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, mShipToListFragment);
            handleBackStack(transaction, fragment);
            transaction.commit();
        }

        // refresh delivery summary in background
        GetDeliverySummaryTask deliverySummaryTask = new GetDeliverySummaryTask(this) {
            @Override
            protected void afterPerform(ArrayList<DeliverySummaryMenuItemBean> deliverySummaryBeans) {
                Globals.getInstance().arrayDeliverySummaryBean = deliverySummaryBeans;
                refreshDrawer();
            }
        };
        deliverySummaryTask.execute();
    }

    /**
     * Copies the chosen ship-to's customer, address and hash fields onto the delivery list
     * fragment before showing or refreshing it.
     */
    public void loadDeliveryList(ShipToSummaryItemBean shipToSummaryItembean, DeliverySummaryMenuItemBean deliverySummaryMenuItemBean) {
        mDeliveryListFragment.setDeliveryStatusCodeList(deliverySummaryMenuItemBean.getStatusCodeList());
        mDeliveryListFragment.setBackgroundCache(null);
        mDeliveryListFragment.setIssueType(deliverySummaryMenuItemBean);
        mDeliveryListFragment.setCustomerCode(shipToSummaryItembean.getCustomerCode());
        mDeliveryListFragment.setShipToCode(shipToSummaryItembean.getShipToCode());
        mDeliveryListFragment.setDeliveryShipToProvince(shipToSummaryItembean.getDeliveryShipToProvince());
        mDeliveryListFragment.setDeliveryShipToPostalCode(shipToSummaryItembean.getDeliveryShipToPostalCode());
        mDeliveryListFragment.setDeliveryShipToCountry(shipToSummaryItembean.getDeliveryShipToCountry());
        mDeliveryListFragment.setHash(shipToSummaryItembean.getDeliveryShipToHash());
        // Runs before updateTitle below, so the fragment receives the bookingEnabled value from
        // the most recent earlier updateTitle call.
        mDeliveryListFragment.setBookingEnabled(bookingEnabled);
        // Together with bookingEnabled this makes the booking action visible the next time the
        // menu is built.
        deliveryView = true;

        updateTitle(deliverySummaryMenuItemBean);

        Fragment fragment = getFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null && fragment == mDeliveryListFragment) {
            mDeliveryListFragment.refreshData();
        }
        else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Fade animators for entering, exiting and for both directions of a back stack pop.
            transaction.setCustomAnimations(R.animator.alpha_in, R.animator.alpha_out, R.animator.alpha_in, R.animator.alpha_out);
            transaction.replace(R.id.content_frame, mDeliveryListFragment);
            handleBackStack(transaction, fragment);
            transaction.commit();
        }

        // refresh delivery summary in background
        GetDeliverySummaryTask deliverySummaryTask = new GetDeliverySummaryTask(this) {
            @Override
            protected void afterPerform(ArrayList<DeliverySummaryMenuItemBean> deliverySummaryBeans) {
                Globals.getInstance().arrayDeliverySummaryBean = deliverySummaryBeans;
                refreshDrawer();
            }
        };
        deliverySummaryTask.execute();
    }

    /**
     * Shows the blocking progress dialog and fetches the detail for one delivery. A non-null
     * result is shown in the detail fragment; a null result instead refreshes the summary and the
     * visible list through refreshAll.
     */
    public void loadDeliveryDetailData(String deliveryNo, final DeliverySummaryMenuItemBean issueType) {
        updateTitle(issueType);
        // Stored before the fetch, so the delivery actions menu uses this number even if the fetch
        // returns nothing.
        mSelectedDeliveryDeliveryNo = deliveryNo;

        mProgressDialog.setMessage(getString(R.string.delivery_detail_loading_message));
        mProgressDialog.show();

        GetDeliveryDetailTask mGetDeliveryDetailTask = new GetDeliveryDetailTask(this) {
            @Override
            protected void afterPerform(DeliveryDetailBean result) {
                if (result != null) {
                    showDeliveryDetail(result, issueType);
                } else {
                    refreshAll();
                }
            }
        };

        mGetDeliveryDetailTask.setDeliveryNo(deliveryNo);
        // The task receives the same dialog; showDeliveryDetail also dismisses it if it is still
        // showing.
        mGetDeliveryDetailTask.setProgressDialog(mProgressDialog);
        mGetDeliveryDetailTask.execute();

    }

    /**
     * Hands the fetched bean to the detail fragment. A fragment transaction happens only when the
     * detail fragment is not already displayed; the outgoing list is pushed by handleBackStack so
     * back returns to it.
     */
    private void showDeliveryDetail(DeliveryDetailBean deliveryDetailBean, DeliverySummaryMenuItemBean deliverySummaryMenuItemBean) {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Kept for the delivery actions screen together with mSelectedDeliveryDeliveryNo.
        mSelectedDeliveryGiacenzaId = deliveryDetailBean.getGiacenzaId();
        mDeliveryDetailFragment.setDeliveryDetailBean(deliveryDetailBean);
        mDeliveryDetailFragment.setRenderItems(true);
        mDeliveryDetailFragment.setIssueType(deliverySummaryMenuItemBean);

        Fragment fragment = getCurrentFragment();

        if (fragment == null || fragment != mDeliveryDetailFragment) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.alpha_in, R.animator.alpha_out, R.animator.alpha_in, R.animator.alpha_out);
            transaction.replace(R.id.content_frame, mDeliveryDetailFragment);
            handleBackStack(transaction, fragment);
            transaction.commit();
        }
    }

    /**
     * Makes the category current: its booking flag and status name become the activity state, and
     * mTitle keeps the name so that closing the drawer restores it.
     */
    public void updateTitle(DeliverySummaryMenuItemBean deliverySummaryMenuItemBean) {
        mSelectedDeliverySummaryMenuItemBean = deliverySummaryMenuItemBean;
        bookingEnabled = deliverySummaryMenuItemBean.isBookingEnabled();
        mTitle = mSelectedDeliverySummaryMenuItemBean.getStatusName();

        if (getActionBar() != null) {
            // The subtitle is cleared because it belonged to the previous category.
            getActionBar().setSubtitle(null);
            getActionBar().setTitle(mTitle);
        }

        mDrawerToggle.syncState();

    }

    @Override
    public void onBackPressed() {
        // On a ship-to list, back reopens the drawer with fresh items instead of leaving; other
        // fragments use the default handling, which pops the back stack. With an empty content
        // frame, back does nothing.
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment != null) {
            if (currentFragment instanceof ShipToListFragment) {
                refreshDrawer();
                mDrawerLayout.openDrawer(mLeftDrawer);
            }
			else {
				super.onBackPressed();
			}
		}

    }

	/**
	 * Pops one entry per back stack entry counted; called before a new category is loaded from the
	 * drawer.
	 */
	private void clearBackStack() {
		FragmentManager fm = getFragmentManager();
		for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
			fm.popBackStack();
		}
	}

    /**
     * Prepares the outgoing fragment before a replace. A ship-to or delivery list copies every
     * adapter row into its background cache and is added under its stack name; the detail fragment
     * is added without a cache. A null or other fragment adds nothing, so that replace cannot be
     * undone with back. Example: ship-to list → delivery list caches the ship-to rows and pushes
     * SHIP_TO_LIST.
     */
    private void handleBackStack(FragmentTransaction transaction, Fragment currentFragment) {

        if (mShipToListFragment != null && mShipToListFragment == currentFragment) {
            List<ShipToSummaryItemBean> backgroundCache = new ArrayList<ShipToSummaryItemBean>();
            // Rows are copied one by one with getItem, so the snapshot is a separate list from the
            // adapter's.
            for (int i = 0; i < mShipToListFragment.getShipToAdapter().getCount(); i++) {
                backgroundCache.add(mShipToListFragment.getShipToAdapter().getItem(i));
            }
            mShipToListFragment.setBackgroundCache(backgroundCache);
            transaction.addToBackStack(SHIP_TO_LIST_STACK_NAME);


        }

        if (mDeliveryListFragment != null && mDeliveryListFragment == currentFragment) {
            List<DeliveryListItemBean> backgroundCache = new ArrayList<DeliveryListItemBean>();
            for (int i = 0; i < mDeliveryListFragment.getDeliveryAdapter().getCount(); i++) {
                backgroundCache.add(mDeliveryListFragment.getDeliveryAdapter().getItem(i));
            }
            mDeliveryListFragment.setBackgroundCache(backgroundCache);
            transaction.addToBackStack(DELIVERY_LIST_STACK_NAME);
        }

        if (mDeliveryDetailFragment != null && mDeliveryDetailFragment == currentFragment) {
            transaction.addToBackStack(DELIVERY_DETAIL_STACK_NAME);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the menu, wires the search field and lets MenuListManager show or hide the
        // delivery actions from the current flags.
        getMenuInflater().inflate(R.menu.delivery, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) searchItem.getActionView();


        // The search text field is found by the platform resource name
        // "android:id/search_src_text", resolved at runtime through getIdentifier.
        EditText search_text = (EditText) mSearchView.findViewById(
                mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null)
        );

        // filter the visible list when the search action is triggered
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                switch (actionId) {
                    // Only the IME search action filters. Empty text becomes a null filter; any
                    // other text goes to whichever list fragment is showing, and nothing happens
                    // on the detail fragment.
                    case EditorInfo.IME_ACTION_SEARCH:

                        String filter;

                        if (StringUtil.isEmpty(v.getText())) {
                            filter = null;
                        }
                        else {
                            filter = v.getText().toString();
                        }

                        Fragment currentFragment = getCurrentFragment();

                        if (mShipToListFragment == currentFragment) {
                            mShipToListFragment.filterData(filter);
                        }
                        else if (mDeliveryListFragment == currentFragment) {
                            mDeliveryListFragment.filterData(filter);
                        }

                        break;
                }

                // Returns false so the event is not reported as consumed.
                return false;
            }
        });

        // The last argument makes booking available only when the category allows it and a
        // delivery list has been loaded.
        MenuListManager.refreshDeliveryMenuActions(menu, mDrawerLayout, mLeftDrawer, detailView, giacenza, bookingEnabled && deliveryView);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle gets the item first, so the home icon opens or closes the drawer
        // before the menu actions are checked.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            switch (item.getItemId()) {
                case R.id.action_logout:
                    LogoutConfirmDialog logOutDialog = new LogoutConfirmDialog();
                    logOutDialog.show(getFragmentManager(), "logout");
                    break;
                case R.id.action_delivery_booking:
                    // Collects the numbers of the checked rows from the delivery list adapter.
                    // Example: three rows with the first and third checked give two delivery
                    // numbers, in adapter order.
                    DeliveryAdapter deliveryAdapter = mDeliveryListFragment.getDeliveryAdapter();
                    deliveryNos = new ArrayList<String>();

                    for (int i = 0; i < deliveryAdapter.getCount(); i++) {
                        DeliveryListItemBean delivery = deliveryAdapter.getItem(i);
                        if (delivery.isChecked()) {
                            deliveryNos.add(delivery.getDeliveryNo());
                        }
                    }

                    // With nothing checked, a warning is shown and CalendarActivity is not
                    // started.
                    if (deliveryNos.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(R.string.empty_delivery_list_booking_warning_content)
                                .setTitle(R.string.empty_delivery_list_booking_warning_title);
                        AlertDialog emptyBookingListDialog = builder.create();
                        emptyBookingListDialog.show();
                    } else {

                        Intent calendarActivity = new Intent(this, CalendarActivity.class);
                        calendarActivity.putStringArrayListExtra("deliveryNos", deliveryNos);
                        // The delivery date extra is sent as an empty string; the chosen date
                        // comes back in onActivityResult under "selectedDate".
                        calendarActivity.putExtra("deliveryDate", "");
                        startActivityForResult(calendarActivity, DELIVERY_BOOKING);
                    }

                    break;
                case R.id.action_delivery_actions:

                    Intent intent = new Intent(this, DeliveryActionsActivity.class);

                    // Both values come from the last detail load and may still be null if no
                    // detail has been shown yet.
                    intent.putExtra("deliveryNo", mSelectedDeliveryDeliveryNo);
                    intent.putExtra("giacenzaId", mSelectedDeliveryGiacenzaId);

                    startActivityForResult(intent, DeliveryActionsActivity.REDELIVERY_OR_RETURN);

                    return true;
                case R.id.action_refresh:
                    refreshAll();
                    return true;
                default:
                    return true;
            }
        }

        return true;
    }

    /**
     * Re-fetches the summary behind the shared progress dialog, redraws the drawer and then
     * refreshes the ship-to or delivery list if one is showing; a detail fragment is left as it
     * is.
     */
    private void refreshAll() {
        GetDeliverySummaryTask deliverySummaryTask = new GetDeliverySummaryTask(this) {
            @Override
            protected void afterPerform(ArrayList<DeliverySummaryMenuItemBean> deliverySummaryBeans) {
                Globals.getInstance().arrayDeliverySummaryBean = deliverySummaryBeans;
                refreshDrawer();
                Fragment fragment = getFragmentManager().findFragmentById(R.id.content_frame);
                if (fragment != null && (fragment instanceof ShipToListFragment)) {
                    ((ShipToListFragment)fragment).refreshData();
                }
                else if (fragment != null && (fragment instanceof DeliveryListFragment)) {
                    ((DeliveryListFragment)fragment).refreshData();
                }
            }
        };
        deliverySummaryTask.setProgressDialog(mProgressDialog);
        deliverySummaryTask.execute();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // result code 1 means redelivery, 2 means return
        if (requestCode == DeliveryActionsActivity.REDELIVERY_OR_RETURN && (resultCode == 1 || resultCode == 2) ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.delivery_giacenza_result_title);

            if (resultCode == 1) {
                builder.setMessage(R.string.delivery_redelivery_message);
            }
            else {
                builder.setMessage(R.string.delivery_return_message);
            }



            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            AlertDialog giacenzaDecisionResultDialog = builder.create();
            giacenzaDecisionResultDialog.setCancelable(false);
            giacenzaDecisionResultDialog.show();

            // Pops the back stack to leave the affected detail screen, then reloads the summary
            // and the visible list.
            getFragmentManager().popBackStack();
            refreshAll();
        }

		// A booking request code with RESULT_OK reads the chosen date and asks for confirmation
		// before anything is booked.
		if (requestCode == DELIVERY_BOOKING) {
			if (resultCode == RESULT_OK) {
				String selectedDate = (String) data.getExtras().get("selectedDate");
				
				// An empty date keeps the value bookingDateString already held and only logs a
				// warning.
				if (!StringUtil.isEmpty(selectedDate)) {
                    bookingDateString = selectedDate;
                } else {
                    Log.w(LOG_TAG, "Empty result from calendar activity");
                }

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				StringBuilder sb = new StringBuilder();

				// Builds the confirmation text. Example: date D with deliveries A and B gives
				// "Book date: D", then "Deliveries:", then one tab-indented "- A" and "- B" line
				// each.
				sb.append("Book date: ").append(bookingDateString).append("\n").append("Deliveries: \n");
				for (String deliveryNo : deliveryNos) {
					sb.append("\t- ").append(deliveryNo).append("\n");
				}
				builder.setMessage(sb.toString())
						.setTitle("Booking Confirmation");

				
				builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

                        // The task gets the same deliveryNos list and date shown in the
                        // confirmation text.
                        DeliveryBookingTask bookingTask = new DeliveryBookingTask(DeliveryActivity.this, deliveryNos, bookingDateString) {
                            @Override
                            protected void afterPerform(DeliveryBookingResultBean result) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(DeliveryActivity.this);
                                boolean allOk = true;
                                boolean changeFont = false;


                                if (result != null) {
                                    String message = "";
                                    // Response code "00" means the details are checked. Each
                                    // detail is appended as a line, but allOk stays true only
                                    // while every detail begins with "00"; after the first miss
                                    // the remaining details are still listed but no longer
                                    // checked. Example: details "00 x" and "05 y" give a two-line
                                    // message, allOk false and the smaller font.
                                    if ("00".equals(result.getResponseCode())) {
                                        List<String> details = result.getDoConfirmationResults();

                                        if (details != null && !details.isEmpty()) {
                                            for (String detail : details) {
                                                message = message + "- " + detail + "\n";
                                                if (allOk) {
                                                    allOk = detail.substring(0, 2).equals("00");
                                                }
                                            }

                                            if (allOk) {
                                                // When every detail passed, one summary line
                                                // replaces the per-detail list.
                                                message = "All DO has been processed in L2";
                                            } else {
                                                changeFont = true;
                                            }
                                        } else {
                                            // Code "00" with a null or empty detail list is shown
                                            // as an unknown error.
                                            message = "Unknown Error!";
                                        }
                                    } else {
                                        message = "System Error!";
                                    }

                                    builder.setMessage(message)
                                            .setTitle("Booking Result");
                                } else {
                                    builder.setMessage("Unexpected error").setTitle("Booking Result");
                                }


                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // User clicked OK button, no action to be performed
                                    }
                                });

                                AlertDialog bookingResultDialog = builder.create();
                                bookingResultDialog.setCancelable(false);
                                bookingResultDialog.show();
                                // The message view is looked up after show(), when the dialog
                                // content is in place; only the per-delivery list gets the 12 sp
                                // text.
                                if (changeFont) {
                                    ((TextView) bookingResultDialog.findViewById(android.R.id.message)).setTextSize(12);
                                }
                            }
                        };

                        // Uses the separate, lazily built wait dialog rather than mProgressDialog.
                        bookingTask.setProgressDialog(getWaitProgressDialog());
                        bookingTask.execute();
					}
				});
				
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
				            // User cancelled the dialog
				    	}
				}); 
				
				
				AlertDialog bookingConfirmationDialog = builder.create();
				bookingConfirmationDialog.setCancelable(false);
				bookingConfirmationDialog.show();
				((TextView)bookingConfirmationDialog.findViewById(android.R.id.message)).setTextSize(14);
				
			}
		}
		// super is called for every request code, whether handled above or not.
		super.onActivityResult(requestCode, resultCode, data);
        	
	}

    /**
     * Built once on first use and reused for every booking task; unlike mProgressDialog it keeps
     * the default cancelable setting.
     */
    private ProgressDialog getWaitProgressDialog() {
        if (waitProgressDialog == null) {
            waitProgressDialog = new ProgressDialog(this);
            waitProgressDialog.setMessage("Please wait...");
        }

        return waitProgressDialog;
    }

    /**
     * Holds the drawer ListView so that every row background can be reset before the clicked row
     * is highlighted.
     */
    private class DrawerDeliveryItemClickListener implements ListView.OnItemClickListener {
        private final ListView mDrawerListView;

        private DrawerDeliveryItemClickListener(ListView mDrawerListView) {
            this.mDrawerListView = mDrawerListView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // set background for every item in the list to not selected
            for (int i = 0; i < mDrawerListView.getChildCount(); i++) {
                mDrawerListView.getChildAt(i).setBackgroundColor(getResources()
                        .getColor(R.color.drawer_item_background));
            }
            // Releases the lock set in onCreate and turns on the home-as-up icon so the toggle can
            // reopen the drawer.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);

            // set selected item's background with another color

            view.setBackgroundColor(getResources().getColor(
                    R.color.drawer_selected_item_background));

            mDrawerLayout.closeDrawer(mLeftDrawer);
            // clear back stack
            clearBackStack();

            // The click position is used as an index into the global list, the same list
            // renderItems gave to the adapter the last time it ran.
            DeliverySummaryMenuItemBean deliverySummaryMenuItemBean =  Globals.getInstance().arrayDeliverySummaryBean.get(position);
            loadShipToList(deliverySummaryMenuItemBean);
        }
    }

	
	/**
	 * Same lookup as the inline findFragmentById calls elsewhere: the fragment now in
	 * content_frame, or null.
	 */
	private Fragment getCurrentFragment() {
		return getFragmentManager().findFragmentById(R.id.content_frame);
	}

    /**
     * These flags are read only in onCreateOptionsMenu, so a change appears after the menu is
     * rebuilt, for example by the invalidateOptionsMenu calls in the drawer toggle.
     */
    public void setDeliveryView(boolean deliveryView) {
        this.deliveryView = deliveryView;
    }

    public void setDetailView(boolean detailView) {
        this.detailView = detailView;
    }

    public void setGiacenza(boolean giacenza) {
        this.giacenza = giacenza;
    }

	/**
	 * Request code for CalendarActivity, checked in onActivityResult.
	 */
	private static final int DELIVERY_BOOKING = 99;
	
}
