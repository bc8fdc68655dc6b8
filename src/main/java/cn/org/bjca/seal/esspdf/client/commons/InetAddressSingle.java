/*
 * Parses "host:port" strings into a host-to-port map held by one shared instance, so every caller
 * reads the same map.
 */
package cn.org.bjca.seal.esspdf.client.commons;

import java.util.HashMap;
import java.util.Map;

public class InetAddressSingle {
	
	private static InetAddressSingle single = null;
	private Map<String, Integer> addressMap = null;
	
	private InetAddressSingle(String... inetAddress) throws Exception {
		addressMap = new HashMap<String, Integer>();
		for ( String address : inetAddress ) {
			// An entry without a colon fails at index 1, a non-numeric port throws
			// NumberFormatException, and a repeated host keeps the last port given.
			String[] hostAndPort = address.split(":");
			addressMap.put(hostAndPort[0], Integer.valueOf(hostAndPort[1]));
		}
	}
	
	/**
	 * Only the first call builds the map; arguments to later calls are ignored once the instance
	 * exists.
	 */
	public static InetAddressSingle getInstance(String... inetAddress) throws Exception {
		if ( single == null )
			single = new InetAddressSingle(inetAddress);
		return single;
	}
	
	public Map<String, Integer> getAddressMap() throws Exception {
		return addressMap;
	}
}
