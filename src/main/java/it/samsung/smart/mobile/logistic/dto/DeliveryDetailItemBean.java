package it.samsung.smart.mobile.logistic.dto;

import java.io.Serializable;

/**
 * One line of a delivery detail; Serializable because it travels in a fragment's arguments.
 */
public class DeliveryDetailItemBean implements Serializable {

    /**
     * Fixed, so item beans saved in fragment arguments still read back after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private String itemNo;
    private String materialCode;
    /**
     * Boxed, so a missing quantity stays null rather than 0.
     */
    private Integer qty;

    public String getItemNo() {
        return itemNo;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public Integer getQty() {
        return qty;
    }
}
