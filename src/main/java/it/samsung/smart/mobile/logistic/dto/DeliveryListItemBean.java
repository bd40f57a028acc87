/*
 * Holds one delivery as a flat serializable record of strings, nullable Integer values and boolean
 * flags, read and written only through paired getters and setters. No method validates, converts
 * or links fields: dates stay as text, the shipto and deliveryShipto address groups are stored
 * independently, and the checked flag starts false and changes only through setChecked.
 */
package it.samsung.smart.mobile.logistic.dto;

import java.io.Serializable;

/**
 * Classe in cui verrano mappati gli oggetti JSON di tipo Delivery
 * 
 */
public class DeliveryListItemBean implements Serializable {

	/**
	 * Fixed at 1 so Java serialization keeps reading stored instances after fields are added; such
	 * new fields then come back as null, false or zero.
	 */
	private static final long serialVersionUID = 1L;

	private String deliveryNo;
	/**
	 * Kept as a string here, while DeliverySummaryMenuItemBean holds its colorCode as an int, so
	 * copying one to the other needs a conversion.
	 */
	private String colorCode;
	private String customerCode;
	private String customerName;
	/**
	 * This shipto group and the deliveryShipto group further down are separate fields; no setter
	 * copies one into the other, so each group holds only what was set on it.
	 */
	private String shiptoCode;
	private String shiptoName;
	private String shiptoAddress;
	private String shiptoZipCode;
	private String shiptoCity;
	private String shiptoProvince;
	/**
	 * Integer rather than int, so it stays null when never set; unboxing it into an int, as in
	 * totalQty + 1, then throws NullPointerException.
	 */
	private Integer totalQty;
	/**
	 * Dates here and below are plain strings with no parsing or format check, so any ordering done
	 * on them is textual, where "10" sorts before "9".
	 */
	private String creationDate;
	/**
	 * Nullable like totalQty; this class enforces no unit or range on it.
	 */
	private Integer aging;
	private String statusCode;
	private String statusName;
	/**
	 * Forms a second code and name pair beside statusCode and statusName; nothing here keeps the
	 * code and name of either pair consistent.
	 */
	private String tplStatusCode;
	private String tplStatusName;
	private String alert;
	private String issueColorCode;
	private String divisionShortName;
	private String bookingDate;
	private String giacenzaCreationDate;
	private String giacenzaExpirationDate;
	private String materials;
	/**
	 * Primitive flags such as this one and bookingEnabled default to false, so a source that never
	 * sets them reads as false rather than unknown.
	 */
	private boolean giacenzaDecisionEnabled;
	private String giacenzaDecisionLabel;
	private boolean bookingEnabled;
	/**
	 * Independent of bookingDate: setting one leaves the other unchanged.
	 */
	private String newBookingDate;
	
	private String deliveryShiptoName;
	private String deliveryShiptoCountry;
	private String deliveryShiptoProvinceId;	
	private String deliveryShiptoPostalCode;
	private String deliveryShiptoCity;
	private String deliveryShiptoAddress;
	/**
	 * Stored as given; nothing here computes it or checks it against the other deliveryShipto
	 * fields.
	 */
	private String deliveryShiptoHash;
	private String customerOrderNo;
	
	/**
	 * Not transient, so it is written and restored by Java serialization together with the mapped
	 * fields; the explicit false matches the default for a boolean field.
	 */
	private boolean checked = false;
	
