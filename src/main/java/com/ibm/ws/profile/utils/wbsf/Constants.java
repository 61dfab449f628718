/*
 * Path suffixes start with a slash, so /opt/was plus /derby/lib gives /opt/was/derby/lib.
 */
package com.ibm.ws.profile.utils.wbsf;

/**
 * Paths of the default JDBC drivers, appended to WAS_HOME.
 */
public class Constants {
	public static final String DEFAULTJDBCCLASSPATH_DB2_UNIVERSAL = "/universalDriver/lib";

	public static final String DEFAULTJDBCCLASSPATH_DERBY = "/derby/lib";
}
