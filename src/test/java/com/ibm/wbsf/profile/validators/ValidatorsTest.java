/*
 * Drives the fabric database connection validator, the DB2 CLI checker, the database name
 * validator and the admin user and password validators through system properties. It checks the
 * pass or fail result and the exact error text, most of it taken by code from
 * ValidatorResourceBundle. Connection checks expect a PostgreSQL server on localhost:5432 where
 * user fabric with password fabric can reach an existing FABRICDB database and no NOSUCHDB
 * database exists, reached through drivers in target/jdbc. System properties are cloned before
 * each test and restored after it.
 */
package com.ibm.wbsf.profile.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.profile.validators.GenericValidator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the validators as the Profile Manager does: doIRun(), then runValidator(). Fabric databases
 * are checked on the local PostgreSQL server that stubs/start-postgresql.sh starts, through the
 * stand-in drivers that the build writes to target/jdbc.
 */
public class ValidatorsTest {

    /**
     * The path is made absolute once, against the working directory, when the class loads.
     */
    private static final String JDBC_FOLDER = new File("target/jdbc").getAbsolutePath();

    private Properties saved;

    private FabricDBConnectionValidator validator;

    @Before
    public void saveProperties() {
        saved = (Properties) System.getProperties().clone();
        // These are the connection properties every test shares; validate() sets the type, name,
        // password and createNew for each call.
        System.setProperty("fabricDbHostName", "localhost");
        System.setProperty("fabricDbServerPort", "5432");
        System.setProperty("fabricDbUser", "fabric");
        System.setProperty("fabricDbDriverType", "4");
        System.setProperty("fabricDbJDBCClasspath", JDBC_FOLDER);
    }

    @After
    public void restoreProperties() {
        System.setProperties(saved);
    }

    private boolean validate(String type, String name, String password, String createNew) throws Exception {
        System.setProperty("fabricDbType", type);
        System.setProperty("fabricDbName", name);
        System.setProperty("fabricDbPassword", password);
        System.setProperty("fabricDbCreateNew", createNew);
        // A new validator is created for each call and kept in the field, so the test can read
        // getErrorOutput from the last run.
        validator = new FabricDBConnectionValidator();
        assertTrue(validator.doIRun());
        return validator.runValidator();
    }

    private static boolean dbName(String type, String name) throws Exception {
        System.setProperty("fabricDbType", type);
        System.setProperty("fabricDbName", name);
        FabricDbNameValidator validator = new FabricDbNameValidator();
        assertTrue(validator.doIRun());
        return validator.runValidator();
    }

    /**
     * The key and value are given directly, as the Profile Manager passes a validator argument.
     */
    private static GenericValidator argument(GenericValidator validator, String key, String value) throws Exception {
        validator.setValidatorArgKey(key);
        validator.setValidatorArgValue(value);
        assertTrue(validator.doIRun());
        return validator;
    }

    private static String message(String code) {
        // getString throws for an unknown code, which fails the test rather than comparing against
        // null.
        return java.util.ResourceBundle.getBundle("com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle")
                .getString(code);
    }

    @Test
    public void db2Universal() throws Exception {
        // An existing database with the right password and createNew false passes.
        assertTrue(validate("DB2_UNIVERSAL", "FABRICDB", "fabric", "false"));

        assertFalse(validate("DB2_UNIVERSAL", "FABRICDB", "wrong", "false"));
        assertEquals(message("102"), validator.getErrorOutput());

        assertFalse(validate("DB2_UNIVERSAL", "NOSUCHDB", "fabric", "false"));
        assertEquals(" NOSUCHDB" + message("106"), validator.getErrorOutput());
        assertTrue(validate("DB2_UNIVERSAL", "NOSUCHDB", "fabric", "true"));

        assertFalse(validate("DB2_UNIVERSAL", "FABRICDB", "fabric", "true"));
        assertEquals(" FABRICDB" + message("104"), validator.getErrorOutput());

        // Nothing listens on port 1, so the connection fails with 105 before any check on whether
        // the database exists.
        System.setProperty("fabricDbServerPort", "1");
        assertFalse(validate("DB2_UNIVERSAL", "FABRICDB", "fabric", "true"));
        assertEquals(message("105"), validator.getErrorOutput());
    }

