/*
 * Picks the fabric database type. An explicit fabricDbType is used as given. Otherwise the default
 * depends on the profile template's type, and the result is published back for later defaulters
 * such as the server port one.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.wsspi.profile.WSProfileTemplate;

public class WBSFDbTypeDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception{
		String dbType = System.getProperty("fabricDbType");
		String templatePath = System.getProperty("templatePath");
		// The template is read even when fabricDbType is already set, so templatePath must point
		// at a readable template.
		WSProfileTemplate pTemplate = new WSProfileTemplate(templatePath);
		String profileType = pTemplate.getType();
		if (dbType != null && !dbType.trim().equals("")) {
			sDefaultedValue = dbType;
		}
		else {
			// A "default" profile gets embedded Derby, while "dmgr" and "managed" profiles both
			// get DB2_UNIVERSAL.
			if (profileType.equalsIgnoreCase("default"))  
				sDefaultedValue  = "DERBY_EMBEDDED";
			else if (profileType.equalsIgnoreCase("dmgr")) 
				sDefaultedValue = "DB2_UNIVERSAL";
			else if (profileType.equalsIgnoreCase("managed")) 
				sDefaultedValue = "DB2_UNIVERSAL";
		}
		
		System.setProperty("fabricDbType", sDefaultedValue);
		return true;
	}

}
