// Stand-in for the maker's com.taldevia.lang library (not to be had): only the members applicationui calls.
package com.taldevia.lang.rest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.glassfish.jersey.uri.UriComponent;

/**
 * An url being built: path and queryParam give a new configuration, header changes this one.
 * Segments and values are encoded where needed; what is already percent-encoded stays as it is.
 */
public class RequestConfiguration {

	private final String url;
	private final String query;
	private final Map<String, String> headers;

	public RequestConfiguration(String aRootUrl) {
		this(aRootUrl, "", new LinkedHashMap<String, String>());
	}

	private RequestConfiguration(String anUrl, String aQuery, Map<String, String> theHeaders) {
		this.url = anUrl;
		this.query = aQuery;
		this.headers = theHeaders;
	}

	public RequestConfiguration path(String aSegment) {
		String aSeparator = url.endsWith("/") ? "" : "/";
		return new RequestConfiguration(url + aSeparator + UriComponent.contextualEncode(aSegment, UriComponent.Type.PATH_SEGMENT),
				query, new LinkedHashMap<String, String>(headers));
	}

	public RequestConfiguration queryParam(String aName, String aValue) {
		String aParameter = UriComponent.contextualEncode(aName, UriComponent.Type.QUERY_PARAM_SPACE_ENCODED) + "="
				+ UriComponent.contextualEncode(aValue, UriComponent.Type.QUERY_PARAM_SPACE_ENCODED);
		return new RequestConfiguration(url, query.isEmpty() ? aParameter : query + "&" + aParameter,
				new LinkedHashMap<String, String>(headers));
	}

	public RequestConfiguration header(String aName, String aValue) {
		headers.put(aName, aValue);
		return this;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getUrl() {
		return query.isEmpty() ? url : url + "?" + query;
	}
}
