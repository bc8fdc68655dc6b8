/*
 * Describes where to place a seal relative to a keyword in the PDF, with defaults for search
 * start, corner and offsets.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class KeywordBean implements Serializable {
	private static final long serialVersionUID = -7778783392598595449L;
	/**
	 * 关键字文本
	 */
	private String keyword;
	/**
	 * 搜索起点
	 */
	private String searchOrder = "1";
	/**
	 * 移动方式：0：表示移动到关键字左上角；1：表示移动到关键字左下角；2：表示移动到关键字右上角；3：表示移动到关键字右下角
	 */
	private String moveType = "3";
	/**
	 * 高度增加
	 */
	private Integer heightMoveSize = 0;
	/**
	 * 移动距离
	 */
	private Integer moveSize = 0;
	
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getSearchOrder() {
		return searchOrder;
	}
	public void setSearchOrder(String searchOrder) {
		this.searchOrder = searchOrder;
	}
	public String getMoveType() {
		return moveType;
	}
	public void setMoveType(String moveType) {
		this.moveType = moveType;
	}
	public Integer getHeightMoveSize() {
		return heightMoveSize;
	}
	public void setHeightMoveSize(Integer heightMoveSize) {
		this.heightMoveSize = heightMoveSize;
	}
	public Integer getMoveSize() {
		return moveSize;
	}
	public void setMoveSize(Integer moveSize) {
		this.moveSize = moveSize;
	}
}
