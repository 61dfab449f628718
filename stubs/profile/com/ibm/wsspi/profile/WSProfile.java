/*
 * Stand-in for the profile tool's registry of profiles: the profile tool cannot be had here. The
 * registry is a file, named by the property WS_PROFILE_REGISTRY, that holds one profile name a line.
 */
package com.ibm.wsspi.profile;

import com.ibm.ws.profile.WASUtilities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class WSProfile {

	public static List listAllProfileNames() throws WSProfileException {
		String registry = WASUtilities.getWASProperty("WS_PROFILE_REGISTRY");
		if (registry == null) {
			throw new WSProfileException("WS_PROFILE_REGISTRY is not set");
		}
		try {
			List names = new ArrayList();
			for (String line : Files.readAllLines(Paths.get(registry))) {
				if (line.trim().length() > 0) {
					names.add(line.trim());
				}
			}
			return names;
		} catch (IOException e) {
			throw new WSProfileException("cannot read the profile registry " + registry + ": " + e);
		}
	}
}
