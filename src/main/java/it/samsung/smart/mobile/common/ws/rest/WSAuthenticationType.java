/*
 * Kinds of authentication a credentials provider can be asked to supply.
 */
package it.samsung.smart.mobile.common.ws.rest;

public enum WSAuthenticationType {
	NONE, BASIC, TOKEN
}
