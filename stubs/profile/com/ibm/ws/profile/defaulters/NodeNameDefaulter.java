/*
 * Stand-in for the profile tool's node name defaulter: the profile tool cannot be had here.
 * A new profile's node is named after this machine's short host name: <host>Node01.
 */
package com.ibm.ws.profile.defaulters;

import java.net.InetAddress;

public class NodeNameDefaulter extends GenericDefaulter {

	public boolean runDefaulter() throws Exception {
		sDefaultedValue = shortHostName() + "Node01";
		return true;
	}

	/**
	 * This machine's host name up to its first '.'.
	 */
	static String shortHostName() throws Exception {
		String host = InetAddress.getLocalHost().getHostName();
		int dot = host.indexOf('.');
		return dot > 0 ? host.substring(0, dot) : host;
	}
}
