/*
 * Stand-in for the profile tool's base class of validators: the profile tool cannot be had here.
 * Only the members that the project's validators and the Profile Manager stand-in call.
 */
package com.ibm.ws.profile.validators;

public abstract class GenericValidator {

    protected String sErrorMessage;

    protected String sValidatorArgValue;

    protected boolean bDoIRun = true;

    private String sValidatorArgKey;

    /**
     * Checks the argument; false when it is not valid, with the reason in getErrorOutput().
     */
    public abstract boolean runValidator() throws Exception;

    /**
     * Whether the Profile Manager runs this validator; true unless a subclass says otherwise.
     */
    public boolean doIRun() {
        return bDoIRun;
    }

    public String getErrorOutput() {
        return sErrorMessage;
    }

    public String getValidatorArgKey() {
        return sValidatorArgKey;
    }

    public void setValidatorArgKey(String key) {
        sValidatorArgKey = key;
    }

    public void setValidatorArgValue(String value) {
        sValidatorArgValue = value;
    }
}
