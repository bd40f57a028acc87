/*
 * Runtime annotation giving the HTTP verb for a method or its whole interface; the method's
 * annotation wins, otherwise GET.
 */
package it.samsung.smart.mobile.common.ws.rest.annotations;

import it.samsung.smart.mobile.common.ws.rest.WSMethodType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WSMethod {
    WSMethodType value();
}
