/*
 * Gives a single view a navigator bound to itself, so view code can navigate without passing its
 * own reference. Every call forwards to the stage's Navigator with the wrapped view as the source,
 * so leave hooks, logging and the choice between parameter and view routes all happen there.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.stage.UIStage;
import com.taldevia.applicationui.view.UIView;

/**
 * Binds a view to the stage <tt>Navigator</tt> so that the view can navigate
 * from itself to other views.
 *
 */
public class ViewNavigator<VIEW extends UIView>
{
	///////////////////////////////////////////
	// Accessors
	///////////////////////////////////////////
	final private VIEW view;
	/**
	 * Read from the stage once, at construction. A navigator the stage installs later is not seen
	 * by this instance, so the stage must already hold its navigator when a view builds one of
	 * these.
	 */
	private Navigator<VIEW> navigator;
	///////////////////////////////////////////

	///////////////////////////////////////////
	// Factory method
	///////////////////////////////////////////
	public ViewNavigator(final VIEW aView)
	{
		super();
		navigator = (Navigator<VIEW>) UIStage.getStage().getNavigator();
		view = aView;
	}

	///////////////////////////////////////////
	// Accessors
	///////////////////////////////////////////
	public VIEW getView()
	{
		return view;
	}

	///////////////////////////////////////////
	// Methods
	///////////////////////////////////////////
	public final IViewParameters<?> createViewParameters()
	{
		return navigator.createViewParameters();
	}

	public final IViewParameters<?> createViewParametersFromIdentifier(final String aViewIdentifier)
	{
		return navigator.createViewParametersFromIdentifier(aViewIdentifier);
	}

	public final void navigateToRoot() throws Exception
	{
		navigator.navigateToRoot(view);
	}

	/**
	 * The raw cast drops the generic check, so any UIView is accepted here even though the
	 * navigator is typed to VIEW.
	 */
	public final void navigateToDestination(final UIView aDestinationView) throws Exception
	{
		((Navigator) navigator).navigateToDestination(view, aDestinationView);
	}

	/**
	 * The navigator resolves the key, routing by parameters when the keyed view accepts them and
	 * otherwise building the view directly.
	 */
	public final void navigateToKey(final String aKey) throws Exception
	{
		navigator.navigateToKey(view, aKey);
	}

	/**
	 * The destination is built from the arguments before the wrapped view's leave hook runs.
	 */
	public final void navigateToKeyWithParameters(final String aKey, final Object[] aParameterList) throws Exception
	{
		navigator.navigateToKeyWithParameters(view, aKey, aParameterList);
	}

	public final void navigateToParameters(final IViewParameters<?> aParameters) throws Exception
	{
		navigator.navigateToParameters(view, aParameters);
	}

	public final void navigateToList(final String anEntityName) throws Exception
	{
		navigator.navigateToList(view, anEntityName);
	}

	public final void navigateToChildList(final String anEntityName, final Integer anEntityId, final String aChildFieldName) throws Exception
	{
		navigator.navigateToChildList(view, anEntityName, anEntityId, aChildFieldName);
	}

	public final void navigateToCreate(final String anEntityName) throws Exception
	{
		navigator.navigateToCreate(view, anEntityName);
	}

	public final void navigateToSetChild(final String anEntityName, final Integer anEntityId, final String aChildFieldName) throws Exception
	{
		navigator.navigateToSetChild(view, anEntityName, anEntityId, aChildFieldName);
	}

	public final void navigateToCreateChildItem(final String anEntityName, final Integer anEntityId, final String aChildFieldName) throws Exception
	{
		navigator.navigateToCreateChildItem(view, anEntityName, anEntityId, aChildFieldName);
	}

	public final void navigateToDelete(final String anEntityName, final Integer anEntityId) throws Exception
	{
		navigator.navigateToDelete(view, anEntityName, anEntityId);
	}

	/**
	 * Unlike the other navigation methods this one is not final, so a subclass may change how
	 * display navigation starts.
	 */
	public void navigateToDisplay(final String anEntityName, final Integer anEntityId) throws Exception
	{
		navigator.navigateToDisplay(view, anEntityName, anEntityId);
	}

	public final void navigateToEdit(final String anEntityName, final Integer anEntityId) throws Exception
	{
		navigator.navigateToEdit(view, anEntityName, anEntityId);
	}
	///////////////////////////////////////////
}
