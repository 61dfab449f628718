package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * Defaults fabricDbHostName to "localhost" and republishes it as a system property.
 */
public class WBSFDbHostNameDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbHostName = System.getProperty("fabricDbHostName");
		// Only null triggers the default, so an empty host name is kept.
		if (dbHostName != null) {
			sDefaultedValue = dbHostName;
		}
		else {
			sDefaultedValue = "localhost";
		}
		System.setProperty("fabricDbHostName", sDefaultedValue);
		return true;
	}
}
