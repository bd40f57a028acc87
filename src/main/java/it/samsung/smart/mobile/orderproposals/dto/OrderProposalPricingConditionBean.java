/*
 * Describes one pricing condition attached to an order proposal line through itemNo. Its fields
 * fall into groups: a code and description, kind flags such as manualDisc or financialDisc,
 * display flags, five BigDecimal figures, discount-reason identifiers and a ppAdvance flag. The
 * accessors only store and return values, so no combination of flags is enforced and no figure is
 * derived from another.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderProposalPricingConditionBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Only a line number is held; there is no orderProposalNo field, so the bean itself does not
	 * record which proposal the condition belongs to.
	 */
	private int itemNo;
	private String code;
	private String description;
	
	/**
	 * Independent primitive flags that default to false; any number of them, including none, can
	 * be true at once.
	 */
	private boolean manualDisc;
	private boolean systemDisc;
	private boolean contractDisc;
	private boolean disc;
	private boolean extraDisc;
	private boolean commercialDisc;
	private boolean financialDisc;
	
	/**
	 * Each display flag pairs by name with a figure below: rateDisplay with rate, amntDisplay with
	 * amnt, subtDisplay with subt, unitAmntDisplay with unitAmnt and unitSubtDisplay with
	 * unitSubt. conditionDisplay has no figure of its own. A flag set to true does not guarantee
	 * that its figure is non-null.
	 */
	private boolean rateDisplay;
	private boolean amntDisplay;
	private boolean subtDisplay;
	private boolean unitAmntDisplay;
	private boolean unitSubtDisplay;
	private boolean conditionDisplay;
	
	/**
	 * All five figures are null until set; total and unit values are stored separately, and
	 * nothing multiplies or divides them by a quantity.
	 */
	private BigDecimal subt;
	private BigDecimal amnt;
	private BigDecimal rate;
	private BigDecimal unitSubt;
	private BigDecimal unitAmnt;
	
	private String discountReasonDescr;
	/**
	 * The four reason fields sit side by side. Setting discountReasonId does not fill in
	 * discountReasonCode, discountReasonDescr or discountReasonMappingId, so they match only if
	 * the caller sets them together.
	 */
	private Long discountReasonId;
	private String discountReasonCode;
	private Long discountReasonMappingId;
	
	/**
	 * Primitive boolean, unlike the Boolean ppAdvance values in the detail and save beans, so an
	 * unset value here cannot be told apart from false.
	 */
	private boolean ppAdvance;
	
	public int getItemNo() {
		return itemNo;
	}
	public void setItemNo(int itemNo) {
		this.itemNo = itemNo;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isManualDisc() {
		return manualDisc;
	}
	public void setManualDisc(boolean manualDisc) {
		this.manualDisc = manualDisc;
	}
	public boolean isSystemDisc() {
		return systemDisc;
	}
	public void setSystemDisc(boolean systemDisc) {
		this.systemDisc = systemDisc;
	}
	public boolean isContractDisc() {
		return contractDisc;
	}
	public void setContractDisc(boolean contractDisc) {
		this.contractDisc = contractDisc;
	}
	public boolean isDisc() {
		return disc;
	}
	public void setDisc(boolean disc) {
		this.disc = disc;
	}
	public boolean isExtraDisc() {
		return extraDisc;
	}
	public void setExtraDisc(boolean extraDisc) {
		this.extraDisc = extraDisc;
	}
	public boolean isCommercialDisc() {
		return commercialDisc;
	}
	public void setCommercialDisc(boolean commercialDisc) {
		this.commercialDisc = commercialDisc;
	}
	public boolean isFinancialDisc() {
		return financialDisc;
	}
	public void setFinancialDisc(boolean financialDisc) {
		this.financialDisc = financialDisc;
	}
	public boolean isRateDisplay() {
		return rateDisplay;
	}
	public void setRateDisplay(boolean rateDisplay) {
		this.rateDisplay = rateDisplay;
	}
	public boolean isAmntDisplay() {
		return amntDisplay;
	}
	public void setAmntDisplay(boolean amntDisplay) {
		this.amntDisplay = amntDisplay;
	}
	public boolean isSubtDisplay() {
		return subtDisplay;
	}
	public void setSubtDisplay(boolean subtDisplay) {
		this.subtDisplay = subtDisplay;
	}
	public boolean isUnitAmntDisplay() {
		return unitAmntDisplay;
	}
	public void setUnitAmntDisplay(boolean unitAmntDisplay) {
		this.unitAmntDisplay = unitAmntDisplay;
	}
	public boolean isUnitSubtDisplay() {
		return unitSubtDisplay;
	}
	public void setUnitSubtDisplay(boolean unitSubtDisplay) {
		this.unitSubtDisplay = unitSubtDisplay;
	}
	public boolean isConditionDisplay() {
		return conditionDisplay;
	}
	public void setConditionDisplay(boolean conditionDisplay) {
		this.conditionDisplay = conditionDisplay;
	}
	public BigDecimal getSubt() {
		return subt;
	}
	public void setSubt(BigDecimal subt) {
		this.subt = subt;
	}
	public BigDecimal getAmnt() {
		return amnt;
	}
	public void setAmnt(BigDecimal amnt) {
		this.amnt = amnt;
	}
	public BigDecimal getRate() {
		return rate;
	}
	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
	public BigDecimal getUnitSubt() {
		return unitSubt;
	}
	public void setUnitSubt(BigDecimal unitSubt) {
		this.unitSubt = unitSubt;
	}
	public BigDecimal getUnitAmnt() {
		return unitAmnt;
	}
	public void setUnitAmnt(BigDecimal unitAmnt) {
		this.unitAmnt = unitAmnt;
	}
	public boolean isPpAdvance() {
		return ppAdvance;
	}
	public void setPpAdvance(boolean ppAdvance) {
		this.ppAdvance = ppAdvance;
	}
	public String getDiscountReasonDescr() {
		return discountReasonDescr;
	}
	public void setDiscountReasonDescr(String discountReasonDescr) {
		this.discountReasonDescr = discountReasonDescr;
	}
	public Long getDiscountReasonId() {
		return discountReasonId;
	}
	public void setDiscountReasonId(Long discountReasonId) {
		this.discountReasonId = discountReasonId;
	}
	public String getDiscountReasonCode() {
		return discountReasonCode;
	}
	public void setDiscountReasonCode(String discountReasonCode) {
		this.discountReasonCode = discountReasonCode;
	}
	public Long getDiscountReasonMappingId() {
		return discountReasonMappingId;
	}
	public void setDiscountReasonMappingId(Long discountReasonMappingId) {
		this.discountReasonMappingId = discountReasonMappingId;
	}
	
	
}
