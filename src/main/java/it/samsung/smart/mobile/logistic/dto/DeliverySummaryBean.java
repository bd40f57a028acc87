package it.samsung.smart.mobile.logistic.dto;

/**
 * Delivery count for one status, filled by Gson from the delivery summary (field names are the
 * JSON keys).
 */
public class DeliverySummaryBean {

    /**
     * The status this count belongs to.
     */
    private String statusCode;
    private String statusName;
    /**
     * Primitive, so a count missing from the JSON reads as 0.
     */
    private int deliveriesCount;
    /**
     * A colour for Color.parseColor, e.g. "#RRGGBB"; may be empty.
     */
    private String colorCode;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getDeliveriesCount() {
        return deliveriesCount;
    }

    public String getColorCode() {
        return colorCode;
    }
}
