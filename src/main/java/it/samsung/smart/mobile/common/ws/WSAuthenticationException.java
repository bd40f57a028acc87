/*
 * Signals an authentication failure; WSAsyncTask answers it with a token-expired intent.
 */
package it.samsung.smart.mobile.common.ws;

public class WSAuthenticationException extends WSException {

	private static final long serialVersionUID = 1L;

}
