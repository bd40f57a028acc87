/*
 * Books a set of deliveries on one date through the logistic web service and turns the reply into
 * a DeliveryBookingResultBean. performTask sends the delivery numbers and the date, then reads the
 * reply's statusCode. A code of 0 maps the "data" object into the bean. Any other code gives a
 * bean marked "ERR" that carries the server's messages. The class is abstract, so it runs only
 * through a subclass.
 */
package it.samsung.smart.mobile.logistic.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.logistic.dto.DeliveryBookingResultBean;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DeliveryBookingTask extends WSAsyncTask<DeliveryBookingResultBean> {

	/**
	 * The list reference is kept as passed, so changes the caller makes to that list before the
	 * task runs reach the request.
	 */
	private final List<String> deliveryNos;
	private String bookingDate;

	public DeliveryBookingTask(Activity activity, List<String> deliveryNos, String bookingDate) {
		super(activity);
		this.deliveryNos = deliveryNos;
		this.bookingDate = bookingDate;
	}

	@Override
	protected DeliveryBookingResultBean performTask() throws Exception {
		LogisticService service = getClientInstance(LogisticService.class);
		JSONObject jsonResult = service.postDeliveryBooking(deliveryNos, bookingDate);
		DeliveryBookingResultBean result = new DeliveryBookingResultBean();
		// getInt throws a JSONException when the reply has no statusCode, so such a reply ends
		// performTask with an exception instead of an error bean.
		int resultCode = jsonResult.getInt("statusCode");
		if (resultCode == 0) {
			JSONObject jsonObject = jsonResult.optJSONObject("data");
			result = JsonUtil.toObject(jsonObject, DeliveryBookingResultBean.class);
		} else {
			result.setResponseCode("ERR");
			result.setResponseDescription("Uunexpected Server Error");
			
			// Each server message is appended to the error bean's confirmation results; with no
			// "messages" the error bean goes back as it is.
			JSONArray messages = jsonResult.optJSONArray("messages");
			if (messages != null && messages.length() > 0) {
				for(int i=0; i < messages.length(); i++){
					result.getDoConfirmationResults().add(messages.getJSONObject(i).getString("message"));
				}
			}
		}
		return result;
	}

	public List<String> getDeliveryNos() {
		return deliveryNos;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}

	
	
	
}
