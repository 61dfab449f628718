package com.ibm.wbsf.profile.validators;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.util.Map;
import java.util.Properties;

/**
 * ValidateFabricOracleThinDB is a concrete implementation of ValidateFabricDB which supports
 * Oracle databases through the thin driver.
 * 
 */
public class ValidateFabricOracleThinDB extends ValidateFabricDBImpl {
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkParams()
     */
    protected int checkParams() {
        // What to verify:
        // dbType || var AND dbName || var must exist in map
        Map params = getParams();

        // Type and name are checked first; either missing gives 101.
        if (checkParamsCommon() != 0) {
            return 101;
        }

        int code = 0;
        // The thin URL needs host, port and jar directory, and the connection needs user and
        // password.
        if (null == params.get("fabricDbUser") || null == params.get("fabricDbPassword")
                || null == params.get("fabricDbServerPort") || null == params.get("fabricDbHostName")
                || null == params.get("fabricDbJDBCClasspath")) { //  missing parm
            code = 101;
        }
        else if (params.get("fabricDbCreateNew") != null
                && ((String) params.get("fabricDbCreateNew")).equalsIgnoreCase("true")) {
            // creating a new database is not accepted for Oracle
            code = 101;
        }

        return code;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#constructParams()
     */
    protected void constructParams() throws Exception {
        Map params = getParams();

        // get db name
        String dbName = (String) params.get("fabricDbName");
        String jdbcClasspath = (String) params.get("fabricDbJDBCClasspath");

        setDriver("oracle.jdbc.driver.OracleDriver");
		String dbHostName = (String)params.get("fabricDbHostName");

        // Does the string represent a valid IPV6 address
        if (ValidatorUtil.isValidIpv6Address(dbHostName)) {
            // Yes, so add brackets so URL is now formated to [X::X::X]
            dbHostName = "[" + dbHostName + "]";
        }

		String dbServerPort = (String)params.get("fabricDbServerPort");
        String jarFile = "ojdbc14.jar";
        // Host db, port 1521 and name orcl1 give jdbc:oracle:thin:@db:1521:orcl1.
        setUrl("jdbc:oracle:thin:@" + dbHostName + ":" + dbServerPort + ":" + dbName);
        // The jar directory is used as given, with "/" and the jar name appended.
        setLocators(new URL[] { new URL("file:" + jdbcClasspath + "/" + jarFile) });
    }

    /**
     * The class loader here uses the system class loader as its parent, not this class's loader.
     */
    protected void checkConnection() throws Exception {
        Map params = getParams();

        URLClassLoader ucl = new URLClassLoader(getLocators());
        try {
            Class driverClass = ucl.loadClass(getDriver());
            Driver validateDriver = (Driver) driverClass.newInstance();
            Properties info = new Properties();
            info.put("user", params.get("fabricDbUser"));
            info.put("password", params.get("fabricDbPassword"));
            Connection conn = validateDriver.connect(getUrl(), info);

            conn.close();
        } finally {
            ucl.close();
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkSQLState(int, java.lang.String, java.lang.String)
     */
    protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {
        
        // Order matters: 17002 or 0 with no SQLState gives 105 for dbCreateNew null or "false".
        // 17002 with any other dbCreateNew then falls to the default mapping.
        if ((ErrorCode == 17002 || ErrorCode == 0) && SQLState == null && (null == dbCreateNew || "false".equalsIgnoreCase(dbCreateNew))) {
            return 105;
        }
        
        else if (ErrorCode == 17002 && SQLState == null) {

            return checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
        }

        else if (ErrorCode == 1017 && "72000".equals(SQLState) && "true".equalsIgnoreCase(dbCreateNew)) {
            return 104;
        }

        else if (ErrorCode == 1017 && "72000".equals(SQLState)
                && (null == dbCreateNew || "false".equalsIgnoreCase(dbCreateNew))) {
            // Invalid username/password; logon denied
            return 102;
        }

        else if (ErrorCode == 1034 && "72000".equals(SQLState)) {
            return 105;
        }
        
        else {
            // no match found so use default
            return checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
        }

    }

}
