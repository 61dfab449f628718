package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.ws.profile.utils.wbsf.Constants;

/**
 * Builds the JDBC classpath by prefixing WAS_HOME to a constant chosen by database type.
 */
public class WBSFDbJDBCClasspathDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception{

		String wasHome =  System.getProperty("WAS_HOME");
		String fileSeparator = System.getProperty("file.separator");

		// Normalize the path separators of WAS_HOME; the replacement
		// string needs the separator escaped for replaceAll.
		wasHome = wasHome.replaceAll("\\\\\\\\", "\\"+fileSeparator);
		// Forward slashes also become the platform separator. For example, "C:/was" becomes
		// "C:\was" on Windows.
		wasHome = wasHome.replaceAll("/", "\\"+fileSeparator);

		String dbType = System.getProperty("fabricDbType");
		// Matching is case-insensitive, so "DB2_UNIVERSAL" also matches. Other types get an empty
		// string.
		if ("DB2_Universal".equalsIgnoreCase(dbType))
		{
			sDefaultedValue = wasHome + Constants.DEFAULTJDBCCLASSPATH_DB2_UNIVERSAL;
		}
		else if ("DERBY_EMBEDDED".equalsIgnoreCase(dbType))
		{
			sDefaultedValue = wasHome + Constants.DEFAULTJDBCCLASSPATH_DERBY;
		}
		else
		{
			sDefaultedValue = "";
		}
		System.setProperty("fabricDbJDBCClasspath", sDefaultedValue);

		return true;
	}

	/**
	 * Decides whether runDefaulter runs at all.
	 */
	public boolean doIRun() {
		// Only run the defaulter for DB2_UNIVERSAL and DERBY_EMBEDDED database types because
		// those are the only types where the WAS_HOME variable is used.
		String dbType = System.getProperty("fabricDbType");
		if (dbType.equalsIgnoreCase("DB2_UNIVERSAL") ||
				dbType.equalsIgnoreCase("DERBY_EMBEDDED"))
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
