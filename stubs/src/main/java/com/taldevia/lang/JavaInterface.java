// Stand-in for the maker's com.taldevia.lang library (not to be had): only the members applicationui calls.
package com.taldevia.lang;

import com.taldevia.lang.rest.RestInterface;

public class JavaInterface {
	private static final JavaInterface instance = new JavaInterface();

	private final RestInterface restInterface = new RestInterface();

	public static JavaInterface getInstance() {
		return instance;
	}

	public RestInterface getRestInterface() {
		return restInterface;
	}
}
