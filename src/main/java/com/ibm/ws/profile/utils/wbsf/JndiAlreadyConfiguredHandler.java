/*
 * Builds the scope folder from the cell, node and cluster names and parses that scope's
 * resources.xml with a default DOM parser, which is not namespace-aware. It then scans every
 * element, whatever its tag, for one whose name and jndiName attributes both match.
 */
package com.ibm.ws.profile.utils.wbsf;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Looks for a data source in the resources.xml of a profile's cell, node or cluster.
 */
public class JndiAlreadyConfiguredHandler {

	/**
	 * @return true when resources.xml of the scope, <profilePath>/config/cells/<cell>[/nodes/<node>][/clusters/<cluster>],
	 * has an element with the given name and jndiName; false when that file is absent
	 */
	public static boolean checkIfExists(String profilePath, String cellName, String nodeName, String clusterName,
			String dataSourceName, String jndiName) throws Exception {
		String scope = "config/cells/" + cellName;
		// Null names are simply skipped, so cell c1 with node n1 and no cluster gives
		// config/cells/c1/nodes/n1/resources.xml.
		if (nodeName != null) {
			scope += "/nodes/" + nodeName;
		}
		if (clusterName != null) {
			scope += "/clusters/" + clusterName;
		}
		File resources = new File(new File(profilePath, scope), "resources.xml");
		if (!resources.isFile()) {
			return false;
		}
		// The "*" tag returns every element at any depth in document order, so the first match
		// anywhere in the file decides.
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(resources)
				.getElementsByTagName("*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// dataSourceName and jndiName must be non-null once the file has any element, because
			// equals is called on them.
			if (dataSourceName.equals(element.getAttribute("name")) && jndiName.equals(element.getAttribute("jndiName"))) {
				return true;
			}
		}
		return false;
	}
}
