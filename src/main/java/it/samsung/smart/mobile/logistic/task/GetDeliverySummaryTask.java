/*
 * Builds the delivery summary menu items by handing the current activity and a logistic service
 * client to DeliverySummaryMenuItemManager. It returns that list unchanged, and the task holds no
 * state of its own.
 */
package it.samsung.smart.mobile.logistic.task;

import android.app.Activity;

import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.logistic.DeliverySummaryMenuItemManager;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import java.util.ArrayList;

public abstract class GetDeliverySummaryTask extends
		WSAsyncTask<ArrayList<DeliverySummaryMenuItemBean>> {

	public GetDeliverySummaryTask(Activity activity) {
		super(activity);
	}

	@Override
	protected ArrayList<DeliverySummaryMenuItemBean> performTask()
			throws Exception {
		return DeliverySummaryMenuItemManager.getDeliverySummaryMenuItems(getActivity(), getClientInstance(LogisticService.class));
	}
}
