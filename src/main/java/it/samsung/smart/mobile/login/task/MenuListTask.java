/*
 * Loads the menu codes the auth service returns and records whether M001, M002 and M003 are among
 * them, both in the Globals singleton and in the "MENU_DATA" shared preferences. It then returns
 * the codes. When M002 is present, the same performTask run also pulls delivery summaries and
 * return reasons from the logistic service into Globals. Those two calls run only after the flags
 * are stored.
 */
package it.samsung.smart.mobile.login.task;

import android.app.Activity;
import android.content.Context;

import it.samsung.smart.mobile.Globals;
import it.samsung.smart.mobile.common.json.JsonUtil;
import it.samsung.smart.mobile.common.ws.WSAsyncTask;
import it.samsung.smart.mobile.logistic.DeliverySummaryMenuItemManager;
import it.samsung.smart.mobile.logistic.dto.GiacenzaReturnReasonBean;
import it.samsung.smart.mobile.ws.auth.AuthService;
import it.samsung.smart.mobile.ws.logistic.LogisticService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class MenuListTask extends WSAsyncTask<ArrayList<String>>{
	
	public MenuListTask(Activity activity){
		super(activity);
	}
	
	@Override
	protected ArrayList<String> performTask() throws Exception {
		AuthService authService = getClientInstance(AuthService.class);
		JSONArray dataArray = authService.getMenuList().optJSONArray("data");
		ArrayList<String> response = new ArrayList<String>();

		// With no "data" array the list stays empty, so all three flags come out false and the
		// list returned is empty, not null.
		if (dataArray != null) {
			response = JsonUtil.decodeStringArray(dataArray);			
		}
		
		boolean m001 = false;		
		boolean m002 = false;
		boolean m003 = false;
		if(response.contains("M001"))
			m001 = true;
		if(response.contains("M002"))
			m002 = true;
		if(response.contains("M003"))
			m003 = true;
		
		Globals.getInstance().m001 = m001;
		Globals.getInstance().m002 = m002;
		Globals.getInstance().m003 = m003;
		// Each flag uses its own editor and a synchronous commit, so all three are on disk before
		// the M002 loading starts.
		getActivity().getApplicationContext().getSharedPreferences("MENU_DATA", Context.MODE_PRIVATE).edit().putBoolean("M001", m001).commit();
		getActivity().getApplicationContext().getSharedPreferences("MENU_DATA", Context.MODE_PRIVATE).edit().putBoolean("M002", m002).commit();
		getActivity().getApplicationContext().getSharedPreferences("MENU_DATA", Context.MODE_PRIVATE).edit().putBoolean("M003", m003).commit();
		
		// Neither helper catches anything, so a failure here leaves performTask with an exception
		// after the flags are already saved.
		if(m002){
			this.loadDeliverySummaries();
			this.cacheReturnReasons();			
		}	
		return response;
	}
	
	/**
	 * Replaces Globals' summary list with the merged menu items built by
	 * DeliverySummaryMenuItemManager.
	 */
	private void loadDeliverySummaries() {
		Globals.getInstance().arrayDeliverySummaryBean = DeliverySummaryMenuItemManager.getDeliverySummaryMenuItems(getActivity(), getClientInstance(LogisticService.class));		
	}
	
	/**
	 * Builds a fresh list on each run and stores it in Globals. A missing "data" array leaves an
	 * empty list there instead of null.
	 */
	private void cacheReturnReasons() {	
		JSONArray dataArray = getClientInstance(LogisticService.class).getGiacenzaReturnReasons().optJSONArray("data");
		
		List<GiacenzaReturnReasonBean> beanList = new ArrayList<GiacenzaReturnReasonBean>();
		if (dataArray != null) {
			JsonUtil.list(dataArray, beanList, GiacenzaReturnReasonBean.class);
		}
		
		Globals.getInstance().giacenzaReturnReasonBeans = beanList;	
	}

}
