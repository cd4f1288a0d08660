// Stand-in for the maker's com.taldevia.applicationmetamodel library (not to be had): only the members applicationui calls.
package com.taldevia.applicationmetamodel.model;

public enum ApplicationMode {
	STANDALONE, USER
}
