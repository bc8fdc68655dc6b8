/*
 * Shared status-code strings for client responses; VerifyResult starts from SUCCESS, and the
 * others are set as a status code when a request fails.
 */
package cn.org.bjca.seal.esspdf.client;

public class ErrorCode {
	/**
	 * 请求成功
	 */
	public static final String SUCCESS = "200";
	
	/**
	 * 请求参数错误
	 */
	public static final String PARAMETER_ERROR = "300";
	
	/**
	 * 报文头参数长度错误
	 */
	public static final String HEADPARAM_LENGTH_ERROR = "700";
	
	/**
	 * 连接错误（无效请求）
	 */
	public static final String CONNECT_TIMEOUT_ERROR = "400";
	
	/**
	 * 连接错误（无法连接）
	 */
	public static final String REQUEST_TIMEOUT_ERROR = "408";
	
	
	/**
	 *pdf验签服务异常
	 */
	public static final String PDFSERVERVERIFY_ERROR = "6007";
}
