package it.samsung.smart.mobile.common.ws;

import java.io.Serializable;

/**
 * One message of a service reply envelope; only named as the element type of WSResponse.
 */
public class WSResponseMessage implements Serializable {

    /**
     * Fixed version id for serialization.
     */
    private static final long serialVersionUID = 1L;
}
