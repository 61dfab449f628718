/*
 * Parses the cell's security.xml with a default DOM parser and compares the root's enabled
 * attribute case-sensitively with "true". A missing attribute or "TRUE" gives false, while a
 * missing file or malformed XML makes parse throw.
 */
package com.ibm.ws.profile.utils.wbsf;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the administrative security setting of a profile's cell.
 */
public class WBSFSecurityHandler {

	/**
	 * @return whether the root element of <profilePath>/config/cells/<cell>/security.xml has enabled="true"
	 */
	public static boolean doParse(String profilePath, String cellName) throws Exception {
		File security = new File(profilePath, "config/cells/" + cellName + "/security.xml");
		return "true".equals(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(security)
				.getDocumentElement().getAttribute("enabled"));
	}
}
