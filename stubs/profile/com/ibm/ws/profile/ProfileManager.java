/*
 * Stand-in for the server's profile tool, the Profile Manager, which cannot be had here. It does
 * the host's part and no more: "-name value" becomes the system property name=value, as the tool
 * passes profile arguments; every other argument names a plug-in class, a validator written
 * Class=argumentName. In the order given it creates each plug-in, asks doIRun() and runs it,
 * printing one line a plug-in; it exits 1 when a plug-in returned false.
 */
package com.ibm.ws.profile;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.ws.profile.validators.GenericValidator;

public class ProfileManager {

    public static void main(String[] args) throws Exception {
        boolean passed = true;
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("-")) {
                System.setProperty(args[i].substring(1), args[++i]);
                continue;
            }
            String[] plugIn = args[i].split("=", 2);
            Object instance = Class.forName(plugIn[0]).getDeclaredConstructor().newInstance();
            String name = instance.getClass().getSimpleName();
            if (instance instanceof GenericDefaulter) {
                GenericDefaulter defaulter = (GenericDefaulter) instance;
                if (!defaulter.doIRun()) {
                    System.out.println(name + ": skipped");
                    continue;
                }
                passed &= defaulter.runDefaulter();
                System.out.println(name + ": " + defaulter.getDefaultedValue());
            } else {
                GenericValidator validator = (GenericValidator) instance;
                if (plugIn.length > 1) {
                    validator.setValidatorArgKey(plugIn[1]);
                    validator.setValidatorArgValue(System.getProperty(plugIn[1]));
                }
                if (!validator.doIRun()) {
                    System.out.println(name + ": skipped");
                } else if (validator.runValidator()) {
                    System.out.println(name + ": passed");
                } else {
                    System.out.println(name + ": failed: " + validator.getErrorOutput());
                    passed = false;
                }
            }
        }
        System.exit(passed ? 0 : 1);
    }
}
