// Stand-in for the maker's com.taldevia.lang library (not to be had): only the members applicationui calls.
package com.taldevia.lang.callback;

public interface VoidCallBack {

	void call() throws Exception;
}
