/*
 * Fetches the pending approvals summary for two fixed approvable type names and turns the
 * response's data array into a list of ApprovalPathSummaryBean objects. A response with no data
 * array gives an empty list rather than null.
 */
package it.samsung.smart.mobile.approvals.task;

import android.app.Activity;

import it.samsung.smart.mobile.approvals.dto.ApprovalPathSummaryBean;
import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.ws.approvals.ApprovalsService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ListApprovalsSummaryTask extends WSAsyncTask<List<ApprovalPathSummaryBean>> {

    public ListApprovalsSummaryTask(Activity activity) {
        super(activity);
    }

    @Override
    protected List<ApprovalPathSummaryBean> performTask() throws Exception {

        List<String> approvableTypeNames = new ArrayList<String>();
        approvableTypeNames.add("OrderProposalHeaderV2");
        approvableTypeNames.add("GroupOrder");

        ApprovalsService approvalsService = getClientInstance(ApprovalsService.class);
        // The first argument is passed as null, and the name list limits the summary to these two
        // types.
        JSONObject jsonResult = approvalsService.listPendingApprovalsSummary(null, approvableTypeNames);

        JSONArray jsonArray = jsonResult.optJSONArray("data");

        List<ApprovalPathSummaryBean> result = new ArrayList<ApprovalPathSummaryBean>();

        // optJSONArray returns null when data is missing or is not an array, so this check keeps
        // the result empty instead of throwing.
        if (jsonArray != null) {
            JsonUtil.list(jsonArray, result, ApprovalPathSummaryBean.class);
        }

        return result;
    }
}
