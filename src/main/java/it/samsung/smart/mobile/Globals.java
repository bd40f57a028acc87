/*
 * Holds one instance, created when the class loads, whose public fields let any caller read and
 * replace shared delivery summary items, approval path summaries, return reasons and three flags.
 * Access to these fields is not synchronized.
 */
package it.samsung.smart.mobile;

import it.samsung.smart.mobile.approvals.dto.ApprovalPathSummaryBean;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;
import it.samsung.smart.mobile.logistic.dto.GiacenzaReturnReasonBean;

import java.util.ArrayList;
import java.util.List;

public class Globals {
    public ArrayList<DeliverySummaryMenuItemBean> arrayDeliverySummaryBean = new ArrayList<DeliverySummaryMenuItemBean>();
    public List<ApprovalPathSummaryBean> approvalPathSummaryBeanList;
    public List<GiacenzaReturnReasonBean> giacenzaReturnReasonBeans;
    public boolean m001 = false;
    public boolean m002 = false;
    public boolean m003 = false;

    private static final Globals globals = new Globals();

    public static Globals getInstance() {
        return globals;
    }
}
