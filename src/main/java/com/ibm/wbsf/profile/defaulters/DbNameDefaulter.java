/*
 * Supplies the database name for the profile. It takes the "dbName" system property, falls back to
 * WPRCSDB when that is blank, and writes the result back as a system property.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

public class DbNameDefaulter extends GenericDefaulter {

	@Override
	public boolean runDefaulter() throws Exception {
		boolean result = true;
		String dbName = System.getProperty("dbName");
		//Default value WPRCSDB
		if (dbName == null || dbName.trim().equals("")) {
			dbName = "WPRCSDB";
		}
		if(dbName != null && !dbName.trim().equals("")){
			sDefaultedValue = dbName;
			System.setProperty("dbName", sDefaultedValue);
		}
		else{
			result = false;
		}
		return result;
	}
}
