/*
 * Receives the non-authentication failures that WSAsyncTask's onPostExecute forwards.
 */
package it.samsung.smart.mobile.common.ws;

public interface WSAsyncTaskErrorHandler {

	public void handleError(Throwable throwable);
}
