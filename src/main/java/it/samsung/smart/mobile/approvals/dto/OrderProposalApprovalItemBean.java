/*
 * Serializable record tying an order proposal to an approval step instance. It carries agent,
 * customer, ship-to, division and logistics identifiers, proposal and order dates, delivery
 * priority, and several BigDecimal amounts and rates. It only stores and returns values: nothing
 * is computed or validated, no field has a default beyond the language's, and every setter accepts
 * null for object types.
 */
package it.samsung.smart.mobile.approvals.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderProposalApprovalItemBean implements Serializable {
  
  /**
   * Kept at 1 so serialized copies written with this field layout can still be read back.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * Boxed Long, so it is null until set, unlike a primitive id.
   */
  private Long approvalStepInstanceId;
  /**
   * Each code and its name are separate strings set independently; the bean does not keep them in
   * step.
   */
  private String agentCode;
  private String agentName;
  /**
   * Plant, shipping point and storage location are plain string identifiers with no format check.
   */
  private String plantId;
  private String shippingPointId;
  private String storageLocationId;
  private String customerOrderNo;
  private String customerCode;
  private String customerName;
  private String shiptoCode;
  private String shiptoName;
  private String divisionCode;
  private String divisionName;
  private String accountName;
  /**
   * BigDecimal keeps amounts exact; it is null until set, so code formatting it has to handle
   * null.
   */
  private BigDecimal net1TotalAmount;
  /**
   * Primitive boolean, false unless set.
   */
  private boolean important;
  private String orderProposalNo;
  private String divisionShortName;
  /**
   * Date objects are mutable and are stored and returned by reference, so changing a returned Date
   * changes the bean too.
   */
  private Date orderProposalDate;
  private Date custOrderDate;
  private Date rdd;
  /**
   * Priority id and description belong together but are set separately.
   */
  private String deliveryPriorityId;
  private String deliveryPriorityDescr;
  /**
   * Rates and amounts from here to the end follow the same rules: BigDecimal, null by default,
   * with no scale or rounding applied by the bean.
   */
  private BigDecimal totalMarginRate;
  private BigDecimal invoiceAmnt;
  private BigDecimal manualDiscAmnt;
  private BigDecimal focDiscAmnt;
  private BigDecimal ytdMarginRate;
  private BigDecimal cgsAmnt;
  
  public Long getApprovalStepInstanceId() {
    return approvalStepInstanceId;
  }
  
  public void setApprovalStepInstanceId(Long approvalStepInstanceId) {
    this.approvalStepInstanceId = approvalStepInstanceId;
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
  
  public String getCustomerOrderNo() {
    return customerOrderNo;
  }
  
  public void setCustomerOrderNo(String customerOrderNo) {
    this.customerOrderNo = customerOrderNo;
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
  
  public String getAccountName() {
    return accountName;
  }
  
  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }
  
  public BigDecimal getNet1TotalAmount() {
    return net1TotalAmount;
  }
  
  public void setNet1TotalAmount(BigDecimal net1TotalAmount) {
    this.net1TotalAmount = net1TotalAmount;
  }
  
  public boolean isImportant() {
    return important;
  }
  
  public void setImportant(boolean important) {
    this.important = important;
  }
  
  public String getOrderProposalNo() {
    return orderProposalNo;
  }
  
  public void setOrderProposalNo(String orderProposalNo) {
    this.orderProposalNo = orderProposalNo;
  }
  
  public String getDivisionShortName() {
    return divisionShortName;
  }
  
  public void setDivisionShortName(String divisionShortName) {
    this.divisionShortName = divisionShortName;
  }
  
  public Date getOrderProposalDate() {
    return orderProposalDate;
  }
  
  public void setOrderProposalDate(Date orderProposalDate) {
    this.orderProposalDate = orderProposalDate;
  }
  
  public Date getCustOrderDate() {
    return custOrderDate;
  }
  
  public void setCustOrderDate(Date custOrderDate) {
    this.custOrderDate = custOrderDate;
  }
  
  /**
   * Returns the stored Date itself, not a copy.
   */
  public Date getRdd() {
    return rdd;
  }
  
  public void setRdd(Date rdd) {
    this.rdd = rdd;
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
  
  public BigDecimal getTotalMarginRate() {
    return totalMarginRate;
  }
  
  public void setTotalMarginRate(BigDecimal totalMarginRate) {
    this.totalMarginRate = totalMarginRate;
  }

  /**
   * Setter and getter pairs below pass values through unchanged, with no validation or conversion.
   */
  public BigDecimal getInvoiceAmnt() {
    return invoiceAmnt;
  }

  public void setInvoiceAmnt(BigDecimal invoiceAmnt) {
    this.invoiceAmnt = invoiceAmnt;
  }

  public BigDecimal getManualDiscAmnt() {
    return manualDiscAmnt;
  }

  public void setManualDiscAmnt(BigDecimal manualDiscAmnt) {
    this.manualDiscAmnt = manualDiscAmnt;
  }

  public BigDecimal getFocDiscAmnt() {
    return focDiscAmnt;
  }

  public void setFocDiscAmnt(BigDecimal focDiscAmnt) {
    this.focDiscAmnt = focDiscAmnt;
  }

  public BigDecimal getYtdMarginRate() {
    return ytdMarginRate;
  }

  public void setYtdMarginRate(BigDecimal ytdMarginRate) {
    this.ytdMarginRate = ytdMarginRate;
  }

  /**
   * Returned as stored and possibly null, like every other BigDecimal here.
   */
  public BigDecimal getCgsAmnt() {
    return cgsAmnt;
  }

  public void setCgsAmnt(BigDecimal cgsAmnt) {
    this.cgsAmnt = cgsAmnt;
  }
}
