/*
 * Rejects a single approval step. It sends the step id, comment and reject reason in one request
 * and returns the service's JSON response unchanged. The caller reads the statusCode and messages
 * from that response, because this task does not check them. Fields left null are omitted from the
 * request by org.json.
 */
package it.samsung.smart.mobile.approvals.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.ws.approvals.ApprovalsService;

import org.json.JSONObject;

public abstract class RejectTask extends WSAsyncTask<JSONObject> {

	private Long stepId;
	private String comment;
	private Long rejectReasonId;
	
	public RejectTask(Activity activity) {
		super(activity);
	}

	@Override
	protected JSONObject performTask() throws Exception {
		JSONObject params = new JSONObject();
		params.put("stepId", stepId);
		params.put("comment", this.comment);
		params.put("rejectReasonId", this.rejectReasonId);
		ApprovalsService service = getClientInstance(ApprovalsService.class);
		// The raw response is returned even when its statusCode signals a failure.
		JSONObject retVal = service.reject(params);
		return retVal;
	}

	public Long getStepId() {
		return stepId;
	}

	public void setStepId(Long stepId) {
		this.stepId = stepId;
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

}
