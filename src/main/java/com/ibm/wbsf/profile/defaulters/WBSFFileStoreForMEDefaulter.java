package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * Defaults fabricFileStoreForME to "false" when it is missing or blank.
 */
public class WBSFFileStoreForMEDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String fileStoreForME = System.getProperty("fabricFileStoreForME");
		if (fileStoreForME != null && !fileStoreForME.trim().equals("")) {
			sDefaultedValue = fileStoreForME;
		}
		else {
			sDefaultedValue = "false";
		}
		// Publishing the value as a system property lets later steps read the same choice.
		System.setProperty("fabricFileStoreForME", sDefaultedValue);
		return true;
	}
}
