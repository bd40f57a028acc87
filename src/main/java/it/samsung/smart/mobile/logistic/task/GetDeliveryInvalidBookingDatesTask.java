/*
 * Asks the logistic web service which booking dates are invalid for a set of deliveries within a
 * date range, and returns them as strings. The inputs come from the four-argument constructor or
 * from the setters on a task built with the one-argument one. performTask reads them only when it
 * runs.
 */
package it.samsung.smart.mobile.logistic.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class GetDeliveryInvalidBookingDatesTask extends
		WSAsyncTask<List<String>> {

	private List<String> deliveryNos;
	private String dateFrom;
	private String dateTo;

	public GetDeliveryInvalidBookingDatesTask(Activity activity) {
		super(activity);
	}

	public GetDeliveryInvalidBookingDatesTask(Activity activity,
			List<String> deliveryNos, String dateFrom, String dateTo) {
		super(activity);
		this.deliveryNos = deliveryNos;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}

	@Override
	protected ArrayList<String> performTask() throws Exception {
		LogisticService service = getClientInstance(LogisticService.class);
		JSONArray jsonArray = service.getDeliveryInvalidBookingDates(
				deliveryNos, dateFrom, dateTo).optJSONArray("data");
		ArrayList<String> result = new ArrayList<String>();
		// Without a "data" array, the empty list made above is returned, so callers get an empty
		// list rather than null.
		if (jsonArray != null) {
			result = JsonUtil.decodeStringArray(jsonArray);
		}
		return result;
	}

	public void setDeliveryNo(List<String> deliveryNos) {
		this.deliveryNos = deliveryNos;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

}
