/*
 * Describes one manual-discount reason a line may use: its id, description and type, the default
 * and editability of the ppAdvance flag, whether a comment is required, and a warning text.
 * Instances sit in OrderProposalDetailEditConstraintsBean.allowedReasons. These flags are only
 * stored here, and nothing in this class enforces them.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import java.io.Serializable;

public class OrderProposalManualDiscReasonConstraintsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long reasonId;
	private String reasonDescr;
	private String reasonDiscType;
	/**
	 * Primitive, so it defaults to false and can never be null, unlike the Boolean
	 * manualDiscPPAdvance in OrderProposalDetailBean and ppAdvance in
	 * OrderProposalDetailSaveAndApproveParam.
	 */
	private boolean defaultPpAdvance;
	private boolean ppAdvanceEditable;
	private boolean commentRequired;
	/**
	 * Only stored; no check ties it to ppAdvanceEditable, so it may be null whether or not the
	 * flag can change.
	 */
	private String ppAdvanceChangeWarningMessage;
	
	public Long getReasonId() {
		return reasonId;
	}
	public void setReasonId(Long reasonId) {
		this.reasonId = reasonId;
	}
	public String getReasonDescr() {
		return reasonDescr;
	}
	public void setReasonDescr(String reasonDescr) {
		this.reasonDescr = reasonDescr;
	}
	public String getReasonDiscType() {
		return reasonDiscType;
	}
	public void setReasonDiscType(String reasonDiscType) {
		this.reasonDiscType = reasonDiscType;
	}
	public boolean isDefaultPpAdvance() {
		return defaultPpAdvance;
	}
	public void setDefaultPpAdvance(boolean defaultPpAdvance) {
		this.defaultPpAdvance = defaultPpAdvance;
	}
	public boolean isPpAdvanceEditable() {
		return ppAdvanceEditable;
	}
	public void setPpAdvanceEditable(boolean ppAdvanceEditable) {
		this.ppAdvanceEditable = ppAdvanceEditable;
	}
	public boolean isCommentRequired() {
		return commentRequired;
	}
	public void setCommentRequired(boolean commentRequired) {
		this.commentRequired = commentRequired;
	}
	public String getPpAdvanceChangeWarningMessage() {
		return ppAdvanceChangeWarningMessage;
	}
	public void setPpAdvanceChangeWarningMessage(
			String ppAdvanceChangeWarningMessage) {
		this.ppAdvanceChangeWarningMessage = ppAdvanceChangeWarningMessage;
	}
	
	
}
