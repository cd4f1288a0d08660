package com.taldevia.applicationui.stage;

import com.taldevia.applicationui.label.LabelProvider;
import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationui.component.ComponentProvider;
import com.taldevia.applicationui.image.UIImageProvider;
import com.taldevia.applicationui.navigation.UINavigator;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationworkflow.Workflow;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.callback.VoidCallBack;

/**
 * Stage holds all the pieces needed for front end to work.
 * 
 * 
 */
public interface Stage<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, 
					   COMPONENT,
					   CLICKDATA,
					   VIEWDATA> {

	/**
	 * retourne la session web
	 * 
	 * @return la session web
	 */
	IUISessionWrapper getSession();

    /**
     * Create the home view for unlogged users.
     * 
     * @return
     * @throws Exception
     */
    VIEW createUnloggedHomeView() throws Exception;

    /**
     * Create the home view for logged users.
     * 
     * @return
     * @throws Exception
     */
    VIEW createLoggedHomeView() throws Exception;

    /**
     * get the name of the application
     *
     * @return
     */
    String getApplicationName();

    /**
     * get the description of the application
     *
     * @return
     */
    String getApplicationDescription();

    /**
     * get the api url of the application
     *
     * @return
     */
    String getApplicationApiUrl();

    /**
     * check if application runs in standalone.
     *
     * @return true if so
     */
    boolean isApplicationStandalone();

    /**
     * check if application runs in user mode = secured.
     *
     * @return true if so
     */
    boolean isApplicationUser();

    /**
     * Get the navigator to work with, this element will be central to the front end.
     * 
     * @return the navigator
     */
    UINavigator<VIEW, COMPONENT, CLICKDATA, VIEWDATA> getNavigator();

    /**
     * return the Graphical Component factory for the given view information
     *
     * @return
     */
    ComponentProvider<COMPONENT, CLICKDATA, VIEWDATA> getComponentProvider();

    /**
     * return the Image Component factory for the given view information
     *
     * @return
     */
    UIImageProvider<COMPONENT> getImageProvider();

    /**
     * return the Label component factory for the given view information
     *
     * @return
     */
    LabelProvider getLabelProvider();

    /**
     * retrieve the application model
     *
     * @return
     */
    Model getModel() throws Exception;

    /**
     * load asynchronously the model -- not always in the back end.
     *
     * @param aAtEnd
     * @param aOnError
     */
    void loadModel(VoidCallBack aAtEnd, CallBack<Object> aOnError) throws Exception;

    /**
     * retrieve the workflow.
     *
     * @return
     */
    Workflow getWorkflow() throws Exception;

    /**
     * Load the workflow asynchronously. UIStage.initialize calls this only after loadModel has
     * completed, passing on the caller's callbacks. aAtEnd must be called once the workflow is
     * ready, since that call is what finishes initialization. Failures go to aOnError. An
     * exception thrown from here is also caught there and sent to aOnError, and because aAtEnd is
     * then never reached, the stage stays uninitialized.
     */
    void loadWorkflow(VoidCallBack aAtEnd, CallBack<Object> aOnError) throws Exception;
}
