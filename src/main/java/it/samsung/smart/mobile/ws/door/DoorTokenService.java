/*
 * Declares a token-authenticated GET client for one door endpoint answering with a JSON object.
 * The server, path, verb, authentication and response format all come from annotations on the
 * interface and its method.
 */
package it.samsung.smart.mobile.ws.door;

import it.samsung.smart.mobile.common.ws.rest.WSAuthenticationType;
import it.samsung.smart.mobile.common.ws.rest.WSMediaType;
import it.samsung.smart.mobile.common.ws.rest.WSMethodType;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSAuthentication;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSClient;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSMethod;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSPath;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSResponseMedia;

import org.json.JSONObject;

@WSClient(serverUri="https://api.example")
@WSPath("/api/door")
public interface DoorTokenService {

	/**
	 * Takes no arguments, so the request carries only the '/token' path under '/api/door' and the
	 * token authentication.
	 */
	@WSPath("/token")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getDoorToken();
}
