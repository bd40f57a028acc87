/*
 * Loads one page of ship-to summaries from the logistic web service, filtered by text and status
 * codes. It builds a ShipToSummaryListItemBean that holds the page ids and the ship-to entries.
 * pageId and maxResults go into the request, and the previous and next page ids of the reply are
 * stored on the result. Status codes are added through the list that getStatusCodeList returns,
 * before the task runs.
 */
package it.samsung.smart.mobile.logistic.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.logistic.dto.ShipToSummaryItemBean;
import it.samsung.smart.mobile.logistic.dto.ShipToSummaryListItemBean;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GetShipToSummaryItemTask extends WSAsyncTask<ShipToSummaryListItemBean> {
	
	private List<String> statusCodeList = new ArrayList<String>();
	
	private String filter = null; 
	
	private String pageId = null; 	
	
	private Integer maxResults = 100; 

	public GetShipToSummaryItemTask(Activity activity){
		super(activity);
	}
	
	@Override
	protected ShipToSummaryListItemBean performTask() throws Exception {
		LogisticService service = getClientInstance(LogisticService.class);
		JSONObject jsonResult = service.getShipToSummaryList(filter, maxResults, pageId, statusCodeList);
		ShipToSummaryListItemBean result;
		// A null reply, or a reply without a "data" object, gives a null result.
		if (jsonResult != null) {
			
			JSONObject jsonData= jsonResult.optJSONObject("data");
			if (jsonData != null) {
				result = new ShipToSummaryListItemBean();
				
				// Missing page ids come back from optString as empty strings, not null.
				result.setPreviousPageId(jsonData.optString("previousPageId"));
				result.setNextPageId(jsonData.optString("nextPageId"));
				
				// The reply lists entries under "shiptos". Without that array, the bean's ship-tos
				// are not set here and stay as the bean made them.
				JSONArray jsonArray = jsonData.optJSONArray("shiptos");
				if(jsonArray != null){
					result.setShipTos(new ArrayList<ShipToSummaryItemBean>());
					JsonUtil.list(jsonArray, result.getShipTos(), ShipToSummaryItemBean.class);
				}
				
			} else {
				result = null;
			}
		} else {
			result = null;
		}
		return result;
	}

	public List<String> getStatusCodeList() {
		return statusCodeList;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}
	
	

}
