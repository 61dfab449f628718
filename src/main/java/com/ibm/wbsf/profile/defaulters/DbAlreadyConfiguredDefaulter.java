package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.ws.profile.utils.wbsf.JndiAlreadyConfiguredHandler;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;

/**
 * Defaults whether the common database is already configured and publishes the result as
 * "dbAlreadyConfigured".
 */
public class DbAlreadyConfiguredDefaulter extends GenericDefaulter {
	
	// Information about jndi names
	private static final String DATASOURCENAME = "WBI_DataSource";
	private static final String JNDINAME = "jdbc/WPSDB";

	public boolean runDefaulter() throws Exception {
		boolean result = true;

		// A new profile cannot hold an existing configuration, so the value is always "false".
		if(!WBSFProfileUtils.isAugmentOnly()){
			sDefaultedValue = "false";
		}
		else{
			//the profile will be augmented, so check whether the common database is already configured
			boolean alreadyConfigured = checkCommonDBAlreadyConfigured();
			sDefaultedValue = Boolean.toString(alreadyConfigured);
		}
		
		// Published under "dbAlreadyConfigured", as DbNameDefaulter publishes "dbName".
		System.setProperty("dbAlreadyConfigured", sDefaultedValue);
		
		return result;
	}
	
	/**
	 * This method check the documents in the profile to check if the common databases have been used in the configuration,
	 * we check several locations depending on the profile type.
	 *
	 * @return boolean.
	 */
	public static boolean checkCommonDBAlreadyConfigured()
	{
		boolean alreadyConfigured = false;
		String profilePath = "";
		try{
			profilePath = WBSFProfileUtils.getProfilePath();
			String cellName = WBSFProfileUtils.getCellName();
			String nodeName = WBSFProfileUtils.getNodeName();

			String templatePath = System.getProperty("templatePath"); 
			String profileType = WBSFProfileUtils.getProfileType(templatePath);
			//Depending on the type of profile to augment the jndi is looked up at different levels:
			//at cell level for the deployment manager and managed profiles, at node level for the default profile.
			if(profileType.equalsIgnoreCase("dmgr")){
				//Scenario: Creating deploymanager
				alreadyConfigured = JndiAlreadyConfiguredHandler.checkIfExists(profilePath, cellName, null, null, DATASOURCENAME, JNDINAME);
			}
			else if(profileType.equalsIgnoreCase("managed")){
				//No cluster name is passed, so clusterName is left null
				alreadyConfigured = JndiAlreadyConfiguredHandler.checkIfExists(profilePath, cellName, null, null, DATASOURCENAME, JNDINAME);
			}
			else if(profileType.equalsIgnoreCase("default")){
				//Scenario: creating default profile
				alreadyConfigured = JndiAlreadyConfiguredHandler.checkIfExists(profilePath, cellName, nodeName, null, DATASOURCENAME, JNDINAME);
			}
		}catch(Exception e){
			// Any lookup failure counts as not configured, so runDefaulter still returns true.
			alreadyConfigured = false;
		}
		
		return alreadyConfigured;
	}
}
