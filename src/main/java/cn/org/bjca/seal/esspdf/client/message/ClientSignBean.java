/*
 * Carries a seal's unique id together with the raw PDF bytes to be signed.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class ClientSignBean implements Serializable{

	private static final long serialVersionUID = 4623356323705850552L;

	private String signUniqueId;       //唯一标识(印章拖拽id)
	private byte[] pdfBty;
	
	public String getSignUniqueId() {
		return signUniqueId;
	}
	public void setSignUniqueId(String signUniqueId) {
		this.signUniqueId = signUniqueId;
	}
	public byte[] getPdfBty() {
		return pdfBty;
	}
	/**
	 * Stores the caller's array as given and the getter returns that same array, so later edits to
	 * it show through.
	 */
	public void setPdfBty(byte[] pdfBty) {
		this.pdfBty = pdfBty;
	}
	
}
