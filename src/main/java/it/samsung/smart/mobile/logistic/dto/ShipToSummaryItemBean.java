/*
 * Holds the summary of one ship-to destination for a customer: its identity and address fields, a
 * total delivery count and three category counts, each category paired with a color string. All
 * values are set and read through plain accessors with no checks, so nothing ties the category
 * counts to the total or a color to its count.
 */
package it.samsung.smart.mobile.logistic.dto;

import java.io.Serializable;

/**
 * Classe in cui verrano mappati gli oggetti JSON di tipo ShipToSummaryItem
 * 
 */
public class ShipToSummaryItemBean implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable when fields are added; such new fields
	 * then read back with default values.
	 */
	private static final long serialVersionUID = 1L;
	
	private String customerCode;
	private String customerName;
	private String shipToCode;
	/**
	 * The deliveryShipTo names use a capital T, unlike the deliveryShipto names in
	 * DeliveryListItemBean, so their bean property names differ by case and a mapper matching
	 * exact names binds them to different keys.
	 */
	private String deliveryShipToName;
	private String deliveryShipToAddress;
	private String deliveryShipToPostalCode;
	private String deliveryShipToCity;
	/**
	 * Named deliveryShipToProvince, whereas DeliveryListItemBean names its counterpart
	 * deliveryShiptoProvinceId, so the two do not map from the same key.
	 */
	private String deliveryShipToProvince;
	private String deliveryShipToCountry;
	private String deliveryShipToHash;
	/**
	 * Counts are primitive ints, so an unset count reads as 0 and cannot be told apart from a real
	 * zero; no check keeps the category counts within this total, so a total of 5 with categories
	 * of 3, 2 and 4 is accepted.
	 */
	private int deliveriesCount;
	private int longBookingDeliveriesCount;
	private int pendingBookingDeliveriesCount;
	private int giacenzaDeliveriesCount;
	/**
	 * Each color is a string paired by name with one category count; it is stored as given and
	 * never derived from that count.
	 */
	private String longBookingColor;
	private String pendingBookingColor;
	private String giacenzaColor;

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

	public String getShipToCode() {
		return shipToCode;
	}

	public void setShipToCode(String shipToCode) {
		this.shipToCode = shipToCode;
	}

	public String getDeliveryShipToName() {
		return deliveryShipToName;
	}

	public void setDeliveryShipToName(String deliveryShipToName) {
		this.deliveryShipToName = deliveryShipToName;
	}

	public String getDeliveryShipToAddress() {
		return deliveryShipToAddress;
	}

	public void setDeliveryShipToAddress(String deliveryShipToAddress) {
		this.deliveryShipToAddress = deliveryShipToAddress;
	}

	public String getDeliveryShipToPostalCode() {
		return deliveryShipToPostalCode;
	}

	public void setDeliveryShipToPostalCode(String deliveryShipToPostalCode) {
		this.deliveryShipToPostalCode = deliveryShipToPostalCode;
	}

	public String getDeliveryShipToCity() {
		return deliveryShipToCity;
	}

	public void setDeliveryShipToCity(String deliveryShipToCity) {
		this.deliveryShipToCity = deliveryShipToCity;
	}

	public String getDeliveryShipToProvince() {
		return deliveryShipToProvince;
	}

	public void setDeliveryShipToProvince(String deliveryShipToProvince) {
		this.deliveryShipToProvince = deliveryShipToProvince;
	}
	
	public String getDeliveryShipToCountry() {
		return deliveryShipToCountry;
	}

	public void setDeliveryShipToCountry(String deliveryShipToCountry) {
		this.deliveryShipToCountry = deliveryShipToCountry;
	}
	
	public String getDeliveryShipToHash() {
		return deliveryShipToHash;
	}

	public void setDeliveryShipToHash(String deliveryShipToHash) {
		this.deliveryShipToHash = deliveryShipToHash;
	}

	public int getDeliveriesCount() {
		return deliveriesCount;
	}

	public void setDeliveriesCount(int deliveriesCount) {
		this.deliveriesCount = deliveriesCount;
	}

	public int getLongBookingDeliveriesCount() {
		return longBookingDeliveriesCount;
	}

	public void setLongBookingDeliveriesCount(int longBookingDeliveriesCount) {
		this.longBookingDeliveriesCount = longBookingDeliveriesCount;
	}

	public int getPendingBookingDeliveriesCount() {
		return pendingBookingDeliveriesCount;
	}

	public void setPendingBookingDeliveriesCount(int pendingBookingDeliveriesCount) {
		this.pendingBookingDeliveriesCount = pendingBookingDeliveriesCount;
	}

	public int getGiacenzaDeliveriesCount() {
		return giacenzaDeliveriesCount;
	}

	public void setGiacenzaDeliveriesCount(int giacenzaDeliveriesCount) {
		this.giacenzaDeliveriesCount = giacenzaDeliveriesCount;
	}

	public String getLongBookingColor() {
		return longBookingColor;
	}

	public void setLongBookingColor(String longBookingColor) {
		this.longBookingColor = longBookingColor;
	}

	public String getPendingBookingColor() {
		return pendingBookingColor;
	}

	public void setPendingBookingColor(String pendingBookingColor) {
		this.pendingBookingColor = pendingBookingColor;
	}

	public String getGiacenzaColor() {
		return giacenzaColor;
	}

	public void setGiacenzaColor(String giacenzaColor) {
		this.giacenzaColor = giacenzaColor;
	}
}
