/*
 * Validates the admin user name argument held in sValidatorArgValue, rejecting a null value or one
 * with spaces; doIRun turns the check off when fabricDbType is DERBY_EMBEDDED.
 */
package com.ibm.wbsf.profile.validators;

import com.ibm.ws.profile.utils.ResourceBundleUtils;
import com.ibm.ws.profile.validators.GenericValidator;
import com.ibm.wsspi.profile.WSProfileException;

public class WBSFAdminUserNameValidator extends GenericValidator {

    /**
     * @return boolean status of validation
     * @exception WSProfileException
     */
    public boolean runValidator() throws WSProfileException {

        boolean isValidation = true;

        // Both tests always run one after the other, and either failure leaves the same
        // no.proper.value.for message followed by the argument key.
        if (ValidatorUtil.isNull(sValidatorArgValue)) {
            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("no.proper.value.for",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle") + " " + getValidatorArgKey();
            isValidation = false;
        }

        // if contains spaces
        if (ValidatorUtil.hasSpaces(sValidatorArgValue)) { // SPACES
            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("no.proper.value.for",
                    "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle") + " " + getValidatorArgKey();
            isValidation = false;
        }

        return isValidation;
    }

    /**
     * used for filtering during the runtime of the Profile Manager
     * 
     * @return false for embedded Derby, otherwise true
     */
    public boolean doIRun() {
        bDoIRun = false;
        String dbType = System.getProperty("fabricDbType");
        // The comparison ignores case, and a missing property compares unequal, so only an
        // explicit embedded Derby type disables this validator.
        if ("DERBY_EMBEDDED".equalsIgnoreCase(dbType)) {
            bDoIRun = false;
        } else {
            bDoIRun = true;
        }
        return bDoIRun;
    }

}
