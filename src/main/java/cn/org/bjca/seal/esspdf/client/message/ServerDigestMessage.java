/*
 * Serializable holder of one int sequence number, 0 until set; the test sorts lists of these in
 * ascending order of it.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class ServerDigestMessage implements Serializable {

	private static final long serialVersionUID = 6044816254117239795L;

	/**
	 * 序号，ServerDigestMessageComparator 按它排序
	 */
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
