/*
 * Holds the server base URI as a shared constant.
 */
package it.samsung.smart.mobile.common.ws;

public class WSConst {

	
	public static final String SMART_SERVER_URI = "https://server.example";

	
}
