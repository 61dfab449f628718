package com.ibm.wbsf.profile.validators;

import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ValidateFabricDB2_CLI is a concrete implementation of ValidateFabricDB which supports DB2
 * databases through the DB2 CLI driver.
 * 
 */
public class ValidateFabricDB2_CLI extends ValidateFabricDBImpl {

    // Source class name
    private static final String SOURCE_CLASS = ValidateFabricDB2_CLI.class.getName();

    /**
     * Only constructParams logs, at FINEST.
     */
    private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

    /**
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkParams()
     */
    protected int checkParams() {
        Map params = getParams();

        // What to verify:
        // dbType || var AND dbName || var must exist in map
        if (checkParamsCommon() != 0) {
            return 101;
        }

        int code = 0;
        // The CLI URL names only the database, so host and port are not required here.
        if (null == params.get("fabricDbUser") || null == params.get("fabricDbPassword")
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
        final String SOURCE_METHOD = "constructParams()";

        Map params = getParams();

        LOGGER.logp(Level.FINEST, SOURCE_CLASS, SOURCE_METHOD, "get a parameter: params");

        // get db name
        String dbName = (String) params.get("fabricDbName");
        // get classpath and replace \ with /
        String jdbcClasspath = ((String) params.get("fabricDbJDBCClasspath")).replace('\\', '/').concat("/");

        setDriver("COM.ibm.db2.jdbc.app.DB2Driver");
        // The jdbc:db2:NAME form carries no host or port.
        setUrl("jdbc:db2:" + dbName);
        setLocators(new URL[] { new URL("file:" + jdbcClasspath + "//db2java.zip") });
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkSQLState(int, java.lang.String, java.lang.String)
     */
    protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {

        // For -30082/08001, null or "true" gives 104 and "false" gives 102. For -1013/08001,
        // "true" falls through to the default.
        if (ErrorCode == -30082 && "08001".equals(SQLState)
                && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
            return 104;
        } else if (ErrorCode == -30082 && "08001".equals(SQLState) && "false".equalsIgnoreCase(dbCreateNew)) {
            return 102;

        } else if (ErrorCode == -1032 && "08001".equals(SQLState)) {
            return 105;

        } else if (ErrorCode == -1013 && "08001".equals(SQLState)
                && (null == dbCreateNew || "false".equalsIgnoreCase(dbCreateNew))) {
            return 105;

        } else {
            // no match found so use default
            return checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
        }
    }

}
