/*
 * Declares a REST client for delivery, booking-date, ship-to and giacenza endpoints under one
 * logistic path, all token-authenticated and answering with a JSON object. Each method pairs a
 * path with a verb, and its arguments become path segments, query parameters or a JSON body
 * according to their annotation. Most calls are GETs driven by query parameters, while the two
 * POST methods differ: one sends its data as query parameters and the other as a body. The methods
 * share no state and need no call order.
 */
package it.samsung.smart.mobile.ws.logistic;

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

import java.util.List;

import org.json.JSONObject;

/**
 * Every method path below is declared beneath this '/api/logistic' prefix, so changing it moves
 * all the endpoints together.
 */
@WSClient(serverUri="https://api.example")
@WSPath("/api/logistic")
public interface LogisticService {
	@WSPath("/delivery/{deliveryNo}")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getDelivery(@WSPathParam("deliveryNo")String deliveryNo);
	
	/**
	 * Here deliveryNo is a List, unlike the single String in getDeliveryValidBookingDates, so one
	 * call can name several deliveries. dateFrom and dateTo are plain strings, so their format is
	 * left to the caller.
	 */
	@WSPath("/deliveryInvalidBookingDates")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getDeliveryInvalidBookingDates(@WSQueryParam("deliveryNo")List<String> deliveryNo,
													 @WSQueryParam("dateFrom") String dateFrom,
													 @WSQueryParam("dateTo") String dateTo);
	
	/**
	 * A paged, filtered listing. maxResults is an Integer rather than an int, so like the String
	 * and List arguments it may be null. statusCode takes several codes in one list.
	 */
	@WSPath("/deliveryList")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
    @WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getDeliveryList(@WSQueryParam("filter") String filter, 
									  @WSQueryParam("maxResults") Integer maxResults, 
									  @WSQueryParam("pageId") String pageId, 
									  @WSQueryParam("statusCode") List<String> statusCode, 
									  @WSQueryParam("customerCode") String customerCode, 
									  @WSQueryParam("shiptoCode") String shiptoCode, 
									  @WSQueryParam("provinceId") String provinceId, 
									  @WSQueryParam("postalCode") String postalCode, 
									  @WSQueryParam("country") String country, 
									  @WSQueryParam("hash") String hash);
	
	/**
	 * Sends no parameters, so the request is only the path and the token.
	 */
	@WSPath("/deliverySummary")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getDeliverySummary();
	
	/**
	 * Takes one delivery number as a String, not a list, with the date range passed as two
	 * separate query strings.
	 */
	@WSPath("/deliveryValidBookingDates")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getDeliveryValidBookingDates(@WSQueryParam("deliveryNo") String deliveryNo, 
												  @WSQueryParam("dateFrom") String dateFrom,
												  @WSQueryParam("dateTo") String dateTo);
	
	/**
	 * A parameterless GET like getDeliverySummary.
	 */
	@WSPath("/giacenzaReturnReasons")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getGiacenzaReturnReasons();
	
	/**
	 * Shares the filter, maxResults, pageId and statusCode paging arguments with getDeliveryList
	 * but has none of its customer or location filters.
	 */
	@WSPath("/shiptoSummary")
	@WSMethod(WSMethodType.GET)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject getShipToSummaryList(@WSQueryParam("filter") String filter, 
												 @WSQueryParam("maxResults") Integer maxResults, 
												 @WSQueryParam("pageId") String pageId, 
												 @WSQueryParam("statusCode") List<String> statusCode);

	/**
	 * Although this is a POST, deliveryNo and bookDate travel as query parameters and no body is
	 * declared. deliveryNo is a list, so one call can book several deliveries for the same
	 * bookDate.
	 */
	@WSPath("/deliveryBooking")
	@WSMethod(WSMethodType.POST)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject postDeliveryBooking(@WSQueryParam("deliveryNo") List<String> deliveryNo, 
												@WSQueryParam("bookDate") String bookDate);
	
	@WSPath("/giacenzaDecision")
	@WSMethod(WSMethodType.POST)
	@WSAuthentication(WSAuthenticationType.TOKEN)
	@WSResponseMedia(WSMediaType.APPLICATION_JSON)
	public JSONObject postGiacenzaDecision(@WSBodyPart(WSMediaType.APPLICATION_JSON) JSONObject body);
}
