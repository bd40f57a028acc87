/*
 * Marks a permission failure; WSAsyncTask reports it as "Permission denied."
 */
package it.samsung.smart.mobile.common.ws;

public class WSPermissionDeniedException extends WSException {

	private static final long serialVersionUID = 1L;

}
