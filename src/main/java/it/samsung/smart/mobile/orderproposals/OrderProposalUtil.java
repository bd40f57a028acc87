/*
 * Static checks on an order proposal detail: whether its manual discount reason may still be set,
 * and whether a manual discount exists.
 */
package it.samsung.smart.mobile.orderproposals;

import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailEditConstraintsBean;

import java.math.BigDecimal;

public class OrderProposalUtil {

	public static boolean isManualDiscReasonEnabled(OrderProposalDetailBean opd,OrderProposalDetailEditConstraintsBean opc){
		return opc.isManualDiscReasonEditable() && opd.getManualDiscReasonId()==null;
	}

	public static boolean isManualDiscPresent(OrderProposalDetailBean opd){
		BigDecimal manualDiscAmnt=opd.getManualDiscTotalAmnt();
		// compareTo ignores scale, so 0.00 counts as zero; null also means no discount.
		return manualDiscAmnt==null ? false : BigDecimal.ZERO.compareTo(manualDiscAmnt)!=0;
	}

}
