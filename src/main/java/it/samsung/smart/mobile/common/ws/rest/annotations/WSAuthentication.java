/*
 * Runtime annotation on a client method or interface that chooses its authentication scheme; the
 * method's annotation wins, otherwise TOKEN.
 */
package it.samsung.smart.mobile.common.ws.rest.annotations;

import it.samsung.smart.mobile.common.ws.rest.WSAuthenticationType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WSAuthentication {
    WSAuthenticationType value();
}
