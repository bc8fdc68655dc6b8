/*
 * Holds a page number and the four float edges of a seal rectangle; ReqMessage carries one with
 * the request.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * 签章位置：页码及矩形的左、下、右、上边界
 */
public class RectangleBean implements Serializable {

	private static final long serialVersionUID = -2390472870526043871L;

	/**
	 * No range checks are done here. Unset fields stay 0 and 0.0, and the edges are not required
	 * to satisfy left < right or bottom < top.
	 */
	private int pageNo;

	private float left;

	private float bottom;

	private float right;

	private float top;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}
}
