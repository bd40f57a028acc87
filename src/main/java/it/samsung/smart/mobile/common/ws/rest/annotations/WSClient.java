/*
 * Marks a client interface and gives its base server URI, unless the "smart.server.uri" property
 * overrides it.
 */
package it.samsung.smart.mobile.common.ws.rest.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WSClient {
    String serverUri();
}
