package com.taldevia.applicationui.view;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationui.interaction.IUIInteraction;
import com.taldevia.applicationui.navigation.ViewNavigator;
import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationworkflow.interaction.action.ActionFilter;
import com.taldevia.applicationworkflow.interaction.action.WorkflowAction;
import com.taldevia.applicationworkflow.interaction.transition.TransitionEntityProvider;
import com.taldevia.applicationworkflow.interaction.transition.TransitionFilter;
import com.taldevia.lang.callback.VoidCallBack;
import com.taldevia.lang.rest.Promise;

import java.util.List;

/**
 * Une page est une entité utilisée par le navigateur pour savoir comment afficher une vue.
 * 
 * 
 */
public interface UIView<
		COMPONENT, // component
		CLICKDATA, // interaction click data
		VIEWDATA // view data
	> {

	/**
	 * These are the identifiers of the root pages, as plain view identifier strings. Keep them in
	 * step with the keys used when registering views.
	 */
	public final static String[] ROOT_PAGES = {"view.dashboard", "view.home.unlogged", "view.user.login", "view.user.registration", "view.user.password.reset"};

	/**
	 * Obtenir le point d'entree de la vue certains view ne reposent pas un identifier mais sur leur
	 * back url.
	 * 
	 * @return l'identifiant de retour
	 */
	String getBackIdentifier() throws Exception;

	/**
	 * get the path of the current view
	 * 
	 * @return
	 */
	List<String> getViewPath() throws Exception;

	/**
	 * get the title of the current view
	 * 
	 * @return
	 */
	String getViewTitle() throws Exception;

	/**
	 * Obtenir l'identifiant de la vue
	 * 
	 * @return l'identifiant de la vue
	 */
	String getViewIdentifier() throws Exception;

	/**
	 * Charger le contenu de la vue
	 * 
	 * @throws Exception
	 */
	Promise<?> load(VoidCallBack aCallBack) throws Exception;

	/**
	 * recuperer le processeur de la vue
	 * 
	 * @return le processeur de la vue
	 */
	ViewProcessor<? extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT, CLICKDATA, VIEWDATA> getProcessor();
	
	/**
	 * Affect the view  processor
	 * @param aProcessor
	 */
	void setProcessor(ViewProcessor<? extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT, CLICKDATA, VIEWDATA> aProcessor) ;

	/**
	 * recuperer le navigateur d'etat
	 * 
	 * @return navigateur d' etat
	 */
	ViewNavigator<? extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT, CLICKDATA, VIEWDATA> getViewNavigator();

	/**
	 * get the view parameters
	 * @return
	 */
	IViewParameters<VIEWDATA> getViewParameters();

	/**
	 * Back form if existence
	 * @param aBackForm
	 */
	void setBackForm(UIView<COMPONENT, CLICKDATA, VIEWDATA> aBackForm);

	/**
	 * Back form if existence
	 */
	UIView<COMPONENT, CLICKDATA, VIEWDATA> getBackForm();

	/**
	 * Back url indication
	 * @param aBackUrl the back url to go to.
	 */
	void setBackUrl(IViewParameters<VIEWDATA> aBackUrl);

    /**
	 * Back url indication
	 */
	IViewParameters<VIEWDATA> getBackUrl();


	/**
	 * The cancel and back handlers receive the click event that triggered them. Back-related state
	 * is held in the back form and back url properties above.
	 */
	void cancel(CLICKDATA event) throws Exception;

	void back(CLICKDATA event) throws Exception;

	void backBack(CLICKDATA event) throws Exception;

	/**
	 * handle interaction
	 * @param event
	 * @param actionOverride
	 * @throws Exception
	 */
    public void executeAction(CLICKDATA event, WorkflowAction actionOverride) throws Exception;


    /**
     * The processor built here for an action is what buildInteraction takes as its second argument
     * for that same action.
     */
    public ClickProcessor<CLICKDATA> buildProcessor(WorkflowAction action);

    public IUIInteraction<COMPONENT, CLICKDATA> buildInteraction(WorkflowAction action, ClickProcessor<CLICKDATA> processor);

    /**
     * These are the filters and entity provider used with workflow actions and transitions for
     * this view.
     */
    public ActionFilter getActionFilter();

    public TransitionFilter getTransitionFilter();

    public TransitionEntityProvider<FrontendEntity> getTransitionEntityProvider();

    /**
     * Building, clearing, reading and adding all work on this view's interaction list. Building is
     * declared to throw.
     */
    public void buildInteractionList() throws Exception;

    public void clearInteraction();

    /**
     * The wildcard return type means callers can read the list but cannot add to it through this
     * reference; use addInteraction instead.
     */
    public List<? extends IUIInteraction<COMPONENT, CLICKDATA>> getInteractionList();

    /**
     * Add an interaction.
     * 
     * @param pInteraction
     */
    public void addInteraction(IUIInteraction<COMPONENT, CLICKDATA> pInteraction);
    
    /**
     * Return the list of interaction for this page and a given entity.
     * 
     * @param pDomainName
     * @param pInstance
     * @return
     */
    public List<? extends IUIInteraction<COMPONENT, CLICKDATA>> getDataInteractionList(
    		String pDomainName,
    		Integer pInstance)  throws Exception;

    /**
     * activate the menu of the screen
     */
    void onEnterScene() throws Exception;

	/**
	 * De activate the menu of the screen
	 */
	void onLeaveScene() throws Exception;


	/**
	 * Kept apart from reloadData below, which is documented as reloading from the back end.
	 */
	void refreshData() throws Exception;

	/**
	 * reload data from back end
	 */
	void reloadData() throws Exception;

	/**
	 * The submit handler receives the click event, like cancel and back.
	 */
	void onSubmit(CLICKDATA event) throws Exception;

	/**
	 * build a field display view - in Display mode. In edit mode use the other builder
	 * @param aParentName
	 * @param aParent
	 * @param aFieldName
	 * @param aReloadFlag
	 * @return
	 * @throws Exception
	 */
	COMPONENT buildFieldDisplayView(String aParentName, FrontendEntity aParent, String aFieldName, boolean aReloadFlag) throws Exception;

	/**
	 * build a field edit view  - in edit mode
	 * @param aParentName
	 * @param aParent
	 * @param aFieldName
	 * @param aReloadFlag
	 * @return
	 * @throws Exception
	 */
	COMPONENT buildFieldEditView(String aParentName, FrontendEntity aParent, String aFieldName, boolean aReloadFlag) throws Exception;

	/**
	 * build a field display in simple mode, without any label 
	 * @param aParentName
	 * @param aParent
	 * @param aFieldName
	 * @return
	 * @throws Exception
	 */
	COMPONENT buildFieldDisplayValueView(String aParentName, FrontendEntity aParent, String aFieldName) throws Exception;

	/**
	 * build a field  in edit mode without any label
	 * @param aParentName
	 * @param aParent
	 * @param aFieldName
	 * @return
	 * @throws Exception
	 */
	COMPONENT buildFieldEditValueView(String aParentName, FrontendEntity aParent, String aFieldName) throws Exception;

}
