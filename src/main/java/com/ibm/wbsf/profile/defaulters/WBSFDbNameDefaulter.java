/*
 * Defaults fabricDbName to FABRICDB when it is missing or blank, and writes the value back as a
 * system property.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

public class WBSFDbNameDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbName = System.getProperty("fabricDbName");
		if (dbName == null || dbName.trim().equals("")) {
			sDefaultedValue = "FABRICDB";
		}
		else {
			sDefaultedValue = dbName;
		}
		System.setProperty("fabricDbName", sDefaultedValue);
		return true;
	}
}
