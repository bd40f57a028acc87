/*
 * Loads one page of the delivery list from the logistic web service, filtered by the criteria set
 * on the task. It builds a DeliveryListBean that holds the page ids and the deliveries. Callers
 * set filters and paging through the setters and add status codes to the list from
 * getStatusCodeList before the task runs. performTask passes all of them to the service in one
 * call.
 */
package it.samsung.smart.mobile.logistic.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.logistic.dto.DeliveryListBean;
import it.samsung.smart.mobile.logistic.dto.DeliveryListItemBean;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GetDeliveryListTask extends
		WSAsyncTask<DeliveryListBean> {

	
	private String pageId = null;
	
	private Integer maxResults = 100;

	/**
	 * Starts empty and can be filled only through the list that getStatusCodeList returns, since
	 * the task has no setter for it.
	 */
	private List<String> statusCodeList = new ArrayList<String>();

	private String customerCode = null;
	
	private String shipToCode = null;

	private String provinceId = null;
	
	private String postalCode = null;

	private String country = null;

	private String hash = null;

	private String filter = null;

	
	
	public GetDeliveryListTask(Activity activity) {
		super(activity);
	}

	@Override
	protected DeliveryListBean performTask() throws Exception {
		LogisticService service = getClientInstance(LogisticService.class);
		JSONObject jsonResult = service.getDeliveryList(filter, maxResults, pageId, statusCodeList, customerCode,
				shipToCode, provinceId, postalCode, country, hash);
		DeliveryListBean result;
		// A null reply, or a reply without a "data" object, gives a null result.
		if (jsonResult != null) {
			JSONObject jsonData= jsonResult.optJSONObject("data");
			if (jsonData != null) {
				result = new DeliveryListBean();
				
				// optString yields an empty string when a page id is absent, so a missing previous
				// or next page shows up on the bean as "" and not null.
				result.setPreviousPageId(jsonData.optString("previousPageId"));
				result.setNextPageId(jsonData.optString("nextPageId"));
				
				JSONArray jsonArray = jsonData.optJSONArray("deliveries");
				// Without a "deliveries" array, the bean's deliveries are not set here and stay as
				// the bean created them.
				if(jsonArray != null){
					result.setDeliveries(new ArrayList<DeliveryListItemBean>());
					JsonUtil.list(jsonArray, result.getDeliveries(), DeliveryListItemBean.class);
				}
				
			} else {
				result = null;
			}
		} else {
			result = null;
		}
		return result;
	}

	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public List<String> getStatusCodeList() {
		return statusCodeList;
	}

	public void setShipToCode(String shipToCode) {
		this.shipToCode = shipToCode;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	
	
	
	
}
