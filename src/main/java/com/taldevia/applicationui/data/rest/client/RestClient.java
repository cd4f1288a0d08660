/*
 * Wraps a REST server behind typed asynchronous calls for login, user management, model and
 * workflow loading, entity data and events. Each public call builds a RequestConfiguration from
 * one of the per-area base configurations and sends it through JavaInterface's REST interface. It
 * awaits the Promise and lets checkResponse turn any null or non-200 response into an exception,
 * then converts the body text into JSON-backed entities. The login, user management, model and
 * anonymous data bases exist from construction, while the logout, data and event bases and the
 * bearer token exist only between a successful login and logout. Subclasses decide how keys of
 * type KEY become text and come back from it.
 */
package com.taldevia.applicationui.data.rest.client;

import static com.taldevia.lang.rest.Promise.await;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationfrontend.domain.FrontendUserEntity;
import com.taldevia.applicationfrontend.domain.FrontendUserRoleEntity;
import com.taldevia.applicationfrontend.model.FrontEndModel;
import com.taldevia.applicationui.preferences.UserPreferences;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.util.converter.BooleanConverter;
import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.callback.VoidCallBack;
import com.taldevia.lang.flutter.taldevia.annotation.DartAsync;
import com.taldevia.lang.rest.Promise;
import com.taldevia.lang.rest.RequestConfiguration;
import com.taldevia.util.Util;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract only because key conversion is left to subclasses; every request method is concrete
 * here. KEY is the entity id type used in URL paths, in id query parameters and when reading back
 * the id header after an add.
 */
public abstract class RestClient<KEY>
{
    /**
     * Shared by all instances, and also the sink for errors whenever a caller passes no error
     * callback.
     */
    public static final Logger logger = Util.getLogger(RestClient.class.getName());
    
    /**
     * Base URL that every configuration starts from; fixed for the life of the client.
     */
    private final String rootUrl;

    /**
     * These three bases are built once in the constructor and never cleared, so their calls work
     * before login and after logout.
     */
    private RequestConfiguration loginApi = null;
    private RequestConfiguration userManagementApi = null;
    private RequestConfiguration modelApi = null;
    
    /**
     * Bearer token taken from the login response; null before login and again after a successful
     * logout.
     */
    private String authenticationToken = null;
    
    /**
     * Set by internalLogin and reset to null by internalLogout, so any call that goes through
     * logoutApi, dataApi or eventApi before login dereferences null and fails with a
     * NullPointerException.
     */
    private RequestConfiguration logoutApi = null;
    private RequestConfiguration dataApi = null;
    /**
     * Uses the same api area as dataApi but exists from construction and is used without a token,
     * which is what lets the facade calls run before login.
     */
    private RequestConfiguration anonymousDataApi = null;
    private RequestConfiguration eventApi = null;

    public RestClient(String aRootUrl)
    {
        this.rootUrl = aRootUrl;
        
        // Only the areas usable without a session are prepared here; the others wait for
        // internalLogin.
        this.loginApi = this.createLoginApi();
        this.userManagementApi = this.createUserManagementApi();
        this.modelApi = this.createModelApi();
        
        this.anonymousDataApi = this.createAnonymousDataApi();
    }

    /**
     * Produces the text used in URL path segments and id query parameters. add parses the id
     * header with parseKey and then calls get, which formats that key again, so the two methods
     * must round-trip.
     */
    protected abstract String formatKey(KEY aKey);
    
    /**
     * Reads a key back from text; add uses it on the id response header.
     */
    protected abstract KEY parseKey(String aKeyText);
    
    /**
     * Each factory starts a fresh configuration at rootUrl with one area segment; login and logout
     * share the login area, and data and anonymous data share the api area.
     */
    private RequestConfiguration createLoginApi()
    {
        return new RequestConfiguration(this.rootUrl).path("login");
    }
    
    private RequestConfiguration createUserManagementApi()
    {
        return new RequestConfiguration(this.rootUrl).path("user-management");
    }
    
