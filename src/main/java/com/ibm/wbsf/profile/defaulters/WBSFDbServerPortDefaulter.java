/*
 * Chooses a default database server port from fabricDbType and publishes it as fabricDbServerPort.
 * doIRun limits when the profile framework applies it.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

public class WBSFDbServerPortDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception{

		String dbType = System.getProperty("fabricDbType");
		// The type comparison ignores case, so "db2_universal" also gets 50000.
		if (dbType.equalsIgnoreCase("DB2_UNIVERSAL")) 
			sDefaultedValue = "50000";   //Default DB2 port
		else if (dbType.equalsIgnoreCase("Oracle9i"))
			sDefaultedValue = "1521";
		else if (dbType.equalsIgnoreCase("Oracle10g"))
			sDefaultedValue = "1521";
		else
			sDefaultedValue = "";
		
		System.setProperty("fabricDbServerPort", sDefaultedValue);
		return true;
	}

	public boolean doIRun() {
		// Only run the defaulter for DB2_UNIVERSAL and Oracle10g database types
		String dbType = System.getProperty("fabricDbType");
		// Putting the constant first makes an unset fabricDbType give false rather than being
		// dereferenced.
		if ("DB2_UNIVERSAL".equalsIgnoreCase(dbType) || "Oracle10g".equalsIgnoreCase(dbType))
		{
			bDoIRun = true;
		}
		else
		{
			bDoIRun = false;
		}
		return bDoIRun;
	}
}
