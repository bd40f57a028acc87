/*
 * Holds the manual-discount values for one order proposal line, keyed by orderProposalNo and
 * itemNo. Its reasonId, ppAdvance, discountComment, manualDiscRate and manualDiscUnitAmnt mirror
 * fields of OrderProposalDetailBean, and it has no total amount field.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderProposalDetailSaveAndApproveParam implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String orderProposalNo;
	private int itemNo;
	private Long reasonId;
	/**
	 * Boxed Boolean, so isPpAdvance may return null, and assigning that result to a primitive
	 * boolean throws NullPointerException.
	 */
	private Boolean ppAdvance;
	private String discountComment;
	/**
	 * Rate and unit amount are independent; nothing here derives one from the other or checks that
	 * only one of them is set.
	 */
	private BigDecimal manualDiscRate;
	private BigDecimal manualDiscUnitAmnt;
	
	public String getOrderProposalNo() {
		return orderProposalNo;
	}
	public void setOrderProposalNo(String orderProposalNo) {
		this.orderProposalNo = orderProposalNo;
	}
	public int getItemNo() {
		return itemNo;
	}
	public void setItemNo(int itemNo) {
		this.itemNo = itemNo;
	}
	public Long getReasonId() {
		return reasonId;
	}
	public void setReasonId(Long reasonId) {
		this.reasonId = reasonId;
	}
	public Boolean isPpAdvance() {
		return ppAdvance;
	}
	public void setPpAdvance(Boolean ppAdvance) {
		this.ppAdvance = ppAdvance;
	}
	public String getDiscountComment() {
		return discountComment;
	}
	public void setDiscountComment(String discountComment) {
		this.discountComment = discountComment;
	}
	public BigDecimal getManualDiscRate() {
		return manualDiscRate;
	}
	public void setManualDiscRate(BigDecimal manualDiscRate) {
		this.manualDiscRate = manualDiscRate;
	}
	public BigDecimal getManualDiscUnitAmnt() {
		return manualDiscUnitAmnt;
	}
	public void setManualDiscUnitAmnt(BigDecimal manualDiscUnitAmnt) {
		this.manualDiscUnitAmnt = manualDiscUnitAmnt;
	}
	
}
