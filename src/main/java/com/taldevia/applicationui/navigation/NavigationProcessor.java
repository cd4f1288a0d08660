/*
 * Contract for an object that navigates either back to the root from a source view or along a
 * given route.
 */
package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.view.UIView;

public interface NavigationProcessor<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT, CLICKDATA, VIEWDATA> {
    public void navigateToRoot(CLICKDATA clickData, VIEW source) throws Exception;
    public void navigateTo(UIRoute<VIEW, COMPONENT, CLICKDATA, VIEWDATA> route) throws Exception;
}
