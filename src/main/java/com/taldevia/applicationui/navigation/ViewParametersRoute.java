/*
 * Route whose target is described by view parameters rather than a built view;
 * UINavigator.navigateToParameters creates one and passes it to the source view's scene.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.view.UIView;

public class ViewParametersRoute<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT,  CLICKDATA, VIEWDATA> extends UIRoute<VIEW, COMPONENT, CLICKDATA, VIEWDATA>  {
	private final IViewParameters<?> parameters;
	
	public ViewParametersRoute(CLICKDATA aClickData, VIEW aSource, IViewParameters<?> aParameters) {
		super(aClickData, aSource);
		this.parameters = aParameters;
	}
	
	public IViewParameters<?> getViewParameters() {
		return parameters;
	}
}
