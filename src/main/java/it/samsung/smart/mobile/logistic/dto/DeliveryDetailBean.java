/*
 * Holds the full detail of one delivery as plain fields with getters and setters and no logic, so
 * each value is exactly what the populating code stored. It implements Serializable. Serialization
 * works only while every field's runtime type, including the list and DeliveryDetailItemBean, is
 * itself serializable.
 */
package it.samsung.smart.mobile.logistic.dto;

import java.io.Serializable;
import java.util.List;

public class DeliveryDetailBean implements Serializable {
	/**
	 * A fixed value keeps earlier serialized copies readable when fields are added. Changing an
	 * existing field's type would still break reading them back.
	 */
	private static final long serialVersionUID = 1L;
	private String deliveryNo;
	private String customerCode;
	private String customerName;
	/**
	 * These shipto fields and the deliveryShipto fields further down are two independent sets, and
	 * nothing in this class copies or reconciles one into the other.
	 */
	private String shiptoCode;
	private String shiptoName;
	/**
	 * Integer rather than int, so an absent value stays null. Unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer aging;
	private String statusCode;
	private String statusName;
	private String tplStatusCode;
	private String tplStatusName;
	private String agentCode;
	private String agentName;
	/**
	 * Like aging, this can be null, so check it before arithmetic or comparison with ints.
	 */
	private Integer totalQty;
	/**
	 * Dates are kept as strings and nothing here parses or checks them, so their format is
	 * whatever the source supplied.
	 */
	private String bookingDate;
	/**
	 * Stored apart from bookingDate, and setting one never changes the other.
	 */
	private String newBookingDate;
	private String alert;
	private String giacenzaId;
	/**
	 * Primitive booleans default to false when the source never sets them. The same holds for
	 * bookingEnabled.
	 */
	private boolean giacenzaDecisionEnabled;
	/**
	 * Stays null until setItems is called.
	 */
	private List<DeliveryDetailItemBean> items;
	/**
	 * Kept as a raw string. Unlike the menu item colors, nothing here turns it into a color value.
	 */
	private String issueColorCode;
	private String divisionShortName;
	private String creationDate;
	private String shiptoAddress;
	private String shiptoZipCode;
	private String shiptoCity;
	private String shiptoProvince;
	private String giacenzaCreationDate;
	private String giacenzaExpirationDate;
	private String giacenzaDecisionLabel;
	private boolean bookingEnabled;
	private String deliveryShiptoName;
	private String deliveryShiptoCountry;
	private String deliveryShiptoProvinceId;
	private String deliveryShiptoCity;
	private String deliveryShiptoPostalCode;
	private String deliveryShiptoAddress;
	/**
	 * Stored exactly as given. This class computes no hash and does not tie the value to the other
	 * deliveryShipto fields.
	 */
	private String deliveryShiptoHash;	
	private String customerOrderNo;
	/**
	 * Accessors follow JavaBean naming, with isX for the two boolean fields. Renaming one changes
	 * the property name that any name-based mapper sees.
	 */
	public String getDeliveryNo() {
		return deliveryNo;
	}
	public void setDeliveryNo(String deliveryNo) {
		this.deliveryNo = deliveryNo;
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
	public String getAgentCode() {
		return agentCode;
	}
	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}
	public String getAgentName() {
		return agentName;
	}
	/**
	 * The parameter differs from the field only in letter case, and it still assigns agentName.
	 */
	public void setAgentName(String agentname) {
		this.agentName = agentname;
	}
	public Integer getTotalQty() {
		return totalQty;
	}
	public void setTotalQty(Integer totalQty) {
		this.totalQty = totalQty;
	}
	public String getBookingDate() {
		return bookingDate;
	}
	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}	
	public String getAlert() {
		return alert;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	public String getGiacenzaId() {
		return giacenzaId;
	}
	public void setGiacenzaId(String giacenzaId) {
		this.giacenzaId = giacenzaId;
	}
	public boolean isGiacenzaDecisionEnabled() {
		return giacenzaDecisionEnabled;
	}
	public void setGiacenzaDecisionEnabled(boolean giacenzaDecisionEnabled) {
		this.giacenzaDecisionEnabled = giacenzaDecisionEnabled;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this bean. It
	 * may be null.
	 */
	public List<DeliveryDetailItemBean> getItems() {
		return items;
	}
	/**
	 * Keeps the caller's list reference, so later edits by the caller show up here too.
	 */
	public void setItems(List<DeliveryDetailItemBean> items) {
		this.items = items;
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
	/**
	 * Declared among the later accessors, but it is the newBookingDate field next to bookingDate.
	 */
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
	
	
}
