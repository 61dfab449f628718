/*
 * Defaults fabricDbCreateNew to "true" when it is missing or blank, and writes the chosen value
 * back as a system property.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

public class WBSFDbCreateNewDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String fabricDbCreateNew = System.getProperty("fabricDbCreateNew");
		// Whitespace-only values are treated as unset here.
		if (fabricDbCreateNew != null && !fabricDbCreateNew.trim().equals("")) {
			sDefaultedValue = fabricDbCreateNew;  
		}
		else {
			sDefaultedValue = "true";
		}
		System.setProperty("fabricDbCreateNew", sDefaultedValue);
		return true;
	}
}
