/*
 * Fetches the giacenza return reasons from the logistic web service and maps each entry of the
 * reply's "data" array into a GiacenzaReturnReasonBean. It needs no inputs, so it can run as soon
 * as it is built.
 */
package it.samsung.smart.mobile.logistic.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.logistic.dto.GiacenzaReturnReasonBean;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class GetGiacenzaReturnReasonsTask extends
		WSAsyncTask<List<GiacenzaReturnReasonBean>> {

	public GetGiacenzaReturnReasonsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected List<GiacenzaReturnReasonBean> performTask() throws Exception {
		LogisticService service = getClientInstance(LogisticService.class);
		JSONArray jsonArray = service.getGiacenzaReturnReasons().optJSONArray("data");
		List<GiacenzaReturnReasonBean> result = new ArrayList<GiacenzaReturnReasonBean>();
		// Without a "data" array the result is the empty list, never null.
		if (jsonArray != null) {
			JsonUtil.list(jsonArray, result, GiacenzaReturnReasonBean.class);
		}
		return result;
	}
}
