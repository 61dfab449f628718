/*
 * Defaults fabricDbCommonForME to "true" and publishes the result back as the same system
 * property.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

public class WBSFDbCommonForMEDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbCommonForME = System.getProperty("fabricDbCommonForME");
		// Only a missing property is replaced. An empty string is kept as it is.
		if (dbCommonForME != null) {
			sDefaultedValue = dbCommonForME;
		}
		else {
			sDefaultedValue = "true";
		}
		System.setProperty("fabricDbCommonForME", sDefaultedValue);
		return true;
	}
}
