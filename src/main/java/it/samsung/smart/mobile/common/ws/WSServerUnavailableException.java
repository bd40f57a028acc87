/*
 * Marks an unavailable server; WSAsyncTask reports it as "Server Currently Unavailable".
 */
package it.samsung.smart.mobile.common.ws;

public class WSServerUnavailableException extends WSException {

	private static final long serialVersionUID = 1L;

}
