package com.taldevia.applicationui.view;

import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.Util;

import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * Helper class to retrieve view
 *
 * @param <VIEW>
 * @param <VIEWDATA>
 */
public abstract class ViewProvider<VIEW extends UIView<?, ?, VIEWDATA>, VIEWDATA> {

   private static final Logger logger = Util.getLogger(ViewProvider.class.getName());

   /**
    * Constructors are keyed by view identifier. A TreeMap keeps the keys in natural string order,
    * and it rejects null keys, so a null identifier throws a NullPointerException on register or
    * build.
    */
   private final TreeMap<String, IViewConstructor<VIEW, VIEWDATA>> identifierList;
    
   /**
    * Default constructor
    * @throws Exception
    */
   protected ViewProvider() throws Exception {
       this.identifierList = new TreeMap<String, IViewConstructor<VIEW, VIEWDATA>>();
   }

    /**
     * post initalize view
     */
    public void initialize() throws Exception {
    }
    

    /**
     * Returns the live key set of the registry. Later registrations show up in it, and removing a
     * key from it removes that registration.
     */
    public Set<String> getIdentifierList() {
        return this.identifierList.keySet();
    }

    /**
     * Register a view
     * @param aViewIdentifier
     * @param aViewConstructor
     */
    public void registerViewIfNotExist(String aViewIdentifier, IViewConstructor<VIEW, VIEWDATA> aViewConstructor) throws Exception {
        // The first registration for a key wins, and later calls for the same key are silently
        // ignored.
        if ( !identifierList.containsKey(aViewIdentifier) ) {
            registerView(aViewIdentifier, aViewConstructor);
        }
    }

    /**
     * Register a view
     * @param aViewIdentifier
     * @param aViewConstructor
     */
    public void registerView(String aViewIdentifier, IViewConstructor<VIEW, VIEWDATA> aViewConstructor) throws Exception {
        // The last registration for a key wins, and an override is only logged. The constructor
        // must not be null, since toString is called on it.
        if (identifierList.containsKey(aViewIdentifier) ) {
            logger.info("View overided from key("+aViewIdentifier+"):"+aViewConstructor.toString());
        } else {
            logger.info("View registered from key("+aViewIdentifier+")"+aViewConstructor.toString());
        }
        identifierList.put(aViewIdentifier, aViewConstructor);
    }

    public VIEW buildView(String aKey, IViewParameters<VIEWDATA> aViewParameters) throws Exception {
        // An unknown key and a failing constructor both surface as Exception. Only the second
        // keeps a cause.
        if (identifierList.containsKey(aKey)) {
            IViewConstructor<VIEW, VIEWDATA> aViewType = identifierList.get(aKey);
            try {
                return aViewType.buildView(aKey, aViewParameters);
            } catch (Exception e) {
                // The key and parameters are added to the message so the failing view can be told
                // apart in the stack trace.
                throw new Exception("Error while building from key("+aKey+") with parameters("+aViewParameters+")", e);
            }
        } else {
			throw new Exception("No page registered for key(" + aKey + ")");
		}
    }
    
    /**
     * build the home view
     * @return
     * @throws Exception
     */
    public abstract VIEW buildHomeView() throws Exception;
    
    /**
     * USe the current Identifier to find the right view provider
     *  but pass the data to the Identifier provider
     * 
     * @param aData
     * @return the view to build
     * @throws Exception
     */
	@DartName(name="findViewFromData")
    public abstract VIEW findView(VIEWDATA aData) throws Exception;

    /**
     * from data , obtain view parameters
     * @param aData
     * @return
     */
    public abstract IViewParameters<VIEWDATA> buildViewParameters(VIEWDATA aData);

    /**
   *  - check if the current view from the view provider is the required one
   *  - take last last view, take view entity and check if it's url is ok
   *
   * @param aView view to check
   * @return
   */
    public abstract VIEW checkView(VIEW aView) throws Exception;

    /**
   * finder 
   * @param aViewParameter the view to gather 
   * @return
   * @throws Exception
   */
	@DartName(name="findViewFromParameters")
	public abstract VIEW findView(IViewParameters<VIEWDATA> aViewParameter) throws Exception;

  /**
   * check if the requested view needs a redirection for unlogged users
 * @param pRequestedViewIdentifier the view identifer
 * @return true if a redirection is needed
   */
  public abstract boolean needRedirectForUnlogged(String pRequestedViewIdentifier);
  
}
