/*
 * Names the {placeholder} in the method path that the encoded argument replaces.
 */
package it.samsung.smart.mobile.common.ws.rest.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WSPathParam {
    String value();
}
