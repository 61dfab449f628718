package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

public class WBSFDbSchemaNameDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception{
		// Default name for Schema is fabric
		sDefaultedValue =  "fabric";
		// No system property is set here.
		return true;
	}

	/**
	 * The schema is defaulted only for DB2_UNIVERSAL, compared case-insensitively.
	 */
	public boolean doIRun() {
		// Only run the defaulter for DB2_UNIVERSAL database type
		String dbType = System.getProperty("fabricDbType");
		if (dbType.equalsIgnoreCase("DB2_UNIVERSAL") ){
			bDoIRun = true;
		}
		else {
			bDoIRun = false;
		}
		return bDoIRun;
	}
}
