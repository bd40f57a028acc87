/*
 * Rejects a batch of approval steps by sending one reject request per step id, in list order. Each
 * request carries the same comment and reject reason. Successful steps are counted in
 * getRejectedItems, and only the first message of each failed step is kept. Once the loop ends, a
 * single combined result with a statusCode is built and parsed into getMessages. The step ids,
 * comment and reason must be set before the task runs.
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

public abstract class RejectMultipleTask extends WSAsyncTask<JSONObject> implements WSAsyncTaskErrorHandler {

	private ArrayList<String> orderNos;
	private ArrayList<Long> stepIds;
	private String comment;
	private Long rejectReasonId;
	private ArrayList<SmartMobileMessage> messages = new ArrayList<SmartMobileMessage>();
	private int mRejectedItems = 0;

	/**
	 * Setting errorHandler to this makes the concrete subclass handle task errors itself through
	 * the WSAsyncTaskErrorHandler methods it must implement.
	 */
	public RejectMultipleTask(Activity activity) {
		super(activity);
		this.errorHandler = this;
	}

	@Override
	protected JSONObject performTask() throws Exception {

		ApprovalsService service = getClientInstance(ApprovalsService.class);

		List<JSONObject> failureMessages = new ArrayList<JSONObject>();
		// A null stepIds list throws here. An empty list sends nothing and yields statusCode 0 and
		// 0 rejected items.
		for (int i = 0; i < stepIds.size(); i++) {
			JSONObject params = new JSONObject();
			params.put("stepId", stepIds.get(i));
			params.put("comment", this.comment);
			// The same rejectReasonId goes with every step. A null value, like a null comment, is
			// left out of the request by org.json.
			params.put("rejectReasonId", rejectReasonId);
			JSONObject response = service.reject(params);
			// A response without statusCode throws a JSONException and stops the loop, and earlier
			// rejections are not undone.
			int statusCode = response.getInt("statusCode");
			if (statusCode != 0) {
				JSONArray respMessages = response.getJSONArray("messages");
				// Only the first message of a failed step is kept; a failure without messages
				// still makes the whole result a failure below.
				if (respMessages.length() > 0) {
					JSONObject msg = respMessages.getJSONObject(0);
					failureMessages.add(msg);
				}
			} else {
				mRejectedItems++;
			}
		}

		JSONObject result = new JSONObject();
		// Example: with 3 steps where 2 are rejected and 1 fails with a message, mRejectedItems is
		// 2, statusCode becomes 1, and the messages array holds that one message.
		int statusCode = 0;
		// One or more failed steps set statusCode 1 for the whole batch, even when other steps
		// were rejected; getMessages then holds the kept messages.
		if (mRejectedItems < stepIds.size()) {
			statusCode = 1;
			result.put("messages", new JSONArray(failureMessages));
		}
		result.put("statusCode", statusCode);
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

	public Long getRejectReasonId() {
		return rejectReasonId;
	}

	public void setRejectReasonId(Long rejectReasonId) {
		this.rejectReasonId = rejectReasonId;
	}

	public ArrayList<SmartMobileMessage> getMessages() {
		return messages;
	}

	public int getRejectedItems() {
		return mRejectedItems;
	}

}
