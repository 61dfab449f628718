/*
 * Stand-in for the profile tool's cell name defaulter: the profile tool cannot be had here.
 * A new profile's cell is named after this machine's short host name: <host>Node01Cell.
 */
package com.ibm.ws.profile.defaulters;

public class CellNameDefaulter extends GenericDefaulter {

	public boolean runDefaulter() throws Exception {
		sDefaultedValue = NodeNameDefaulter.shortHostName() + "Node01Cell";
		return true;
	}
}
