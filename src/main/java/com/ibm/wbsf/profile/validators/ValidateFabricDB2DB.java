/*
 * Supplies the DB2 Universal parts of the shared ValidateFabricDBImpl flow: checkParams requires
 * the connection values, constructParams builds the driver class name, JDBC URL and jar locations,
 * and checkSQLState turns a failed connect's DB2 error code and SQL state into a validation code.
 * The fabricDbCreateNew value takes part in most of those mappings, so the same DB2 error can
 * count as success in one case and failure in another.
 */
package com.ibm.wbsf.profile.validators;

import java.net.URL;
import java.util.Map;

/**
 * ValidateFabricDB2DB is a concrete implementation of ValidateFabricDB which supports DB2
 * Universal databases.
 * 
 */
public class ValidateFabricDB2DB extends ValidateFabricDBImpl {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkParams()
     */
    protected int checkParams() {
        // What to verify:
        // dbType || dbName must exist in map

        Map params = getParams();

        // The shared check covers fabricDbType and fabricDbName; any failure there is reported as
        // 101.
        if (checkParamsCommon() != 0) {
            return 101;
        }

        int code = 0;
        // Host, port, user, password and driver directory must all be present, since the URL, the
        // locators and the connect properties are built from them.
        if (null == params.get("fabricDbUser") || null == params.get("fabricDbPassword")
                || null == params.get("fabricDbServerPort") || null == params.get("fabricDbHostName")
                || null == params.get("fabricDbJDBCClasspath")) { //  missing parm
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

        setDriver("com.ibm.db2.jcc.DB2Driver");
        String dbHostName = (String) params.get("fabricDbHostName");

        // Does the string represent a valid IPV6 address
        if (ValidatorUtil.isValidIpv6Address(dbHostName)) {
            // Yes, so add brackets so URL is now formated to [X::X::X]
            dbHostName = "[" + dbHostName + "]";
        }

        String dbServerPort = (String) params.get("fabricDbServerPort");
        setUrl("jdbc:db2://" + dbHostName + ":" + dbServerPort + "/" + dbName);
        // The three jar names are appended to the configured directory after a slash and loaded
        // from file URLs; a malformed URL throws here, which validate reports as 101.
        setLocators(new URL[] { new URL("file:" + jdbcClasspath + "/db2jcc.jar"),
                new URL("file:" + jdbcClasspath + "/db2jcc_license_cu.jar"),
                new URL("file:" + jdbcClasspath + "/db2jcc_license_cisuz.jar") });
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkSQLState(int, java.lang.String, java.lang.String)
     */
    protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {

        // An unset fabricDbCreateNew is treated like "true" in this branch and most that follow.
        if (ErrorCode == -4499 && "08004".equals(SQLState)
                && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
            return 0;
        }

        else if (ErrorCode == -4499 && "08004".equals(SQLState)
                && (null == dbCreateNew || "false".equalsIgnoreCase(dbCreateNew))) {
            // Example: -4499 with 08004 and a create-new value of "yes" fits neither this branch
            // nor any later one, so it reaches checkDefaultSQLState, which returns 105.
            return 106;
        }

        else if (ErrorCode == -4214 && "28000".equals(SQLState)) {
            return 102;
        }

        else if (ErrorCode == -4499 && "08001".equals(SQLState)
                && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
            return 105;
        }

        else if (ErrorCode == -4222 && "08001".equals(SQLState)
                && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
            return 105;
        }

        else if (ErrorCode == -4499 && SQLState == null) {
            return 105;
        }

        else if (ErrorCode == -99999 && SQLState == null && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
            // With -99999 and no SQL state, a null or "true" create-new gives 104, while any other
            // value falls to the next branch and gives 102.
            return 104;
        } else if (ErrorCode == -99999 && SQLState == null && !"true".equalsIgnoreCase(dbCreateNew)) {
            return 102;
        }

        else if ("2E000".equals(SQLState) && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
            return 102;
        }

        else if (ErrorCode == -4499 && SQLState == null) {
            return 105;
        } else if (ErrorCode == -4124 && SQLState == null) {
            return 102;
        }

        // no match found so use default
        return checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);

    }

}