    private RequestConfiguration createLogoutApi()
    {
        return new RequestConfiguration(this.rootUrl).path("login");
    }
    
    private RequestConfiguration createDataApi()
    {
        return new RequestConfiguration(this.rootUrl).path("api");
    }
    
    private RequestConfiguration createAnonymousDataApi()
    {
        return new RequestConfiguration(this.rootUrl).path("api");
    }
    
    private RequestConfiguration createEventApi()
    {
        return new RequestConfiguration(this.rootUrl).path("event");
    }
    
    private RequestConfiguration createModelApi()
    {
        return new RequestConfiguration(this.rootUrl).path("model");
    }
    
    /**
     * Adds an Authorization header of the form Bearer followed by the token; with no token the
     * string concatenation yields the text Bearer null.
     */
    private RequestConfiguration addAuthenticationToken(RequestConfiguration aConfiguration)
    {
        return aConfiguration.header("Authorization", "Bearer " + this.authenticationToken);
    }
    
    /**
     * Stores the token and builds the session-only configurations; login calls this before
     * retrieveUser so that request already carries the token.
     */
    private void internalLogin(String anAuthenticationToken)
      throws Exception
    {
        this.authenticationToken = anAuthenticationToken;
        this.logoutApi = this.createLogoutApi();
        this.dataApi = this.createDataApi();
        this.eventApi = this.createEventApi();
    }
    
    /**
     * Undoes internalLogin; afterwards data, event and logout calls fail until the next login.
     */
    private void internalLogout()
    {
        this.authenticationToken = null;
        this.logoutApi = null;
        this.dataApi = null;
        this.eventApi = null;
    }
    
    /**
     * Returns the caller's callback unchanged, or a default that logs at SEVERE with the error's
     * message and stack trace. The default casts every error to Throwable, so it expects
     * exceptions rather than other objects. The intersection cast makes the lambda serializable as
     * well as a CallBack.
     */
    private static CallBack<Object> checkErrorConsumer(CallBack<Object> onError)
    {
        if (onError == null)
        {
            onError = (CallBack<Object> & Serializable)error -> logger.log(Level.SEVERE, ((Throwable)error).getMessage(), (Throwable)error);
        }
        return onError;
    }
    
    /**
     * Returns normally only for a non-null response with status 200. Otherwise it builds an
     * exception, hands it to onError and rethrows it, so the caller is both notified and stopped
     * before reading the body. A 401 always reports Unauthorized(401) with the URL, even when a
     * message header is present.
     */
    private static void checkResponse(RequestConfiguration target, Response response, CallBack<Object> onError)
      throws Exception
    {
        try
        {
            if (response == null)
            {
                throw new Exception("Null response received from url(" + target.getUrl() + ")");
            }
            else if (response.getStatus() == 401)
            {
                throw new Exception("Unauthorized(401):" + target.getUrl());
            }
            else if (response.getStatus() != 200)
            {
                // A message header from the server takes precedence over the generic text: status
                // 500 with message Invalid entity throws Exception(Invalid entity), while status
                // 404 without the header throws Response error[404] received from url(...).
                String aMessage = response.getHeaderString("message");
                if (aMessage != null)
                {
                    throw new Exception(aMessage);
                }
                else
                {
                    throw new Exception("Response error[" + response.getStatus() + "] received from url(" + target.getUrl() + ")");
                }
            }
        }
        catch (Exception e)
        {
            if (onError != null)
            {
                onError.call(e);
            }
            // Rethrowing is what keeps every request method from parsing an empty or error body
            // after a failed call.
            throw e;
        }
    }

