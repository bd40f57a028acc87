/*
 * Holds one page of delivery list results together with the ids of the pages before and after it,
 * as a serializable bean with no logic.
 */
package it.samsung.smart.mobile.logistic.dto;

import java.io.Serializable;
import java.util.List;

public class DeliveryListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Page ids start as empty strings rather than null, and deliveries starts as null until
	 * setDeliveries is called.
	 */
	private String previousPageId = "";
	private String nextPageId = "";
	private List<DeliveryListItemBean> deliveries = null;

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
	public List<DeliveryListItemBean> getDeliveries() {
		return deliveries;
	}
	public void setDeliveries(List<DeliveryListItemBean> deliveries) {
		this.deliveries = deliveries;
	}

}
