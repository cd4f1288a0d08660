/*
 * Describes how to create one view type: it wraps every public constructor of the type in a
 * ViewInitializer and, given an argument array, picks the first one whose parameters accept it.
 * Construction fails when the type has no public constructors.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.view.UIView;
import com.taldevia.util.Util;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ViewInitializerArguments<VIEW extends UIView> {

    private final String viewIdentifier;
    private final Class<? extends VIEW> formType;
    /**
     * Stored for callers and not used by the matching here.
     */
    private final Object[] defaultParameters;
    private final ArrayList<ViewInitializer<VIEW>> parameterList = new ArrayList<ViewInitializer<VIEW>>();

    public ViewInitializerArguments(String aPageIdentifier, Class<? extends VIEW> aFormType, Object[] aDefaultParameters) throws Exception {
    	viewIdentifier = aPageIdentifier;
        formType = aFormType;
        defaultParameters = aDefaultParameters;
        @SuppressWarnings("unchecked")
		Constructor<? extends VIEW>[] aConstructorList = (Constructor<VIEW>[]) formType.getConstructors();
        if (!Util.isEmptyOrNull(aConstructorList)) {
        	for (Constructor<? extends VIEW> aConstructor : aConstructorList) {
        		ViewInitializer<VIEW> aPageParameter = new ViewInitializer<VIEW>(this, aConstructor);
        		parameterList.add(aPageParameter);
        	}
        } else {
           	throw new Exception("No constructor defined for type(" + formType + ")");
        }
    }

    public String getViewIdentifier() {
		return viewIdentifier;
	}
    
    public Class<? extends VIEW> getFormType() {
		return formType;
	}

    public Object[] getDefaultParameters() {
		return defaultParameters;
	}

    public boolean matchesConstructorArgs(Object[] aParameterList) throws Exception {
        for (ViewInitializer<VIEW> aViewInitializer : parameterList) {
            if (aViewInitializer.matchesConstructorArgs(aParameterList)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Uses the same per-constructor test as matchesConstructorArgs, so a true result there means
     * this call finds a constructor; on failure the message lists the argument classes.
     */
    public VIEW buildView(Object[] aParameterList) throws Exception {
        for (ViewInitializer<VIEW> aViewInitializer : parameterList) {
            if (aViewInitializer.matchesConstructorArgs(aParameterList)) {
                return aViewInitializer.buildView(aParameterList);
            }
        }
        throw new Exception("No constructor matches from type(" + formType.getName() + ") with parameters(" + Util.formatAsString(ViewInitializer.getClasses(aParameterList), ',') + ")");
    }
}
