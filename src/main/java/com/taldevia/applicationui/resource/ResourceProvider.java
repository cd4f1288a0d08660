package com.taldevia.applicationui.resource;

/**
 * all accessible resources will implements this abstraction
 * 
 */
public interface ResourceProvider {

	/**
	 * this method retrieve any data , static data, or dynamic data
	 * @param aResourceName
	 * @return
	 */
	Object getResource(String aResourceName) throws Exception;
}
