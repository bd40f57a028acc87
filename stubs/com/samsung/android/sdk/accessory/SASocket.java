/*
 * Stand-in for the Samsung Accessory SDK's SASocket (the SDK is not served by any registry). It
 * holds only what GearService calls or overrides, plus getLastSent/clearSent, which let a run or
 * test read what the one paired watch received.
 */
package com.samsung.android.sdk.accessory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A connection to the paired watch. SAAgent creates the agent's socket class when a connection is
 * made; send records the bytes as received by the watch until close ends the connection.
 */
public abstract class SASocket {

    /**
     * Last bytes the watch received on each channel, over every connection.
     */
    private static final Map<Integer, byte[]> lastSent = new HashMap<Integer, byte[]>();

    private boolean closed = false;

    protected SASocket(String name) {
    }

    /**
     * Throws IOException once the connection is closed.
     */
    public void send(int channelId, byte[] data) throws IOException {
        synchronized (SASocket.class) {
            if (closed) {
                throw new IOException("Connection closed");
            }
            lastSent.put(channelId, data.clone());
        }
    }

    public void close() {
        synchronized (SASocket.class) {
            closed = true;
        }
    }

    boolean isClosed() {
        synchronized (SASocket.class) {
            return closed;
        }
    }

    /**
     * A copy of the last bytes sent on the channel, or null if nothing was sent since clearSent.
     */
    public static byte[] getLastSent(int channelId) {
        synchronized (SASocket.class) {
            byte[] data = lastSent.get(channelId);
            return data != null ? data.clone() : null;
        }
    }

    public static void clearSent() {
        synchronized (SASocket.class) {
            lastSent.clear();
        }
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);
}
