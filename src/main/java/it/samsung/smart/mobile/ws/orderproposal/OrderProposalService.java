/*
 * Declares a token-authenticated REST client for order proposals, with each call answering with a
 * JSON object. A single proposal is fetched by GET, with its number in the path and Boolean query
 * flags choosing which related data to load. Its per-item conditions add a second path parameter.
 * The list, load and approve operations are POSTs whose only input is a caller-built JSON body.
 * Marking a proposal important is a PUT that combines a path parameter with a body. The methods
 * share no state.
 */
package it.samsung.smart.mobile.ws.orderproposal;

import it.samsung.smart.mobile.common.ws.rest.WSAuthenticationType;
import it.samsung.smart.mobile.common.ws.rest.WSMediaType;
import it.samsung.smart.mobile.common.ws.rest.WSMethodType;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSAuthentication;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSBodyPart;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSClient;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSMethod;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSPath;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSPathParam;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSQueryParam;
import it.samsung.smart.mobile.common.ws.rest.annotations.WSResponseMedia;

import org.json.JSONObject;

/**
 * All method paths below sit under this '/api/orderProposals' prefix.
 */
@WSClient(serverUri="https://api.example")
@WSPath("/api/orderProposals")
public interface OrderProposalService {
	
	/**
	 * Each load flag is a Boolean object, so it may be null where a primitive would force false.
	 * approvalStepId is likewise a boxed Long and so may also be null.
	 */
	@WSPath("/orderProposal/{orderProposalNo}")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getOrderProposal(@WSPathParam("orderProposalNo") String orderProposalNo,
									   @WSQueryParam("approvalStepId") Long approvalStepId,
									   @WSQueryParam("loadApprovals") Boolean loadApprovals,
									   @WSQueryParam("loadApprovalSteps") Boolean loadApprovalSteps,
									   @WSQueryParam("loadAttachments") Boolean loadAttachments,
									   @WSQueryParam("loadComments") Boolean loadComments,
									   @WSQueryParam("loadDetails") Boolean loadDetails,
									   @WSQueryParam("loadEditConstraints") Boolean loadEditContraints);
	
	@WSPath("/orderProposal/{orderProposalNo}/{itemNo}/conditions")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getOrderProposalDetailConditions(@WSPathParam("orderProposalNo") String orderProposalNo,
									   				   @WSPathParam("itemNo") int itemNo
									   );
	
	/**
	 * The list and load methods share one shape: a POST with a caller-built JSON body and no path
	 * or query parameters. For that reason, the interface does not say which fields each body must
	 * hold.
	 */
	@WSPath("/listOrderProposalApprovals")
	@WSMethod(WSMethodType.POST)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject listOrderProposalApprovals(@WSBodyPart(WSMediaType.APPLICATION_JSON)JSONObject body);
	
	/**
	 * Has the same body-only POST shape as listOrderProposalApprovals.
	 */
	@WSPath("/listOrderProposalComments")
	@WSMethod(WSMethodType.POST)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject listOrderProposalComments(@WSBodyPart(WSMediaType.APPLICATION_JSON)JSONObject body);
	
	@WSPath("/listOrderProposalDetails")
	@WSMethod(WSMethodType.POST)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject listOrderProposalDetails(@WSBodyPart(WSMediaType.APPLICATION_JSON)JSONObject body);
	
	/**
	 * Although its name starts with load, it is a POST taking a JSON body, like the list methods
	 * above.
	 */
	@WSPath("/loadOrderProposalEditConstraints")
	@WSMethod(WSMethodType.POST)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject loadOrderProposalEditConstraints(@WSBodyPart(WSMediaType.APPLICATION_JSON)JSONObject body);
	
	/**
	 * Carries no path parameter, unlike putOrderProposalImportant, so everything sent is in the
	 * caller-built body.
	 */
	@WSPath("/orderProposalApprove")
	@WSMethod(WSMethodType.POST)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject postOrderProposalApprove(@WSBodyPart(WSMediaType.APPLICATION_JSON)JSONObject body);
	
	/**
	 * The only PUT here, and the only method that mixes a path parameter with a JSON body.
	 * orderProposalNo fills the path and the body is sent alongside it.
	 */
	@WSPath("/orderProposal/{orderProposalNo}/important")
	@WSMethod(WSMethodType.PUT)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject putOrderProposalImportant(@WSPathParam("orderProposalNo") String orderProposalNo,
										    @WSBodyPart(WSMediaType.APPLICATION_JSON)JSONObject body);
}
