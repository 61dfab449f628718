/*
 * Answers yes-or-no questions about the text of profile arguments. Each check is a static test
 * with no shared state, and null never throws: isNull treats null as blank, and every other check
 * returns false for it. The IPv6 check uses a cheap character filter before it asks InetAddress to
 * parse the text.
 */
package com.ibm.wbsf.profile.validators;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Checks on the text of profile arguments, shared by the validators.
 */
public class ValidatorUtil {

    /**
     * @return true for null, empty or blank text
     */
    public static boolean isNull(String value) {
        // trim() removes every character up to U+0020, so text made only of tabs or line breaks
        // also counts as blank.
        return value == null || value.trim().length() == 0;
    }

    /**
     * @return true when the text is digits only
     */
    public static boolean isNumeric(String value) {
        // The pattern uses +, so an empty string is not numeric.
        return value != null && value.matches("[0-9]+");
    }

    /**
     * @return true when the text holds only letters, digits and _
     */
    public static boolean hasValidCharacters(String value) {
        // The pattern uses *, so an empty string passes; callers that need a value must also check
        // isNull.
        return value != null && value.matches("[A-Za-z0-9_]*");
    }

    /**
     * @return true when the text holds a space; false for null
     */
    public static boolean hasSpaces(String value) {
        return value != null && value.indexOf(' ') >= 0;
    }

    /**
     * @return true for an IPv6 literal such as ::1, false for host names and IPv4 addresses
     */
    public static boolean isValidIpv6Address(String address) {
        // only hex digits, colons and dots can make a literal, so no name is ever looked up
        if (address == null || address.indexOf(':') < 0 || !address.matches("[0-9A-Fa-f:.]+")) {
            return false;
        }
        try {
            return InetAddress.getByName(address) instanceof Inet6Address;
        } catch (UnknownHostException e) {
            // Text that passes the filter but is no valid literal, such as ":::", is rejected
            // here.
            return false;
        }
    }
}
