/*
 * Stand-in for the profile tool's base class of defaulters: the profile tool cannot be had here.
 * Only the members that the project's defaulters and the Profile Manager stand-in call.
 */
package com.ibm.ws.profile.defaulters;

public abstract class GenericDefaulter {

	protected String sDefaultedValue;

	protected boolean bDoIRun = true;

	/**
	 * Computes sDefaultedValue; false when no value could be defaulted.
	 */
	public abstract boolean runDefaulter() throws Exception;

	/**
	 * Whether the Profile Manager runs this defaulter; true unless a subclass says otherwise.
	 */
	public boolean doIRun() {
		return bDoIRun;
	}

	public String getDefaultedValue() {
		return sDefaultedValue;
	}
}
