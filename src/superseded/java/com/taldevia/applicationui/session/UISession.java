/*
 * Holds a per-session key/value store and forwards identifier, language and login-state queries to
 * the IUISessionWrapper given at construction.
 */
package com.taldevia.applicationui.session;

import java.util.HashMap;
import java.util.Map;

public class UISession {
	private final IUISessionWrapper sessionWrapper;
	/**
	 * Backed by a HashMap, so adding an existing key replaces its value and getData returns null
	 * for a key never added.
	 */
	private Map<String, Object> dataMap = new HashMap<>();

	public UISession(IUISessionWrapper aSessionWrapper) {
		sessionWrapper = aSessionWrapper;
	}

	public IUISessionWrapper getSessionWrapper() {
		return sessionWrapper;
	}

	public void addData(String aKey, Object aValue) {
		dataMap.put(aKey, aValue);
	}

	public Object getData(String aKey) {
		return dataMap.get(aKey);
	}

	public String getIdentifier() throws Exception {
		return sessionWrapper.getIdentifier();
	}

	public String getLanguage() {
		return sessionWrapper.getLanguage();
	}

	public boolean isLogged() {
		return sessionWrapper.isLogged();
	}

}
