/*
 * Carries one line of an order proposal as a serializable JavaBean. It holds the line's key,
 * material and quantity, the manual-discount reason data, logistics identifiers and a set of
 * pricing figures. Every accessor only reads or writes its own field, so nothing here computes,
 * rounds or checks a value; totals, rates and flags hold whatever the caller last set. Primitive
 * fields start at 0 or false, while the Long, Boolean, Date, String and BigDecimal fields stay
 * null until set. Its manual-discount fields have counterparts in
 * OrderProposalDetailSaveAndApproveParam, and its key pair has counterparts in
 * OrderProposalDetailEditConstraintsBean.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderProposalDetailBean implements Serializable {

	/**
	 * The UID is fixed, so under default Java serialization a stream written before new fields
	 * were added still reads back, with those fields left at their defaults; changing a field's
	 * type can make older streams fail to read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Together with itemNo this identifies the line; the same pair appears as orderProposalNo and
	 * orderProposalItemNo in OrderProposalDetailEditConstraintsBean, and as orderProposalNo and
	 * itemNo in OrderProposalDetailSaveAndApproveParam.
	 */
	private String orderProposalNo;
	/**
	 * As a primitive int this reads 0 when never set, which cannot be told apart from an explicit
	 * 0.
	 */
	private int itemNo;
	private String materialCode;
	/**
	 * Stored as given with no lower bound checked, and the amount fields are not recomputed when
	 * it changes: setting qty from 2 to 3 leaves listPriceTotalAmnt at its old value.
	 */
	private int qty;
	/**
	 * Boxed Long so that null can mean no reason chosen, distinct from any numeric id;
	 * manualDiscReasonDescription is a separate field and is not looked up from this id.
	 */
	private Long manualDiscReasonId;
	private String manualDiscReasonDescription;
	/**
	 * Boolean wrapper with three states (null, TRUE, FALSE); unboxing it into a boolean while null
	 * throws NullPointerException.
	 */
	private Boolean manualDiscPPAdvance;
	private String manualDiscComment;
	/**
	 * Primitive flags default to false; the bean does not keep bomHeader and bomDetail exclusive,
	 * so both can be true at once.
	 */
	private boolean foc;
	private boolean bomHeader;
	private boolean bomDetail;
	/**
	 * This code and discountCategoryName are independent fields, and changing one does not update
	 * the other.
	 */
	private String discountCategoryCode;
	private String deliveryPriorityId;
	private String deliveryPriorityDescr;
	/**
	 * java.util.Date is mutable, and getRdd returns the stored reference itself, so a caller that
	 * modifies the returned Date also changes this bean.
	 */
	private Date rdd;
	private String plantId;
	private String shippingPointId;
	private String storageLocationId;
	private String storageLocationDescr;
	/**
	 * From here on, the monetary fields come in name groups of an optional rate plus a unit and a
	 * total amount. Each is an independent BigDecimal, null until set, and no relation between
	 * unit, total and qty is enforced. BigDecimal.equals also compares scale, so 10.0 and 10.00
	 * differ under equals while compareTo returns 0.
	 */
	private BigDecimal listPriceUnitAmnt;
	private BigDecimal listPriceTotalAmnt;
	private BigDecimal totalDiscRate;
	private BigDecimal totalDiscUnitAmnt;
	private BigDecimal totalDiscTotalAmnt;
	private BigDecimal manualDiscRate;
	private BigDecimal manualDiscUnitAmnt;
	private BigDecimal manualDiscTotalAmnt;
	private BigDecimal net1UnitAmnt;
	private BigDecimal net1TotalAmnt;
	/**
	 * The spelling is part of the bean property names exposed by the accessors, so renaming these
	 * fields or their getters and setters changes the property names seen by anything that binds
	 * by name.
	 */
	private BigDecimal finanacialDiscRate;
	private BigDecimal finanacialDiscUnitAmnt;
	private BigDecimal finanacialDiscTotalAmnt;
	private BigDecimal freightRate;
	private BigDecimal freightUnitAmnt;
	private BigDecimal freightTotalAmnt;
	private BigDecimal raeeUnitAmnt;
	private BigDecimal raeeTotalAmnt;
	private BigDecimal vatRate;
	private BigDecimal vatUnitAmnt;
	private BigDecimal vatTotalAmnt;
	private BigDecimal invoiceUnitAmnt;
	private BigDecimal invoiceTotalAmnt;
	private BigDecimal cgsUnitAmnt;
	private BigDecimal cgsTotalAmnt;
	/**
	 * Unlike the groups above, this is a single value with no unit or total counterpart.
	 */
	private BigDecimal marginRate;
	/**
	 * Kept as a free-form String; no format or value check is made when it is set.
	 */
	private String 	   displayColor;
	private String discountCategoryName;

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

	public String getMaterialCode() {
		return materialCode;
	}

	public void setMaterialCode(String materialCode) {
		this.materialCode = materialCode;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public Long getManualDiscReasonId() {
		return manualDiscReasonId;
	}

	public void setManualDiscReasonId(Long manualDiscReasonId) {
		this.manualDiscReasonId = manualDiscReasonId;
	}

	public String getManualDiscReasonDescription() {
		return manualDiscReasonDescription;
	}

	public void setManualDiscReasonDescription(
			String manualDiscReasonDescription) {
		this.manualDiscReasonDescription = manualDiscReasonDescription;
	}

	/**
	 * Uses the get prefix because the return type is the Boolean wrapper; JavaBeans introspection
	 * accepts the is prefix only for primitive boolean.
	 */
	public Boolean getManualDiscPPAdvance() {
		return manualDiscPPAdvance;
	}

	public void setManualDiscPPAdvance(Boolean manualDiscPPAdvance) {
		this.manualDiscPPAdvance = manualDiscPPAdvance;
	}

	public String getManualDiscComment() {
		return manualDiscComment;
	}

	public void setManualDiscComment(String manualDiscComment) {
		this.manualDiscComment = manualDiscComment;
	}

	public boolean isFoc() {
		return foc;
	}

	public void setFoc(boolean foc) {
		this.foc = foc;
	}

	public boolean isBomHeader() {
		return bomHeader;
	}

	public void setBomHeader(boolean bomHeader) {
		this.bomHeader = bomHeader;
	}

	public boolean isBomDetail() {
		return bomDetail;
	}

	public void setBomDetail(boolean bomDetail) {
		this.bomDetail = bomDetail;
	}

	public String getDiscountCategoryCode() {
		return discountCategoryCode;
	}

	public void setDiscountCategoryCode(String discountCategoryCode) {
		this.discountCategoryCode = discountCategoryCode;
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

	public Date getRdd() {
		return rdd;
	}

	public void setRdd(Date rdd) {
		this.rdd = rdd;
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

	public BigDecimal getListPriceUnitAmnt() {
		return listPriceUnitAmnt;
	}

	public void setListPriceUnitAmnt(BigDecimal listPriceUnitAmnt) {
		this.listPriceUnitAmnt = listPriceUnitAmnt;
	}

	public BigDecimal getListPriceTotalAmnt() {
		return listPriceTotalAmnt;
	}

	public void setListPriceTotalAmnt(BigDecimal listPriceTotalAmnt) {
		this.listPriceTotalAmnt = listPriceTotalAmnt;
	}

	public BigDecimal getTotalDiscRate() {
		return totalDiscRate;
	}

	public void setTotalDiscRate(BigDecimal totalDiscRate) {
		this.totalDiscRate = totalDiscRate;
	}

	public BigDecimal getTotalDiscUnitAmnt() {
		return totalDiscUnitAmnt;
	}

	public void setTotalDiscUnitAmnt(BigDecimal totalDiscUnitAmnt) {
		this.totalDiscUnitAmnt = totalDiscUnitAmnt;
	}

	public BigDecimal getTotalDiscTotalAmnt() {
		return totalDiscTotalAmnt;
	}

	public void setTotalDiscTotalAmnt(BigDecimal totalDiscTotalAmnt) {
		this.totalDiscTotalAmnt = totalDiscTotalAmnt;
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

	public BigDecimal getManualDiscTotalAmnt() {
		return manualDiscTotalAmnt;
	}

	public void setManualDiscTotalAmnt(BigDecimal manualDiscTotalAmnt) {
		this.manualDiscTotalAmnt = manualDiscTotalAmnt;
	}

	public BigDecimal getNet1UnitAmnt() {
		return net1UnitAmnt;
	}

	public void setNet1UnitAmnt(BigDecimal net1UnitAmnt) {
		this.net1UnitAmnt = net1UnitAmnt;
	}

	public BigDecimal getNet1TotalAmnt() {
		return net1TotalAmnt;
	}

	public void setNet1TotalAmnt(BigDecimal net1TotalAmnt) {
		this.net1TotalAmnt = net1TotalAmnt;
	}

	public BigDecimal getFinanacialDiscRate() {
		return finanacialDiscRate;
	}

	public void setFinanacialDiscRate(BigDecimal finanacialDiscRate) {
		this.finanacialDiscRate = finanacialDiscRate;
	}

	public BigDecimal getFinanacialDiscUnitAmnt() {
		return finanacialDiscUnitAmnt;
	}

	public void setFinanacialDiscUnitAmnt(BigDecimal finanacialDiscUnitAmnt) {
		this.finanacialDiscUnitAmnt = finanacialDiscUnitAmnt;
	}

	public BigDecimal getFinanacialDiscTotalAmnt() {
		return finanacialDiscTotalAmnt;
	}

	public void setFinanacialDiscTotalAmnt(BigDecimal finanacialDiscTotalAmnt) {
		this.finanacialDiscTotalAmnt = finanacialDiscTotalAmnt;
	}

	public BigDecimal getFreightRate() {
		return freightRate;
	}

	public void setFreightRate(BigDecimal freightRate) {
		this.freightRate = freightRate;
	}

	public BigDecimal getFreightUnitAmnt() {
		return freightUnitAmnt;
	}

	public void setFreightUnitAmnt(BigDecimal freightUnitAmnt) {
		this.freightUnitAmnt = freightUnitAmnt;
	}

	public BigDecimal getFreightTotalAmnt() {
		return freightTotalAmnt;
	}

	public void setFreightTotalAmnt(BigDecimal freightTotalAmnt) {
		this.freightTotalAmnt = freightTotalAmnt;
	}

	public BigDecimal getRaeeUnitAmnt() {
		return raeeUnitAmnt;
	}

	public void setRaeeUnitAmnt(BigDecimal raeeUnitAmnt) {
		this.raeeUnitAmnt = raeeUnitAmnt;
	}

	public BigDecimal getRaeeTotalAmnt() {
		return raeeTotalAmnt;
	}

	public void setRaeeTotalAmnt(BigDecimal raeeTotalAmnt) {
		this.raeeTotalAmnt = raeeTotalAmnt;
	}

	public BigDecimal getVatRate() {
		return vatRate;
	}

	public void setVatRate(BigDecimal vatRate) {
		this.vatRate = vatRate;
	}

	public BigDecimal getVatUnitAmnt() {
		return vatUnitAmnt;
	}

	public void setVatUnitAmnt(BigDecimal vatUnitAmnt) {
		this.vatUnitAmnt = vatUnitAmnt;
	}

	public BigDecimal getVatTotalAmnt() {
		return vatTotalAmnt;
	}

	public void setVatTotalAmnt(BigDecimal vatTotalAmnt) {
		this.vatTotalAmnt = vatTotalAmnt;
	}

	public BigDecimal getInvoiceUnitAmnt() {
		return invoiceUnitAmnt;
	}

	public void setInvoiceUnitAmnt(BigDecimal invoiceUnitAmnt) {
		this.invoiceUnitAmnt = invoiceUnitAmnt;
	}

	public BigDecimal getInvoiceTotalAmnt() {
		return invoiceTotalAmnt;
	}

	public void setInvoiceTotalAmnt(BigDecimal invoiceTotalAmnt) {
		this.invoiceTotalAmnt = invoiceTotalAmnt;
	}

	public BigDecimal getCgsUnitAmnt() {
		return cgsUnitAmnt;
	}

	public void setCgsUnitAmnt(BigDecimal cgsUnitAmnt) {
		this.cgsUnitAmnt = cgsUnitAmnt;
	}

	public BigDecimal getCgsTotalAmnt() {
		return cgsTotalAmnt;
	}

	public void setCgsTotalAmnt(BigDecimal cgsTotalAmnt) {
		this.cgsTotalAmnt = cgsTotalAmnt;
	}

	public BigDecimal getMarginRate() {
		return marginRate;
	}

	public void setMarginRate(BigDecimal marginRate) {
		this.marginRate = marginRate;
	}

	public String getDisplayColor() {
		return displayColor;
	}

	public void setDisplayColor(String displayColor) {
		this.displayColor = displayColor;
	}

	/**
	 * @return the discountCategoryName
	 */
	public String getDiscountCategoryName() {
		return discountCategoryName;
	}

	/**
	 * @param discountCategoryName the discountCategoryName to set
	 */
	public void setDiscountCategoryName(String discountCategoryName) {
		this.discountCategoryName = discountCategoryName;
	}
	
	


}
