package it.samsung.smart.mobile.common.ws;

import it.samsung.smart.mobile.common.messages.SmartMobileMessage;

import java.util.List;

/**
 * The server answered, but with a statusCode other than OK; carries the messages it sent.
 */
public class WSServerApplicationException extends WSException {

    private static final long serialVersionUID = 1L;

    private final List<SmartMobileMessage> messages;

    public WSServerApplicationException(int statusCode, List<SmartMobileMessage> messages) {
        // The exception message holds only the status code; the texts meant for the user are in
        // getMessages.
        super("statusCode " + statusCode);
        this.messages = messages;
    }

    /**
     * Returns the list passed in, not a copy.
     */
    public List<SmartMobileMessage> getMessages() {
        return messages;
    }
}
