/*
 * Supplies the database type. It reads the "dbType" system property, defaults a blank value to
 * DERBY_EMBEDDED, and writes it back so later steps read the same value.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

public class DbTypeDefaulter extends GenericDefaulter {

	@Override
	public boolean runDefaulter() throws Exception {
		boolean result = true;
		String dbType = System.getProperty("dbType");
		//Default value DERBY_EMBEDDED
		if (dbType == null || dbType.trim().equals("")) {
			dbType = "DERBY_EMBEDDED";
		}
		if(dbType != null && !dbType.trim().equals("")){
			sDefaultedValue = dbType;
			System.setProperty("dbType", sDefaultedValue);
		}
		else{
			result = false;
		}
		return result;
	}
}
