package com.taldevia.applicationui.session;

import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;

/**
 * Front end session object delegating to a session wrapper.
 * 
 * 
 */

public class UISession {

    /**
     * the session
     */
    private final IUISessionWrapper sessionWrapper;

    /**
     * constructor
     * 
     * @param aSessionWrapper
     */
    public UISession(IUISessionWrapper aSessionWrapper) {
        // The wrapper is fixed for the object's life. A null wrapper is not rejected here; it
        // fails with a NullPointerException on the first delegated call.
        sessionWrapper = aSessionWrapper;
    }

	public IUISessionWrapper getSessionWrapper() {
		return sessionWrapper;
	}

	/**
     * Obtenir l'identifiant de la session
     * 
     * @return
     * @throws Exception
     */
    public String getIdentifier() throws Exception {
        return sessionWrapper.getIdentifier();
    }
    
	/**
	 * Obtenir la langue courante
	 * 
	 * @return
	 */
	public LanguageCode getLanguage() {
		return sessionWrapper.getLanguage();
	}
	
	/**
	 * test si l'utilisateur est connecte ou pas
	 * 
	 * @return true si l'utilisateur est connecte
	 */
	public boolean isLogged() {
		return sessionWrapper.isLogged();
	}
}
