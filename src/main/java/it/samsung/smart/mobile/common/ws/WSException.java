package it.samsung.smart.mobile.common.ws;

import it.samsung.smart.mobile.common.SmartMobileException;

/**
 * Unchecked failure of a web service call; the subclasses name the HTTP statuses WSAsyncTask
 * reports apart.
 */
public class WSException extends SmartMobileException {

    private static final long serialVersionUID = 1L;

    /**
     * These mirror SmartMobileException's constructors, so the message or cause passes straight
     * up.
     */
    public WSException() {
        super();
    }

    public WSException(String message) {
        super(message);
    }

    /**
     * Keeps the lower-level failure as the cause.
     */
    public WSException(Throwable exc) {
        super(exc);
    }
}
