/*
 * Carries the parameters of one signing request: keyword search rules, seal offsets, a rule
 * number, and the document and image bytes. It is a plain bean with getters and setters. Jackson
 * leaves the two byte arrays out of the JSON because of @JsonIgnore on their getters, so only the
 * scalar fields end up in the JSON form. A fresh instance starts with moveType "3", searchOrder
 * "1" and both offsets at 0.
 */
package cn.org.bjca.seal.esspdf.client.message;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class ClientSignMessage implements Serializable {

	/**
	 * Fixed so that Java serialization of this class stays compatible; changing it makes streams
	 * written with the old value fail to read.
	 */
	private static final long serialVersionUID = 2083681711218342137L;

	/**指定坐标规则*/
	private String keyword;
	/**指定坐标规则*/
	private String moveType = "3";
	/**指定坐标规则*/
	private String searchOrder = "1";
	/** 印章水平移动像素值 */
	private Integer moveSize = 0;
	/** 印章垂直移动像素值 */
	private Integer heightMoveSize = 0;

	/**
	 * Plain ints that default to 0 and cannot be null, unlike moveSize and heightMoveSize.
	 */
	private int fileSize;
	private int num;
	
	/**规则编号*/
	private String ruleNum;

	/**
	 * The document and image bytes are kept only as references, and Jackson skips them when it
	 * writes JSON.
	 */
	private byte[] pdfBty;
	
	private byte[] imageBty;
	
	private String fileUniqueId;
	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getMoveType() {
		return moveType;
	}

	public void setMoveType(String moveType) {
		this.moveType = moveType;
	}

	public String getSearchOrder() {
		return searchOrder;
	}

	public void setSearchOrder(String searchOrder) {
		this.searchOrder = searchOrder;
	}


	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	@JsonIgnore
	public byte[] getPdfBty() {
		return pdfBty;
	}

	public void setPdfBty(byte[] pdfBty) {
		this.pdfBty = pdfBty;
	}

	@JsonIgnore
	public byte[] getImageBty() {
		return imageBty;
	}

	public void setImageBty(byte[] imageBty) {
		this.imageBty = imageBty;
	}

	public String getFileUniqueId() {
		return fileUniqueId;
	}

	public void setFileUniqueId(String fileUniqueId) {
		this.fileUniqueId = fileUniqueId;
	}

	/**
	 * An Integer, so callers may set null in place of the default 0.
	 */
	public Integer getMoveSize() {
		return moveSize;
	}

	public void setMoveSize(Integer moveSize) {
		this.moveSize = moveSize;
	}

	public Integer getHeightMoveSize() {
		return heightMoveSize;
	}

	public void setHeightMoveSize(Integer heightMoveSize) {
		this.heightMoveSize = heightMoveSize;
	}

	public String getRuleNum() {
		return ruleNum;
	}

	public void setRuleNum(String ruleNum) {
		this.ruleNum = ruleNum;
	}

	
}
