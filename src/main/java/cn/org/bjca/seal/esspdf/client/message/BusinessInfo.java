/*
 * Serializable holder of the business identifiers that go with a seal request: business id, name,
 * report number, seal rule code and system mark.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class BusinessInfo implements Serializable{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 7505692885197577090L;

	/**
	 * 标识唯一业务Id
	 */
	private String businessId;     
	
	/**
	 * 业务名称
	 */
	private String businessName;   
	
	/**
	 * 业务报告号
	 */
	private String reportId;     
	
	/**
	 * 企业印章规则代码
	 */
	private String sealRulenum;
	
	/**
	 * 业务系统标识
	 */
	private String businessSystem;  

	/**
	 * Each accessor reads or writes its field directly, with no checks, so any field stays null
	 * until its setter is called.
	 */
	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getSealRulenum() {
		return sealRulenum;
	}

	public void setSealRulenum(String sealRulenum) {
		this.sealRulenum = sealRulenum;
	}

	public String getBusinessSystem() {
		return businessSystem;
	}

	public void setBusinessSystem(String businessSystem) {
		this.businessSystem = businessSystem;
	}
}
