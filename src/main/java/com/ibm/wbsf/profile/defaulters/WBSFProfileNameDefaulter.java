package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.WASUtilities;
import com.ibm.ws.profile.defaulters.UniqueTokenCreatorDefaulter;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;
import com.ibm.wsspi.profile.WSProfile;
import com.ibm.wsspi.profile.WSProfileException;

import java.io.File;
import java.util.List;

/**
 * Suggests a profile name, starting from a seed, that is not among the names gathered as taken.
 */
public class WBSFProfileNameDefaulter extends UniqueTokenCreatorDefaulter {

	public WBSFProfileNameDefaulter() {
	}
	
	/**
	 * The seed is read from "wbsfabricTemplate.default.profile" before any existing names are
	 * collected.
	 */
	public boolean runDefaulter() throws Exception{
		// 1. Set the "Default profile name to use if unable to locate existing" 
		setSeed(WBSFProfileUtils.fetchProperty("wbsfabricTemplate.default.profile"));
		
		// 2. Get all the  profile names , check Profile Directory
		List profilesList = null;
		String profileNameTokens = "";
		// If listing the registered profiles fails, names are still gathered from the profile
		// home.
		try{
			profilesList = 	WSProfile.listAllProfileNames();
		}catch (WSProfileException wspe){
			profilesList = null;
		}
		
		if (profilesList != null){
			for (int i=0; i < profilesList.size(); i++){
				String profileName = (String) profilesList.get(i);
				// Every taken name is appended to one string, joined by the token separator.
				profileNameTokens = addToken(profileNameTokens,getTokensSeparator(),profileName);
			}
		}
		
		//3. Check the profiles under default profile home
		File profileHome = new File (WASUtilities.getWASProperty("WS_WSPROFILE_DEFAULT_PROFILE_HOME").trim());
		// Any subdirectory counts as taken, even if it is not registered, so its name is not
		// suggested again.
		if (profileHome.isDirectory()){
			File[] profileFolders = profileHome.listFiles();
			for (int j=0; j < profileFolders.length; j++){
				if (profileFolders[j].isDirectory()){ // validate that it is a directory representing a profile
					String folderName = profileFolders[j].getName();
					profileNameTokens = addToken(profileNameTokens,getTokensSeparator(),folderName);
				}
			}
		}

		// 4. set the exisiting names information to be used to suggest the names.
		setExistingTokens(profileNameTokens);
		// The result of generateSuggestion becomes the defaulter's result.
		return generateSuggestion();
	}


}
