// Stand-in for the maker's com.taldevia.lang library (not to be had): only the members applicationui calls.
// The HTTP work is done by the Jersey client.
package com.taldevia.lang.rest;

import java.net.URI;
import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.json.JSONObject;

public class RestInterface {

	private final Client client = ClientBuilder.newClient();

	private Invocation.Builder request(RequestConfiguration aConfiguration) {
		Invocation.Builder aBuilder = client.target(URI.create(aConfiguration.getUrl())).request();
		for (Map.Entry<String, String> aHeader : aConfiguration.getHeaders().entrySet()) {
			aBuilder = aBuilder.header(aHeader.getKey(), aHeader.getValue());
		}
		return aBuilder;
	}

	private static Promise<Response> buffered(Response aResponse) {
		aResponse.bufferEntity();
		return Promise.asyncReturn(aResponse);
	}

	public Promise<Response> get(RequestConfiguration aConfiguration) {
		try {
			return buffered(request(aConfiguration).get());
		} catch (RuntimeException e) {
			return Promise.asyncError(e);
		}
	}

	public Promise<Response> post(RequestConfiguration aConfiguration, JSONObject aBody) {
		try {
			return buffered(request(aConfiguration).post(Entity.entity(aBody.toString(), MediaType.APPLICATION_JSON_TYPE)));
		} catch (RuntimeException e) {
			return Promise.asyncError(e);
		}
	}

	public String getResponseDataAsString(Response aResponse) {
		return aResponse.readEntity(String.class);
	}

	public byte[] getResponseDataAsByteArray(Response aResponse) {
		return aResponse.readEntity(byte[].class);
	}
}
