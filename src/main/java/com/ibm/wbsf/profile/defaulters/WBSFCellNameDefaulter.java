package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.CellNameDefaulter;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;

public class WBSFCellNameDefaulter extends CellNameDefaulter {
	
	public boolean runDefaulter() throws Exception{
		
		// New profiles use the inherited cell-name default. When augmenting, the existing
		// profile's cell name is used.
		if(!WBSFProfileUtils.isAugmentOnly()){
			return super.runDefaulter();
		}
		else{
			//this is an augment profile and celname must be defaulted from profile in case is not in templates just takes it from the profile.
			sDefaultedValue = WBSFProfileUtils.getCellName();
			return true;
		}
	}
}
