/*
 * Sends a decision on a giacenza for a delivery to the logistic web service and returns the
 * service's JSON reply unchanged. The caller fills the eight fields through the setters.
 * performTask then copies them into one JSONObject, under keys named like the fields, and posts it
 * in a single call.
 */
package it.samsung.smart.mobile.logistic.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import org.json.JSONObject;

public abstract class SendGiacenzaDecisionTask extends
		WSAsyncTask<JSONObject> {

	private String deliveryNo;
	private String giacenzaId;
	private String decision;
	private String returnReasonId;
	private String bookingDate;
	private String customerRef;
	private String customerPhone;
	private String notes;

	/**
	 * Every field starts as an empty string, so a value that is never set is sent as "" rather
	 * than left out of the request.
	 */
	public SendGiacenzaDecisionTask(Activity activity) {
		super(activity);
		this.deliveryNo = "";
		this.giacenzaId = "";
		this.decision = "";
		this.returnReasonId = "";
		this.bookingDate = "";
		this.customerRef = "";
		this.customerPhone = "";
		this.notes = "";
	}

	@Override
	protected JSONObject performTask() throws Exception {
		LogisticService service = getClientInstance(LogisticService.class);
		JSONObject params = new JSONObject();
		// JSONObject.put with a null value removes the key, so a field set to null through its
		// setter is missing from the request.
		params.put("deliveryNo", this.deliveryNo);
		params.put("giacenzaId", this.giacenzaId);
		params.put("decision", this.decision);
		params.put("returnReasonId", this.returnReasonId);
		params.put("bookingDate", this.bookingDate);
		params.put("customerRef", this.customerRef);
		params.put("customerPhone", this.customerPhone);
		params.put("notes", this.notes);
		return service.postGiacenzaDecision(params);
	}

	public void setDeliveryNo(String deliveryNo) {
		this.deliveryNo = deliveryNo;
	}

	public void setGiacenzaId(String giacenzaId) {
		this.giacenzaId = giacenzaId;
	}

	public void setDecision(String decision) {
		this.decision = decision;
	}

	public void setReturnReasonId(String returnReasonId) {
		this.returnReasonId = returnReasonId;
	}

	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}

	public void setCustomerRef(String customerRef) {
		this.customerRef = customerRef;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
	
}
