/*
 * Sends requests to the signing server and checks sizes against configured limits. connect opens a
 * SocketClient either to the fixed ip and port or, when isConnections is set, to a random address
 * from InetAddressSingle, dropping failed ones. tcpTransport calls connect for every request,
 * replacing socketClient. It then sends a ChannelMessage whose head is the request serialized as
 * JSON and whose body is the given bytes, and reads the status code back from the reply head. The
 * check methods read limits from SysConfigSingle and return true when a value is over its limit.
 * gbkConvertToUTF8 re-encodes GBK text, such as XML, as UTF-8 and fixes its encoding declaration.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.channel.SocketClient;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ReqMessage;
import cn.org.bjca.seal.esspdf.client.pools.ConnectionThreadPool;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;
import cn.org.bjca.seal.esspdf.client.utils.JsonMapper;
import cn.org.bjca.seal.esspdf.client.utils.SysConfigSingle;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BaseClientTool {

	/**
	 * Replaced by each connect call; the package-private fields below must be set before connect
	 * runs.
	 */
	SocketClient socketClient;

	int timeout = 0;

	int respTimeout = 0;

	String ip;

	int port;

	boolean isConnections = false;

	void connect() throws Exception {
		// true picks a server from the address map with failover; false uses this.ip and this.port
		// with no retry.
		if (isConnections) {
			for (;;) {
				// Each pass reads the address map again and picks one entry at random.
				Map<String, Integer> addressMap = InetAddressSingle.getInstance("").getAddressMap();

				List<String> listKey = new ArrayList();
				for (String key : addressMap.keySet()) {
					listKey.add(key);
				}
				// With an empty map, nextInt(0) throws IllegalArgumentException, which
				// tcpTransport turns into CONNECT_TIMEOUT_ERROR.
				int n = new Random().nextInt(listKey.size());

				String ip2 = listKey.get(n);
				int port2 = addressMap.get(listKey.get(n));
				try {
					socketClient = new SocketClient(ip2, port2);
					// Timeouts are applied only when positive; 0 keeps whatever SocketClient uses
					// by default.
					if (timeout > 0) {
						socketClient.setTimeout(timeout);
					}
					if (respTimeout > 0) {
						socketClient.setRespTimeout(respTimeout);
					}
					socketClient.connect();
					break;
				} catch (Exception ex) {
					// With two addresses A and B, a failure on A removes A, and the next pass
					// picks B; if B then fails, it is the only key left and the error is thrown.
					if (listKey.size() == 1) {
						throw new Exception(ex);
					}
					System.out.println("******Server connection error,ip is " + ip2 + ", port is " + port2);
					// The failed address is removed from the map and a ConnectionThreadPool is
					// started for it before the loop tries again.
					addressMap.remove(ip2);
					new ConnectionThreadPool(ip2, port2).start();
				}
			}
		} else {
			socketClient = new SocketClient(this.ip, this.port);
			if (this.timeout > 0) {
				this.socketClient.setTimeout(this.timeout);
			}
			if (this.respTimeout > 0) {
				this.socketClient.setRespTimeout(this.respTimeout);
			}
			this.socketClient.connect();
		}
	}

	ChannelMessage tcpTransport(ReqMessage reqMessage, byte[] paramBty) throws Exception {
		// Created first so that a connect failure can return it with a status code; every connect
		// exception maps to CONNECT_TIMEOUT_ERROR, not only timeouts.
		ChannelMessage message = new ChannelMessage();
		try {
			connect();
		} catch (Exception ex) {
			ex.printStackTrace();
			message.setStatusCode(ErrorCode.CONNECT_TIMEOUT_ERROR);
			return message;
		}
		try {
			JsonMapper mapper = JsonMapper.nonEmptyMapper();

			// nonEmptyMapper is used for the request head, and the JSON is sent as UTF-8 bytes.
			String headJson = mapper.toJson(reqMessage);

			message = new ChannelMessage(paramBty);
			message.setHead(headJson.getBytes("UTF-8"));
			// The reply replaces the request message; a null reply is returned as null without a
			// status code.
			message = this.socketClient.sendMessages(message);
			if (message != null) {
				// The status code is the reply head decoded with the platform default charset and
				// trimmed of padding whitespace.
				message.setStatusCode(new String(message.getHead()).trim());
			}
		} catch (SocketTimeoutException ex) {
			ex.printStackTrace();
			message.setStatusCode(ErrorCode.REQUEST_TIMEOUT_ERROR);
		}
		return message;
	}

	/**
	 * Size in MB is rounded up to two places; for example, 1,048,577 bytes gives 1.01, so a
	 * maxFileSize of "1" reports it as over the limit.
	 */
	boolean checkMaxFileSizeLimit(byte[] fileBty) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String maxFileSize = single.getSysConfigInfo("maxFileSize");
		float maxSize = Float.parseFloat(maxFileSize);
		BigDecimal filesize = new BigDecimal(fileBty.length);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float currSize = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
		if (maxSize < currSize) {
			return true;
		}
		return false;
	}

	/**
	 * Compares the length in chars against barcodeMaxSize; a length equal to the limit passes.
	 */
	boolean checkBarcodeSizeLimit(String contents) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String barcodeMaxSize = single.getSysConfigInfo("barcodeMaxSize");
		int maxSize = Integer.parseInt(barcodeMaxSize);
		if (maxSize < contents.length()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true at the first param longer than commonsMaxStringSize; with no params it returns
	 * false.
	 */
	boolean checkCommonsStringSizeLimit(String... params) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String commonsMaxStringSize = single.getSysConfigInfo("commonsMaxStringSize");
		int maxSize = Integer.parseInt(commonsMaxStringSize);
		for (String param : params) {
			if (maxSize < param.length()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts characters, not numeric value: with commonsMaxNumSize "3", "1000" (four chars) is
	 * over the limit while "999" is not.
	 */
	boolean checkCommonsNumSizeLimit(String... params) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String commonsMaxNumSize = single.getSysConfigInfo("commonsMaxNumSize");
		int maxSize = Integer.parseInt(commonsMaxNumSize);
		for (String param : params) {
			if (maxSize < param.length()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * GBK转换UTF-8
	 */
	public byte[] gbkConvertToUTF8(byte[] gbkBty) throws Exception {
		// Decodes as GBK, rewrites the encoding declaration, then encodes each char to UTF-8 by
		// hand.
		String gbkStr = new String(gbkBty, "GBK");
		String codingType = getCodingType(gbkStr);
		if (ClientUtil.isNotBlank(codingType)) {
			// The declaration is replaced wherever it occurs; the patterns hold no regex special
			// characters, so replaceAll matches them literally.
			gbkStr = gbkStr.replaceAll(codingType, "encoding=\"UTF-8\"");
		}
		int n = gbkStr.length();
		// Each char is at most 0xFFFF, so three bytes per char is the largest size needed; the
		// extra space is trimmed at the end.
		byte[] utfBytes = new byte[3 * n];
		int k = 0;
		for (int i = 0; i < n; i++) {
			int m = gbkStr.charAt(i);
			if (m < 128 && m >= 0) {
				utfBytes[k++] = (byte) m;
				continue;
			}
			// Two-byte form: 'é' (233) becomes 0xC0|3 = 0xC3 and 0x80|41 = 0xA9.
			if (m < 0x800) {
				utfBytes[k++] = (byte) (0xc0 | (m >> 6));
				utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
				continue;
			}
			// Three-byte form: '中' (0x4E2D) becomes 0xE4, 0xB8 and 0xAD.
			utfBytes[k++] = (byte) (0xe0 | (m >> 12));
			utfBytes[k++] = (byte) (0x80 | ((m >> 6) & 0x3f));
			utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
		}
		// Returns a trimmed copy of k bytes; the full buffer is returned only when every char took
		// three bytes or the input was empty.
		if (k < utfBytes.length) {
			byte[] tmp = new byte[k];
			System.arraycopy(utfBytes, 0, tmp, 0, k);
			return tmp;
		}
		return utfBytes;
	}

	/**
	 * Checks four exact spellings in this order; any other, such as "Gbk" or single quotes,
	 * returns null and the text keeps its declaration.
	 */
	private String getCodingType(String gbkStr) {
		if (gbkStr.contains("encoding=\"gbk\"")) {
			return "encoding=\"gbk\"";
		}
		if (gbkStr.contains("encoding=\"GBK\"")) {
			return "encoding=\"GBK\"";
		}
		if (gbkStr.contains("encoding=\"gb2312\"")) {
			return "encoding=\"gb2312\"";
		}
		if (gbkStr.contains("encoding=\"GB2312\"")) {
			return "encoding=\"GB2312\"";
		}
		return null;
	}


}
