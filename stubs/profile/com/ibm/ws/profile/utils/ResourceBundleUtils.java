/*
 * Stand-in for the profile tool's resource bundle helper: the profile tool cannot be had here.
 */
package com.ibm.ws.profile.utils;

import java.util.ResourceBundle;

public class ResourceBundleUtils {

    /**
     * The string under key in the named bundle, for the default locale.
     */
    public static String getResourceBundleLocaleString(String key, String bundleName) {
        return ResourceBundle.getBundle(bundleName).getString(key);
    }
}
