package com.ibm.wbsf.profile.validators;

import com.ibm.ws.ffdc.FFDCFilter;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * ValidateFabricDBImpl is an abstract implementation of ValidateFabricDB which establishes
 * a common base for subsequent database validators:
 * 
 * ValidateFabricDB2DB ValidateFabricDerbyDB ValidateFabricOracleThinDB
 * 
 */
public abstract class ValidateFabricDBImpl implements ValidateFabricDB {

    private static boolean IS_ORACLE_TYPE2_LIB_LOADED = false;

    private static boolean IS_DB2_TYPE2_LIB_LOADED = false;

    /**
     * Holds the caller's own map, not a copy, so later changes by the caller are seen here.
     */
    private Map params;

    private String driver = null;

    private String url = null;

    private URL[] locators = null;

    public void setParams(Map parameter) {
        this.params = parameter;
    }

    /**
     * Runs checkParams, then constructParams, then a live connection. The map always carries an
     * Integer "ErrorCode" (0 on success) and an "ExceptionMessage", which stays null when nothing
     * was caught.
     */
    public Map validate() {

        String exceptionMessage = null;
        Map results = new HashMap();

        // verify parameters provided
        int code = checkParams();
        if (code != 0) {
            exceptionMessage = "Invalid parameters for database validation";
            results.put("ErrorCode", new Integer(code));
            results.put("ExceptionMessage", exceptionMessage);
            return results;
        }

        // create parameters necessary for database validation
        try {
            // Any failure while building driver, URL or jar locations, such as a malformed URL, is
            // reported as 101.
            constructParams();

        } catch (Exception e) {
            exceptionMessage = e.toString();
            code = 101;
            results.put("ErrorCode", new Integer(code));
            results.put("ExceptionMessage", exceptionMessage);
            return results;

        }

        // get the dbCreateNew Param to help properly determine error codes
        String dbCreateNew = (String) params.get("fabricDbCreateNew");

        // embedded Derby is not connection-tested
        String dbType = (String) params.get("fabricDbType");

        // dbType is non-null here because checkParams required it. Embedded Derby gets 0 without
        // connecting.
        if (dbType.equalsIgnoreCase("DERBY_EMBEDDED")) {
            code = 0;

        } else {
            try {

                checkConnection();

                // if we get here then connection was successful

                // if CREATE NEW then return 104 because we
                // are attempting to create new
                // database in existing database space
                if ("true".equalsIgnoreCase(dbCreateNew)) {
                    code = 104;
                }

            } catch (NumberFormatException e) {
                // The string arguments to FFDCFilter tag which catch block recorded the exception.
                FFDCFilter.processException(e, this.getClass().getName(), "127", this);
                exceptionMessage = e.toString();
                // NumberFormatException maps to 105 and a driver class not found in the locators
                // maps to 103.
                code = 105;

            } catch (ClassNotFoundException e) {
                FFDCFilter.processException(e, this.getClass().getName(), "135", this);
                exceptionMessage = e.toString();
                code = 103;

            } catch (SQLException e) {
                FFDCFilter.processException(e, this.getClass().getName(), "144", this);
                exceptionMessage = e.toString();

                // The vendor error code and SQLState are mapped by each subclass.
                code = checkSQLState(e.getErrorCode(), e.getSQLState(), dbCreateNew);

            } catch (Exception e) {
                FFDCFilter.processException(e, this.getClass().getName(), "163", this);
                exceptionMessage = e.toString();
                // Other exceptions give 105 when dbCreateNew is set to something other than
                // "true", as in checkDefaultSQLState; null or "true" count as success.
                if (!"true".equalsIgnoreCase(dbCreateNew) && null != dbCreateNew) {
                    // unknown exception
                    code = 105;
                }
                else {
                    // Success
                    code = 0;
                }
            }

        }

        // put ints and exception messages in Map and then return the map

        results.put("ErrorCode", new Integer(code));
        results.put("ExceptionMessage", exceptionMessage);
        return results;

    }

    /**
     * The driver is loaded through a new class loader whose parent is this class's loader, so the
     * driver jars need not be on the classpath. The connection is closed as soon as it opens, and
     * the class loader, with its jars, once the check ends.
     * Subclasses may load the driver their own way.
     */
    protected void checkConnection() throws Exception {
        // load the driver from the configured locators
        URLClassLoader ucl = new URLClassLoader(getLocators(), this.getClass().getClassLoader());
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

    /**
     * Ignores the code and state. A dbCreateNew of "false" or "no" gives 105, while null or "true"
     * gives 0.
     */
    protected int checkDefaultSQLState(int ErrorCode, String SQLState, String dbCreateNew) {
        int code = 0;
        if (!"true".equalsIgnoreCase(dbCreateNew) && null != dbCreateNew) {
            code = 105;
        }
        else {
            code = 0;
        }
        
        return code;
    }

    /**
     * Map a database specific error code and SQL state to a validation return code.
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkDefaultSQLState(int, java.lang.String, java.lang.String)
     */
    protected abstract int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew);

    /**
     * Verify caller has passed in the appropriate parameters.
     * 
     * @return 0 if parameters are present, else 101 to indicate invalid params.
     */
    protected abstract int checkParams();

    /**
     * Construct additional parameters which are required to perform
     * database-prequired validation.
     * 
     * @throws Exception
     */
    protected abstract void constructParams() throws Exception;

    /**
     * Verify parameters that are required for ALL databases. Only the existence
     * of the parameters are checked for.
     * 
     * @return 0 if parameters are present or 101 to indicate invalid params.
     */
    public int checkParamsCommon() {
        // Only presence is checked; an empty string passes.
        int code = 0;

        // if dbType or dbName is not provided then
        // parms are invalid
        if (null == params.get("fabricDbType") || null == params.get("fabricDbName")) {
            code = 101;
        }

        return code;
    }

    /**
     * Access to underlying params map.
     * 
     * @return Internal parameters Map.
     */
    public Map getParams() {
        return params;
    }

    /**
     * @return String driver
     */
    public String getDriver() {
        return driver;
    }

    /**
     * @param driver
     *                driver class name
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }

    /**
     * @return URL[]
     */
    public URL[] getLocators() {
        return locators;
    }

    /**
     * @param locators
     *                driver jar locations
     */
    public void setLocators(URL[] locators) {
        this.locators = locators;
    }

    /**
     * @return String url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *                connection url
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