    /**
     * Sends the credentials as username and password query parameters on a GET, takes the trimmed
     * response text as the bearer token, and returns the Promise of retrieveUser, so the caller
     * receives the user record rather than a success flag.
     */
    @DartAsync
    public Promise<FrontendUserEntity> login(Email aLogin, String aPassword, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.loginApi.path("login");
        logger.fine("Requesting url:" + target.getUrl());
        // The Email is reduced to its text value; the password goes into the query string exactly
        // as given.
        target = target.queryParam("username", aLogin.getValue());
        target = target.queryParam("password", aPassword);

        // catchError routes a failed request to onError, and await suspends this method until the
        // response or failure arrives; the same two steps open every request method below.
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        
        if (r.getStatus() == 200)
        {
            String anAuthenticationToken = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            // Trimming drops surrounding whitespace such as a trailing newline from the body, so
            // the Authorization header holds only the token.
            this.internalLogin(anAuthenticationToken.trim());
            return this.retrieveUser(onError);
        }
        return null;
    }
    
    /**
     * Asks the login area whether the current token is accepted; the trimmed body text is turned
     * into a Boolean by BooleanConverter.
     */
    @DartAsync
    public Promise<Boolean> isTokenValid(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.loginApi.path("tokenValid");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aResponseContent = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(BooleanConverter.getInstance().parseFromString(aResponseContent.trim()));
        }
        
