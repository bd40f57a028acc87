/*
 * Request data for approving an order proposal: a comment, a step id, the proposal number and
 * per-line detail entries. PostOrderProposalApproveTask fills it and converts it to JSON.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderProposalSaveAndApproveParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String approvalComment;
	private Long stepId;
	private String orderProposalNo;
	/**
	 * Starts as an empty list, so callers can add details without a null check. setDetails stores
	 * the given list itself, so passing null there makes getDetails return null.
	 */
	private List<OrderProposalDetailSaveAndApproveParam> details = new ArrayList<>();
	
	public String getApprovalComment () {
		return approvalComment;
	}
	
	public void setApprovalComment (String newApprovalComment) {
		approvalComment = newApprovalComment;
	}
	
	public Long getStepId () {
		return stepId;
	}
	
	public void setStepId (Long newStepId) {
		stepId = newStepId;
	}
	
	public String getOrderProposalNo () {
		return orderProposalNo;
	}
	
	public void setOrderProposalNo (String newOrderProposalNo) {
		orderProposalNo = newOrderProposalNo;
	}
	
	public List<OrderProposalDetailSaveAndApproveParam> getDetails () {
		return details;
	}
	
	public void setDetails (List<OrderProposalDetailSaveAndApproveParam> newDetails) {
		details = newDetails;
	}
}
