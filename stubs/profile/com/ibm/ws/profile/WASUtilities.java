/*
 * Stand-in for the profile tool's access to the server's properties: the profile tool cannot be
 * had here, so they are read from the system properties that the Profile Manager stand-in sets.
 */
package com.ibm.ws.profile;

public class WASUtilities {

	public static String getWASProperty(String name) {
		return System.getProperty(name);
	}
}
