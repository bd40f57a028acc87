/*
 * Marks the parameter whose argument is sent as the request body, written in the given media type.
 */
package it.samsung.smart.mobile.common.ws.rest.annotations;

import it.samsung.smart.mobile.common.ws.rest.WSMediaType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WSBodyPart {
    WSMediaType value();
}
