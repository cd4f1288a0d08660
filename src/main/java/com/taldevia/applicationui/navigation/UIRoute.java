/*
 * Base route holding the click data and source view of one navigation; both are fixed at
 * construction, and subclasses add the target.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.view.UIView;

public class UIRoute<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT,  CLICKDATA, VIEWDATA> {
	private final CLICKDATA clickData;
	private final VIEW source;
	
	public UIRoute(CLICKDATA aClickData, VIEW aSource) {
		this.clickData = aClickData;
		this.source = aSource;
	}
	
	public CLICKDATA getClickData() {
		return clickData;
	}

	public VIEW getSource() {
		return source;
	}
}