    @Test
    public void oracle() throws Exception {
        assertTrue(validate("Oracle10g", "FABRICDB", "fabric", "false"));

        assertFalse(validate("Oracle10g", "FABRICDB", "wrong", "false"));
        assertEquals(message("102"), validator.getErrorOutput());

        // For Oracle10g, asking for a new database fails with 101 rather than 104.
        assertFalse(validate("Oracle10g", "FABRICDB", "fabric", "true"));
        assertEquals(message("101"), validator.getErrorOutput());
    }

    @Test
    public void derbyEmbedded() throws Exception {
        // DERBY_EMBEDDED needs no classpath; it passes only with createNew true, and createNew
        // false gives 101.
        System.clearProperty("fabricDbJDBCClasspath");
        assertTrue(validate("DERBY_EMBEDDED", "FABRICDB", "fabric", "true"));

        assertFalse(validate("DERBY_EMBEDDED", "FABRICDB", "fabric", "false"));
        assertEquals(message("101"), validator.getErrorOutput());
    }

    @Test
    public void missingDriverOrType() throws Exception {
        // The parent folder of target/jdbc holds no drivers of its own, so loading the DB2 driver
        // fails with 103.
        System.setProperty("fabricDbJDBCClasspath", new File("target").getAbsolutePath());
        assertFalse(validate("DB2_UNIVERSAL", "FABRICDB", "fabric", "false"));
        assertEquals(message("103"), validator.getErrorOutput());

        // Oracle9i is not a handled type and gives 101.
        assertFalse(validate("Oracle9i", "FABRICDB", "fabric", "false"));
        assertEquals(message("101"), validator.getErrorOutput());

        System.clearProperty("fabricDbType");
        // runValidator is called without doIRun here, and the error is a fixed English string, not
        // a bundle message.
        validator = new FabricDBConnectionValidator();
        assertFalse(validator.runValidator());
        assertEquals("Fabric Database type not provided", validator.getErrorOutput());
    }

    @Test
    public void db2Cli() throws Exception {
        Map params = new HashMap();
        params.put("fabricDbType", "DB2_UNIVERSAL");
        params.put("fabricDbName", "FABRICDB");
        params.put("fabricDbCreateNew", "false");
        params.put("fabricDbUser", "fabric");
        params.put("fabricDbPassword", "fabric");
        params.put("fabricDbJDBCClasspath", JDBC_FOLDER);
        ValidateFabricDB cli = new ValidateFabricDB2_CLI();
        cli.setParams(params);
        // The expected value is an autoboxed Integer, so the ErrorCode entry must be an Integer 0,
        // not a Long or a String.
        assertEquals(0, cli.validate().get("ErrorCode"));

        // The map is changed after setParams, and the test relies on the second validate seeing
        // the new password.
        params.put("fabricDbPassword", "wrong");
        assertEquals(102, cli.validate().get("ErrorCode"));
    }

    @Test
    public void fabricDbTestMain() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stream flushes automatically, so everything main prints is in the buffer before it
        // is read.
        System.setOut(new PrintStream(printed, true));
        try {
            FabricDBTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // main prints false and then message 103, one per line; carriage returns are removed so
        // Windows line endings compare equal too.
        assertEquals("false\n" + message("103") + "\n", printed.toString().replace("\r", ""));
    }

    @Test
    public void fabricDbName() throws Exception {
        // DB2_UNIVERSAL allows up to eight characters (FABRIC_1 passes, FABRIC_12 fails), while
        // Oracle10g takes nine. DERBY_EMBEDDED rejects a leading digit and a hyphen.
        assertTrue(dbName("DB2_UNIVERSAL", "FABRIC_1"));
        assertFalse(dbName("DB2_UNIVERSAL", "FABRIC_12"));
        assertTrue(dbName("Oracle10g", "FABRIC_12"));
        assertFalse(dbName("DERBY_EMBEDDED", "1FABRIC"));
        assertFalse(dbName("DERBY_EMBEDDED", "FABRIC-DB"));

        FabricDbNameValidator validator = new FabricDbNameValidator();
        // A blank name fails with a fixed message, even without doIRun or a type.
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
