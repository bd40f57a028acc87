/*
 * Stand-in for the Samsung Accessory SDK's SA class (the SDK is not served by any registry). It
 * holds only what GearService uses, and plays a device that supports the accessory service.
 */
package com.samsung.android.sdk.accessory;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

/**
 * Entry point of the accessory service; must be initialized before peers are searched.
 */
public class SA {

    public SA() {
    }

    /**
     * Always succeeds here: the stand-in device is supported and the library installed.
     */
    public void initialize(Context context) throws SsdkUnsupportedException {
    }
}
