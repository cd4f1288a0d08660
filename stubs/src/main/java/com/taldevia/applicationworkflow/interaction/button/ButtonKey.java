// Stand-in for the maker's com.taldevia.applicationworkflow library (not to be had): only the members applicationui calls.
package com.taldevia.applicationworkflow.interaction.button;

public enum ButtonKey {
	NO_IMAGE("no-image");

	private final String key;

	private ButtonKey(String aKey) {
		this.key = aKey;
	}

	public String getKey() {
		return key;
	}
}
