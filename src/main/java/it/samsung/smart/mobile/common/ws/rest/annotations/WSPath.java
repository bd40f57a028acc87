/*
 * Path text appended to the server URI: the interface's path first, then the method's.
 */
package it.samsung.smart.mobile.common.ws.rest.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WSPath {
    String value();
}
