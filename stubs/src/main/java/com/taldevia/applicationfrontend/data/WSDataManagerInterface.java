// Stand-in for the maker's com.taldevia.applicationfrontend library (not to be had): only the members applicationui calls.
package com.taldevia.applicationfrontend.data;

public interface WSDataManagerInterface {

	Object getSession();

	void enable(String aTokenId, boolean isAdmin) throws Exception;

	void disable();

	void destroy();
}
