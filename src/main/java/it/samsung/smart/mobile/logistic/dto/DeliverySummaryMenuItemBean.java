/*
 * Describes one summary menu entry as a code, a status name, a delivery count, an int color, a
 * booking flag and a list of status codes, all held through plain accessors.
 */
package it.samsung.smart.mobile.logistic.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe in cui verrano mappati gli oggetti JSON di tipo DeliverySummaryMenuItem
 * 
 */
public class DeliverySummaryMenuItemBean implements Serializable {


	private static final long serialVersionUID = 1L;
		
	private String menuItemCode;
	private String statusName;
	private int deliveriesCount;
	private int colorCode;
	private boolean bookingEnabled;
	
	/**
	 * Starts as an empty list, so getStatusCodeList returns an empty list rather than null until
	 * setStatusCodeList stores another reference, which may be null.
	 */
	private List<String> statusCodeList = new ArrayList<String>();

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getMenuItemCode() {
		return menuItemCode;
	}

	public void setMenuItemCode(String menuItemCode) {
		this.menuItemCode = menuItemCode;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public int getDeliveriesCount() {
		return deliveriesCount;
	}

	public void setDeliveriesCount(int deliveriesCount) {
		this.deliveriesCount = deliveriesCount;
	}

	public int getColorCode() {
		return colorCode;
	}

	/**
	 * Named setColor, so under JavaBeans naming it defines a property called color, while
	 * getColorCode defines colorCode; a mapper working by property name treats them as two
	 * separate properties.
	 */
	public void setColor(int colorCode) {
		this.colorCode = colorCode;
	}

	public List<String> getStatusCodeList() {
		return statusCodeList;
	}

	public void setStatusCodeList(List<String> statusCodeList) {
		this.statusCodeList = statusCodeList;
	}

	public boolean isBookingEnabled() {
		return bookingEnabled;
	}

	public void setBookingEnabled(boolean bookingEnabled) {
		this.bookingEnabled = bookingEnabled;
	}	

}
