/*
 * Stand-in for the Samsung Accessory SDK's SAAgent (the SDK is not served by any registry). It
 * holds only what GearService calls or overrides, and plays one paired watch: a search always finds
 * it, and a connection to it always succeeds. Callbacks are delivered at once, on the calling
 * thread.
 */
package com.samsung.android.sdk.accessory;

import android.app.Service;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/**
 * Service side of the accessory link: searches for the watch's agent and opens connections to it,
 * each served by an instance of the socket class the subclass registers.
 */
public abstract class SAAgent extends Service {

    public static final int PEER_AGENT_FOUND = 0;
    public static final int FINDPEER_DEVICE_NOT_CONNECTED = 1;
    public static final int FINDPEER_SERVICE_NOT_FOUND = 2;
    public static final int CONNECTION_SUCCESS = 10;
    public static final int CONNECTION_ALREADY_EXIST = 11;

    private final Class<? extends SASocket> socketClass;

    /**
     * The one paired watch.
     */
    private final SAPeerAgent watch = new SAPeerAgent();

    /**
     * The open connection, if any; a closed one no longer counts.
     */
    private SASocket connection;

    protected SAAgent(String name, Class<? extends SASocket> socketClass) {
        this.socketClass = socketClass;
    }

    /**
     * Answers onFindPeerAgentsResponse with the paired watch.
     */
    protected void findPeerAgents() {
        onFindPeerAgentsResponse(new SAPeerAgent[] { watch }, PEER_AGENT_FOUND);
    }

    protected void requestServiceConnection(SAPeerAgent peerAgent) {
        connect(peerAgent);
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        connect(peerAgent);
    }

    /**
     * Creates the registered socket class (an inner class gets this agent as its enclosing
     * instance) and answers onServiceConnectionResponse; while a connection is open it answers
     * CONNECTION_ALREADY_EXIST with that connection.
     */
    private void connect(SAPeerAgent peerAgent) {
        if (connection != null && !connection.isClosed()) {
            onServiceConnectionResponse(peerAgent, connection, CONNECTION_ALREADY_EXIST);
            return;
        }
        try {
            Class<?> outer = socketClass.getEnclosingClass();
            if (outer != null && !Modifier.isStatic(socketClass.getModifiers())) {
                Constructor<? extends SASocket> constructor = socketClass.getDeclaredConstructor(outer);
                constructor.setAccessible(true);
                connection = constructor.newInstance(this);
            } else {
                Constructor<? extends SASocket> constructor = socketClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                connection = constructor.newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create socket " + socketClass.getName(), e);
        }
        onServiceConnectionResponse(peerAgent, connection, CONNECTION_SUCCESS);
    }

    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }

    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
    }

    protected void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
    }
}
