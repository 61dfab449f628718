/*
 * Stand-in for the profile tool's profile template: the profile tool cannot be had here. A
 * template's type is its folder's own name up to the first '.', e.g. dmgr or default.
 */
package com.ibm.wsspi.profile;

import java.io.File;

public class WSProfileTemplate {

	private final String type;

	public WSProfileTemplate(String templatePath) {
		String name = new File(templatePath).getName();
		int dot = name.indexOf('.');
		type = dot >= 0 ? name.substring(0, dot) : name;
	}

	public String getType() {
		return type;
	}
}
