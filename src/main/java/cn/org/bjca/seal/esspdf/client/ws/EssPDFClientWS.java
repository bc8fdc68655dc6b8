/*
 * Builds and parses a binary frame for the seal service: head length, head, body length, body.
 * writeMessage calls getChannelMessage, which reads the PDF file as the body and serializes a
 * ReqMessage, filled according to the sign type, to a UTF-8 JSON head. It then concatenates the
 * four parts. readMessage reverses the layout using fixed four-byte length prefixes and stores the
 * trimmed head text as the message's status code.
 */
package cn.org.bjca.seal.esspdf.client.ws;

import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ReqMessage;
import cn.org.bjca.seal.esspdf.client.utils.ChannelUtil;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;
import cn.org.bjca.seal.esspdf.client.utils.JsonMapper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class EssPDFClientWS. ESS服务 客户端调用接口类
 */
public class EssPDFClientWS {
	
	/**
	 * Width of each length prefix when parsing; readMessage slices both prefixes with it, and
	 * byteToInt sizes its buffer by it.
	 */
	private static final int CHANNEL_LENGTH_SIZE = 4;
	
	/**
	 * 写入ChannelMessage
	 * 
	 * @param type PDFSignType 签章方式
	 * @param ruleNum,PDFRuleNum 规则编号;
	 * @param pdfFilePath pdf文件路径
	 * @param serverSealNum 签章证书序列号
	 * @param signPolicyNum policy_num
	 * @return byte[] 字节流
	 * @throws Exception
	 */
	public byte[] writeMessage(String type, String ruleNum, String pdfFilePath, String serverSealNum,
			String signPolicyNum) throws Exception {
		ChannelMessage message = getChannelMessage(type, ruleNum, pdfFilePath,serverSealNum, signPolicyNum);
		
		byte[] headLengthBty = ChannelUtil.intToByte(message.getHead().length);
		byte[] headBty = ChannelUtil.byteToByte(message.getHead());
		byte[] bodyLengthBty = ChannelUtil.intToByte(message.getBodyLength());
		byte[] bodyBty = message.getBody();
		
		// If intToByte yields four bytes, a 10-byte head and a 100-byte body give 118 bytes, with
		// the body length at offset 14 and the body at offset 18.
		byte[] allBty = new byte[headLengthBty.length + headBty.length + bodyLengthBty.length + bodyBty.length];
		System.arraycopy(headLengthBty, 0, allBty, 0, headLengthBty.length);
		System.arraycopy(headBty, 0, allBty, headLengthBty.length, headBty.length);
		System.arraycopy(bodyLengthBty, 0, allBty, headLengthBty.length + headBty.length, bodyLengthBty.length);
		System.arraycopy(bodyBty, 0, allBty, headLengthBty.length + headBty.length + bodyLengthBty.length,
				bodyBty.length);

		return allBty;
	}

