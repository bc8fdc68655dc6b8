/*
 * Performs one request-reply exchange with the signing service over a new TCP connection. connect
 * opens the socket within the connect timeout. sendMessages then writes the framed request, reads
 * the framed reply and closes the socket. Both methods use the socket field, so connect must run
 * before each sendMessages call.
 */
package cn.org.bjca.seal.esspdf.client.channel;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 与签章服务的一次 TCP 往来。报文格式与 EssPDFClientWS 相同：4 字节头长度、头、4 字节体长度、体。
 */
public class SocketClient {

	private String ip;

	private int port;

	/** 连接超时（毫秒） */
	private int timeout = 10000;

	/** 应答超时（毫秒） */
	private int respTimeout = 120000;

	private Socket socket;

	public SocketClient(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setRespTimeout(int respTimeout) {
		this.respTimeout = respTimeout;
	}

	public void connect() throws IOException {
		socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(ip, port), timeout);
		} catch (IOException ex) {
			// The socket from a failed connect is closed before the exception is rethrown, so
			// callers have nothing to release after a failed connect.
			socket.close();
			throw ex;
		}
	}

	/**
	 * 发送报文并读取应答：应答头为状态码文本；状态码不是 200 时，应答体即原因，放入 statusInfo。
	 * 应答超时抛出 SocketTimeoutException。
	 */
	public ChannelMessage sendMessages(ChannelMessage message) throws IOException {
		try {
			// The read timeout applies to each blocking read of the reply. A server that stays
			// silent longer than respTimeout (120000 ms by default) fails the exchange.
			socket.setSoTimeout(respTimeout);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// Frame layout: a 4-byte big-endian head length, the head bytes, a 4-byte body length,
			// then the body. For example, a 20-byte head with a null body writes 4 + 20 + 4 = 28
			// bytes.
			out.writeInt(message.getHead().length);
			out.write(message.getHead());
			out.writeInt(message.getBodyLength());
			if (message.getBody() != null) {
				out.write(message.getBody());
			}
			out.flush();

			DataInputStream in = new DataInputStream(socket.getInputStream());
			// Both lengths are read as big-endian ints. readFully blocks until every announced
			// byte has arrived, or throws EOFException if the stream ends early.
			byte[] head = new byte[in.readInt()];
			in.readFully(head);
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			ChannelMessage reply = new ChannelMessage(body);
			reply.setHead(head);
			// The head is compared with ErrorCode.SUCCESS as trimmed text. For any other code, the
			// body is decoded as the reason text.
			if (!ErrorCode.SUCCESS.equals(new String(head, ClientConstant.CODING).trim())) {
				reply.setStatusInfo(new String(body, ClientConstant.CODING));
			}
			return reply;
		} finally {
			// The socket is closed after success and after any failure, so each connection carries
			// exactly one exchange.
			socket.close();
		}
	}
}
