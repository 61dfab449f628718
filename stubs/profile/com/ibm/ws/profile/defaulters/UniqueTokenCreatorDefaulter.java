/*
 * Stand-in for the profile tool's defaulter that suggests a name not yet taken: the profile tool
 * cannot be had here. The suggestion is the seed followed by the lowest two-digit number, from 01,
 * that makes a name not among the existing tokens.
 */
package com.ibm.ws.profile.defaulters;

import java.util.Arrays;
import java.util.List;

public abstract class UniqueTokenCreatorDefaulter extends GenericDefaulter {

	private static final String TOKENS_SEPARATOR = ";";

	private String seed = "";

	private String existingTokens = "";

	public void setSeed(String seed) {
		this.seed = seed;
	}

	public String getTokensSeparator() {
		return TOKENS_SEPARATOR;
	}

	/**
	 * Appends token to tokens, joined by separator.
	 */
	public String addToken(String tokens, String separator, String token) {
		if (tokens == null || tokens.length() == 0) {
			return token;
		}
		return tokens + separator + token;
	}

	public void setExistingTokens(String existingTokens) {
		this.existingTokens = existingTokens;
	}

	public boolean generateSuggestion() {
		List existing = Arrays.asList(existingTokens.split(TOKENS_SEPARATOR));
		int number = 1;
		while (existing.contains(String.format("%s%02d", seed, number))) {
			number++;
		}
		sDefaultedValue = String.format("%s%02d", seed, number);
		return true;
	}
}
