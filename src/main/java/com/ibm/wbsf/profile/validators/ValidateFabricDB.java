package com.ibm.wbsf.profile.validators;

import java.util.Map;

/**
 * ValidateFabricDB is an interface which exists as a common interface for database
 * validation.
 * 
 */
public interface ValidateFabricDB {

    /**
     * Must be called before validate, which reads every setting from this map.
     */
    public void setParams(Map params);

    /**
     * Implementations here return an Integer "ErrorCode" and an "ExceptionMessage" in the map.
     */
    public Map validate();

}
