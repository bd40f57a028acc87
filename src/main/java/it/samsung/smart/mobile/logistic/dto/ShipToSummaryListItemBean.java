/*
 * Wraps one page of ShipToSummaryItemBean entries together with the identifiers of the previous
 * and next pages.
 */
package it.samsung.smart.mobile.logistic.dto;

import java.io.Serializable;
import java.util.List;

public class ShipToSummaryListItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String previousPageId;
	private String nextPageId;
	/**
	 * Null until setShipTos is called; the setter stores the caller's list reference and the
	 * getter returns that same reference, so changes made through either side show in both.
	 */
	private List<ShipToSummaryItemBean> shipTos;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	public String getPreviousPageId() {
		return previousPageId;
	}
	
	public void setPreviousPageId(String previousPageId) {
		this.previousPageId = previousPageId;
	}
	
	public String getNextPageId() {
		return nextPageId;
	}
	
	public void setNextPageId(String nextPageId) {
		this.nextPageId = nextPageId;
	}
	
	public List<ShipToSummaryItemBean> getShipTos() {
		return shipTos;
	}
	
	public void setShipTos(List<ShipToSummaryItemBean> shiptos) {
		this.shipTos = shiptos;
	}

}
