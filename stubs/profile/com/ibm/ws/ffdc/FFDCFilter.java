/*
 * Stand-in for the server's first-failure data capture: the server cannot be had here, so each
 * captured exception is reported in one line on standard error.
 */
package com.ibm.ws.ffdc;

public class FFDCFilter {

    public static void processException(Throwable th, String sourceId, String probeId, Object caller) {
        System.err.println("FFDC " + sourceId + " probe " + probeId + ": " + th);
    }
}
