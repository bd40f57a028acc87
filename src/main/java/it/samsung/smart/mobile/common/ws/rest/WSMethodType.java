/*
 * HTTP methods for the REST layer, each flagging whether a request body is allowed; of the three,
 * only GET disallows one.
 */
package it.samsung.smart.mobile.common.ws.rest;

public enum WSMethodType {

	GET(false), POST(true), PUT(true);

	private final boolean requestBodyAllowed;

	private WSMethodType(boolean requestBodyAllowed) {
		this.requestBodyAllowed = requestBodyAllowed;
	}

	public boolean isRequestBodyAllowed() {
		return requestBodyAllowed;
	}
}
