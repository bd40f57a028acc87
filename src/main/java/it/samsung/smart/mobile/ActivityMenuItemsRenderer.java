package it.samsung.smart.mobile;

import android.app.Activity;
import android.widget.ListView;

/**
 * Lets an activity fill the drawer list that MenuListManager creates under its own menu entry.
 */
public interface ActivityMenuItemsRenderer {

    /**
     * Receives the list to fill with this activity's own entries.
     */
    void renderItems(ListView listView);

    ListView getCurrentListView();

    void setCurrentListView(ListView listView);

    Activity getActivity();
}
