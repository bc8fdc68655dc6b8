/*
 * Request head that the client tool fills according to the request type. Rule signing sets type,
 * ruleNum and ruleNumList. Parameter signing sets type, an optional serverSealNum, the seal image,
 * width, height, print flag and rectangle. Verifying sets only type. When written with the
 * non-empty mapper, null fields and an empty ruleNumList are left out of the JSON.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;
import java.util.List;

/**
 * 请求报文头，由 JsonMapper 转为 JSON 发送
 */
public class ReqMessage implements Serializable {

	private static final long serialVersionUID = -4165829073120946533L;

	/** 请求类型 */
	private String type;

	/** 规则编号 */
	private String ruleNum;

	/** 其余规则编号 */
	private List<String> ruleNumList;

	/** 签章证书序列号 */
	private String serverSealNum;

	/** policy_num */
	private String signPolicyNum;

	/** 印章图片 */
	private byte[] sealImage;

	/** 印章宽度 */
	private float sealWidth;

	/** 印章高度 */
	private float sealHeight;

	/** 是否打印印章 */
	private boolean printSeal;

	/** 签章位置 */
	private RectangleBean rectangleBean;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRuleNum() {
		return ruleNum;
	}

	public void setRuleNum(String ruleNum) {
		this.ruleNum = ruleNum;
	}

	/**
	 * For rule signing this holds every rule after the first, so it is an empty list when only one
	 * rule was given.
	 */
	public List<String> getRuleNumList() {
		return ruleNumList;
	}

	public void setRuleNumList(List<String> ruleNumList) {
		this.ruleNumList = ruleNumList;
	}

	/**
	 * The tool sets this only when the certificate serial is non-blank.
	 */
	public String getServerSealNum() {
		return serverSealNum;
	}

	public void setServerSealNum(String serverSealNum) {
		this.serverSealNum = serverSealNum;
	}

	public String getSignPolicyNum() {
		return signPolicyNum;
	}

	public void setSignPolicyNum(String signPolicyNum) {
		this.signPolicyNum = signPolicyNum;
	}

	/**
	 * Raw image bytes, which Jackson writes as a Base64 string in JSON.
	 */
	public byte[] getSealImage() {
		return sealImage;
	}

	public void setSealImage(byte[] sealImage) {
		this.sealImage = sealImage;
	}

	public float getSealWidth() {
		return sealWidth;
	}

	public void setSealWidth(float sealWidth) {
		this.sealWidth = sealWidth;
	}

	public float getSealHeight() {
		return sealHeight;
	}

	public void setSealHeight(float sealHeight) {
		this.sealHeight = sealHeight;
	}

	public boolean isPrintSeal() {
		return printSeal;
	}

	public void setPrintSeal(boolean printSeal) {
		this.printSeal = printSeal;
	}

	public RectangleBean getRectangleBean() {
		return rectangleBean;
	}

	public void setRectangleBean(RectangleBean rectangleBean) {
		this.rectangleBean = rectangleBean;
	}
}
