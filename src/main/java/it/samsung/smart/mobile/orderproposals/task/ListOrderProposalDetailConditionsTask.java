/*
 * Loads the pricing conditions of one line of an order proposal and converts the response's data
 * array into beans. The line is identified by the proposal number and its item number, and both
 * must be set before the task runs.
 */
package it.samsung.smart.mobile.orderproposals.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalPricingConditionBean;
import it.samsung.smart.mobile.ws.orderproposal.OrderProposalService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ListOrderProposalDetailConditionsTask extends WSAsyncTask<List<OrderProposalPricingConditionBean>> {

	private String orderProposalNo;
	/**
	 * Primitive int, so it is 0 until set.
	 */
	private int    orderProposalItemNo;

	public ListOrderProposalDetailConditionsTask (Activity activity) {
		super(activity);
	}

	@Override
	protected List<OrderProposalPricingConditionBean> performTask() throws Exception {
		OrderProposalService client 	= getClientInstance(OrderProposalService.class);
		JSONObject result 				= client.getOrderProposalDetailConditions(orderProposalNo, orderProposalItemNo);
		JSONArray json 					= result.optJSONArray("data");
		// The list is created before the response is checked, so the result is never null. When
		// there is no data array, the caller gets an empty list.
		List<OrderProposalPricingConditionBean> list = new ArrayList<OrderProposalPricingConditionBean>();

		if (json != null) {
			JsonUtil.list(json, list, OrderProposalPricingConditionBean.class);
		}

		return list;
	}

	public String getOrderProposalNo () {
		return orderProposalNo;
	}

	public void setOrderProposalNo (String newId) {
		orderProposalNo = newId;
	}

	public int getOrderProposalItemNo () {
		return orderProposalItemNo;
	}

	public void setOrderProposalItemNo (int newId) {
		orderProposalItemNo = newId;
	}
}
