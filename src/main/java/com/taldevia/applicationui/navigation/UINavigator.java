/*
 * Builds navigation requests from a source view and hands them to that view's scene. Entity
 * methods turn an entity name, optional id and child field into a view identifier through
 * EntityViewType. They create parameters for it with the subclass's createViewParameters, let the
 * stage's ViewParameterProvider fill them, and then all go through navigateToParameters. Every
 * route-based move calls onLeaveScene on the source before the scene gets the route, and every
 * move logs the session id, the source view and the target.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.scene.Scene;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.applicationui.stage.UIStage;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationui.view.ViewParameterProvider;
import com.taldevia.applicationui.view.ViewProvider;
import com.taldevia.applicationworkflow.interaction.transition.entity.EntityViewType;
import com.taldevia.util.Util;

import java.util.logging.Logger;

public abstract class UINavigator<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT, CLICKDATA, VIEWDATA> {
	private static final Logger logger = Util.getLogger(UINavigator.class.getName());
	
	protected UINavigator() throws Exception {
	}
	
	/**
	 * The unchecked cast assumes the stage's view provider was built for the same VIEW and
	 * VIEWDATA types as this navigator; generics are erased, so the cast itself never fails here.
	 */
	@SuppressWarnings("unchecked")
	public ViewProvider<VIEW, VIEWDATA> getViewProvider() {
		return (ViewProvider<VIEW, VIEWDATA>) UIStage.getStage().getBeanProvider().getViewProvider();
	}
	
	/**
	 * Looked up through the global stage on each call; the navigator keeps no reference of its
	 * own.
	 */
	public ViewParameterProvider getViewParameterProvider() {
		return UIStage.getStage().getBeanProvider().getViewParameterProvider();
	}
	
	/**
	 * The session whose identifier starts every navigation log line written here.
	 */
	public abstract IUISessionWrapper getSession();
	
	/**
	 * Starts from a new parameter object from the subclass and sets only the view identifier;
	 * callers fill the rest. For example, navigateToList passes EntityViewType.list(name) here,
	 * then the provider adds the list details.
	 */
	public IViewParameters<?> createViewParametersFromIdentifier(String aViewIdentifier) {
		IViewParameters<?> aViewParameters = this.createViewParameters();
		aViewParameters.setViewIdentifier(aViewIdentifier);
		return aViewParameters;
	}
	
	/**
	 * Subclass factory for the concrete parameter type used by every identifier-based navigation
	 * in this class.
	 */
	public abstract IViewParameters<?> createViewParameters();
	
	/**
	 * Shared path for parameter and destination routes: the source view is told it is leaving
	 * before its processor's scene acts on the route.
	 */
	private void navigateToRoute(UIRoute<VIEW, COMPONENT, CLICKDATA, VIEWDATA> aRoute) throws Exception {
		VIEW aSourceView = aRoute.getSource();
		aSourceView.onLeaveScene();
		((Scene<VIEW, COMPONENT, CLICKDATA, VIEWDATA>) aSourceView.getProcessor().getScene()).navigateTo(aRoute);
	}

	/**
	 * Unlike the route methods, this one logs after the scene has navigated, so if the scene
	 * throws, no log line is written.
	 */
	public void navigateToRoot(CLICKDATA aClickData, VIEW aSourceView) throws Exception {
		aSourceView.onLeaveScene();
		((Scene<VIEW, COMPONENT, CLICKDATA, VIEWDATA>) aSourceView.getProcessor().getScene()).navigateToRoot(aClickData, aSourceView);
		logger.info(this.getSession().getIdentifier() + ":" + aSourceView.getViewIdentifier() + "-->root");
	}
	
	/**
	 * The flag is inverted: when needBack is false the parameters get the action "back", and when
	 * it is true no action is set. For example, (c, v, "home", false) sends identifier "home" with
	 * action "back".
	 */
	public void navigateToKey(CLICKDATA aClickData, VIEW aSourceView, String aViewIdentifier, boolean needBack) throws Exception {
		IViewParameters<?> aParameters = this.createViewParametersFromIdentifier(aViewIdentifier);
		if(!needBack)
			aParameters.setAction("back");
		this.navigateToParameters(aClickData, aSourceView, aParameters);
	}
	
	/**
	 * Logs the target identifier before navigating, so a navigation that later fails is still
	 * recorded. Every entity method below ends here.
	 */
	public void navigateToParameters(CLICKDATA aClickData, VIEW aSourceView, IViewParameters<?> aParameters) throws Exception {
		logger.info(this.getSession().getIdentifier() + ":" + aSourceView.getViewIdentifier() + "-->" + aParameters.getViewIdentifier());
		this.navigateToRoute(new ViewParametersRoute<VIEW, COMPONENT, CLICKDATA, VIEWDATA>(aClickData, aSourceView, aParameters));
	}
	
	/**
	 * Targets an already built view instead of parameters; the route carries the view object
	 * itself.
	 */
	public void navigateToDestination(CLICKDATA aClickData, VIEW aSourceView, VIEW aDestinationView) throws Exception {
		logger.info(this.getSession().getIdentifier() + ":" + aSourceView.getViewIdentifier() + "-->" + aDestinationView.getViewIdentifier());
		this.navigateToRoute(new ViewRoute<VIEW, COMPONENT, CLICKDATA, VIEWDATA>(aClickData, aSourceView, aDestinationView));
	}
	
	/**
	 * The list variants differ only in which EntityViewType identifier they pick; each passes the
	 * same entity name to fillViewParametersForList.
	 */
	public void navigateToList(CLICKDATA aClickData, VIEW aSourceView, String anEntityName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForList(this.createViewParametersFromIdentifier(EntityViewType.list(anEntityName)), anEntityName));
	}
	
	public void navigateToListList(CLICKDATA aClickData, VIEW aSourceView, String anEntityName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForList(this.createViewParametersFromIdentifier(EntityViewType.listList(anEntityName)), anEntityName));
	}
	
	public void navigateToListGrid(CLICKDATA aClickData, VIEW aSourceView, String anEntityName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForList(this.createViewParametersFromIdentifier(EntityViewType.listGrid(anEntityName)), anEntityName));
	}
	
	public void navigateToListTable(CLICKDATA aClickData, VIEW aSourceView, String anEntityName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForList(this.createViewParametersFromIdentifier(EntityViewType.listTable(anEntityName)), anEntityName));
	}
	
	public void navigateToListTree(CLICKDATA aClickData, VIEW aSourceView, String anEntityName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForList(this.createViewParametersFromIdentifier(EntityViewType.listTree(anEntityName)), anEntityName));
	}
	
	/**
	 * The child-list variants use the parent entity name and child field for the identifier, and
	 * pass the parent id as well when the parameters are filled.
	 */
	public void navigateToChildList(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForChildList(
						this.createViewParametersFromIdentifier(EntityViewType.childList(anEntityName, aChildFieldName)), anEntityName, anEntityId, aChildFieldName));
	}
	
	public void navigateToChildListList(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForChildList(
						this.createViewParametersFromIdentifier(EntityViewType.childListList(anEntityName, aChildFieldName)), anEntityName, anEntityId, aChildFieldName));
	}
	
	public void navigateToChildListGrid(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForChildList(
						this.createViewParametersFromIdentifier(EntityViewType.childListGrid(anEntityName, aChildFieldName)), anEntityName, anEntityId, aChildFieldName));
	}
	
	public void navigateToChildListTable(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForChildList(
						this.createViewParametersFromIdentifier(EntityViewType.childListTable(anEntityName, aChildFieldName)), anEntityName, anEntityId, aChildFieldName));
	}
	
	public void navigateToChildListTree(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForChildList(
						this.createViewParametersFromIdentifier(EntityViewType.childListTree(anEntityName, aChildFieldName)), anEntityName, anEntityId, aChildFieldName));
	}
	
	/**
	 * Create needs only the entity name; no id is passed.
	 */
	public void navigateToCreate(CLICKDATA aClickData, VIEW aSourceView, String anEntityName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForCreate(this.createViewParametersFromIdentifier(EntityViewType.create(anEntityName)), anEntityName));
	}
	
	/**
	 * Set-child and create-child-item build the same identifier with createWithFieldName; they
	 * differ only in which provider method fills the parameters.
	 */
	public void navigateToSetChild(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForSetChild(this.createViewParametersFromIdentifier(EntityViewType.createWithFieldName(anEntityName, aChildFieldName)), anEntityName, anEntityId, aChildFieldName));
	}
	
	public void navigateToCreateChildItem(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForCreateChildListItem(this.createViewParametersFromIdentifier(EntityViewType.createWithFieldName(anEntityName, aChildFieldName)), anEntityName, anEntityId, aChildFieldName));
	}	
	
	/**
	 * Edit, display and delete each point at one entity instance by its name and id.
	 */
	public void navigateToEdit(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForEdit(this.createViewParametersFromIdentifier(EntityViewType.edit(anEntityName)), anEntityName, anEntityId));
	}
	
	public void navigateToDisplay(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForDisplay(this.createViewParametersFromIdentifier(EntityViewType.display(anEntityName)), anEntityName, anEntityId));
	}
	
	public void navigateToDelete(CLICKDATA aClickData, VIEW aSourceView, String anEntityName, Integer anEntityId) throws Exception {
		this.navigateToParameters(aClickData, aSourceView, 
				this.getViewParameterProvider().fillViewParametersForDelete(this.createViewParametersFromIdentifier(EntityViewType.delete(anEntityName)), anEntityName, anEntityId));
	}
}
