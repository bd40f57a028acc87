package it.samsung.smart.mobile.common.ws;

import it.samsung.smart.mobile.common.messages.SmartMobileMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The server answered, but with a statusCode other than OK; carries the messages it sent.
 */
public class WSServerApplicationException extends WSException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;

    /**
     * Never null: a null list given to the constructor becomes an empty one.
     */
    private final List<SmartMobileMessage> messages;

    public WSServerApplicationException(int statusCode, List<SmartMobileMessage> messages) {
        super("Server application error, statusCode " + statusCode);
        this.statusCode = statusCode;
        this.messages = messages != null ? messages : new ArrayList<SmartMobileMessage>();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<SmartMobileMessage> getMessages() {
        return messages;
    }
}
