/*
 * Fetches one order proposal from the web service and turns the response's data object into an
 * OrderProposalBean. The caller sets the proposal number, an optional step id and the load flags
 * through the setters before the task runs, and performTask passes them all in a single service
 * call. Every flag starts false, so each section is requested as false unless its setter switches
 * it on. The class is abstract, so it is used through a subclass.
 */
package it.samsung.smart.mobile.orderproposals.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalBean;
import it.samsung.smart.mobile.ws.orderproposal.OrderProposalService;

import org.json.JSONObject;

public abstract class GetOrderProposalTask extends WSAsyncTask<OrderProposalBean> {
	
	private String orderProposalNo;
	private boolean loadDetails;
	private boolean loadComments;
	private boolean loadAttachments;
	private boolean loadApprovals;
	private boolean loadApprovalSteps;
	private boolean loadEditConstraints;
	private Long stepId;
	
	public GetOrderProposalTask (Activity activity) {
		super(activity);
	}

	@Override
	protected OrderProposalBean performTask() throws Exception {
		OrderProposalService client = getClientInstance(OrderProposalService.class);
		
		// Arguments follow the service method's order (approvals, steps, attachments, comments,
		// details, constraints), which differs from the field order. Swapping two would silently
		// request the wrong sections.
		JSONObject result = client.getOrderProposal(orderProposalNo, stepId, loadApprovals, loadApprovalSteps, loadAttachments, loadComments, loadDetails, loadEditConstraints);
		JSONObject json = result.optJSONObject("data");
		// A response without a data object yields null rather than an exception.
		return json != null ? JsonUtil.toObject(json, OrderProposalBean.class) : null;
	}
	
	public boolean isLoadDetails () {
		return loadDetails;
	}
	
	public void setLoadDetails (boolean newValue) {
		loadDetails = newValue;
	}
	
	public boolean isLoadComments () {
		return loadComments;
	}
	
	public void setLoadComments (boolean newValue) {
		loadComments = newValue;
	}
	
	public boolean isLoadAttachments () {
		return loadAttachments;
	}
	
	public void setLoadAttachments (boolean newLoadAttachments) {
		loadAttachments = newLoadAttachments;
	}
	
	public boolean isLoadApprovals () {
		return loadApprovals;
	}
	
	public void setLoadApprovals (boolean newLoadApprovals) {
		loadApprovals = newLoadApprovals;
	}
	
	public boolean isLoadApprovalSteps () {
		return loadApprovalSteps;
	}
	
	public void setLoadApprovalSteps (boolean newLoadApprovalSteps) {
		loadApprovalSteps = newLoadApprovalSteps;
	}
	
	public boolean isLoadEditConstraints () {
		return loadEditConstraints;
	}
	
	public void setLoadEditConstraints (boolean newLoadEditConstraints) {
		loadEditConstraints = newLoadEditConstraints;
	}
	
	public String getOrderProposalNo () {
		return orderProposalNo;
	}
	
	public void setOrderProposalNo (String newOrderProposalNo) {
		orderProposalNo = newOrderProposalNo;
	}
	
	public Long getStepId () {
		return stepId;
	}
	
	public void setStepId (Long newStepId) {
		stepId = newStepId;
	}
}
