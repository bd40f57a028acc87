package it.samsung.smart.mobile.common.ws;

import java.io.Serializable;

/**
 * One message of a service reply envelope: its level and its text.
 */
public class WSResponseMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private WSMessageLevel level;

    private String message;

    public WSMessageLevel getLevel() {
        return level;
    }

    public void setLevel(WSMessageLevel level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
