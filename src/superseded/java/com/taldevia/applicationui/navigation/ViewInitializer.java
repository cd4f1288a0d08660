/*
 * Wraps one public constructor of a view class, keyed by its parameter types joined with '#'. It
 * decides whether an argument array can be passed to that constructor, then invokes it
 * reflectively. ViewInitializerArguments creates one per constructor and tries them in turn.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.view.UIView;
import com.taldevia.util.Util;

import java.lang.reflect.Constructor;

public class ViewInitializer<VIEW extends UIView>
{
	//////////////////////////////////
	// Accessors
	//////////////////////////////////
	final private ViewInitializerArguments<VIEW> arguments;
	final private Constructor<? extends VIEW> constructor;
	final private String key;
	//////////////////////////////////

	//////////////////////////////////
	// Factory method
	//////////////////////////////////
	public ViewInitializer(final ViewInitializerArguments<VIEW> aArguments, final Constructor<? extends VIEW> aConstructor)
	{
		super();
		arguments = aArguments;
		constructor = aConstructor;
		key = buildKey(constructor.getParameterTypes());
	}

	//////////////////////////////////
	// Accessors
	//////////////////////////////////
	public ViewInitializerArguments<VIEW> getArguments()
	{
		return arguments;
	}

	public Constructor<? extends VIEW> getConstructor()
	{
		return constructor;
	}

	public String getKey()
	{
		return key;
	}

	//////////////////////////////////
	// Methods
	//////////////////////////////////
	public boolean matchesConstructorArgs(final Object[] aParameterList)
	{
		// The arity must match first; then each non-null argument must be an instance of the
		// declared type, while a null argument matches any type. For a constructor taking one
		// IViewParameters, both {someParameters} and {null} match, but a boxed Integer never
		// matches an int parameter, because isAssignableFrom does not unbox.
		if(Util.getObjectArrayLength(constructor.getParameterTypes()) == Util.getObjectArrayLength(aParameterList))
		{
			if(!Util.isEmptyOrNull(aParameterList))
			{
				for(int i = 0; (i < aParameterList.length); i++)
				{
					final Object aParameter = aParameterList[i];
					final Class<?> aParameterType = constructor.getParameterTypes()[i];
					if(aParameter != null && !aParameterType.isAssignableFrom(aParameter.getClass()))
					{
						return(false);
					}
				}
			}

			return(true);
		}
		return(false);
	}

	public VIEW buildView(final Object[] aParameterList) throws Exception
	{
		// Constructor.newInstance wraps any exception thrown by the view's constructor in
		// InvocationTargetException.
		return(constructor.newInstance(aParameterList));
	}

	//////////////////////////////////
	// Static methods
	//////////////////////////////////
	public static Class<?>[] getClasses(final Object[] aParameterList)
	{
		// Returns null for a null or empty array; a null element yields a null class entry.
		if(!Util.isEmptyOrNull(aParameterList))
		{
			final Class<?>[] aClassList = new Class[aParameterList.length];
			for(int i = 0; (i < aParameterList.length); i++)
			{
				final Object aParameter = aParameterList[i];
				final Class<?> aParameterType = aParameter != null ? aParameter.getClass() : null;
				aClassList[i] = aParameterType;
			}
			return(aClassList);
		}

		return(null);
	}

	public static String buildKey(final Class<?>[] aParameterTypeList)
	{
		return Util.formatObjectArrayAsString(aParameterTypeList, '#');
	}

	//////////////////////////////////
}
