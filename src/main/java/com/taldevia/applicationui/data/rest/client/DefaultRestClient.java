/*
 * A REST client whose record keys are integers, written into requests and read back as their
 * decimal string form.
 */
package com.taldevia.applicationui.data.rest.client;

public class DefaultRestClient extends RestClient<Integer> {

	public DefaultRestClient(String aRootUrl) {
		super(aRootUrl);
	}

    @Override
    protected String formatKey(Integer aKey) {
        return String.valueOf(aKey);
    }
    
    @Override
    protected Integer parseKey(String aKey) {
        return Integer.valueOf(aKey);
    }
}
