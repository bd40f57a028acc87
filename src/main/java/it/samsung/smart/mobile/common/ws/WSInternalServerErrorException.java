/*
 * Marks a server-side internal error; WSAsyncTask reports it as "Server Error".
 */
package it.samsung.smart.mobile.common.ws;

public class WSInternalServerErrorException extends WSException {

	private static final long serialVersionUID = 1L;

}
