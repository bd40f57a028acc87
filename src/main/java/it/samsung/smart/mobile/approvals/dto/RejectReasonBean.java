package it.samsung.smart.mobile.approvals.dto;

/**
 * A reason for rejecting an approval step, filled by Gson (field names are the JSON keys): the id
 * is sent back as rejectReasonId, the description is what the user picks from.
 */
public class RejectReasonBean {

    /**
     * Boxed, so a missing id stays null instead of reading as 0.
     */
    private Long id;
    private String description;

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
