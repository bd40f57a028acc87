/*
 * Turns the logistic service's delivery summary rows into menu item beans. Rows whose status code
 * matches either the long or the pending code from string resources are folded into one combined
 * item. Every other row becomes its own item through parse and keeps the service's order. The
 * combined item is placed first in the result. A missing "data" array gives a list holding only
 * that combined item.
 */
package it.samsung.smart.mobile.logistic;

import android.app.Activity;
import android.graphics.Color;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryBean;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;
import it.samsung.smart.mobile.utils.ColorList;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import java.util.ArrayList;

import org.json.JSONArray;

public class DeliverySummaryMenuItemManager {
	
	public static ArrayList<DeliverySummaryMenuItemBean> getDeliverySummaryMenuItems(Activity activity, LogisticService logisticService) {
		JSONArray dataArray = logisticService.getDeliverySummary().optJSONArray("data");
		
		ArrayList<DeliverySummaryBean> beans = new ArrayList<DeliverySummaryBean>();
		if (dataArray != null) {
			JsonUtil.list(dataArray, beans, DeliverySummaryBean.class);
		}
		
		ArrayList<DeliverySummaryMenuItemBean> summaryBeans = new ArrayList<DeliverySummaryMenuItemBean>();
		
		DeliverySummaryMenuItemBean longAndPending = new DeliverySummaryMenuItemBean();
		longAndPending.setMenuItemCode("BOH");
		longAndPending.setStatusName(activity.getString(R.string.long_and_pending_menu_name));
		longAndPending.setColor(ColorList.LONG_AND_PENDING_MENU_COLOR);
		longAndPending.getStatusCodeList().add(activity.getString(R.string.long_delivery_type_code));
		longAndPending.getStatusCodeList().add(activity.getString(R.string.pending_delivery_type_code));
		
		// Worked example: rows long=3, pending=2 and X=5 give [combined 5, X 5], because the first
		// two counts are summed and X goes through parse.
		int longAndPendingCount = 0;
		for(DeliverySummaryBean deliverySummary : beans) {
			String statusCode = deliverySummary.getStatusCode();
			
			if(longAndPending.getStatusCodeList().contains(statusCode)) {
				longAndPendingCount += deliverySummary.getDeliveriesCount();
			} else {
				summaryBeans.add(parse(deliverySummary));
			}
		}
		
		longAndPending.setDeliveriesCount(longAndPendingCount);
		longAndPending.setBookingEnabled(true);
		// Inserted at index 0 after the loop, so it leads even when no row matched. In that case
		// its count is 0.
		summaryBeans.add(0, longAndPending);
		
		return summaryBeans;
	}

	/**
	 * Copies code, name and count one to one. When StringUtil.isEmpty reports the color code
	 * empty, the color falls back to ColorList.DEFAULT_DISPLAY_COLOR. Otherwise Color.parseColor
	 * is used, and it throws IllegalArgumentException on a string it cannot parse.
	 */
	private static DeliverySummaryMenuItemBean parse(DeliverySummaryBean toParse) {
		DeliverySummaryMenuItemBean summaryBean = new DeliverySummaryMenuItemBean();
		summaryBean.setMenuItemCode(toParse.getStatusCode());
		summaryBean.setStatusName(toParse.getStatusName());
		summaryBean.setDeliveriesCount(toParse.getDeliveriesCount());
		
		int color = ColorList.DEFAULT_DISPLAY_COLOR;
		String colorCode = toParse.getColorCode();
		if(!StringUtil.isEmpty(colorCode)) {
			color = Color.parseColor(colorCode);
		}
	
		summaryBean.setColor(color);
		// Gives each item the same shape as the combined one. That one's status code list holds
		// two codes, and this one holds only its own code.
		summaryBean.getStatusCodeList().add(toParse.getStatusCode());
		
		return summaryBean;
	}	

}