	public String getDeliveryNo() {
		return deliveryNo;
	}
	public void setDeliveryNo(String deliveryNo) {
		this.deliveryNo = deliveryNo;
	}
	public String getColorCode() {
		return colorCode;
	}
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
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
	/**
	 * Returns the wrapper as stored, possibly null; callers expecting an int must check for null
	 * first.
	 */
	public Integer getTotalQty() {
		return totalQty;
	}
	public void setTotalQty(Integer totalQty) {
		this.totalQty = totalQty;
	}
	public Integer getAging() {
		return aging;
	}
	public void setAging(Integer aging) {
		this.aging = aging;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getTplStatusCode() {
		return tplStatusCode;
	}
	public void setTplStatusCode(String tplStatusCode) {
		this.tplStatusCode = tplStatusCode;
	}
	public String getTplStatusName() {
		return tplStatusName;
	}
	public void setTplStatusName(String tplStatusName) {
		this.tplStatusName = tplStatusName;
	}
	public String getAlert() {
		return alert;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	public String getIssueColorCode() {
		return issueColorCode;
	}
	public void setIssueColorCode(String issueColorCode) {
		this.issueColorCode = issueColorCode;
	}
	public String getDivisionShortName() {
		return divisionShortName;
	}
	public void setDivisionShortName(String divisionShortName) {
		this.divisionShortName = divisionShortName;
	}
	public String getBookingDate() {
		return bookingDate;
	}
	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}
	public String getCreationDate() {
		return creationDate;
	}
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	public String getShiptoAddress() {
		return shiptoAddress;
	}
	public void setShiptoAddress(String shiptoAddress) {
		this.shiptoAddress = shiptoAddress;
	}
	public String getShiptoZipCode() {
		return shiptoZipCode;
	}
	public void setShiptoZipCode(String shiptoZipCode) {
		this.shiptoZipCode = shiptoZipCode;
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
	public String getGiacenzaCreationDate() {
		return giacenzaCreationDate;
	}
	public void setGiacenzaCreationDate(String giacenzaCreationDate) {
		this.giacenzaCreationDate = giacenzaCreationDate;
	}
	public String getGiacenzaExpirationDate() {
		return giacenzaExpirationDate;
	}
	public void setGiacenzaExpirationDate(String giacenzaExpirationDate) {
		this.giacenzaExpirationDate = giacenzaExpirationDate;
	}
	public String getMaterials() {
		return materials;
	}
	public void setMaterials(String materials) {
		this.materials = materials;
	}
	/**
	 * Uses the is prefix allowed for boolean properties, so bean tools see the property as
	 * giacenzaDecisionEnabled, the same name as the field.
	 */
	public boolean isGiacenzaDecisionEnabled() {
		return giacenzaDecisionEnabled;
	}
	public void setGiacenzaDecisionEnabled(boolean giacenzaDecisionEnabled) {
		this.giacenzaDecisionEnabled = giacenzaDecisionEnabled;
	}
	public String getGiacenzaDecisionLabel() {
		return giacenzaDecisionLabel;
	}
	public void setGiacenzaDecisionLabel(String giacenzaDecisionLabel) {
		this.giacenzaDecisionLabel = giacenzaDecisionLabel;
	}
	public boolean isBookingEnabled() {
		return bookingEnabled;
	}
	public void setBookingEnabled(boolean bookingEnabled) {
		this.bookingEnabled = bookingEnabled;
	}
	public String getNewBookingDate() {
		return newBookingDate;
	}
	public void setNewBookingDate(String newBookingDate) {
		this.newBookingDate = newBookingDate;
	}
	public String getDeliveryShiptoName() {
		return deliveryShiptoName;
	}
	public void setDeliveryShiptoName(String deliveryShiptoName) {
		this.deliveryShiptoName = deliveryShiptoName;
	}
	public String getDeliveryShiptoCountry() {
		return deliveryShiptoCountry;
	}
	public void setDeliveryShiptoCountry(String deliveryShiptoCountry) {
		this.deliveryShiptoCountry = deliveryShiptoCountry;
	}
	public String getDeliveryShiptoProvinceId() {
		return deliveryShiptoProvinceId;
	}
	public void setDeliveryShiptoProvinceId(String deliveryShiptoProvinceId) {
		this.deliveryShiptoProvinceId = deliveryShiptoProvinceId;
	}
	public String getDeliveryShiptoPostalCode() {
		return deliveryShiptoPostalCode;
	}
	public void setDeliveryShiptoPostalCode(String deliveryShiptoPostalCode) {
		this.deliveryShiptoPostalCode = deliveryShiptoPostalCode;
	}
	public String getDeliveryShiptoCity() {
		return deliveryShiptoCity;
	}
	public void setDeliveryShiptoCity(String deliveryShiptoCity) {
		this.deliveryShiptoCity = deliveryShiptoCity;
	}
	public String getDeliveryShiptoAddress() {
		return deliveryShiptoAddress;
	}
	public void setDeliveryShiptoAddress(String deliveryShiptoAddress) {
		this.deliveryShiptoAddress = deliveryShiptoAddress;
	}
	public String getDeliveryShiptoHash() {
		return deliveryShiptoHash;
	}
	public void setDeliveryShiptoHash(String deliveryShiptoHash) {
		this.deliveryShiptoHash = deliveryShiptoHash;
	}
	public String getCustomerOrderNo() {
		return customerOrderNo;
	}
	public void setCustomerOrderNo(String customerOrderNo) {
		this.customerOrderNo = customerOrderNo;
	}
	public boolean isChecked() {
		return checked;
	}
	/**
	 * Only writer of checked in this class; no other setter or getter reads or changes it.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
}
