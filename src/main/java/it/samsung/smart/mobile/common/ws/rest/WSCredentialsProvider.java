/*
 * Supplies credentials as a string map for a requested authentication type.
 */
package it.samsung.smart.mobile.common.ws.rest;

import java.util.Map;

public interface WSCredentialsProvider {

	Map<String, String> getCredentials(WSAuthenticationType authenticationType);

}
