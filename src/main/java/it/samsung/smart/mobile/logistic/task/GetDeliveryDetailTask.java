/*
 * Fetches one delivery's detail by its number through the logistic web service and maps the
 * reply's "data" object into a DeliveryDetailBean. The number is read only inside performTask, so
 * setDeliveryNo has to be called before the task runs.
 */
package it.samsung.smart.mobile.logistic.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.logistic.dto.DeliveryDetailBean;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import org.json.JSONObject;

public abstract class GetDeliveryDetailTask extends WSAsyncTask<DeliveryDetailBean> {

	private String deliveryNo;

	public GetDeliveryDetailTask(Activity activity) {
		super(activity);
	}

	@Override
	protected DeliveryDetailBean performTask() throws Exception {
		LogisticService service = getClientInstance(LogisticService.class);
		JSONObject jsonObject = service.getDelivery(deliveryNo).optJSONObject("data");
		DeliveryDetailBean result;
		// A reply without a "data" object gives a null result, not an exception.
		if (jsonObject != null) {
			result = JsonUtil.toObject(jsonObject, DeliveryDetailBean.class);
		} else {
			result = null;
		}
		return result;
	}

	public void setDeliveryNo(String deliveryNo) {
		this.deliveryNo = deliveryNo;
	}

}
