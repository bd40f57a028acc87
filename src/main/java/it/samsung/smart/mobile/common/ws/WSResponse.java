/*
 * Serializable envelope for a web-service reply: an integer status code, a message list that
 * starts empty, and a typed data payload.
 */
package it.samsung.smart.mobile.common.ws;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WSResponse<DataType> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int statusCode;

	private List<WSResponseMessage> messages = new ArrayList<WSResponseMessage>();

	public DataType data;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public List<WSResponseMessage> getMessages() {
		return messages;
	}

	/**
	 * Replaces the list outright, so passing null makes getMessages return null.
	 */
	public void setMessages(List<WSResponseMessage> messages) {
		this.messages = messages;
	}

	public DataType getData() {
		return data;
	}

	public void setData(DataType data) {
		this.data = data;
	}
}
