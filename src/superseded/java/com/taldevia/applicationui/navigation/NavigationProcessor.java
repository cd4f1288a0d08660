package com.taldevia.applicationui.navigation;

import com.taldevia.applicationui.view.UIView;

/**
 * Performs the actual navigation, either back to the root or along a route.
 *
 */
public interface NavigationProcessor<VIEW extends UIView>
{
	public void navigateToRoot(final VIEW aSourceView) throws Exception;

	/**
	 * The route carries its own source view, so no separate source is passed.
	 */
	public void navigateTo(final UIRoute<VIEW> aDestinationRoute) throws Exception;

}
