package com.ibm.wbsf.profile.validators;

/**
 * ValidateFabricDerbyDB is a concrete implementation of ValidateFabricDB which supports
 * Derby databases.
 * 
 */
public class ValidateFabricDerbyDB extends ValidateFabricDBImpl {
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkParams()
     */
    protected int checkParams() {
        // What to verify:
        // dbType || var must exist in map

        int code = 0;

        // After type and name, only an explicit "false" for fabricDbCreateNew is rejected; null or
        // any other value passes.
        if (checkParamsCommon() != 0) {
            return 101;
        }
        else if ("false".equalsIgnoreCase((String) getParams().get("fabricDbCreateNew"))) {
            // if create new is false then we have a problem
            code = 101;
        }

        return code;

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkParamsCommon
     * () only checks for dbtype and dbname
     */
    public int checkParamsCommon() {

        // Same rule as the base check, read through getParams.
        int code = 0;

        // if dbType or dbName is not provided the parm
        // is missing
        if (null == getParams().get("fabricDbType") || null == getParams().get("fabricDbName")) {
            code = 101;
        }

        return code;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#constructParams()
     * Not necessary for testing an embedded DB at this time
     */
    protected void constructParams() throws Exception {}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wbsf.profile.validators.ValidateFabricDBImpl#checkSQLState(int, java.lang.String, java.lang.String)
     */
    protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {

        //Derby should not even hit this function but added just in case
        return 0;
    }

}
