/*
 * Unchecked base exception for the app, so callers need not declare it; it can wrap a cause or
 * carry a message.
 */
package it.samsung.smart.mobile.common;

public class SmartMobileException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SmartMobileException() {
		super();
	}

	public SmartMobileException(Throwable  exc) {
		super(exc);
	}
	
	public SmartMobileException(String message) {
		super(message);
	}

}
