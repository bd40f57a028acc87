/*
 * Loads the reasons a user can pick from when rejecting, for one approvable type. It sends the
 * type id and the type name in a single JSON request and maps the data array of the reply to
 * RejectReasonBean objects. Either field may be left unset before the task runs.
 */
package it.samsung.smart.mobile.approvals.task;

import android.app.Activity;

import it.samsung.smart.mobile.approvals.dto.RejectReasonBean;
import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.ws.approvals.ApprovalsService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ListRejectReasonsTask extends WSAsyncTask<List<RejectReasonBean>> {

	private Long approvableTypeId;
	private String approvableTypeName;

	public ListRejectReasonsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected List<RejectReasonBean> performTask() throws Exception {
		ApprovalsService approvalService = getClientInstance(ApprovalsService.class);
		JSONObject params = new JSONObject();
		// A null id or name is dropped from the request by org.json's put, so the service receives
		// only the fields that were set.
		params.put("approvableTypeId", this.approvableTypeId);
		params.put("approvableTypeName", this.approvableTypeName);
		JSONObject jsonResult = approvalService.listRejectReasons(params);
		// When data is missing or is not an array the method returns an empty list instead of
		// failing.
		JSONArray jsonArray = jsonResult.optJSONArray("data");
		List<RejectReasonBean> result = new ArrayList<RejectReasonBean>();
		if (jsonArray != null){
			JsonUtil.list(jsonArray, result, RejectReasonBean.class);
		}
		return result;
	}

	public Long getApprovableTypeId() {
		return approvableTypeId;
	}

	public void setApprovableTypeId(Long approvableTypeId) {
		this.approvableTypeId = approvableTypeId;
	}

	public String getApprovableTypeName() {
		return approvableTypeName;
	}

	public void setApprovableTypeName(String approvableTypeName) {
		this.approvableTypeName = approvableTypeName;
	}

}
