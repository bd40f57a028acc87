/*
 * Media types for the REST layer, each paired with its HTTP content-type string.
 */
package it.samsung.smart.mobile.common.ws.rest;

public enum WSMediaType {

	APPLICATION_JSON("application/json"), TEXT_PLAIN("text/plain");

	private final String contentType;

	private WSMediaType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

}