        return null;
    }
    
    /**
     * Requires a prior login, since logoutApi is only built then. Local session state is cleared
     * only after a 200; a failing logout throws from checkResponse and leaves the token in place.
     */
    @DartAsync
    public void logout(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.logoutApi.path("logout");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            this.internalLogout();
        }
    }
    
    /**
     * Fetches model/get under the model area and returns the body parsed as a JSONObject. No token
     * is attached, so it works before login. The reload and workflow methods below follow the same
     * flow and differ only in their two path segments.
     */
    @DartAsync
    public Promise<JSONObject> getModel(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.modelApi.path("model").path("get");
        logger.fine("Requesting url:" + target.getUrl());
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(new JSONObject(aJSON));
        }
        return null;
    }
    
    /**
     * Same flow as getModel using the reload segment; the body of the response is what the caller
     * receives.
     */
    @DartAsync
    public Promise<JSONObject> reloadModel(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.modelApi.path("model").path("reload");
        logger.fine("Requesting url:" + target.getUrl());
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(new JSONObject(aJSON));
        }
        return null;
    }
    
    /**
     * Workflow counterpart of getModel, read from workflow/get under the model area without a
     * token.
     */
    @DartAsync
    public Promise<JSONObject> getWorkflow(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.modelApi.path("workflow").path("get");
        logger.fine("Requesting url:" + target.getUrl());
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(new JSONObject(aJSON));
        }
        return null;
    }
    
    /**
     * Workflow counterpart of reloadModel; the reply body is parsed as a JSONObject.
     */
    @DartAsync
    public Promise<JSONObject> reloadWorkflow(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.modelApi.path("workflow").path("reload");
        logger.fine("Requesting url:" + target.getUrl());
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(new JSONObject(aJSON));
        }
        return null;
    }
    
    /**
     * Requests a user entity from user-management/create by GET without a token; the returned JSON
     * is wrapped as a FrontendUserEntity and nothing is stored in the client.
     */
    @DartAsync
    public Promise<FrontendUserEntity> createUser(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("create");
        logger.fine("Requesting url:" + target.getUrl());
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(new FrontendUserEntity(new JSONObject(aJSON)));
        }
        return null;
    }
    
    /**
     * Posts the user's JSON without a token, then logs in using the login and password from the
     * server's returned copy rather than from aUser; the result is that login's user Promise, so
     * registration also opens a session.
     */
    @DartAsync
    public Promise<FrontendUserEntity> registerUser(FrontendUserEntity aUser, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("register");
        logger.fine("Requesting url:" + target.getUrl());
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().post(target, aUser.getJson()).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            aUser = new FrontendUserEntity(new JSONObject(aJSON));
            return this.login(aUser.getUserLogin(), aUser.getUserPassword(), onError);
        }
        return null;
    }
    
    /**
     * Posts the full user JSON with the token; nothing is returned, and a rejected update surfaces
     * only as the exception from checkResponse.
     */
    @DartAsync
    public void updateUser(FrontendUserEntity aUser, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("update-user");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().post(target, aUser.getJson()).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
    }
    
    /**
     * Fetches retrieve-user with the token attached; login ends by calling this, so its result is
     * the same Promise.
     */
    @DartAsync
    public Promise<FrontendUserEntity> retrieveUser(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("retrieve-user");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(new FrontendUserEntity(new JSONObject(aJSON)));
        }
        return null;
    }
    
    /**
     * An empty or null body yields a Promise resolving to null, not an empty array, so callers
     * must handle null.
     */
    @DartAsync
    public Promise<FrontendUserRoleEntity[]> retrieveUserRoles(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("retrieve-user-roles");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            if (!StringUtil.isEmptyOrNull(aJSON))
			{
				return Promise.asyncReturn(FrontendUserRoleEntity.getEntityArray(new JSONArray(aJSON)));
			}
        }
        return Promise.asyncReturn(null);
    }
    
    /**
     * Same empty-body rule as retrieveUserRoles: an empty body resolves to null instead of an
     * empty preferences object.
     */
    @DartAsync
    public Promise<UserPreferences> retrieveUserPreference(CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("retrieve-user-preference");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            if (!StringUtil.isEmptyOrNull(aJSON))
			{
				return Promise.asyncReturn(new UserPreferences(new JSONObject(aJSON)));
			}
        }
        return Promise.asyncReturn(null);
    }
    
    /**
     * Posts the preferences JSON with the token; nothing comes back beyond the checkResponse
     * outcome.
     */
    @DartAsync
    public void updateUserPreference(UserPreferences aUserPreferences, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("update-user-preference");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().post(target, aUserPreferences.getJson()).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
    }
    
    /**
     * The email text is appended as a path segment as it stands, without the encodeUrlPathSegment
     * step that key-based paths use. unregisterUser, activateUser and resetPassword share this
     * shape and differ only in their action segment.
     */
    @DartAsync
    public void unregisterUser(Email aLogin, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("unregister");
        logger.fine("Requesting url:" + target.getUrl());
        target = target.path(aLogin.getValue());
        this.addAuthenticationToken(target);

        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
    }
    
    /**
     * Same shape as unregisterUser, using the activate-user segment.
     */
    @DartAsync
    public void activateUser(Email aLogin, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("activate-user");
        logger.fine("Requesting url:" + target.getUrl());
        target = target.path(aLogin.getValue());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
    }
    
    /**
     * Same shape as unregisterUser, using the reset-password segment.
     */
    @DartAsync
    public void resetPassword(Email aLogin, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.userManagementApi.path("reset-password");
        logger.fine("Requesting url:" + target.getUrl());
        target = target.path(aLogin.getValue());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
    }
    
    /**
     * Lists every entity of one type from the api area at <name>/all. The name is lowercased, so
     * Contact and contact reach the same path, and FrontendEntity.getEntityArray converts the JSON
     * array.
     */
    @DartAsync
    public Promise<FrontendEntity[]> getAll(String anEntityName, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase());
        target = target.path("all");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(FrontendEntity.getEntityArray(new JSONArray(aJSON)));
        }
        return null;
    }
    
    /**
     * Same path as getAll but ending in allids; FrontendEntity.getIdArray turns the array into
     * Integer ids whatever type KEY is.
     */
    @DartAsync
    public Promise<Integer[]> getAllIds(String anEntityName, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase());
        target = target.path("allids");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(FrontendEntity.getIdArray(new JSONArray(aJSON)));
        }
        return null;
    }
    
    /**
     * Anonymous form of getAll: the entity segment gets a -facade suffix, so Contact becomes
     * contact-facade/all, and no token is sent, which lets it run before login.
     */
    @DartAsync
    public Promise<FrontendEntity[]> getAllFacade(String anEntityName, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.anonymousDataApi.path(anEntityName.toLowerCase() + "-facade");
        target = target.path("all");
        logger.fine("Requesting url:" + target.getUrl());
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(FrontendEntity.getEntityArray(new JSONArray(aJSON)));
        }
        return null;
    }
    
    /**
     * Anonymous form of getAllIds on the -facade path, also without a token.
     */
    @DartAsync
    public Promise<Integer[]> getAllFacadeIds(String anEntityName, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.anonymousDataApi.path(anEntityName.toLowerCase() + "-facade");
        target = target.path("allids");
        logger.fine("Requesting url:" + target.getUrl());
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(FrontendEntity.getIdArray(new JSONArray(aJSON)));
        }
        return null;
    }
    
    /**
     * Looks up, in the front-end model, which entity type the child field leads to and which field
     * on that child points back to the parent, then requests all children filtered by that field
     * and the parent's key.
     */
    @DartAsync
    public Promise<FrontendEntity[]> getChilds(String anEntityName, KEY anEntityId, String aChildFieldName, CallBack<Object> onError)
      throws Exception
    {
        return this.getAllFromParent(
            FrontEndModel.getInstance().getModel().getDestinationEntityName(anEntityName, aChildFieldName),
            FrontEndModel.getInstance().getModel().getChildToParentFieldName(anEntityName, aChildFieldName),
            anEntityId,
            onError);
    }
    
    /**
     * Builds <name>/all/<field>/<key> under the api area, lowercasing both names and passing the
     * key text through encodeUrlPathSegment. For example, child Address, field Contact and a key
     * formatting as 42 give api/address/all/contact/42.
     */
    @DartAsync
    private Promise<FrontendEntity[]> getAllFromParent(String aChildEntityName, String aChildToParentFieldName, KEY aParentId, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(aChildEntityName.toLowerCase());
        target = target.path("all");
        target = target.path(aChildToParentFieldName.toLowerCase());
        target = target.path(StringUtil.encodeUrlPathSegment(this.formatKey(aParentId)));
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(FrontendEntity.getEntityArray(new JSONArray(aJSON)));
        }
        return null;
    }
    
    /**
     * Builds, without sending, the URL of one entity field's binary content as
     * <name>/<key>/<field>/get under the api area. dataApi must exist, so this also needs a prior
     * login.
     */
    public String getImageUrl(String anEntityName, String aFieldName, KEY anEntityId)
      throws Exception
    {
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase()); 
        target = target.path(StringUtil.encodeUrlPathSegment(this.formatKey(anEntityId)));
        target = target.path(aFieldName.toLowerCase());
        target = target.path("get");
        return target.getUrl().toString();
    }
    
    /**
     * Requests the same URL that getImageUrl builds, with the token attached, and returns the body
     * as raw bytes instead of text.
     */
    @DartAsync
    public Promise<byte[]> getImageData(String anEntityName, String aFieldName, KEY anEntityId, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase()); 
        target = target.path(StringUtil.encodeUrlPathSegment(this.formatKey(anEntityId)));
        target = target.path(aFieldName.toLowerCase());
        target = target.path("get");
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            byte[] aData = JavaInterface.getInstance().getRestInterface().getResponseDataAsByteArray(r);
            return Promise.asyncReturn(aData);
        }
        return null;
    }
    
    /**
     * Reads one entity by key from <name>/<key> under the api area. An empty body returns null
     * itself, not a Promise of null.
     */
    @DartAsync
    public Promise<FrontendEntity> get(String anEntityName, KEY anEntityId, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase());
        target = target.path(StringUtil.encodeUrlPathSegment(this.formatKey(anEntityId)));
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            if (!StringUtil.isEmptyOrNull(aJSON))
			{
				JSONObject aResponseObject = new JSONObject(aJSON);
				// A 200 body can still describe an error. Only an object with all four keys counts
				// as one: it is thrown as an Exception holding the raw JSON and is not passed to
				// onError. An entity that merely has a status field is still returned as an
				// entity.
				if (aResponseObject.has("status") && aResponseObject.has("error") && aResponseObject.has("message") && aResponseObject.has("path"))
				{
					throw new Exception(aJSON);
				}
				else
				{
					return Promise.asyncReturn(new FrontendEntity(aResponseObject));
				}
			}
        }
        return null;
    }
    
    /**
     * Anonymous, token-free counterpart of get on the -facade entity path, with the same
     * empty-body and error-object handling.
     */
    @DartAsync
    public Promise<FrontendEntity> getFacade(String anEntityName, KEY anEntityId, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.anonymousDataApi.path(anEntityName.toLowerCase() + "-facade");
        target = target.path(StringUtil.encodeUrlPathSegment(this.formatKey(anEntityId)));
        logger.fine("Requesting url:" + target.getUrl());

        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            if (!StringUtil.isEmptyOrNull(aJSON))
			{
				JSONObject aResponseObject = new JSONObject(aJSON);
				if (aResponseObject.has("status") && aResponseObject.has("error") && aResponseObject.has("message") && aResponseObject.has("path"))
				{
					throw new Exception(aJSON);
				}
				else
				{
					return Promise.asyncReturn(new FrontendEntity(aResponseObject));
				}
			}
        }
        return null;
    }
    
    /**
     * Empty bodies resolve to a Promise of null, unlike get, which returns null directly.
     */
    @DartAsync
    public Promise<FrontendEntity> getUnique(String anEntityName, String[] aFieldNames, Object[] aParams, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase());
        // All field names are appended first and then all values, so the server sees the pairing
        // only by position: fields [firstName, lastName] with values [Ann, Lee] give
        // firstname/lastname/Ann/Lee when the values need no encoding.
        for (String aField : aFieldNames)
        {
            target = target.path(aField.toLowerCase());
        }
        // Each value passes through String.valueOf, so a null parameter becomes the segment null.
        for (Object aParam : aParams)
        {
            target = target.path(StringUtil.encodeUrlPathSegment(String.valueOf(aParam)));
        }
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            if (!StringUtil.isEmptyOrNull(aJSON))
			{
				JSONObject aResponseObject = new JSONObject(aJSON);
				if (aResponseObject.has("status") && aResponseObject.has("error") && aResponseObject.has("message") && aResponseObject.has("path"))
				{
					throw new Exception(aJSON);
				}
				else
				{
					return Promise.asyncReturn(new FrontendEntity(aResponseObject));
				}
			}
        }
        return Promise.asyncReturn(null);
    }
    
    /**
     * Requests the entities under <name>/<field>/<value> in the api area; the value goes through
     * String.valueOf and encodeUrlPathSegment, and the reply is read as a JSON array.
     */
    @DartAsync
    public Promise<FrontendEntity[]> getIndexed(String anEntityName, String aField, Object aParam, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase());
        target = target.path(aField.toLowerCase());
        target = target.path(StringUtil.encodeUrlPathSegment(String.valueOf(aParam)));
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(FrontendEntity.getEntityArray(new JSONArray(aJSON)));
        }
        return null;
    }
    
    /**
     * Differs from getIndexed in its entity segment, which gets an ids suffix with no separator,
     * so Contact becomes contactids; the ids come back as Integer through getIdArray.
     */
    @DartAsync
    public Promise<Integer[]> getIndexedIds(String anEntityName, String aField, Object aParam, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase() + "ids");
        target = target.path(aField.toLowerCase()); 
        target = target.path(StringUtil.encodeUrlPathSegment(String.valueOf(aParam)));
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(FrontendEntity.getIdArray(new JSONArray(aJSON)));
        }
        return null;
    }
    
    /**
     * Requests <name>/new by GET with the token and returns the reply wrapped as a FrontendEntity;
     * no entity data is sent.
     */
    @DartAsync
    public Promise<FrontendEntity> create(String anEntityName, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase());
        target = target.path("new"); 
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(new FrontendEntity(new JSONObject(aJSON)));
        }
        return null;
    }
    
    /**
     * Requests <name>/remove/<key> by GET. No catchError is attached here, so onError hears only
     * about what checkResponse reports. atEnd runs only after a 200, and any other status throws
     * before it is reached.
     */
    @DartAsync
    public void delete(String anEntityName, KEY anEntityId, CallBack<Object> onError, VoidCallBack atEnd)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase());
        target = target.path("remove");
        target = target.path(StringUtil.encodeUrlPathSegment(this.formatKey(anEntityId)));
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            if (atEnd != null)
            {
                atEnd.call();
            }
        }
    }
    
    /**
     * The key list is passed to CollectionUtil.split with 500, and each resulting group is sent as
     * its own request. A group that fails throws from checkResponse and leaves the loop, so later
     * groups are not sent and atEnd is not called, while groups already sent have been processed
     * by the server.
     */
    @DartAsync
    public void deleteSelected(String anEntityName, List<KEY> anAllEntityIds, CallBack<Object> onError, VoidCallBack atEnd)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        boolean fail = false;
        for (List<KEY> anEntityIds : CollectionUtil.split(anAllEntityIds, 500))
        {
            RequestConfiguration target = this.dataApi.path(anEntityName.toLowerCase());
            target = target.path("removeSelected");
            for (KEY anEntityId : anEntityIds)
            {
                // Each key in the group is added as another id query parameter, so a group holding
                // 7 and 9 sends id twice, once with each value.
                target = target.queryParam("id", this.formatKey(anEntityId));
            }
            logger.fine("Requesting url:" + target.getUrl());
            this.addAuthenticationToken(target);
            
            Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target);
            Response r = await(response);
            checkResponse(target, r, onError);
            if (r.getStatus() != 200)
            {
                fail = true;
                break;
            }
        }
        if (!fail)
        {
            if (atEnd != null)
            {
                atEnd.call();
            }
        }
    }
    
    /**
     * POSTs the entity's JSON to <entity name>/add, reads the new key from the id response header
     * via parseKey, and returns the result of a second request through get, so the caller receives
     * the server's stored copy. Both requests must succeed for a result.
     */
    @DartAsync
    public Promise<FrontendEntity> add(FrontendEntity aData, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(aData.getEntityName().toLowerCase());
        target = target.path("add"); 
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().post(target, aData.getJson()).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            // A missing id header hands null to parseKey.
            return this.get(aData.getEntityName(), this.parseKey(r.getHeaderString("id")), onError);
        }
        return null;
    }
    
    /**
     * Posts to the same add endpoint as add but does not fetch the stored entity back and returns
     * nothing.
     */
    @DartAsync
    public void send(FrontendEntity aData, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.dataApi.path(aData.getEntityName().toLowerCase());
        target = target.path("add"); 
        logger.fine("Requesting url:" + target.getUrl());
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().post(target, aData.getJson()).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
    }
    
    /**
     * Reads events from getlast/<aTime> under the event area; aTime is used as a path segment
     * exactly as given, without encoding, and the call needs a prior login because eventApi is
     * only built then.
     */
    @DartAsync
    public Promise<FrontendEntity[]> getLastEvents(String aTime, CallBack<Object> onError)
      throws Exception
    {
        onError = checkErrorConsumer(onError);
        RequestConfiguration target = this.eventApi.path("getlast");
        target = target.path(aTime);
        this.addAuthenticationToken(target);
        
        Promise<Response> response = JavaInterface.getInstance().getRestInterface().get(target).catchError(onError);
        Response r = await(response);
        checkResponse(target, r, onError);
        if (r.getStatus() == 200)
        {
            String aJSON = JavaInterface.getInstance().getRestInterface().getResponseDataAsString(r);
            return Promise.asyncReturn(FrontendEntity.getEntityArray(new JSONArray(aJSON)));
        }
        return null;
    }
    
    /**
     * Manual run: creates a DefaultRestClient for a local server, logs in, then adds a
     * FrontendEntity built from the name contact. Passing null as the error callback makes both
     * calls fall back to the logging default.
     */
    public static void main(String[] args)
      throws Exception
    {
        RestClient client = new DefaultRestClient("http://localhost:8080");
        client.login(new Email("test@test.com"), "password", null);
        client.add(new FrontendEntity("contact"), null);
    }
}
