/*
 * Checks that the Fabric database described by system properties can be reached, for the profile
 * validation framework. runValidator and test both call testConnection, which copies nine fabricDb
 * properties into a map, picks a per-type validator in validateDB, and reads the integer ErrorCode
 * from the map that validator returns. A nonzero code becomes sErrorMessage through
 * handleErrorCode, which looks up that code's text in the validator resource bundle; zero means
 * the check passed.
 */
package com.ibm.wbsf.profile.validators;

import com.ibm.ws.profile.utils.ResourceBundleUtils;
import com.ibm.ws.profile.validators.GenericValidator;

import java.util.HashMap;
import java.util.Map;

public class FabricDBConnectionValidator extends GenericValidator {
    /**
     * Holds the validator picked by the most recent validateDB call; it stays unset when the type
     * is not recognised.
     */
    ValidateFabricDB validateFabricDB;

    public boolean runValidator() throws Exception {

        // validate the Fabric db info and connectivity(if possible)
        return testConnection();
    }

    public boolean doIRun() {
        // This validator always runs; no property gates it.
        bDoIRun = true;

        return bDoIRun;
    }

    /**
     * Validate the Fabric database specified
     */
    private boolean testConnection() {

        // Unset properties are stored as null values, which the per-type checkParams methods treat
        // as missing and report as 101.
        Map params = new HashMap();
        boolean pass = false;

        // gather parameters from validator's and build parameters Map
        params.put("fabricDbType", System.getProperty("fabricDbType"));
        params.put("fabricDbName", System.getProperty("fabricDbName"));
        params.put("fabricDbCreateNew", System.getProperty("fabricDbCreateNew"));
        params.put("fabricDbHostName", System.getProperty("fabricDbHostName"));
        params.put("fabricDbServerPort", System.getProperty("fabricDbServerPort"));
        params.put("fabricDbUser", System.getProperty("fabricDbUser"));
        params.put("fabricDbPassword", System.getProperty("fabricDbPassword"));
        params.put("fabricDbDriverType", System.getProperty("fabricDbDriverType"));
        params.put("fabricDbJDBCClasspath", System.getProperty("fabricDbJDBCClasspath"));

        // Only the type is checked here, because validateDB needs it to pick a validator; every
        // other missing value is left to that validator.
        if (params.get("fabricDbType") == null) {
            sErrorMessage = "Fabric Database type not provided";
            return pass;
        }

        Map results = validateDB(params);

        // interpret ErrorCode
        int code = ((Integer) results.get("ErrorCode")).intValue();

        // if code is 0 then db connection succeeded
        if (code != 0) {
            handleErrorCode(code, params);
            pass = false;
        } else {
            pass = true;
        }

        return pass;

    }

    private Map validateDB(Map params) {

        String fabricDBType = (String) params.get("fabricDbType");

        // pick the validator for the given database type
        if (fabricDBType.equalsIgnoreCase("DB2_UNIVERSAL")) {
            validateFabricDB = new ValidateFabricDB2DB();
        } else if (fabricDBType.equalsIgnoreCase("DERBY_EMBEDDED")) {
            validateFabricDB = new ValidateFabricDerbyDB();
        } else if (fabricDBType.equalsIgnoreCase("Oracle10g")) {
            validateFabricDB = new ValidateFabricOracleThinDB();
        } else {
            // no validator for this type, so its settings are reported as not valid
            Map results = new HashMap();
            results.put("ErrorCode", new Integer(101));
            return results;
        }

        // setParams must come before validate, because validate reads the map in checkParams.
        validateFabricDB.setParams(params);

        return validateFabricDB.validate();

    }

    private void handleErrorCode(int errorCode, Map map) {
        // The bundle key is the code written in decimal, so code 102 looks up the entry "102".
        sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString(String.valueOf(errorCode),
                "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");

        // For codes 104 and 106 the message becomes a space, the database name, then the bundle
        // text with nothing between them; a name of FABRIC gives " FABRIC" followed directly by
        // the text.
        if (errorCode == 104) {
            // prepend the given databasename to message
            sErrorMessage = " " + map.get("fabricDbName") + sErrorMessage;
        } else if (errorCode == 106) {
            // prepend the given databasename to message
            sErrorMessage = " " + map.get("fabricDbName") + sErrorMessage;
        }
    }

    public boolean test() {
        return testConnection();
    }

}
