/*
 * Orders ServerDigestMessage objects by getNum() in ascending order.
 */
package cn.org.bjca.seal.esspdf.client.comparator;

import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessage;

import java.util.Comparator;

public class ServerDigestMessageComparator implements Comparator<ServerDigestMessage> {
	
	@Override
	public int compare ( ServerDigestMessage o1, ServerDigestMessage o2 ) {
		// With nums 3 and 5 this returns -1; equal nums give 0.
		if ( o1.getNum() > o2.getNum() )
			return 1;
		if ( o1.getNum() < o2.getNum() )
			return -1;
		return 0;
	}
}
