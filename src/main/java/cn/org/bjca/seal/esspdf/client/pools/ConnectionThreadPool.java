/*
 * A daemon thread that pauses 3 seconds, then tries a TCP connect to one host and port with a
 * 3-second timeout. On success it writes the pair back into InetAddressSingle's address map and
 * ends. On interrupt it ends. On any other failure it loops.
 */
package cn.org.bjca.seal.esspdf.client.pools;

import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 连接失败、已移出地址表的服务地址，在后台每隔几秒重试；连通后放回 InetAddressSingle 的地址表并结束。
 */
public class ConnectionThreadPool extends Thread {

	private static final int RETRY_INTERVAL = 3000;

	private String ip;

	private int port;

	public ConnectionThreadPool(String ip, int port) {
		this.ip = ip;
		this.port = port;
		// Daemon, so a server that never comes back does not keep the JVM running.
		setDaemon(true);
	}

	@Override
	public void run() {
		for (;;) {
			try {
				Thread.sleep(RETRY_INTERVAL);
				try (Socket socket = new Socket()) {
					socket.connect(new InetSocketAddress(ip, port), RETRY_INTERVAL);
				}
				// The map is keyed by host, so put replaces any port already stored for it.
				InetAddressSingle.getInstance("").getAddressMap().put(ip, port);
				return;
			} catch (InterruptedException ex) {
				return;
			} catch (Exception ex) {
				// 仍未连通，继续重试
			}
		}
	}
}
