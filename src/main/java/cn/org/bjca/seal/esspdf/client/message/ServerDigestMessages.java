/*
 * Wraps a list of ServerDigestMessage; sorting it with ServerDigestMessageComparator puts the
 * entries in order of num.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerDigestMessages implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -187768061475849698L;
	
	/**
	 * Starts empty, so the getter gives a list callers can add to directly; it is null only if
	 * setDigestMessages(null) is called.
	 */
	private List<ServerDigestMessage> digestMessages = new ArrayList<ServerDigestMessage>();

	public List<ServerDigestMessage> getDigestMessages() {
		return digestMessages;
	}

	public void setDigestMessages(List<ServerDigestMessage> digestMessages) {
		this.digestMessages = digestMessages;
	}
	
	
}
