/*
 * Creates web-service clients as dynamic proxies, so every call on the returned object goes to a
 * WSClientProxyHandlerV2 holding the credentials provider.
 */
package it.samsung.smart.mobile.common.ws.rest;

import it.samsung.smart.mobile.common.ws.rest.impl.WSClientProxyHandlerV2;

import java.lang.reflect.Proxy;

public class WSClientFactory {

	@SuppressWarnings("unchecked")
	public static <T> T newClientInstance(Class<T> clientClass,
			WSCredentialsProvider credentialsProvider) {
		// Proxies can implement only interfaces, so a concrete class fails here first.
		if (!clientClass.isInterface())
			throw new RuntimeException("Class is not an interface.");
		return (T) Proxy.newProxyInstance(Thread.currentThread()
				.getContextClassLoader(), new Class<?>[] { clientClass },
				new WSClientProxyHandlerV2(credentialsProvider));
	}
}
