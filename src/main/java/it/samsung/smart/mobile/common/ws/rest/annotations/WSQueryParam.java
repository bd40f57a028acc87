/*
 * Names a query parameter; collections and arrays add one value per element, and nulls add
 * nothing.
 */
package it.samsung.smart.mobile.common.ws.rest.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WSQueryParam {
    String value();
}
