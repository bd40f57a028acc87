/*
 * Stand-in for the Samsung SDK's SsdkUnsupportedException (the Samsung Accessory SDK is not served
 * by any registry). It holds only what GearService uses; the constant values are this stand-in's
 * own.
 */
package com.samsung.android.sdk;

/**
 * Thrown by SA.initialize when the device cannot run the accessory service; getType tells why.
 */
public class SsdkUnsupportedException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int VENDOR_NOT_SUPPORTED = 0;
    public static final int DEVICE_NOT_SUPPORTED = 1;
    public static final int LIBRARY_NOT_INSTALLED = 2;
    public static final int LIBRARY_UPDATE_IS_REQUIRED = 3;
    public static final int LIBRARY_UPDATE_IS_RECOMMENDED = 4;

    private final int type;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
