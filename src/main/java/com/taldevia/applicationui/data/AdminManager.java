/*
 * Gives administration screens requests to get or reload the model and the workflow by forwarding
 * each one to the REST client. Each call passes null as the client's only argument and returns the
 * client's promise without waiting on it. The session is kept only so getSession can return it.
 */
package com.taldevia.applicationui.data;

import com.taldevia.applicationui.data.rest.client.RestClient;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.lang.rest.Promise;

import org.json.JSONObject;

public class AdminManager
{

	private final IUISessionWrapper session;
	private final RestClient apiClient;
	
	public AdminManager(IUISessionWrapper aSession, RestClient anApiClient)
	{
		session = aSession;
		apiClient = anApiClient;
	}
	
	public IUISessionWrapper getSession()
	{
		return session;
	}

	public Promise<JSONObject> getModel() throws Exception
	{
		return apiClient.getModel(null);
	}

	public Promise<JSONObject> reloadModel() throws Exception
	{
		return apiClient.reloadModel(null);
	}

	public Promise<JSONObject> getWorkflow() throws Exception
	{
		return apiClient.getWorkflow(null);
	}

	public Promise<JSONObject> reloadWorkflow() throws Exception
	{
		return apiClient.reloadWorkflow(null);
	}
}
