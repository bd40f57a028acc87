/*
 * Abstract callback with a single hook for when a task completes.
 */
package it.samsung.smart.mobile.common.ws;

public abstract class WSAsyncTaskCallbackHandler {

	public abstract void onTaskCompleted();
}
