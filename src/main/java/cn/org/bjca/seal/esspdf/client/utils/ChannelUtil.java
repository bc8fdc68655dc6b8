/*
 * Frame byte helpers: one turns an int into 4 big-endian bytes, the other copies a byte array.
 */
package cn.org.bjca.seal.esspdf.client.utils;

import java.nio.ByteBuffer;

/**
 * 通道报文的字节转换
 */
public class ChannelUtil {

	/**
	 * 4 字节大端序，与 EssPDFClientWS.byteToInt 互逆
	 */
	public static byte[] intToByte(int value) {
		// Example: 258 becomes 00 00 01 02.
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	/**
	 * 报文头按原样写入报文（副本，长度不变）
	 */
	public static byte[] byteToByte(byte[] bty) {
		return bty.clone();
	}
}
