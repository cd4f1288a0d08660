/*
 * Drives navigation from a source view either to the root or to a view named by key or by entity
 * operation. Each entity operation first asks the stage's ViewProvider whether the registered view
 * accepts a view-parameters object. If it does, a parameters object is filled through the
 * ViewParameterProvider and sent as a ViewParametersRoute; otherwise the provider returns a built
 * view, which is sent as a ViewRoute. Every route goes through navigateToRoute, which calls
 * onLeaveScene on the source and then hands the route to the scene of the source view's processor.
 * Subclasses supply the session and the concrete parameters type.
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

public abstract class Navigator<VIEW extends UIView>
{
	///////////////////////////////////////////
	// Constants
	///////////////////////////////////////////
	final private static Logger logger = Util.getLogger(Navigator.class.getName());
	///////////////////////////////////////////

	///////////////////////////////////////////
	// Fields
	///////////////////////////////////////////
	final private Object[] viewParametersContructorArguments = { createViewParameters() };
	///////////////////////////////////////////

	///////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////
	protected Navigator() throws Exception
	{
		super();
	}

	public abstract IUISessionWrapper getSession();

	///////////////////////////////////////////

	///////////////////////////////////////////
	// View navigator
	///////////////////////////////////////////
	public ViewProvider<VIEW> getViewProvider()
	{
		// Unchecked cast; the stage's bean provider is read on each call, so the provider used is
		// whatever the stage holds at that moment.
		return (ViewProvider<VIEW>) UIStage.getStage().getBeanProvider().getViewProvider();
	}

	public ViewParameterProvider getViewParameterProvider()
	{
		return UIStage.getStage().getBeanProvider().getViewParameterProvider();
	}

	public IViewParameters<?> createViewParametersFromIdentifier(final String aViewIdentifier)
	{
		final IViewParameters<?> aViewParameters = createViewParameters();
		aViewParameters.setViewIdentifier(aViewIdentifier);
		return aViewParameters;
	}

	public abstract IViewParameters<?> createViewParameters();

	private void navigateToRoute(final UIRoute<VIEW> aRoute) throws Exception
	{
		// The route's source is both the view being left and the view whose processor's scene
		// performs the move, so its leave hook runs before the destination is reached.
		final VIEW aSourceView = aRoute.getSource();

		// Trigger some process when leaving the current view.
		aSourceView.onLeaveScene();

		// Pass through current active scene to notify the destination through its processor.
		aSourceView.getProcessor().getScene().navigateTo(aRoute);
	}

	public void navigateToRoot(final VIEW aSourceView) throws Exception
	{
		// The leave hook runs before the scene moves, and the log line, of the form
		// session:view-->root, is written only if navigateToRoot returns without throwing.
		aSourceView.onLeaveScene();
		((Scene<VIEW>) aSourceView.getProcessor().getScene()).navigateToRoot(aSourceView);
		logger.info(getSession().getIdentifier() + ":" + aSourceView.getViewIdentifier() + "-->root");
	}

	/**
	 * If the provider matches the key with a null argument list, or with the probe parameters, the
	 * key goes out as a parameters route; both branches do the same work. Any other key is built
	 * here with no arguments and sent as a ViewRoute.
	 */
	public void navigateToKey(final VIEW aSourceView, final String aKey) throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(aKey, null))
		{
			final IViewParameters<?> aViewParameters = createViewParameters();
			aViewParameters.setViewIdentifier(aKey);
			navigateToParameters(aSourceView, aViewParameters);
		}
		else if(getViewProvider().matchesConstructorArgs(aKey, viewParametersContructorArguments))
		{
			final IViewParameters<?> aViewParameters = createViewParameters();
			aViewParameters.setViewIdentifier(aKey);
			navigateToParameters(aSourceView, aViewParameters);
		}
		else
		{
			final VIEW aDestinationView = getViewProvider().buildView(aKey, null);
			navigateToDestination(aSourceView, aDestinationView);
		}
	}

	/**
	 * The destination is built from the caller's arguments before navigateToDestination runs, so a
	 * constructor failure surfaces before the source view's leave hook is called.
	 */
	public void navigateToKeyWithParameters(final VIEW aSourceView, final String aKey, final Object[] aParameterList) throws Exception
	{
		final VIEW aDestinationView = getViewProvider().buildView(aKey, aParameterList);
		navigateToDestination(aSourceView, aDestinationView);
	}

	public void navigateToParameters(final VIEW aSourceView, final IViewParameters<?> aParameters) throws Exception
	{
		// Logged before routing, so the line appears even if onLeaveScene or the scene then
		// throws.
		logger.info(getSession().getIdentifier() + ":" + aSourceView.getViewIdentifier() + "-->" + aParameters.getViewIdentifier());
		navigateToRoute(new ViewParametersRoute<VIEW>(aSourceView, aParameters));
	}

	public void navigateToDestination(final VIEW aSourceView, final VIEW aDestinationView) throws Exception
	{
		logger.info(
				getSession().getIdentifier() + ":" + aSourceView.getViewIdentifier() + "-->" + aDestinationView.getViewIdentifier());
		navigateToRoute(new ViewRoute<VIEW>(aSourceView, aDestinationView));
	}

	/**
	 * The identifier comes from EntityViewType.list for the entity. If the view registered under
	 * it takes the probe parameters, the parameter provider fills a fresh parameters object with
	 * the entity name for the scene to use. Otherwise the ViewProvider returns a ready view for
	 * list display.
	 */
	public void navigateToList(final VIEW aSourceView, final String anEntityName) throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(EntityViewType.list(anEntityName), viewParametersContructorArguments))
		{
			navigateToParameters(aSourceView, getViewParameterProvider()
					.fillViewParametersForList(createViewParametersFromIdentifier(EntityViewType.list(anEntityName)), anEntityName));
		}
		else
		{
			navigateToDestination(aSourceView, getViewProvider().getViewForListDisplay(anEntityName));
		}
	}

	/**
	 * Same choice as navigateToList, keyed by entity and child field; the parent id and field name
	 * travel either in the filled parameters or into the provider's list view.
	 */
	public void navigateToChildList(final VIEW aSourceView, final String anEntityName, final Integer anEntityId, final String aChildFieldName)
			throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(EntityViewType.childList(anEntityName, aChildFieldName), viewParametersContructorArguments))
		{
			navigateToParameters(aSourceView, getViewParameterProvider()
					.fillViewParametersForChildList(createViewParametersFromIdentifier(EntityViewType.childList(anEntityName, aChildFieldName)),
							anEntityName, anEntityId, aChildFieldName));
		}
		else
		{
			navigateToDestination(aSourceView,
					getViewProvider().getViewForListDisplay(anEntityName, anEntityId, aChildFieldName));
		}
	}

	public void navigateToCreate(final VIEW aSourceView, final String anEntityName) throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(EntityViewType.create(anEntityName), viewParametersContructorArguments))
		{
			navigateToParameters(aSourceView, getViewParameterProvider()
					.fillViewParametersForCreate(createViewParametersFromIdentifier(EntityViewType.create(anEntityName)), anEntityName));
		}
		else
		{
			navigateToDestination(aSourceView, getViewProvider().getViewForCreate(anEntityName));
		}
	}

	/**
	 * Shares the createWithFieldName identifier with navigateToCreateChildItem; the two differ
	 * only in which filler or provider method prepares the destination.
	 */
	public void navigateToSetChild(final VIEW aSourceView, final String anEntityName, final Integer anEntityId, final String aChildFieldName)
			throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(EntityViewType.createWithFieldName(anEntityName, aChildFieldName),
				viewParametersContructorArguments))
		{
			navigateToParameters(aSourceView,
					getViewParameterProvider().fillViewParametersForSetChild(
							createViewParametersFromIdentifier(EntityViewType.createWithFieldName(anEntityName, aChildFieldName)), anEntityName,
							anEntityId, aChildFieldName));
		}
		else
		{
			navigateToDestination(aSourceView,
					getViewProvider().getViewForSetChild(anEntityName, anEntityId, aChildFieldName));
		}
	}

	public void navigateToCreateChildItem(final VIEW aSourceView, final String anEntityName, final Integer anEntityId, final String aChildFieldName)
			throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(EntityViewType.createWithFieldName(anEntityName, aChildFieldName),
				viewParametersContructorArguments))
		{
			navigateToParameters(aSourceView, getViewParameterProvider().fillViewParametersForCreateChildListItem(
					createViewParametersFromIdentifier(EntityViewType.createWithFieldName(anEntityName, aChildFieldName)), anEntityName, anEntityId,
					aChildFieldName));
		}
		else
		{
			navigateToDestination(aSourceView,
					getViewProvider().getViewForCreateChildItem(anEntityName, anEntityId, aChildFieldName));
		}
	}

	/**
	 * Edit, display and delete follow the same pattern, each with its own EntityViewType
	 * identifier and the entity id passed along.
	 */
	public void navigateToEdit(final VIEW aSourceView, final String anEntityName, final Integer anEntityId) throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(EntityViewType.edit(anEntityName), viewParametersContructorArguments))
		{
			navigateToParameters(aSourceView, getViewParameterProvider()
					.fillViewParametersForEdit(createViewParametersFromIdentifier(EntityViewType.edit(anEntityName)), anEntityName, anEntityId));
		}
		else
		{
			navigateToDestination(aSourceView, getViewProvider().getViewForEdit(anEntityName, anEntityId));
		}
	}

	public void navigateToDisplay(final VIEW aSourceView, final String anEntityName, final Integer anEntityId) throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(EntityViewType.display(anEntityName), viewParametersContructorArguments))
		{
			navigateToParameters(aSourceView, getViewParameterProvider().fillViewParametersForDisplay(
					createViewParametersFromIdentifier(EntityViewType.display(anEntityName)), anEntityName, anEntityId));
		}
		else
		{
			navigateToDestination(aSourceView, getViewProvider().getViewForDisplay(anEntityName, anEntityId));
		}
	}

	public void navigateToDelete(final VIEW aSourceView, final String anEntityName, final Integer anEntityId) throws Exception
	{
		if(getViewProvider().matchesConstructorArgs(EntityViewType.delete(anEntityName), viewParametersContructorArguments))
		{
			navigateToParameters(aSourceView, getViewParameterProvider()
					.fillViewParametersForDelete(createViewParametersFromIdentifier(EntityViewType.delete(anEntityName)), anEntityName, anEntityId));
		}
		else
		{
			navigateToDestination(aSourceView, getViewProvider().getViewForDelete(anEntityName, anEntityId));
		}
	}
	///////////////////////////////////////////
}
