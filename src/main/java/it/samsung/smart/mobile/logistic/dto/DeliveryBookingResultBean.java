package it.samsung.smart.mobile.logistic.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a delivery booking: a response code ("00" is OK), its description and one result
 * line per delivery.
 */
public class DeliveryBookingResultBean {

    /**
     * "00" means OK; any other code is a failure, described by responseDescription.
     */
    private String responseCode;
    private String responseDescription;
    /**
     * Starts empty, so lines can be added to a new instance.
     */
    private List<String> doConfirmationResults = new ArrayList<String>();

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    /**
     * Returns the live list, so callers add result lines to it directly.
     */
    public List<String> getDoConfirmationResults() {
        return doConfirmationResults;
    }
}
