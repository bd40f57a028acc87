/*
 * Sends an approval for an order proposal. Callers fill the object returned by getParameter before
 * the task runs, and performTask converts it to JSON, posts it and returns the raw response.
 */
package it.samsung.smart.mobile.orderproposals.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalSaveAndApproveParam;
import it.samsung.smart.mobile.ws.orderproposal.OrderProposalService;

import org.json.JSONObject;

public abstract class PostOrderProposalApproveTask extends WSAsyncTask<JSONObject> {
	
	/**
	 * Final and shared with callers, so edits made after performTask has serialized it are not
	 * sent.
	 */
	private final OrderProposalSaveAndApproveParam parameter = new OrderProposalSaveAndApproveParam();
	
	public PostOrderProposalApproveTask (Activity activity) {
		super(activity);
	}

	@Override
	protected JSONObject performTask() throws Exception {
		JSONObject params = JsonUtil.toJsonObject(parameter);
		OrderProposalService client = getClientInstance(OrderProposalService.class);
		return client.postOrderProposalApprove(params);
	}
	
	public OrderProposalSaveAndApproveParam getParameter () {
		return parameter;
	}
}
