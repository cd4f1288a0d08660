/*
 * Registers a view class under an identifier by collecting a ViewInitializer for each public
 * constructor. It then answers whether some constructor accepts given arguments and builds the
 * view with the first that does. Construction throws if the class exposes no public constructor,
 * since getConstructors returns only public ones.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.view.UIView;
import com.taldevia.util.Util;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ViewInitializerArguments<VIEW extends UIView>
{
	//////////////////////////////////
	// Accessors
	//////////////////////////////////
	final private String viewIdentifier;
	final private Class<? extends VIEW> formType;
	/**
	 * Stored and returned as given; nothing in this class applies it when building a view.
	 */
	final private Object[] defaultParameters;
	final private ArrayList<ViewInitializer<VIEW>> parameterList = new ArrayList<ViewInitializer<VIEW>>();
	//////////////////////////////////

	//////////////////////////////////
	// Factory method
	//////////////////////////////////
	public ViewInitializerArguments(final String aPageIdentifier, final Class<? extends VIEW> aFormType, final Object[] aDefaultParameters)
			throws Exception
	{
		super();
		viewIdentifier = aPageIdentifier;
		formType = aFormType;
		defaultParameters = aDefaultParameters;

		// Class.getConstructors returns constructors in no particular order, so when several
		// accept the same arguments, which one buildView uses is not fixed. For example, a single
		// null matches every one-parameter constructor.
		Constructor<? extends VIEW>[] aConstructorList = (Constructor<? extends VIEW>[]) formType.getConstructors();

		if(Util.isEmptyOrNull(aConstructorList))
		{
			throw(new Exception("No constructor defined for type(" + formType + ")"));
		}
		else
		{
			for(Constructor<? extends VIEW> aConstructor : aConstructorList)
			{
				final ViewInitializer<VIEW> aPageParameter = new ViewInitializer<VIEW>(this, aConstructor);
				parameterList.add(aPageParameter);
			}
		}
	}

	//////////////////////////////////
	// Accessors
	//////////////////////////////////
	public String getViewIdentifier()
	{
		return viewIdentifier;
	}

	public Class<? extends VIEW> getFormType()
	{
		return(formType);
	}

	public Object[] getDefaultParameters()
	{
		return(defaultParameters);
	}

	//////////////////////////////////
	// Methods
	//////////////////////////////////
	public boolean matchesConstructorArgs(final Object[] aParameterList) throws Exception
	{
		for(ViewInitializer<VIEW> aViewInitializer : parameterList)
		{
			if(aViewInitializer.matchesConstructorArgs(aParameterList))
			{
				return(true);
			}
		}
		return(false);
	}

	/**
	 * Uses the same per-constructor test as matchesConstructorArgs, so a true answer there means
	 * this finds a constructor. On failure the message lists the argument classes joined by
	 * commas.
	 */
	public VIEW buildView(final Object[] aParameterList) throws Exception
	{
		for(ViewInitializer<VIEW> aViewInitializer : parameterList)
		{
			if(aViewInitializer.matchesConstructorArgs(aParameterList))
			{
				return(aViewInitializer.buildView(aParameterList));
			}
		}
		throw(new Exception("No constructor matches from type(" + formType.getName() + ") with parameters(" + Util.formatObjectArrayAsString(
				ViewInitializer.getClasses(aParameterList), ',') + ")"));
	}

	//////////////////////////////////
}
