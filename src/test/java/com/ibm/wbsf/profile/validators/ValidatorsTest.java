package com.ibm.wbsf.profile.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.profile.validators.GenericValidator;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the name validators as the Profile Manager does: doIRun(), then runValidator().
 */
public class ValidatorsTest {

    private Properties saved;

    @Before
    public void saveProperties() {
        saved = (Properties) System.getProperties().clone();
    }

    @After
    public void restoreProperties() {
        System.setProperties(saved);
    }

    private static boolean dbName(String type, String name) throws Exception {
        System.setProperty("fabricDbType", type);
        System.setProperty("fabricDbName", name);
        FabricDbNameValidator validator = new FabricDbNameValidator();
        assertTrue(validator.doIRun());
        return validator.runValidator();
    }

    private static GenericValidator argument(GenericValidator validator, String key, String value) throws Exception {
        validator.setValidatorArgKey(key);
        validator.setValidatorArgValue(value);
        assertTrue(validator.doIRun());
        return validator;
    }

    @Test
    public void fabricDbName() throws Exception {
        assertTrue(dbName("DB2_UNIVERSAL", "FABRIC_1"));
        assertFalse(dbName("DB2_UNIVERSAL", "FABRIC_12"));
        assertTrue(dbName("Oracle10g", "FABRIC_12"));
        assertFalse(dbName("DERBY_EMBEDDED", "1FABRIC"));
        assertFalse(dbName("DERBY_EMBEDDED", "FABRIC-DB"));

        FabricDbNameValidator validator = new FabricDbNameValidator();
        System.setProperty("fabricDbName", " ");
        assertFalse(validator.runValidator());
        assertEquals("No value was given for fabricDbName", validator.getErrorOutput());
    }

    @Test
    public void adminUserNameAndPassword() throws Exception {
        System.setProperty("fabricDbType", "DB2_UNIVERSAL");
        assertTrue(argument(new WBSFAdminUserNameValidator(), "adminUserName", "admin").runValidator());
        GenericValidator user = argument(new WBSFAdminUserNameValidator(), "adminUserName", " ");
        assertFalse(user.runValidator());
        assertEquals("No proper value was given for adminUserName", user.getErrorOutput());
        assertFalse(argument(new WBSFAdminUserNameValidator(), "adminUserName", "my admin").runValidator());

        assertTrue(argument(new WBSFAdminPasswordValidator(), "adminPassword", "secret").runValidator());
        assertFalse(argument(new WBSFAdminPasswordValidator(), "adminPassword", null).runValidator());
        assertFalse(argument(new WBSFAdminPasswordValidator(), "adminPassword", "my secret").runValidator());

        System.setProperty("fabricDbType", "DERBY_EMBEDDED");
        assertFalse(new WBSFAdminUserNameValidator().doIRun());
        assertFalse(new WBSFAdminPasswordValidator().doIRun());
    }
}
