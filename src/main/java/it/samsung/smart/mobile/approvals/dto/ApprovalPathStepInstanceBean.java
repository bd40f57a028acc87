package it.samsung.smart.mobile.approvals.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One step of an approval path run, filled by Gson (field names are the JSON keys). Serializable
 * because it travels inside ApprovalPathInstanceBean.
 */
public class ApprovalPathStepInstanceBean implements Serializable {

    /**
     * Fixed, so a serialized step reads back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String stepName;
    /**
     * The user who holds or held the step.
     */
    private String userName;
    /**
     * Like every field here, this stays null when its key is missing from the JSON.
     */
    private Date enterDateTime;
    private String comment;
    /**
     * Set only when the step was rejected.
     */
    private String rejectReasonDescr;

    public String getStepName() {
        return stepName;
    }

    public String getUserName() {
        return userName;
    }

    public Date getEnterDateTime() {
        return enterDateTime;
    }

    public String getComment() {
        return comment;
    }

    public String getRejectReasonDescr() {
        return rejectReasonDescr;
    }
}
