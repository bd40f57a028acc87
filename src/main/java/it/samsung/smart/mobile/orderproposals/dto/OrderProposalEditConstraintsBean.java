/*
 * Wraps the per-line edit constraints of an order proposal in one list, which starts empty and is
 * returned without copying. This gives three levels: this bean, its
 * OrderProposalDetailEditConstraintsBean entries, and their allowed reasons.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderProposalEditConstraintsBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private List<OrderProposalDetailEditConstraintsBean> detailsConstraints = new ArrayList<OrderProposalDetailEditConstraintsBean>();

	public List<OrderProposalDetailEditConstraintsBean> getDetailsConstraints() {
		return detailsConstraints;
	}

	public void setDetailsConstraints(
			List<OrderProposalDetailEditConstraintsBean> detailsConstraints) {
		this.detailsConstraints = detailsConstraints;
	}

	
	
}
