package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * Sets fabricDbDriverType to "4", whatever value it had before.
 */
public class WBSFDbDriverTypeDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		sDefaultedValue = "4";
		System.setProperty("fabricDbDriverType", sDefaultedValue);
		return true;
	}
}
