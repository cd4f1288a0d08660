/*
 * Route whose target is an existing view object, created by UINavigator.navigateToDestination and
 * passed to the source view's scene.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.view.UIView;

public class ViewRoute<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT,  CLICKDATA, VIEWDATA> extends UIRoute<VIEW, COMPONENT, CLICKDATA, VIEWDATA>  {
	private final VIEW view;
	
	public ViewRoute(CLICKDATA aClickData, VIEW aSource, VIEW aView) {
		super(aClickData, aSource);
		this.view = aView;
	}
	
	public VIEW getView() {
		return view;
	}
}