	/**
	 * 获取ChannelMessage
	 * 
	 * @param type PDFSignType 签章方式
	 * @param ruleNum,PDFRuleNum 规则编号；
	 * @param pdfFilePath pdf文件路径
	 * @param serverSealNum 签章证书数字
	 * @param signPolicyNum policy_num
	 * @return ChannelMessage
	 */
	public ChannelMessage getChannelMessage(String type, String ruleNum, String pdfFilePath, String serverSealNum,
			String signPolicyNum) {
		ChannelMessage message = new ChannelMessage();
		try {
			byte[] pdfBty = ClientUtil.readFileToByteArray(new File(pdfFilePath));
			// Every type except "2" needs a non-blank rule number and a non-empty PDF; type "2"
			// skips this check and later gets no rule number at all.
			if (!"2".equals(type) && (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0)) {
				message.setStatusCode(ErrorCode.PARAMETER_ERROR);
				return message;
			}
			ReqMessage reqMessage = new ReqMessage();
			reqMessage.setType(type);//签章方式类型
			if ("1".equals(type)) {//区域定位方式签章 
				List<String> ruleNumList = new ArrayList<String>();
				// Example: "A;B;C" splits to [A, B, C]; A becomes the main rule number and [B, C]
				// the remaining list after removing index 0.
				String[] ruleNums = ruleNum.split(";");
				for (int i = 0; i < ruleNums.length; i++) {
					ruleNumList.add(ruleNums[i]);
				}
				if(ruleNumList==null||ruleNumList.size()==0||pdfBty==null||pdfBty.length==0){
					message.setStatusCode(ErrorCode.PARAMETER_ERROR);
					return message;
				}
				reqMessage.setRuleNum(ruleNumList.get(0));
				ruleNumList.remove(0);
				reqMessage.setRuleNumList(ruleNumList);
				
				if(ClientUtil.isNotBlank(serverSealNum)){//签章证书数字
					reqMessage.setServerSealNum(serverSealNum);
				}
				if(ClientUtil.isNotBlank(signPolicyNum)){//policy_num
					reqMessage.setSignPolicyNum(signPolicyNum);
				}
			} else if ("23".equals(type)) {//关键字签章
				reqMessage.setRuleNum(ruleNum);
			} else if (!"2".equals(type)) {//坐标方式定位签章
				reqMessage.setRuleNum(ruleNum);
			}
			// The request becomes the JSON head, and the PDF bytes become the body of a new
			// message that replaces the empty one created above.
			JsonMapper mapper = JsonMapper.nonEmptyMapper();
			String headJson = mapper.toJson(reqMessage);//转化为报文
			message = new ChannelMessage(pdfBty);
			// UTF-8 here matches the decoding used in readMessage.
			message.setHead(headJson.getBytes("UTF-8"));
			if (message != null) {
				message.setStatusCode(new String(message.getHead()).trim());//返回状态码
			}
		} catch (IOException e) {
			// A read failure returns the first, empty message with status "300".
			e.printStackTrace();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
		}
		return message;
	}

	/**
	 * 读 ChannelMessage
	 * 
	 * @param allBty
	 * @return ChannelMessage
	 * @throws Exception
	 */
	public ChannelMessage readMessage(byte[] allBty) throws Exception {
		ChannelMessage message = null;
		try {
			// Offsets mirror the layout: head at 4, body length at 4 + headLength, body at 8 +
			// headLength; a 10-byte head puts the body at 18.
			byte[] headLengthBty = new byte[CHANNEL_LENGTH_SIZE];// 头部长度 4字节
			System.arraycopy(allBty, 0, headLengthBty, 0, CHANNEL_LENGTH_SIZE);
			int headLength = this.byteToInt(headLengthBty);
			
			byte[] headBty = new byte[headLength];// 头部信息
			System.arraycopy(allBty, CHANNEL_LENGTH_SIZE, headBty, 0, headLength);
			
			byte[] bodyLengthBty = new byte[CHANNEL_LENGTH_SIZE];// 文件长度 4字节
			System.arraycopy(allBty, CHANNEL_LENGTH_SIZE+headLength, bodyLengthBty, 0, CHANNEL_LENGTH_SIZE);
			int bodyLength = this.byteToInt(bodyLengthBty);
			
			byte[] bodyBty = new byte[bodyLength];
			System.arraycopy(allBty, CHANNEL_LENGTH_SIZE+headLength+CHANNEL_LENGTH_SIZE, bodyBty, 0, bodyLength);
			// The trimmed head text, not a parsed field, becomes the status code of the returned
			// message.
			String headStr =new String(headBty,"UTF-8");
			message = new ChannelMessage(bodyBty);
			if (message != null) {
				message.setStatusCode(headStr.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Reads four bytes as an int in ByteBuffer's default big-endian order; for example, bytes 00
	 * 00 01 02 give 258.
	 */
	private int byteToInt(byte[] inData) {
		ByteBuffer byteBuf = ByteBuffer.allocate(CHANNEL_LENGTH_SIZE);
		byteBuf.put(inData);
		return byteBuf.getInt(0);
	}
}
