package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;
import com.ibm.ws.profile.utils.wbsf.WBSFSecurityHandler;

public class WBSFEnableAdminSecurityDefaulter extends GenericDefaulter {

	@Override
	public boolean runDefaulter() throws Exception {
		try{
			//if the profile is not going to be augmented we are creating a new profile and the administrative security will be enabled
			if(!WBSFProfileUtils.isAugmentOnly()){
				sDefaultedValue = "true";
				return true;
			}
			//this is an augment profile and so we only can configure what was there before
		    sDefaultedValue = new Boolean(isAdminSecurityEnabled()).toString();
		    return true;
		}catch (Exception e) {
			return false;
		}

	}

    /**
     * Reads the admin-security setting of the existing profile's cell.
     */
    public  boolean isAdminSecurityEnabled() throws Exception{
    	String profilePath = WBSFProfileUtils.getProfilePath();
    	String cellName = WBSFProfileUtils.getCellName();
    	return WBSFSecurityHandler.doParse(profilePath,cellName);
    }
}
