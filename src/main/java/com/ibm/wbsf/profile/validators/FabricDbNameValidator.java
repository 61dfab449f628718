/*
 * Checks the fabricDbName system property against naming rules, returning false and setting
 * sErrorMessage at the first rule broken. The checks run as one else-if chain: the name is
 * present, does not start with a digit, has only valid characters and has no spaces, then meets a
 * length limit that depends on fabricDbType. Types other than the three known ones get no length
 * limit.
 */
package com.ibm.wbsf.profile.validators;

import com.ibm.ws.profile.utils.ResourceBundleUtils;
import com.ibm.ws.profile.validators.GenericValidator;

public class FabricDbNameValidator extends GenericValidator {

    /**
     * Longest name accepted when fabricDbType is DERBY_EMBEDDED, in any letter case.
     */
    private static final int DERBY_DBNAME_MAXLENGTH = 255;

    /**
     * Longest name accepted for DB2_UNIVERSAL; a nine-character name such as FABRICDB1 is rejected
     * by this limit.
     */
    private static final int DB2_DBNAME_MAXLENGTH = 8;

    /**
     * Longest name accepted for Oracle10g.
     */
    private static final int ORACLE_DBNAME_MAXLENGTH = 30;

    /**
     * @return boolean status of validation
     * @exception Exception
     *                if error occurs
     */
    public boolean runValidator() throws Exception {

        //assume success
        boolean success = true;

        // The type is read only for the length checks; when it is unset each equalsIgnoreCase call
        // gets null and returns false, so no length rule applies.
        String dbType = System.getProperty("fabricDbType");
        String dbName = System.getProperty("fabricDbName");

        // if null
        if (ValidatorUtil.isNull(dbName)) {
            // The message is the bundle text for no.value.for, a space, then the property name.
            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("no.value.for",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle")
                    + " " + "fabricDbName";

            success = false;
        }

        // if name starts with numeric
        else if (ValidatorUtil.isNumeric(dbName.substring(0, 1))) //NAME STARTS WITH NUMERIC
        {
            // Only the first character is tested, and substring is reached only after isNull has
            // returned false.
            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");

            success = false;

        }

        // If string contains an invalid character
        else if (!ValidatorUtil.hasValidCharacters(dbName)) // INVALID CHARACTERS
        {
            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
            success = false;
        }

        // if contains spaces
        else if (ValidatorUtil.hasSpaces(dbName)) // SPACES
        {
            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
            success = false;
        }

        // If string > derby max length
        else if ("DERBY_EMBEDDED".equalsIgnoreCase(dbType) && dbName.length() > DERBY_DBNAME_MAXLENGTH) {
            // Every rule after the presence check reports the same database.name.is.invalid text,
            // so the message does not say which rule failed.
            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
            success = false;
        }

        else if ("DB2_UNIVERSAL".equalsIgnoreCase(dbType) && dbName.length() > DB2_DBNAME_MAXLENGTH) {

            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
            success = false;
        }

        //Oracle thin allows 30 characters
        else if ("Oracle10g".equalsIgnoreCase(dbType) && dbName.length() > ORACLE_DBNAME_MAXLENGTH) {

            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
            success = false;
        }

        // success stays true only when no branch of the chain ran.
        return success;
    }

    /**
     * used for filtering during the runtime of the Profile Manager
     * 
     * @return true
     */
    public boolean doIRun() {
        // Runs for every database type.
        bDoIRun = true;
        return bDoIRun;
    }

}
