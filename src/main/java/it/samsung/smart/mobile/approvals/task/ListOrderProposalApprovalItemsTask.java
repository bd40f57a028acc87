/*
 * Lists the pending approval items under one approval path detail by calling the approvals service
 * with the configured id. It maps the data array of the response to OrderProposalApprovalItemBean
 * objects through JsonUtil. The id must be set before the task runs; a missing data array gives an
 * empty list.
 */
package it.samsung.smart.mobile.approvals.task;

import android.app.Activity;

import it.samsung.smart.mobile.approvals.dto.OrderProposalApprovalItemBean;
import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.ws.approvals.ApprovalsService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ListOrderProposalApprovalItemsTask extends WSAsyncTask<List<OrderProposalApprovalItemBean>> {

	private Long approvalPathDetailId;

	public ListOrderProposalApprovalItemsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected List<OrderProposalApprovalItemBean> performTask()
			throws Exception {
		ApprovalsService service = getClientInstance(ApprovalsService.class);
		// The id is passed as it stands, so an unset id reaches the service as null.
		JSONObject jsonResult = service.listPendingApprovals(approvalPathDetailId);
		List<OrderProposalApprovalItemBean> result = new ArrayList<OrderProposalApprovalItemBean>();
		JSONArray jsonArray = jsonResult.optJSONArray("data");
		if (jsonArray != null) {
			// Entries in the array that are not JSON objects become null items, keeping the list
			// aligned with the array.
			JsonUtil.list(jsonArray, result, OrderProposalApprovalItemBean.class);
		}
		return result;
	}

	public Long getApprovalPathDetailId() {
		return approvalPathDetailId;
	}

	public void setApprovalPathDetailId(Long approvalPathDetailId) {
		this.approvalPathDetailId = approvalPathDetailId;
	}

}
