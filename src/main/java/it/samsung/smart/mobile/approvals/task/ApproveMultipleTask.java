/*
 * Approves a batch of approval steps by calling the approvals service once per step id, in list
 * order, with the same comment for each. It counts the steps that succeed and keeps one message
 * from each failed step. After the loop it builds a single combined result with a statusCode and
 * any kept messages, then parses that result into getMessages. The step ids and comment must be
 * set before the task runs, and the counters are read after it ends.
 */
package it.samsung.smart.mobile.approvals.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.messages.SmartMobileMessage;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.common.ws.WSAsyncTaskErrorHandler;
import it.samsung.smart.mobile.ws.approvals.ApprovalsService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ApproveMultipleTask extends WSAsyncTask<JSONObject> implements WSAsyncTaskErrorHandler {

	private ArrayList<String> orderNos;
	private ArrayList<Long> stepIds;
	private String comment;
	private ArrayList<SmartMobileMessage> messages = new ArrayList<SmartMobileMessage>();
	private int mApprovedItems = 0;

	/**
	 * The task registers itself as its own error handler through the inherited field, so each
	 * concrete subclass must supply the WSAsyncTaskErrorHandler methods.
	 */
	public ApproveMultipleTask(Activity activity) {
		super(activity);
		this.errorHandler = this;
	}

	@Override
	protected JSONObject performTask() throws Exception {

		ApprovalsService service = getClientInstance(ApprovalsService.class);

		List<JSONObject> failureMessages = new ArrayList<JSONObject>();
		// A null stepIds list fails here with a NullPointerException, so setStepIds must be called
		// first. An empty list makes no calls and gives statusCode 0 with 0 approved items.
		for (int i = 0; i < stepIds.size(); i++) {
			JSONObject params = new JSONObject();
			params.put("stepId", stepIds.get(i));
			// org.json drops the key when the value is null, so a missing comment is simply left
			// out of the request.
			params.put("comment", this.comment);
			JSONObject response = service.approve(params);
			// getInt throws a JSONException if the response has no statusCode, which ends the
			// whole batch partway through; any steps already sent stay approved.
			int statusCode = response.getInt("statusCode");
			if (statusCode != 0) {
				// On a failed step getJSONArray throws if the response lacks a messages array.
				JSONArray respMessages = response.getJSONArray("messages");
				// Only the first message of each failed step is kept; a failure with no messages
				// still makes the whole result a failure below.
				if (respMessages.length() > 0) {
					JSONObject msg = respMessages.getJSONObject(0);
					failureMessages.add(msg);
				}
			} else {
				mApprovedItems++;
			}
		}

		JSONObject result = new JSONObject();

		int statusCode = 0;
		// Any failed step makes the whole result statusCode 1, e.g. 3 steps with 1 failure give 2
		// approved items and status 1; getMessages then holds the kept messages.
		if (mApprovedItems < stepIds.size()) {
			statusCode = 1;
			result.put("messages", new JSONArray(failureMessages));
		}
		result.put("statusCode", statusCode);
		// The messages are parsed from the combined result, not from each raw response, so the
		// caller sees the kept messages only.
		this.messages.addAll(SmartMobileMessage.parseWSMessages(result));

		return result;
	}

	public ArrayList<String> getOrderNos() {
		return orderNos;
	}

	public void setOrderNos(ArrayList<String> orderNos) {
		this.orderNos = orderNos;
	}

	public ArrayList<Long> getStepIds() {
		return stepIds;
	}

	public void setStepIds(ArrayList<Long> stepIds) {
		this.stepIds = stepIds;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public ArrayList<SmartMobileMessage> getMessages() {
		return messages;
	}

	public int getApprovedItems() {
		return mApprovedItems;
	}

}
