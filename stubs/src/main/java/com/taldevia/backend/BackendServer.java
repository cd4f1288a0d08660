// Stand-in for the application's REST backend (a server that cannot be had): the endpoints that RestClient
// calls, on localhost, with its data in memory, seeded from the files of stubs/src/main/resources/backend.
// Port: the system property backend.port, 8080 by default. It prints one line per request: method, path, status.
package com.taldevia.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationmodel.model.entity.ModelEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackendServer {

	private static class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		private final int status;

		Failure(int aStatus, String aMessage) {
			super(aMessage);
			this.status = aStatus;
		}
	}

	private final HttpServer server;
	private Model model;
	private final String userEntityName;
	private final Map<String, TreeMap<Integer, JSONObject>> entities = new HashMap<String, TreeMap<Integer, JSONObject>>();
	private final Map<String, Integer> tokens = new HashMap<String, Integer>();
	private final Map<Integer, JSONArray> roles = new HashMap<Integer, JSONArray>();
	private final Map<Integer, JSONObject> preferences = new HashMap<Integer, JSONObject>();
	private final List<JSONObject> events = new ArrayList<JSONObject>();
	private final List<Long> eventTimes = new ArrayList<Long>();
	private int nextId = 1;

	public BackendServer(int aPort) throws Exception {
		this.model = new Model(new JSONObject(read("model.json")));
		String aUserEntityName = null;
		for (ModelEntity anEntity : model.getEntities().values()) {
			if (anEntity.isUser()) {
				aUserEntityName = anEntity.getName();
			}
		}
		this.userEntityName = aUserEntityName;
		JSONArray theUsers = new JSONArray(read("users.json"));
		for (int i = 0; i < theUsers.length(); i++) {
			JSONObject aData = theUsers.getJSONObject(i);
			roles.put(store(new JSONObject().put("entityName", userEntityName).put("data", aData)), (JSONArray) aData.remove("roles"));
		}
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), aPort), 0);
		this.server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws Exception {
		BackendServer aServer = new BackendServer(Integer.getInteger("backend.port", 8080));
		aServer.start();
		System.out.println("Backend stand-in listening on http://localhost:" + aServer.getPort());
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private static String read(String aName) throws IOException {
		try (InputStream aStream = BackendServer.class.getResourceAsStream("/backend/" + aName)) {
			return new String(aStream.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private void handle(HttpExchange anExchange) throws IOException {
		int aStatus = 200;
		byte[] aBody = new byte[0];
		try {
			List<String> theSegments = new ArrayList<String>();
			for (String aSegment : anExchange.getRequestURI().getRawPath().split("/")) {
				if (!aSegment.isEmpty()) {
					theSegments.add(URLDecoder.decode(aSegment.replace("+", "%2B"), StandardCharsets.UTF_8));
				}
			}
			Map<String, List<String>> theParameters = new HashMap<String, List<String>>();
			String aQuery = anExchange.getRequestURI().getRawQuery();
			for (String aParameter : (aQuery == null ? "" : aQuery).split("&")) {
				String[] aPair = aParameter.split("=", 2);
				if (aPair.length == 2) {
					theParameters.computeIfAbsent(URLDecoder.decode(aPair[0], StandardCharsets.UTF_8), aKey -> new ArrayList<String>())
							.add(URLDecoder.decode(aPair[1], StandardCharsets.UTF_8));
				}
			}
			String anAuthorization = anExchange.getRequestHeaders().getFirst("Authorization");
			String aToken = anAuthorization == null ? null : anAuthorization.replaceFirst("^Bearer ", "");
			String aText = new String(anExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Object aResult = route(anExchange, theSegments, theParameters, aToken, aText.isEmpty() ? null : new JSONObject(aText));
			if (aResult instanceof byte[]) {
				aBody = (byte[]) aResult;
			} else if (aResult != null) {
				aBody = aResult.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Failure e) {
			aStatus = e.status;
			anExchange.getResponseHeaders().set("message", e.getMessage());
		} catch (Exception e) {
			aStatus = 500;
			anExchange.getResponseHeaders().set("message", String.valueOf(e.getMessage()));
		}
		System.out.println(anExchange.getRequestMethod() + " " + anExchange.getRequestURI().getPath() + " " + aStatus);
		anExchange.sendResponseHeaders(aStatus, aBody.length == 0 ? -1 : aBody.length);
		if (aBody.length > 0) {
			anExchange.getResponseBody().write(aBody);
		}
		anExchange.close();
	}

	private Object route(HttpExchange anExchange, List<String> theSegments, Map<String, List<String>> theParameters, String aToken, JSONObject aBody)
			throws Exception {
		String aPath = String.join("/", theSegments.subList(0, Math.min(2, theSegments.size())));
		Integer aUserId = aToken == null ? null : tokens.get(aToken);
		switch (aPath) {
		case "login/login":
			JSONObject aUser = findUser(first(theParameters, "username"));
			if (aUser == null || !aUser.getJSONObject("data").optString("password").equals(first(theParameters, "password"))) {
				throw new Failure(403, "Wrong login or password");
			}
			String aNewToken = UUID.randomUUID().toString();
			tokens.put(aNewToken, aUser.getInt("id"));
			return aNewToken;
		case "login/tokenValid":
			return aUserId != null;
		case "model/model":
		case "model/workflow":
			JSONObject aDocument = new JSONObject(read(theSegments.get(1) + ".json"));
			if (aPath.equals("model/model") && theSegments.get(2).equals("reload")) {
				model = new Model(aDocument);
			}
			return aDocument;
		case "user-management/create":
			return new JSONObject().put("entityName", userEntityName).put("data", new JSONObject());
		case "user-management/register":
			if (findUser(aBody.getJSONObject("data").optString("login")) != null) {
				throw new Failure(400, "User(" + aBody.getJSONObject("data").optString("login") + ") already exists");
			}
			aBody.remove("id");
			aBody.getJSONObject("data").put("active", false);
			roles.put(store(aBody), new JSONArray().put("USER"));
			return aBody;
		}
		if (theSegments.size() > 1 && theSegments.get(1).endsWith("-facade")) {
			return facade(theSegments);
		}
		if (aUserId == null) {
			throw new Failure(401, "Unauthorized");
		}
		JSONObject aUser = entities.get(userEntityName).get(aUserId);
		switch (aPath) {
		case "login/logout":
			tokens.remove(aToken);
			return null;
		case "user-management/update-user":
			for (String aKey : aBody.getJSONObject("data").keySet()) {
				aUser.getJSONObject("data").put(aKey, aBody.getJSONObject("data").get(aKey));
			}
			return null;
		case "user-management/retrieve-user":
			return aUser;
		case "user-management/retrieve-user-roles":
			JSONArray theRoles = new JSONArray();
			for (int i = 0; i < roles.get(aUserId).length(); i++) {
				theRoles.put(new JSONObject().put("entityName", "userrole").put("id", i + 1)
						.put("data", new JSONObject().put("role", roles.get(aUserId).getString(i))));
			}
			return theRoles;
		case "user-management/retrieve-user-preference":
			return preferences.get(aUserId);
		case "user-management/update-user-preference":
			preferences.put(aUserId, aBody);
			return null;
		case "user-management/unregister":
		case "user-management/activate-user":
		case "user-management/reset-password":
			JSONObject aTarget = findUser(theSegments.get(2));
			if (aTarget == null) {
				throw new Failure(400, "Unknown user(" + theSegments.get(2) + ")");
			}
			if (theSegments.get(1).equals("unregister")) {
				remove(userEntityName, aTarget.getInt("id"));
				tokens.values().removeIf(anId -> anId == aTarget.getInt("id"));
			} else if (theSegments.get(1).equals("activate-user")) {
				aTarget.getJSONObject("data").put("active", true);
			} else {
				aTarget.getJSONObject("data").put("password", UUID.randomUUID().toString());
			}
			return null;
		case "event/getlast":
			long aTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(theSegments.get(2)).getTime();
			JSONArray theEvents = new JSONArray();
			for (int i = 0; i < events.size(); i++) {
				if (eventTimes.get(i) >= aTime) {
					theEvents.put(events.get(i));
				}
			}
			return theEvents;
		}
		if (theSegments.size() > 2 && theSegments.get(0).equals("api")) {
			return data(anExchange, theSegments.subList(1, theSegments.size()), theParameters, aBody);
		}
		throw new Failure(404, "Unknown path(" + String.join("/", theSegments) + ")");
	}

	private Object facade(List<String> theSegments) throws Failure {
		String anEntityName = theSegments.get(1).replaceFirst("-facade$", "");
		if (theSegments.size() != 3 || !entity(anEntityName).isFacade()) {
			throw new Failure(404, "No facade(" + String.join("/", theSegments) + ")");
		}
		switch (theSegments.get(2)) {
		case "all":
			return new JSONArray(all(anEntityName).values());
		case "allids":
			return new JSONArray(all(anEntityName).keySet());
		default:
			return all(anEntityName).get(id(theSegments.get(2)));
		}
	}

	private Object data(HttpExchange anExchange, List<String> theSegments, Map<String, List<String>> theParameters, JSONObject aBody) throws Exception {
		String anEntityName = theSegments.get(0);
		if (model.getEntity(anEntityName) == null && anEntityName.endsWith("ids") && theSegments.size() == 3) {
			anEntityName = anEntityName.replaceFirst("ids$", "");
			JSONArray theIds = new JSONArray();
			for (JSONObject anEntity : find(anEntityName, theSegments.get(1), theSegments.get(2))) {
				theIds.put(anEntity.getInt("id"));
			}
			return theIds;
		}
		entity(anEntityName);
		String anAction = theSegments.get(1);
		if (theSegments.size() == 2) {
			switch (anAction) {
			case "all":
				return new JSONArray(all(anEntityName).values());
			case "allids":
				return new JSONArray(all(anEntityName).keySet());
			case "new":
				return new JSONObject().put("entityName", anEntityName).put("data", new JSONObject());
			case "add":
				anExchange.getResponseHeaders().set("id", String.valueOf(store(aBody)));
				return null;
			case "removeSelected":
				for (String anId : theParameters.getOrDefault("id", new ArrayList<String>())) {
					remove(anEntityName, id(anId));
				}
				return null;
			default:
				return all(anEntityName).get(id(anAction));
			}
		}
		if (theSegments.size() == 3 && anAction.equals("remove")) {
			remove(anEntityName, id(theSegments.get(2)));
			return null;
		}
		if (theSegments.size() == 3) {
			List<JSONObject> theFound = find(anEntityName, anAction, theSegments.get(2));
			if (entity(anEntityName).getField(anAction).isUnique()) {
				return theFound.isEmpty() ? null : theFound.get(0);
			}
			return new JSONArray(theFound);
		}
		if (theSegments.size() == 4 && anAction.equals("all")) {
			return new JSONArray(find(anEntityName, theSegments.get(2), theSegments.get(3)));
		}
		if (theSegments.size() == 4 && theSegments.get(3).equals("get")) {
			JSONObject anEntity = all(anEntityName).get(id(anAction));
			String aValue = anEntity == null ? null : anEntity.getJSONObject("data").optString(theSegments.get(2), null);
			return aValue == null ? null : Base64.getDecoder().decode(aValue);
		}
		if (theSegments.size() == 5) {
			List<JSONObject> theFound = find(anEntityName, anAction, theSegments.get(3));
			theFound.retainAll(find(anEntityName, theSegments.get(2), theSegments.get(4)));
			return theFound.isEmpty() ? null : theFound.get(0);
		}
		throw new Failure(404, "Unknown path(api/" + String.join("/", theSegments) + ")");
	}

	private ModelEntity entity(String anEntityName) throws Failure {
		ModelEntity anEntity = model.getEntity(anEntityName);
		if (anEntity == null) {
			throw new Failure(400, "Unknown entity(" + anEntityName + ")");
		}
		return anEntity;
	}

	private TreeMap<Integer, JSONObject> all(String anEntityName) {
		return entities.computeIfAbsent(anEntityName.toLowerCase(), aKey -> new TreeMap<Integer, JSONObject>());
	}

	private static Integer id(String aText) throws Failure {
		try {
			return Integer.valueOf(aText);
		} catch (NumberFormatException e) {
			throw new Failure(400, "Invalid id(" + aText + ")");
		}
	}

	private static String first(Map<String, List<String>> theParameters, String aName) {
		return theParameters.getOrDefault(aName, new ArrayList<String>()).stream().findFirst().orElse(null);
	}

	private List<JSONObject> find(String anEntityName, String aFieldName, String aValue) {
		List<JSONObject> theFound = new ArrayList<JSONObject>();
		for (JSONObject anEntity : all(anEntityName).values()) {
			Object aFieldValue = anEntity.getJSONObject("data").opt(aFieldName.toLowerCase());
			if (aFieldValue != null && String.valueOf(aFieldValue).equals(aValue)) {
				theFound.add(anEntity);
			}
		}
		return theFound;
	}

	private JSONObject findUser(String aLogin) {
		List<JSONObject> theUsers = find(userEntityName, "login", aLogin);
		return theUsers.isEmpty() ? null : theUsers.get(0);
	}

	/**
	 * keep an entity, under a new id when it has none, and record the event
	 */
	private int store(JSONObject anEntity) {
		String anEntityName = anEntity.getString("entityName").toLowerCase();
		if (!anEntity.has("id")) {
			anEntity.put("id", nextId++);
		}
		int anId = anEntity.getInt("id");
		nextId = Math.max(nextId, anId + 1);
		boolean isNew = all(anEntityName).put(anId, anEntity) == null;
		record(anEntityName, anId, isNew ? "CREATE" : "UPDATE");
		return anId;
	}

	private void remove(String anEntityName, int anId) {
		if (all(anEntityName).remove(anId) != null) {
			record(anEntityName, anId, "DELETE");
		}
	}

	private void record(String anEntityName, int anId, String aType) {
		events.add(new JSONObject().put("entityName", "dataevent").put("id", events.size() + 1)
				.put("data", new JSONObject().put("dataname", anEntityName).put("dataid", anId).put("type", aType)));
		eventTimes.add(System.currentTimeMillis());
	}
}
