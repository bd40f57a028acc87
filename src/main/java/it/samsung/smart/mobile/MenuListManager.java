/*
 * Builds the navigation drawer from static tables keyed by menu id and the visibility flags in
 * Globals, and sets action bar items for delivery screens. initMenuList fills the user title, then
 * appends a separator and a label for each visible menu in list order; labels for other screens
 * start them, while the entry of the current activity gets a ListView handed to the renderer,
 * which refreshItems then fills. refreshDeliveryMenuActions is independent and derives four item
 * visibilities from drawer state and flags.
 */
package it.samsung.smart.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.samsung.smart.mobile.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuListManager {

    /**
     * Fixes the drawer order; both maps need an entry for each id here, since renderMenus unboxes
     * the name and a missing one throws.
     */
    private static final List<String> menuIds = new ArrayList<String>();
    private static final Map<String, Class<? extends Activity>> menuActivityMap = new HashMap<String, Class<? extends Activity>>();
    private static final Map<String, Integer> menuNamesMap = new HashMap<String,Integer>();
    
    static {

        menuIds.add("M001");
        menuIds.add("M002");
        menuIds.add("M003");

        menuActivityMap.put("M001", OrderActivity.class);
        menuActivityMap.put("M002", DeliveryActivity.class);
        menuActivityMap.put("M003", DoorTokenActivity.class);

        menuNamesMap.put("M001", R.string.order_proposal_drawer_title);
        menuNamesMap.put("M002", R.string.delivery_drawer_title);
        menuNamesMap.put("M003", R.string.building_drawer_title);

    }

    private static boolean isMenuVisible(String menuId) {
        // Flags are read live from Globals on each call; any unknown id is hidden.
        return ("M001".equals(menuId) && Globals.getInstance().m001) ||
                ("M002".equals(menuId) && Globals.getInstance().m002) ||
                ("M003".equals(menuId) && Globals.getInstance().m003)
        ;
    }
    
    /**
     * The activity layout must contain user_title and menu_items_layout; views are appended
     * without clearing, so each call adds another set.
     */
    public static void initMenuList(final Activity activity, ActivityMenuItemsRenderer activityMenuItemsRenderer) {

        initUserData(activity);

        renderMenus(activity, activityMenuItemsRenderer);

        // init current menu
        if (activityMenuItemsRenderer != null) {
            // Runs after renderMenus so the renderer already holds the list view created for the
            // current screen.
            refreshItems(activityMenuItemsRenderer);
        }

    }

    private static void renderMenus(final Activity activity, ActivityMenuItemsRenderer activityMenuItemsRenderer) {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.menu_items_layout);
        for( String menuId : menuIds ) {
        	if( !isMenuVisible(menuId) ) continue;

            View menuSeparator = new View(activity);
            menuSeparator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.getPixels(activity, 2)));
            menuSeparator.setBackgroundColor(activity.getResources().getColor(R.color.divider_line_inverse));
            layout.addView(menuSeparator);

            final int menuName = menuNamesMap.get(menuId);
            final Class<? extends Activity> menuActivity = menuActivityMap.get(menuId);

            TextView menuLabel = new TextView(activity);
            menuLabel.setText(activity.getResources().getString(menuName));
            menuLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.getPixels(activity, 50)));
            menuLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            menuLabel.setTextColor(Color.WHITE);
            menuLabel.setTextSize(24);
            menuLabel.setPadding(AndroidUtils.getPixels(activity, 5), 0, 0, 0);
            layout.addView(menuLabel);

            // Exact class equality: only the activity whose class is mapped to this menu skips the
            // click listener and hosts the item list instead.
            if( !activity.getClass().equals(menuActivity) ) {
                menuLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, menuActivity));
                    }
                });
            } else {

                // Without a renderer the current screen's label gets neither a listener nor a
                // list.
                if (activityMenuItemsRenderer != null) {
                    ListView mDrawerListView = new ListView(activity);
                    mDrawerListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                    layout.addView(mDrawerListView);

                    activityMenuItemsRenderer.setCurrentListView(mDrawerListView);
                }
            }
        }
    }

    public static void refreshItems(ActivityMenuItemsRenderer activityMenuItemsRenderer) {
        if (activityMenuItemsRenderer != null) {
            ListView mDrawerListView = activityMenuItemsRenderer.getCurrentListView();
            activityMenuItemsRenderer.renderItems(mDrawerListView);
        }
    }
    
    private static void initUserData(Activity activity) {
        // Falls back to drawer_no_userid when no user id is stored, as after a logout cleared
        // AUTH_DATA.
        CharSequence userId = activity.getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE).getString("user_id", activity.getString(R.string.drawer_no_userid));
        TextView userIdTv = (TextView) activity.findViewById(R.id.user_title);
        userIdTv.setText(userId);
    }    
    
    /**
     * Booking depends only on its flag. Example list view: decision is always hidden, refresh
     * shown, search shown only with the drawer closed. Detail view with drawer open shows only
     * refresh; with it closed, search and refresh hide and decision shows only when
     * giacenzaDecisionEnabled. The menu must contain all four item ids.
     */
    public static void refreshDeliveryMenuActions(Menu mMenu, DrawerLayout mDrawerLayout, LinearLayout mLeftDrawer, boolean detailView, boolean giacenzaDecisionEnabled, boolean bookingEventEnabled) {
		MenuItem searchMenuItem = mMenu.findItem(R.id.action_search);
		MenuItem decisionMenuItem = mMenu.findItem(R.id.action_delivery_actions);
		MenuItem refreshMenuItem = mMenu.findItem(R.id.action_refresh);
		
		MenuItem bookingMenuItem = mMenu.findItem(R.id.action_delivery_booking);
		bookingMenuItem.setVisible(bookingEventEnabled);
		
		if( !detailView ) {
	        boolean mDrawerOpen = mDrawerLayout.isDrawerOpen(mLeftDrawer);
	        if( mDrawerOpen ) {
	        	searchMenuItem.setVisible(false);
	        	decisionMenuItem.setVisible(false);
	        	refreshMenuItem.setVisible(true);
	        } else {
	        	searchMenuItem.setVisible(true);
	        	decisionMenuItem.setVisible(false);
	        	refreshMenuItem.setVisible(true);
	        }
		} else {
			boolean mDrawerOpen = mDrawerLayout.isDrawerOpen(mLeftDrawer);
	        if( mDrawerOpen ) {
	        	searchMenuItem.setVisible(false);
	        	decisionMenuItem.setVisible(false);
	        	refreshMenuItem.setVisible(true);
	        } else {
	        	searchMenuItem.setVisible(false);
	        	if (giacenzaDecisionEnabled) {
	        		decisionMenuItem.setVisible(true);
	        	} else {
	        		decisionMenuItem.setVisible(false);
	        	}
	        	refreshMenuItem.setVisible(false);
		        
	        }
			
		}
	}
    
}
