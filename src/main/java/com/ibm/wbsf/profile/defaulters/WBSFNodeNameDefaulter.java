package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.NodeNameDefaulter;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;

public class WBSFNodeNameDefaulter extends NodeNameDefaulter {
	
	public boolean runDefaulter() throws Exception{
		
		// New profiles use the inherited node-name default. When augmenting, the existing
		// profile's node name is used.
		if(!WBSFProfileUtils.isAugmentOnly()){
			return super.runDefaulter();
		}
		else{
			//this is an augment profile and nodename must be defaulted from profile in case is not in templates just takes it from the profile.
			sDefaultedValue = WBSFProfileUtils.getNodeName();
			
			return true;
		}
	}
}
