package com.taldevia.applicationui.scene;

import com.taldevia.applicationui.navigation.NavigationProcessor;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationui.view.ViewProcessor;

/**
 * from the processor of a view, we must be able to rebuild everything
 *
 * @param <VIEW>
 * @param <COMPONENT>
 * @param <CLICKDATA>
 * @param <VIEWDATA>
 */
public interface Scene<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, 
                       COMPONENT, 
					   CLICKDATA,
	                   VIEWDATA> extends NavigationProcessor<VIEW, COMPONENT, CLICKDATA, VIEWDATA> {
	
	/**
	 * return the view processor
	 * @return
	 */
	ViewProcessor<VIEW, COMPONENT, CLICKDATA, VIEWDATA> getViewProcessor();
	
	/**
	 * return the drawer
	 * @return
	 */
	SceneDrawer<COMPONENT> getDrawer();

	/**
	 * return the header of the Scene
	 * @return
	 */
	SceneHeader<COMPONENT> getHeader();
	
	/**
	 * return the menu of the Scene
	 * @return
	 */
	SceneMenu<COMPONENT> getMenu();

	
	/**
	 * return the center duty of the Scene
	 * @return
	 */
	SceneCenter<COMPONENT> getCenter();

	/**
	 * return the footer 
	 * @return
	 */
	SceneFooter<COMPONENT> getFooter();
	
}
