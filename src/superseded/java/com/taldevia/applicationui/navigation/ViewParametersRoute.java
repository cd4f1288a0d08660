/*
 * A route that carries view parameters instead of a built destination view.
 * Navigator.navigateToParameters creates it from the source view and the parameters, and the scene
 * reached through the source view's processor receives it.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.view.UIView;

public class ViewParametersRoute<VIEW extends UIView> extends UIRoute<VIEW>
{
	///////////////////////////////////////////
	// Accessors
	///////////////////////////////////////////
	final private IViewParameters<?> parameters;
	///////////////////////////////////////////

	///////////////////////////////////////////
	// Factory method
	///////////////////////////////////////////
	public ViewParametersRoute(final VIEW aSource, final IViewParameters<?> aParameters)
	{
		super(aSource);
		parameters = aParameters;
	}

	///////////////////////////////////////////
	// Accessors
	///////////////////////////////////////////
	public IViewParameters<?> getViewParameters()
	{
		return parameters;
	}

	///////////////////////////////////////////
}
