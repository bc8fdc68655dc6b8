/*
 * Holds one channel message: raw head and body bytes plus a status code and status text.
 * SocketClient fills head, body and, for a non-success reply, statusInfo. The client tool fills
 * only statusCode and statusInfo for parameter errors, with no bytes at all.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * 通道报文：报文头、报文体及应答状态
 */
public class ChannelMessage implements Serializable {

	private static final long serialVersionUID = 5310238104946581466L;

	private byte[] head;

	private byte[] body;

	private String statusCode;

	private String statusInfo;

	public ChannelMessage() {
	}

	public ChannelMessage(byte[] body) {
		this.body = body;
	}

	public byte[] getHead() {
		return head;
	}

	public void setHead(byte[] head) {
		this.head = head;
	}

	public byte[] getBody() {
		return body;
	}

	public int getBodyLength() {
		// A null body counts as length 0, so a request frame can carry an empty body.
		return body == null ? 0 : body.length;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}
}
