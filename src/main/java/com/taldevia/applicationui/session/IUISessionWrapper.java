package com.taldevia.applicationui.session;

import com.taldevia.applicationfrontend.domain.FrontendUserEntity;
import com.taldevia.applicationfrontend.domain.FrontendUserRoleEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.applicationui.data.AdminManager;
import com.taldevia.applicationui.data.DataManager;
import com.taldevia.applicationui.data.UserManager;
import com.taldevia.datatype.email.Email;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.callback.VoidCallBack;

import java.util.List;

/**
 * rappelle de l'interface utilisateur d'une session
 * 
 * 
 */
public interface IUISessionWrapper { 



    /**
     * Get the internal front end session object.
     * 
     * @return
     */
    UISession getInternalSession();
	
    /**
     * Obtenir l'identifiant de la session
     * 
     * @return
     * @throws Exception
     */
    String getIdentifier() throws Exception;
    
	/**
	 * Obtenir la langue courante
	 * 
	 * @return
	 */
	LanguageCode getLanguage();

	/**
	 * test si l'utilisateur est connecte ou pas
	 * 
	 * @return true si l'utilisateur est connecte
	 */
	public boolean isLogged();
  
    /**
     * check if the authentication token stored in the session is still valid.
     * 
     * @param aErrorCallBack
     */
    void checkAuthenticationToken(CallBack<Object> aErrorCallBack);

    /**
    * Check if we have a valid connected keep to check.
    *
    * @param aErrorCallBack
    */
   void checkKeepConnected(VoidCallBack aLoggedCallBack, VoidCallBack aUnloggedCallBack, CallBack<Object> aErrorCallBack);

    /**
     * Failures are reported through the error callback and success through the success callback,
     * but the method is also declared to throw.
     */
    void login(Email aEmail, String aPassword, CallBack<Object> aErrorCallBack, VoidCallBack aSuccessCallBack) throws Exception;

    void logout() throws Exception;

    /**
     * A separate entry point from logout for when the session has expired.
     */
    void expirationLogout() throws Exception;

    FrontendUserEntity getUser();

    List<? extends FrontendUserRoleEntity> getUserRoles();

    /**
     * Each role check is declared to throw, so callers must handle Exception even for a simple
     * flag.
     */
    boolean isAdmin() throws Exception;
    boolean isDesigner() throws Exception;
    boolean isUser() throws Exception;
    boolean isAnonymous() throws Exception;
    
    /**
     * These are the managers tied to this session and reached through the wrapper.
     */
    AdminManager getAdminManager();

	UserManager getUserManager();

	DataManager getDataManager();
}
