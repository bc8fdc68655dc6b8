/*
 * Checks input for three operations: signing by rule numbers, signing with a given seal image and
 * rectangle, and verifying. It then fills a ReqMessage and passes it, with the PDF bytes as body,
 * to the inherited tcpTransport. A rejected input comes back as a ChannelMessage that carries only
 * statusCode and statusInfo, with no head or body. The two constructors set inherited fields:
 * either one fixed ip and port, or the isConnections flag after the addresses are registered with
 * InetAddressSingle.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.RectangleBean;
import cn.org.bjca.seal.esspdf.client.message.ReqMessage;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PDF 签章、验签客户端。参数不合规时返回 ErrorCode.PARAMETER_ERROR，不发送请求。
 */
public class ESSPDFClientTool extends BaseClientTool {

	/**
	 * 连接单个服务
	 */
	public ESSPDFClientTool(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	/**
	 * 多个服务，每个为 host:port；连接时随机选取，失败则换另一个
	 */
	public ESSPDFClientTool(String... addresses) throws Exception {
		// The addresses are stored in InetAddressSingle, not on this object.
		InetAddressSingle.getInstance(addresses);
		this.isConnections = true;
	}

	/**
	 * 按规则编号签章：第一个规则为 ruleNum，其余为 ruleNumList
	 */
	public ChannelMessage pdfSign(List<String> ruleNums, byte[] pdfBty) throws Exception {
		// A null or empty list is rejected first. After that, every entry must be non-blank, so
		// one blank entry fails the whole request.
		if (ruleNums == null || ruleNums.isEmpty()) {
			return parameterError("规则编号为空");
		}
		for (String ruleNum : ruleNums) {
			if (ClientUtil.isBlank(ruleNum)) {
				return parameterError("规则编号为空");
			}
		}
		// The inherited length check runs over all rules at once; the test shows a 101-character
		// rule being rejected.
		if (checkCommonsStringSizeLimit(ruleNums.toArray(new String[ruleNums.size()]))) {
			return parameterError("规则编号过长");
		}
		ChannelMessage error = checkFile(pdfBty, "PDF文件");
		if (error != null) {
			return error;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGN);
		// Example: [r1, r2, r3] gives ruleNum r1 and ruleNumList [r2, r3]. A one-element list
		// gives an empty ruleNumList, and the test's expected stamp for a single rule has no
		// ruleNumList in it.
		reqMessage.setRuleNum(ruleNums.get(0));
		// subList is a view of the caller's list. Copying it keeps later changes to that list from
		// altering the request.
		reqMessage.setRuleNumList(new ArrayList<String>(ruleNums.subList(1, ruleNums.size())));
		return tcpTransport(reqMessage, pdfBty);
	}

	public ChannelMessage pdfSign(String ruleNum, byte[] pdfBty) throws Exception {
		// Wraps the single rule so it passes the same checks. A null rule becomes a list holding
		// null and is rejected as blank.
		return pdfSign(Collections.singletonList(ruleNum), pdfBty);
	}

	/**
	 * 按给定印章图片与位置签章；certSN 不为空时作为签章证书序列号
	 */
	public ChannelMessage pdfSignByParam(byte[] pdfBty, byte[] sealBty, float sealWidth, float sealHeight,
			String certSN, boolean isPrintSeal, RectangleBean bean) throws Exception {
		// The PDF is checked before the seal image, so when both are bad, only the PDF error is
		// reported.
		ChannelMessage error = checkFile(pdfBty, "PDF文件");
		if (error == null) {
			error = checkFile(sealBty, "印章图片");
		}
		if (error != null) {
			return error;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMSIGN);
		// A blank certSN is skipped rather than rejected, leaving serverSealNum unset; the length
		// check applies only to a non-blank one.
		if (ClientUtil.isNotBlank(certSN)) {
			if (checkCommonsStringSizeLimit(certSN)) {
				return parameterError("证书序列号过长");
			}
			reqMessage.setServerSealNum(certSN);
		}
		reqMessage.setSealImage(sealBty);
		reqMessage.setSealWidth(sealWidth);
		reqMessage.setSealHeight(sealHeight);
		reqMessage.setPrintSeal(isPrintSeal);
		// Width, height, print flag and rectangle are passed through without checks, and bean may
		// be null.
		reqMessage.setRectangleBean(bean);
		return tcpTransport(reqMessage, pdfBty);
	}

	/**
	 * PDF 验签
	 */
	public ChannelMessage pdfVerify(byte[] pdfBty) throws Exception {
		ChannelMessage error = checkFile(pdfBty, "PDF文件");
		if (error != null) {
			return error;
		}
		ReqMessage reqMessage = new ReqMessage();
		// A verification request carries only the type in its head and the PDF as its body.
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFVERIFIY);
		return tcpTransport(reqMessage, pdfBty);
	}

	/**
	 * 文件为空或超过大小上限时返回参数错误，否则返回 null
	 */
	private ChannelMessage checkFile(byte[] fileBty, String name) throws Exception {
		// The error text is the given name plus a fixed suffix. Size is judged by the inherited
		// checkMaxFileSizeLimit; the test shows 20 MB plus one byte rejected while a 4-byte array
		// passes.
		if (fileBty == null || fileBty.length == 0) {
			return parameterError(name + "为空");
		}
		if (checkMaxFileSizeLimit(fileBty)) {
			return parameterError(name + "超过大小上限");
		}
		return null;
	}

	/**
	 * Builds a message shaped like a reply, so callers can read getStatusCode for local errors as
	 * well as server answers.
	 */
	private ChannelMessage parameterError(String statusInfo) {
		ChannelMessage message = new ChannelMessage();
		message.setStatusCode(ErrorCode.PARAMETER_ERROR);
		message.setStatusInfo(statusInfo);
		return message;
	}
}
