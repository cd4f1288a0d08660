/*
 * Pairs one view constructor with its owning argument set, tells whether a given argument array
 * can be passed to it, and invokes it reflectively. Its key is the constructor's parameter types
 * joined with '#'.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.view.UIView;
import com.taldevia.util.Util;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;

public class ViewInitializer<VIEW extends UIView> {
	
	private final ViewInitializerArguments<VIEW> arguments;
	private final Constructor<? extends VIEW> constructor;
	private final String key;
	
	public ViewInitializer(ViewInitializerArguments<VIEW> aPageCaller, Constructor<? extends VIEW> aConstructor) {
		arguments = aPageCaller;
		constructor = aConstructor;
		key = buildKey(constructor.getParameterTypes());
	}
	
	public ViewInitializerArguments<VIEW> getArguments() {
		return arguments;
	}
	
	public Constructor<? extends VIEW> getConstructor() {
		return constructor;
	}

	public String getKey() {
		return key;
	}
	
	/**
	 * Counts must match; each non-null argument's class must be assignable to the parameter type,
	 * with primitives boxed first, and null arguments are accepted at any position.
	 */
	public boolean matchesConstructorArgs(Object[] aParameterList) {
		if (Util.getLength(constructor.getParameterTypes()) == Util.getLength(aParameterList)) {
			if (!Util.isEmptyOrNull(aParameterList)) {
				for(int i = 0; i < aParameterList.length; i++) {
					Object aParameter = aParameterList[i];
					// Example: an int parameter wraps to Integer, so an Integer argument 5
					// matches.
					Class<?> aParameterType = MethodType.methodType(constructor.getParameterTypes()[i]).wrap().returnType();
					if (aParameter != null && !aParameterType.isAssignableFrom(aParameter.getClass())) {
						return false;
					}
				}
			}
			return true;
		} else {
			return false;
		}
	}

	public VIEW buildView(Object[] aParameterList) throws Exception {
		return constructor.newInstance(aParameterList);
	}

	/**
	 * Null entries give null classes; an empty or null array gives null. The result describes the
	 * arguments in error text.
	 */
	public static Class<?>[] getClasses(Object[] aParameterList) {
		if (!Util.isEmptyOrNull(aParameterList)) {
			Class<?>[] aClassList = new Class<?>[aParameterList.length];
			for (int i = 0; i < aParameterList.length; i++) {
				Object aParameter = aParameterList[i];
				Class<?> aParameterType = aParameter != null ? aParameter.getClass() : null;
				aClassList[i] = aParameterType;
			}
			return aClassList;
		} else {
			return null;
		}
	}
	
	public static String buildKey(Class<?>[] aParameterTypeList) {
		return Util.formatAsString(aParameterTypeList, '#');
	}
}
