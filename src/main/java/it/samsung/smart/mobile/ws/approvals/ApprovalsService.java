/*
 * Declares the approvals web service as an annotated interface. Each method names an HTTP verb, a
 * path under the interface-level path, a JSON response type and token authentication, and returns
 * a JSONObject. Request bodies are JSONObjects built by callers.
 */
package it.samsung.smart.mobile.ws.approvals;

import it.samsung.smart.mobile.common.ws.rest.WSAuthenticationType;
import it.samsung.smart.mobile.common.ws.rest.WSMediaType;
import it.samsung.smart.mobile.common.ws.rest.WSMethodType;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSAuthentication;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSBodyPart;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSClient;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSMethod;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSPath;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSQueryParam;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSResponseMedia;

import java.util.List;

import org.json.JSONObject;

@WSClient(serverUri = "https://smart.example")
@WSPath("/api/approvals")
public interface ApprovalsService {

	/**
	 * Approve and reject take the whole request as a JSON body, so the fields the server expects
	 * are set by callers, not by this interface.
	 */
	@WSMethod(WSMethodType.POST)
	@WSPath("/approve")
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	JSONObject approve (@WSBodyPart(WSMediaType.APPLICATION_JSON) JSONObject parameters);
	
	/**
	 * Both filters travel as query parameters, and the list supplies type names under the
	 * approvableTypeName key.
	 */
	@WSMethod(WSMethodType.GET)
	@WSPath("/listPendingApprovalsSummary")
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	JSONObject listPendingApprovalsSummary (@WSQueryParam("approvableTypeId") Long approvableTypeId, @WSQueryParam("approvableTypeName") List<String> approvableTypeNames);
	
	@WSMethod(WSMethodType.GET)
	@WSPath("/listPendingApprovals")
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	JSONObject listPendingApprovals (@WSQueryParam("approvalPathDetailId") Long approvalPathDetailId);
	
	/**
	 * Listing reasons is a POST, so its criteria go in a JSON body rather than in the query
	 * string.
	 */
	@WSMethod(WSMethodType.POST)
	@WSPath("/listRejectReasons")
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	JSONObject listRejectReasons (@WSBodyPart(WSMediaType.APPLICATION_JSON) JSONObject parameters);
	
	@WSMethod(WSMethodType.POST)
	@WSPath("/reject")
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	JSONObject reject (@WSBodyPart(WSMediaType.APPLICATION_JSON) JSONObject parameters);
}
