/*
 * Declares the authentication web service: reading a user profile and the menu list with an
 * existing token, and obtaining a new token.
 */
package it.samsung.smart.mobile.ws.auth;

import it.samsung.smart.mobile.common.ws.rest.WSAuthenticationType;
import it.samsung.smart.mobile.common.ws.rest.WSMediaType;
import it.samsung.smart.mobile.common.ws.rest.WSMethodType;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSAuthentication;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSClient;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSMethod;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSPath;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSPathParam;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSResponseMedia;

import org.json.JSONObject;

@WSClient(serverUri = "https://smart.example")
@WSPath("/api/auth")
public interface AuthService {
	
	@WSMethod(WSMethodType.GET)
	@WSPath("/userProfile/{userId}")
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	JSONObject getUserProfile (@WSPathParam("userId") String userId);
	
	@WSMethod(WSMethodType.GET)
	@WSPath("/smartMobile/menuList")
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	JSONObject getMenuList ();
	
	/**
	 * Unlike the other two methods, this one uses basic rather than token authentication and
	 * returns a String rather than a JSONObject.
	 */
	@WSMethod(WSMethodType.GET)
	@WSPath("/newAuthenticationToken")
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	@WSAuthentication(WSAuthenticationType.BASIC)
	String newAuthenticationToken ();
}
