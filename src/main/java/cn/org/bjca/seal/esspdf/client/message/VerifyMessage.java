/*
 * Holds the result of verifying one signature in a document: a status code, the field name, the
 * sign and timestamp dates as strings, and arrays of signing certificates, error texts and
 * certificate DNs. All values are stored and returned as given, with no checks or copies.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class VerifyMessage implements Serializable {

	/**
	 * Fixed so Java serialization stays compatible across builds of this class.
	 */
	private static final long serialVersionUID = 361705588690244099L;
	
	private String statusCode;
	
	private String fieldName;
	
	private String signDate;
	
	private String timeStampDate;
	
	private String[] signCerts;
	
	private String[] errInfos;
	
	private String[] certDNs;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getTimeStampDate() {
		return timeStampDate;
	}

	public void setTimeStampDate(String timeStampDate) {
		this.timeStampDate = timeStampDate;
	}

	public String[] getSignCerts() {
		return signCerts;
	}

	/**
	 * Varargs, so setSignCerts("a") stores a one-element array and setSignCerts() stores an empty
	 * one; the array is kept by reference.
	 */
	public void setSignCerts(String... signCerts) {
		this.signCerts = signCerts;
	}

	public String[] getErrInfos() {
		return errInfos;
	}

	/**
	 * Same varargs form as setSignCerts, so a single error text needs no array.
	 */
	public void setErrInfos(String... errInfos) {
		this.errInfos = errInfos;
	}

	public String[] getCertDNs() {
		return certDNs;
	}

	/**
	 * Takes a plain array and keeps the caller's reference, unlike the varargs setters above.
	 */
	public void setCertDNs(String[] certDNs) {
		this.certDNs = certDNs;
	}

	
}
