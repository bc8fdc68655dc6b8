/*
 * Result of a PDF verify request: a status code plus the list of VerifyMessage entries.
 */
package cn.org.bjca.seal.esspdf.client.message;

import cn.org.bjca.seal.esspdf.client.ErrorCode;

import java.io.Serializable;
import java.util.List;

/**
 * Json封装类
 */
public class VerifyResult implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -8146421685708348933L;

	/**
	 * Defaults to SUCCESS ("200"), so a result whose code is never set reports success.
	 */
	private String            statusCode = ErrorCode.SUCCESS;
	/**
	 * Null until setMessage is called.
	 */
	private List<VerifyMessage> message;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public List<VerifyMessage> getMessage() {
		return message;
	}

	public void setMessage(List<VerifyMessage> message) {
		this.message = message;
	}
}
