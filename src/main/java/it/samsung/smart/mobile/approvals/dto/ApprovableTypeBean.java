package it.samsung.smart.mobile.approvals.dto;

import java.io.Serializable;

/**
 * Kind of object an approval path applies to, e.g. "OrderProposalHeaderV2" or "GroupOrder".
 * Serializable because it travels inside ApprovalPathSummaryBean.
 */
public class ApprovableTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled only by deserialization; there is no setter.
     */
    private String name;

    public String getName() {
        return name;
    }
}
