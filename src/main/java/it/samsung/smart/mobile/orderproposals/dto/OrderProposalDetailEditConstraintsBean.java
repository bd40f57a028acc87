/*
 * Records, for one order proposal line identified by orderProposalNo and orderProposalItemNo,
 * whether the manual discount value and reason may be edited and which reasons are allowed.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderProposalDetailEditConstraintsBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String orderProposalNo;
	private int orderProposalItemNo;
	private boolean manualDiscValueEditable;
	private boolean manualDiscReasonEditable;
	/**
	 * Starts as an empty list, so a new bean returns a non-null list that callers can add to
	 * directly; the getter hands back this same list rather than a copy, and setAllowedReasons can
	 * replace it with null.
	 */
	private List<OrderProposalManualDiscReasonConstraintsBean> allowedReasons = new ArrayList<OrderProposalManualDiscReasonConstraintsBean>();
	
	public String getOrderProposalNo() {
		return orderProposalNo;
	}
	public void setOrderProposalNo(String orderProposalNo) {
		this.orderProposalNo = orderProposalNo;
	}
	public int getOrderProposalItemNo() {
		return orderProposalItemNo;
	}
	public void setOrderProposalItemNo(int orderProposalItemNo) {
		this.orderProposalItemNo = orderProposalItemNo;
	}
	public boolean isManualDiscValueEditable() {
		return manualDiscValueEditable;
	}
	public void setManualDiscValueEditable(boolean manualDiscValueEditable) {
		this.manualDiscValueEditable = manualDiscValueEditable;
	}
	public boolean isManualDiscReasonEditable() {
		return manualDiscReasonEditable;
	}
	public void setManualDiscReasonEditable(boolean manualDiscReasonEditable) {
		this.manualDiscReasonEditable = manualDiscReasonEditable;
	}
	public List<OrderProposalManualDiscReasonConstraintsBean> getAllowedReasons() {
		return allowedReasons;
	}
	public void setAllowedReasons(
			List<OrderProposalManualDiscReasonConstraintsBean> allowedReasons) {
		this.allowedReasons = allowedReasons;
	}
	
}
