/*
 * Serializable header record of an order proposal: identity and status, customer and shipto master
 * data, logistics settings, pricing and tax amounts, ytd statistics, and the nested detail lines,
 * comments, approval path instances and edit constraints. Every accessor only reads or writes its
 * own field, so the class computes and checks nothing. Totals such as taxable, VAT and invoice
 * amounts are stored as supplied, not derived from each other or from the details. Object fields,
 * including BigDecimal amounts, Dates and lists, start as null, and the primitive boolean flags
 * start false. Lists and Dates are kept by reference, so a caller changing them after a set or get
 * changes this bean's state too.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import it.samsung.smart.mobile.approvals.dto.ApprovalPathInstanceBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderProposalBean implements Serializable {

	/**
	 * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException, while keeping it lets added fields read back as null or false
	 * from older data.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Held as text with no format or length check, so empty strings and null pass through the
	 * accessors unchanged.
	 */
	private String orderProposalNo;
	/**
	 * Date objects are mutable and stored by reference; a caller that modifies the Date it passed
	 * in, or the one a getter returned, changes this bean.
	 */
	private Date orderProposalDate;
	/**
	 * Any String is accepted; no set of allowed status values or transitions is enforced here.
	 */
	private String status;
	private String orderDocType;
	private String orderSysType;
	/**
	 * Each code field and its matching name, short name or descr field are set separately, so
	 * nothing keeps a description in step with its code when only one is changed.
	 */
	private String divisionCode;
	private String divisionName;
	private String divisionShortName;
	private String agentCode;
	private String agentName;
	private Date pricingDate;
	/**
	 * The customer fields and the shipto fields below form two independent sets; setting the
	 * customer address does not fill in the shipto address.
	 */
	private String customerCode;
	private String customerName;
	private String shiptoCode;
	private String shiptoName;
	private String distrChannelCode;
	private String distrChannelDescr;
	private String customerAddress;
	private String customerPostalCode;
	private String customerCity;
	private String customerProvince;
	private String shiptoAddress;
	private String shiptoPostalCode;
	private String shiptoCity;
	private String shiptoProvince;
	/**
	 * Only the shipto side has a country field; the customer address has postal code, city and
	 * province but no country.
	 */
	private String shiptoCountry;
	/**
	 * Logistics identifiers kept as opaque Strings, with no lookup or validation against each
	 * other.
	 */
	private String plantId;
	private String shippingPointId;
	private String storageLocationId;
	private String storageLocationDescr;
	private String deliveryPriorityId;
	private String deliveryPriorityDescr;
	/**
	 * Boxed Integer, so it can be null for an unset week; rddWeek and rdd are separate fields, and
	 * setting one neither computes nor clears the other.
	 */
	private Integer rddWeek;
	private Date rdd;
	/**
	 * Primitive boolean, so it cannot express an unknown state and reads false until set; the same
	 * holds for customerPickup and important.
	 */
	private boolean completeShipping;
	private boolean customerPickup;
	private String paymentTypeCode;
	private String paymentTypeDescr;
	/**
	 * Amounts are BigDecimal and may be null; equals treats 1.0 and 1.00 as different while
	 * compareTo returns 0 for them, and OrderProposalUtil relies on compareTo for its zero test.
	 */
	private BigDecimal customerCreditLimit;
	private String customerPriceGroupCode;
	private String customerPriceGroupDescr;
	private String customerClassificationCode;
	private String customerClassificationDescr;
	private String customerGroupCode;
	private String customerGroupDescr;
	/**
	 * The sap fields are independent: a bean can hold sapErrorText alongside a sapOrderNo or
	 * sapSubmitDate, since no setter clears or checks the others.
	 */
	private String sapOrderNo;
	private Date sapSubmitDate;
	private String sapErrorText;
	/**
	 * Stored figures, not derived ones: setting cgsAmnt changes neither profitAmnt nor marginRate,
	 * so whoever fills the bean must supply consistent values.
	 */
	private BigDecimal cgsAmnt;
	private BigDecimal profitAmnt;
	private BigDecimal marginRate;
	/**
	 * The ytd figures include a customer-level and a shipto-level group, each with a net amount, a
	 * manual discount amount and a manual discount rate; a rate is never recomputed here when its
	 * amounts change.
	 */
	private BigDecimal ytdMarginRate;
	private BigDecimal ytdNetAmnt;
	private BigDecimal ytdCustomerOrdersNetAmnt;
	private BigDecimal ytdCustomerOrdersManualDiscAmnt;
	private BigDecimal ytdCustomerOrdersManualDiscRate;
	private BigDecimal ytdShiptoOrdersNetAmnt;
	private BigDecimal ytdShiptoOrdersManualDiscAmnt;
	private BigDecimal ytdShiptoOrdersManualDiscRate;
	/**
	 * Header totals are held as supplied; taxableAmnt, vatAmnt and invoiceAmnt are not summed from
	 * each other or from the detail lines, so changing the details leaves these totals as they
	 * were.
	 */
	private BigDecimal net1Amnt;
	private BigDecimal financialDiscAmnt;
	private BigDecimal freightAmnt;
	private BigDecimal raeeAmnt;
	private BigDecimal taxableAmnt;
	private BigDecimal vatAmnt;
	private BigDecimal invoiceAmnt;
	/**
	 * Header-level total; OrderProposalUtil.isManualDiscPresent reads the detail bean's manual
	 * discount total instead, so this field does not affect that check.
	 */
	private BigDecimal manualDiscAmnt;
	private BigDecimal focDiscAmnt;
	private String vatCode;
	private String vatDescr;
	/**
	 * Kept apart from vatCode and vatAmnt; setting the rate recomputes nothing.
	 */
	private BigDecimal vatRate;
	private boolean important;
	/**
	 * The three lists are null until set, so reading code must handle null as well as empty; an
	 * empty list and null are distinct states here.
	 */
	private List<OrderProposalDetailBean> details;
	private List<OrderProposalCommentBean> comments;
	private List<ApprovalPathInstanceBean> approvals;
	/**
	 * Null until set; nothing here builds default constraints, so a bean fresh from the
	 * no-argument constructor has none.
	 */
	private OrderProposalEditConstraintsBean editConstraints;
	private String accountName;
	/**
	 * custOrderNo and custOrderDate are stored separately, with no check that both are present
	 * together.
	 */
	private String custOrderNo;
	private Date custOrderDate;


	public String getOrderProposalNo() {
		return orderProposalNo;
	}
	public void setOrderProposalNo(String orderProposalNo) {
		this.orderProposalNo = orderProposalNo;
	}
	public Date getOrderProposalDate() {
		return orderProposalDate;
	}
	public void setOrderProposalDate(Date orderProposalDate) {
		this.orderProposalDate = orderProposalDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOrderDocType() {
		return orderDocType;
	}
	public void setOrderDocType(String orderDocType) {
		this.orderDocType = orderDocType;
	}
	public String getOrderSysType() {
		return orderSysType;
	}
	public void setOrderSysType(String orderSysType) {
		this.orderSysType = orderSysType;
	}
	public String getDivisionCode() {
		return divisionCode;
	}
	public void setDivisionCode(String divisionCode) {
		this.divisionCode = divisionCode;
	}
	public String getDivisionName() {
		return divisionName;
	}
	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}
	public String getAgentCode() {
		return agentCode;
	}
	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}
	public String getAgentName() {
		return agentName;
	}
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	public Date getPricingDate() {
		return pricingDate;
	}
	public void setPricingDate(Date pricingDate) {
		this.pricingDate = pricingDate;
	}
	public String getCustomerCode() {
		return customerCode;
	}
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getShiptoCode() {
		return shiptoCode;
	}
	public void setShiptoCode(String shiptoCode) {
		this.shiptoCode = shiptoCode;
	}
	public String getShiptoName() {
		return shiptoName;
	}
	public void setShiptoName(String shiptoName) {
		this.shiptoName = shiptoName;
	}
	public String getDistrChannelCode() {
		return distrChannelCode;
	}
	public void setDistrChannelCode(String distrChannelCode) {
		this.distrChannelCode = distrChannelCode;
	}
	public String getDistrChannelDescr() {
		return distrChannelDescr;
	}
	public void setDistrChannelDescr(String distrChannelDescr) {
		this.distrChannelDescr = distrChannelDescr;
	}
	public String getCustomerAddress() {
		return customerAddress;
	}
	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}
	public String getCustomerPostalCode() {
		return customerPostalCode;
	}
	public void setCustomerPostalCode(String customerPostalCode) {
		this.customerPostalCode = customerPostalCode;
	}
	public String getCustomerCity() {
		return customerCity;
	}
	public void setCustomerCity(String customerCity) {
		this.customerCity = customerCity;
	}
	public String getCustomerProvince() {
		return customerProvince;
	}
	public void setCustomerProvince(String customerProvince) {
		this.customerProvince = customerProvince;
	}
	public String getShiptoAddress() {
		return shiptoAddress;
	}
	public void setShiptoAddress(String shiptoAddress) {
		this.shiptoAddress = shiptoAddress;
	}
	public String getShiptoPostalCode() {
		return shiptoPostalCode;
	}
	public void setShiptoPostalCode(String shiptoPostalCode) {
		this.shiptoPostalCode = shiptoPostalCode;
	}
	public String getShiptoCity() {
		return shiptoCity;
	}
	public void setShiptoCity(String shiptoCity) {
		this.shiptoCity = shiptoCity;
	}
	public String getShiptoProvince() {
		return shiptoProvince;
	}
	public void setShiptoProvince(String shiptoProvince) {
		this.shiptoProvince = shiptoProvince;
	}
	public String getPlantId() {
		return plantId;
	}
	public void setPlantId(String plantId) {
		this.plantId = plantId;
	}
	public String getShippingPointId() {
		return shippingPointId;
	}
	public void setShippingPointId(String shippingPointId) {
		this.shippingPointId = shippingPointId;
	}
	public String getStorageLocationId() {
		return storageLocationId;
	}
	public void setStorageLocationId(String storageLocationId) {
		this.storageLocationId = storageLocationId;
	}
	public String getStorageLocationDescr() {
		return storageLocationDescr;
	}
	public void setStorageLocationDescr(String storageLocationDescr) {
		this.storageLocationDescr = storageLocationDescr;
	}
	public String getDeliveryPriorityId() {
		return deliveryPriorityId;
	}
	public void setDeliveryPriorityId(String deliveryPriorityId) {
		this.deliveryPriorityId = deliveryPriorityId;
	}
	public String getDeliveryPriorityDescr() {
		return deliveryPriorityDescr;
	}
	public void setDeliveryPriorityDescr(String deliveryPriorityDescr) {
		this.deliveryPriorityDescr = deliveryPriorityDescr;
	}
	public Integer getRddWeek() {
		return rddWeek;
	}
	/**
	 * Accepts null, which the boxed Integer allows; null replaces any earlier week.
	 */
	public void setRddWeek(Integer rddWeek) {
		this.rddWeek = rddWeek;
	}
	public Date getRdd() {
		return rdd;
	}
	public void setRdd(Date rdd) {
		this.rdd = rdd;
	}
	public boolean isCompleteShipping() {
		return completeShipping;
	}
	/**
	 * Only true or false can be stored; there is no way to reset this flag to an unset state.
	 */
	public void setCompleteShipping(boolean completeShipping) {
		this.completeShipping = completeShipping;
	}
	public boolean isCustomerPickup() {
		return customerPickup;
	}
	public void setCustomerPickup(boolean customerPickup) {
		this.customerPickup = customerPickup;
	}
	public String getPaymentTypeCode() {
		return paymentTypeCode;
	}
	public void setPaymentTypeCode(String paymentTypeCode) {
		this.paymentTypeCode = paymentTypeCode;
	}
	public String getPaymentTypeDescr() {
		return paymentTypeDescr;
	}
	public void setPaymentTypeDescr(String paymentTypeDescr) {
		this.paymentTypeDescr = paymentTypeDescr;
	}
	public BigDecimal getCustomerCreditLimit() {
		return customerCreditLimit;
	}
	public void setCustomerCreditLimit(BigDecimal customerCreditLimit) {
		this.customerCreditLimit = customerCreditLimit;
	}
	public String getCustomerPriceGroupCode() {
		return customerPriceGroupCode;
	}
	public void setCustomerPriceGroupCode(String customerPriceGroupCode) {
		this.customerPriceGroupCode = customerPriceGroupCode;
	}
	public String getCustomerPriceGroupDescr() {
		return customerPriceGroupDescr;
	}
	public void setCustomerPriceGroupDescr(String customerPriceGroupDescr) {
		this.customerPriceGroupDescr = customerPriceGroupDescr;
	}
	public String getCustomerClassificationCode() {
		return customerClassificationCode;
	}
	public void setCustomerClassificationCode(String customerClassificationCode) {
		this.customerClassificationCode = customerClassificationCode;
	}
	public String getCustomerClassificationDescr() {
		return customerClassificationDescr;
	}
	public void setCustomerClassificationDescr(String customerClassificationDescr) {
		this.customerClassificationDescr = customerClassificationDescr;
	}
	public String getCustomerGroupCode() {
		return customerGroupCode;
	}
	public void setCustomerGroupCode(String customerGroupCode) {
		this.customerGroupCode = customerGroupCode;
	}
	public String getCustomerGroupDescr() {
		return customerGroupDescr;
	}
	public void setCustomerGroupDescr(String customerGroupDescr) {
		this.customerGroupDescr = customerGroupDescr;
	}
	public String getSapOrderNo() {
		return sapOrderNo;
	}
	public void setSapOrderNo(String sapOrderNo) {
		this.sapOrderNo = sapOrderNo;
	}
	public Date getSapSubmitDate() {
		return sapSubmitDate;
	}
	public void setSapSubmitDate(Date sapSubmitDate) {
		this.sapSubmitDate = sapSubmitDate;
	}
	public String getSapErrorText() {
		return sapErrorText;
	}
	public void setSapErrorText(String sapErrorText) {
		this.sapErrorText = sapErrorText;
	}
	public BigDecimal getCgsAmnt() {
		return cgsAmnt;
	}
	public void setCgsAmnt(BigDecimal cgsAmnt) {
		this.cgsAmnt = cgsAmnt;
	}
	public BigDecimal getProfitAmnt() {
		return profitAmnt;
	}
	public void setProfitAmnt(BigDecimal profitAmnt) {
		this.profitAmnt = profitAmnt;
	}
	public BigDecimal getMarginRate() {
		return marginRate;
	}
	public void setMarginRate(BigDecimal marginRate) {
		this.marginRate = marginRate;
	}
	public BigDecimal getYtdMarginRate() {
		return ytdMarginRate;
	}
	public void setYtdMarginRate(BigDecimal ytdMarginRate) {
		this.ytdMarginRate = ytdMarginRate;
	}
	public BigDecimal getYtdNetAmnt() {
		return ytdNetAmnt;
	}
	public void setYtdNetAmnt(BigDecimal ytdNetAmnt) {
		this.ytdNetAmnt = ytdNetAmnt;
	}
	public BigDecimal getYtdCustomerOrdersNetAmnt() {
		return ytdCustomerOrdersNetAmnt;
	}
	public void setYtdCustomerOrdersNetAmnt(BigDecimal ytdCustomerOrdersNetAmnt) {
		this.ytdCustomerOrdersNetAmnt = ytdCustomerOrdersNetAmnt;
	}
	public BigDecimal getYtdCustomerOrdersManualDiscAmnt() {
		return ytdCustomerOrdersManualDiscAmnt;
	}
	public void setYtdCustomerOrdersManualDiscAmnt(
			BigDecimal ytdCustomerOrdersManualDiscAmnt) {
		this.ytdCustomerOrdersManualDiscAmnt = ytdCustomerOrdersManualDiscAmnt;
	}
	public BigDecimal getYtdCustomerOrdersManualDiscRate() {
		return ytdCustomerOrdersManualDiscRate;
	}
	public void setYtdCustomerOrdersManualDiscRate(
			BigDecimal ytdCustomerOrdersManualDiscRate) {
		this.ytdCustomerOrdersManualDiscRate = ytdCustomerOrdersManualDiscRate;
	}
	public BigDecimal getYtdShiptoOrdersNetAmnt() {
		return ytdShiptoOrdersNetAmnt;
	}
	public void setYtdShiptoOrdersNetAmnt(BigDecimal ytdShiptoOrdersNetAmnt) {
		this.ytdShiptoOrdersNetAmnt = ytdShiptoOrdersNetAmnt;
	}
	public BigDecimal getYtdShiptoOrdersManualDiscAmnt() {
		return ytdShiptoOrdersManualDiscAmnt;
	}
	public void setYtdShiptoOrdersManualDiscAmnt(
			BigDecimal ytdShiptoOrdersManualDiscAmnt) {
		this.ytdShiptoOrdersManualDiscAmnt = ytdShiptoOrdersManualDiscAmnt;
	}
	public BigDecimal getYtdShiptoOrdersManualDiscRate() {
		return ytdShiptoOrdersManualDiscRate;
	}
	public void setYtdShiptoOrdersManualDiscRate(
			BigDecimal ytdShiptoOrdersManualDiscRate) {
		this.ytdShiptoOrdersManualDiscRate = ytdShiptoOrdersManualDiscRate;
	}
	/**
	 * Returns the stored list itself, so adding or removing lines through it changes this bean's
	 * details.
	 */
	public List<OrderProposalDetailBean> getDetails() {
		return details;
	}
	/**
	 * Keeps the caller's list by reference; later changes the caller makes to that list show up
	 * here.
	 */
	public void setDetails(List<OrderProposalDetailBean> details) {
		this.details = details;
	}
	public List<OrderProposalCommentBean> getComments() {
		return comments;
	}
	/**
	 * Replaces the whole comment list; nothing merges with comments already held.
	 */
	public void setComments(List<OrderProposalCommentBean> comments) {
		this.comments = comments;
	}
	public List<ApprovalPathInstanceBean> getApprovals() {
		return approvals;
	}
	/**
	 * Replaces any approvals list already held; a null argument leaves the bean with no list.
	 */
	public void setApprovals(List<ApprovalPathInstanceBean> approvals) {
		this.approvals = approvals;
	}
	public OrderProposalEditConstraintsBean getEditConstraints() {
		return editConstraints;
	}
	public void setEditConstraints(
			OrderProposalEditConstraintsBean editConstraints) {
		this.editConstraints = editConstraints;
	}
	public String getVatCode() {
		return vatCode;
	}
	public void setVatCode(String vatCode) {
		this.vatCode = vatCode;
	}
	public String getVatDescr() {
		return vatDescr;
	}
	public void setVatDescr(String vatDescr) {
		this.vatDescr = vatDescr;
	}
	public BigDecimal getVatRate() {
		return vatRate;
	}
	public void setVatRate(BigDecimal vatRate) {
		this.vatRate = vatRate;
	}
	public String getShiptoCountry() {
		return shiptoCountry;
	}
	public void setShiptoCountry(String shiptoCountry) {
		this.shiptoCountry = shiptoCountry;
	}
	public BigDecimal getNet1Amnt() {
		return net1Amnt;
	}
	public void setNet1Amnt(BigDecimal net1Amnt) {
		this.net1Amnt = net1Amnt;
	}
	public BigDecimal getFinancialDiscAmnt() {
		return financialDiscAmnt;
	}
	public void setFinancialDiscAmnt(BigDecimal financialDiscAmnt) {
		this.financialDiscAmnt = financialDiscAmnt;
	}
	public BigDecimal getFreightAmnt() {
		return freightAmnt;
	}
	public void setFreightAmnt(BigDecimal freightAmnt) {
		this.freightAmnt = freightAmnt;
	}
	public BigDecimal getRaeeAmnt() {
		return raeeAmnt;
	}
	public void setRaeeAmnt(BigDecimal raeeAmnt) {
		this.raeeAmnt = raeeAmnt;
	}
	public BigDecimal getTaxableAmnt() {
		return taxableAmnt;
	}
	public void setTaxableAmnt(BigDecimal taxableAmnt) {
		this.taxableAmnt = taxableAmnt;
	}
	public BigDecimal getVatAmnt() {
		return vatAmnt;
	}
	public void setVatAmnt(BigDecimal vatAmnt) {
		this.vatAmnt = vatAmnt;
	}
	public BigDecimal getInvoiceAmnt() {
		return invoiceAmnt;
	}
	public void setInvoiceAmnt(BigDecimal invoiceAmnt) {
		this.invoiceAmnt = invoiceAmnt;
	}
	public BigDecimal getManualDiscAmnt() {
		return manualDiscAmnt;
	}
	/**
	 * Accepts any value, including negative or null; there is no sign or scale check.
	 */
	public void setManualDiscAmnt(BigDecimal manualDiscAmnt) {
		this.manualDiscAmnt = manualDiscAmnt;
	}
	public BigDecimal getFocDiscAmnt() {
		return focDiscAmnt;
	}
	public void setFocDiscAmnt(BigDecimal focDiscAmnt) {
		this.focDiscAmnt = focDiscAmnt;
	}
	public boolean isImportant() {
		return important;
	}
	public void setImportant(boolean important) {
		this.important = important;
	}
	public String getDivisionShortName() {
		return divisionShortName;
	}
	public void setDivisionShortName(String divisionShortName) {
		this.divisionShortName = divisionShortName;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getCustOrderNo() {
		return custOrderNo;
	}
	public void setCustOrderNo(String custOrderNo) {
		this.custOrderNo = custOrderNo;
	}
	/**
	 * Returns the stored Date itself, not a copy, like the other Date getters here.
	 */
	public Date getCustOrderDate() {
		return custOrderDate;
	}
	public void setCustOrderDate(Date custOrderDate) {
		this.custOrderDate = custOrderDate;
	}

}
