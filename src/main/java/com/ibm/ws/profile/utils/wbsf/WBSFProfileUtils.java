/*
 * Reads facts about the profile from the profilePath system property and the folders under it.
 * From these it tells whether the config folder already exists, and takes the cell and node names
 * as the alphabetically first subfolder at each level. getNodeName calls getCellName, and nothing
 * is cached, so every call lists the folders again. It also wraps the template type lookup and
 * reads keys from a properties resource kept beside the class.
 */
package com.ibm.ws.profile.utils.wbsf;

import com.ibm.wsspi.profile.WSProfileTemplate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

/**
 * Facts about the profile being created or augmented, read from the profile arguments and the
 * profile's folder.
 */
public class WBSFProfileUtils {

	private static final String PROPERTIES_FILE = "profile.properties";

	public static String getProfilePath() {
		return System.getProperty("profilePath");
	}

	/**
	 * A profile already exists when its config folder is present, so it is only augmented.
	 */
	public static boolean isAugmentOnly() {
		String profilePath = getProfilePath();
		// An unset profilePath, or a folder with no config yet (a new profile), gives false.
		return profilePath != null && new File(profilePath, "config").isDirectory();
	}

	/**
	 * The cell folder under <profilePath>/config/cells.
	 */
	public static String getCellName() {
		// If profilePath is unset, File uses the child alone, so config/cells is looked up
		// relative to the working directory.
		return firstFolder(new File(getProfilePath(), "config/cells"));
	}

	/**
	 * The node folder under the cell's nodes folder.
	 */
	public static String getNodeName() {
		// With no cell folder the path contains "null", nothing is listed, and null is returned.
		return firstFolder(new File(getProfilePath(), "config/cells/" + getCellName() + "/nodes"));
	}

	public static String getProfileType(String templatePath) {
		return new WSProfileTemplate(templatePath).getType();
	}

	/**
	 * Reads key from the properties shipped beside this class.
	 */
	public static String fetchProperty(String key) throws IOException {
		Properties properties = new Properties();
		// The name is relative, so the resource is looked up in this class's package folder on the
		// classpath.
		InputStream in = WBSFProfileUtils.class.getResourceAsStream(PROPERTIES_FILE);
		try {
			properties.load(in);
		} finally {
			// The stream is closed even when load throws.
			in.close();
		}
		return properties.getProperty(key);
	}

	private static String firstFolder(File parent) {
		// listFiles returns null when the parent is missing or not a directory, and the check
		// below covers that case.
		File[] folders = parent.listFiles(File::isDirectory);
		if (folders == null || folders.length == 0) {
			return null;
		}
		// listFiles order is unspecified, so the sort makes the choice stable: folders cellB and
		// cellA give cellA.
		Arrays.sort(folders);
		return folders[0].getName();
	}
}
