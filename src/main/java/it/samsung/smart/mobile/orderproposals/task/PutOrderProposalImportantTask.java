/*
 * Marks or unmarks an order proposal as important by putting a body with a single important field
 * against the proposal number, then returns the raw response.
 */
package it.samsung.smart.mobile.orderproposals.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.ws.orderproposal.OrderProposalService;

import org.json.JSONObject;

public abstract class PutOrderProposalImportantTask extends WSAsyncTask<JSONObject> {
	
	private String  orderProposalNo;
	// Flag indicating if the order proposal has been marked as important or not
	private boolean important;
	
	public PutOrderProposalImportantTask (Activity activity) {
		super(activity);
	}

	@Override
	protected JSONObject performTask() throws Exception {
		OrderProposalService client = getClientInstance(OrderProposalService.class);
		JSONObject params = new JSONObject();
		
		// Set whether the order is important or not
		params.put("important", important);
		// The proposal number goes in as a separate argument, not in the body. The flag defaults
		// to false, so a task run without setImportant sends false.
		JSONObject result = client.putOrderProposalImportant(orderProposalNo, params);
		
		return result;
	}

	public String getOrderProposalNo () {
		return orderProposalNo;
	}

	public void setOrderProposalNo (String orderProposalNo) {
		this.orderProposalNo = orderProposalNo;
	}
	
	public boolean isImportant () {
		return important;
	}

	public void setImportant (boolean important) {
		this.important = important;
	}

}
