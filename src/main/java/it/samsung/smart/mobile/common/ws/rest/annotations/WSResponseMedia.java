/*
 * Runtime annotation telling how the response text is parsed; the method's wins over the
 * interface's, otherwise JSON.
 */
package it.samsung.smart.mobile.common.ws.rest.annotations;

import it.samsung.smart.mobile.common.ws.rest.WSMediaType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WSResponseMedia {
    WSMediaType value();
}
