/*
 * Manual driver that sets the fabricDb system properties for an Oracle thin database, runs
 * FabricDBConnectionValidator.test once, and prints the boolean result and the validator's error
 * output.
 */
package com.ibm.wbsf.profile.validators;

public class FabricDBTest {

    public static void main(String[] args) {
        FabricDBConnectionValidator validate = new FabricDBConnectionValidator();

        // Oracle Thin
        System.setProperty("fabricDbType", "Oracle10g");
        System.setProperty("fabricDbName", "orcl1");
        // This must not be "true", because the Oracle validator rejects a create-new request with
        // code 101.
        System.setProperty("fabricDbCreateNew", "false");
        System.setProperty("fabricDbDriverType", "2");
        System.setProperty("fabricDbHostName", "203.0.113.51");
        System.setProperty("fabricDbServerPort", "1521");
        System.setProperty("fabricDbUser", "system");
        System.setProperty("fabricDbPassword", "password");
        System.setProperty("fabricDbJDBCClasspath", "C:\\");

        validate = new FabricDBConnectionValidator();
        System.out.println(validate.test());

        System.out.println(validate.getErrorOutput());

    }

}
