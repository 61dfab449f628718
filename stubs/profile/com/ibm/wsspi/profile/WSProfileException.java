/*
 * Stand-in for the profile tool's exception: the profile tool cannot be had here.
 */
package com.ibm.wsspi.profile;

public class WSProfileException extends Exception {

	public WSProfileException(String message) {
		super(message);
	}
}
