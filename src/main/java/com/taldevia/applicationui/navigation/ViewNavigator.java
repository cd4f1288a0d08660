/*
 * Binds one view to the stage-wide UINavigator so the view can navigate without passing itself
 * each time. Every method forwards to the navigator with this.view as the source and adds no logic
 * of its own. The navigator is taken once from UIStage, when the ViewNavigator is created.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.stage.UIStage;
import com.taldevia.applicationui.view.UIView;

public class ViewNavigator<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT, CLICKDATA, VIEWDATA> {
	/**
	 * Set by the field initializer before the constructor body runs. The stage's navigator at that
	 * moment is kept, and later changes on the stage are not seen.
	 */
	@SuppressWarnings("unchecked")
	private UINavigator<VIEW, COMPONENT, CLICKDATA, VIEWDATA> navigator = (UINavigator<VIEW, COMPONENT, CLICKDATA, VIEWDATA>) UIStage.getStage().getNavigator();
	
	/**
	 * Source view for every navigation made through this object.
	 */
	private final VIEW view;

	public ViewNavigator(VIEW aView) {
		this.view = aView;
	}

	public VIEW getView() {
		return view;
	}

	/**
	 * Parameter objects come from the shared navigator's subclass factory.
	 */
	public final IViewParameters<?> createViewParameters() {
		return navigator.createViewParameters();
	}
	
	public final IViewParameters<?> createViewParametersFromIdentifier(String aViewIdentifier) {
		return navigator.createViewParametersFromIdentifier(aViewIdentifier);
	}
	/**
	 * The source view is left and the scene returns to its root.
	 */
	public final void navigateToRoot(CLICKDATA aClickData) throws Exception {
		navigator.navigateToRoot(aClickData, this.view);
	}

	/**
	 * The destination is any UIView with matching type arguments rather than VIEW, so the call
	 * goes through a raw UINavigator cast to compile.
	 */
	public final void navigateToDestination(CLICKDATA aClickData, UIView<COMPONENT, CLICKDATA, VIEWDATA> aDestinationView) throws Exception {
		((UINavigator)navigator).navigateToDestination(aClickData, this.view, aDestinationView);
	}

	/**
	 * Same inverted flag as in UINavigator.navigateToKey: passing false sets the action "back".
	 */
	public final void navigateToKey(CLICKDATA aClickData, String aKey, boolean needBack) throws Exception {
		navigator.navigateToKey(aClickData, this.view, aKey, needBack);
	}

	public final void navigateToParameters(CLICKDATA aClickData, IViewParameters<?> aParameters) throws Exception {
		navigator.navigateToParameters(aClickData, this.view, aParameters);
	}
	
	/**
	 * The list and child-list forwards differ only in which navigator method they call.
	 */
	public final void navigateToList(CLICKDATA aClickData, String anEntityName) throws Exception {
		navigator.navigateToList(aClickData, this.view, anEntityName);
	}
	
	public final void navigateToListList(CLICKDATA aClickData, String anEntityName) throws Exception {
		navigator.navigateToListList(aClickData, this.view, anEntityName);
	}
	
	public final void navigateToListGrid(CLICKDATA aClickData, String anEntityName) throws Exception {
		navigator.navigateToListGrid(aClickData, this.view, anEntityName);
	}
	
	public final void navigateToListTable(CLICKDATA aClickData, String anEntityName) throws Exception {
		navigator.navigateToListTable(aClickData, this.view, anEntityName);
	}
	
	public final void navigateToListTree(CLICKDATA aClickData, String anEntityName) throws Exception {
		navigator.navigateToListTree(aClickData, this.view, anEntityName);
	}
	
	public final void navigateToChildList(CLICKDATA aClickData, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		navigator.navigateToChildList(aClickData, this.view, anEntityName, anEntityId, aChildFieldName);
	}
	
	public final void navigateToChildListList(CLICKDATA aClickData, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		navigator.navigateToChildListList(aClickData, this.view, anEntityName, anEntityId, aChildFieldName);
	}
	
	public final void navigateToChildListGrid(CLICKDATA aClickData, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		navigator.navigateToChildListGrid(aClickData, this.view, anEntityName, anEntityId, aChildFieldName);
	}
	
	public final void navigateToChildListTable(CLICKDATA aClickData, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		navigator.navigateToChildListTable(aClickData, this.view, anEntityName, anEntityId, aChildFieldName);
	}
	
	public final void navigateToChildListTree(CLICKDATA aClickData, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		navigator.navigateToChildListTree(aClickData, this.view, anEntityName, anEntityId, aChildFieldName);
	}
	
	public final void navigateToCreate(CLICKDATA aClickData, String anEntityName) throws Exception {
		navigator.navigateToCreate(aClickData, this.view, anEntityName);
	}
	
	/**
	 * Set-child and create-child-item take the same arguments and lead to the same view
	 * identifier.
	 */
	public final void navigateToSetChild(CLICKDATA aClickData, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		navigator.navigateToSetChild(aClickData, this.view, anEntityName, anEntityId, aChildFieldName);
	}
	
	public final void navigateToCreateChildItem(CLICKDATA aClickData, String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		navigator.navigateToCreateChildItem(aClickData, this.view, anEntityName, anEntityId, aChildFieldName);
	}	
	
	public final void navigateToDelete(CLICKDATA aClickData, String anEntityName, Integer anEntityId) throws Exception {
		navigator.navigateToDelete(aClickData, this.view, anEntityName, anEntityId);
	}
	
	/**
	 * Unlike the methods around it, this one is not final, so a subclass may override how display
	 * navigation starts.
	 */
	public void navigateToDisplay(CLICKDATA aClickData, String anEntityName, Integer anEntityId) throws Exception {
		navigator.navigateToDisplay(aClickData, this.view, anEntityName, anEntityId);
	}

	public final void navigateToEdit(CLICKDATA aClickData, String anEntityName, Integer anEntityId) throws Exception {
		navigator.navigateToEdit(aClickData, this.view, anEntityName, anEntityId);
	}
}
