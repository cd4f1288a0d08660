/*
 * Scene that adds a view processor and five parts (drawer, header, menu, center and footer) to
 * navigation processing, all sharing one COMPONENT type.
 */
package com.taldevia.applicationui.scene;

import com.taldevia.applicationui.navigation.NavigationProcessor;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationui.view.ViewProcessor;

public interface Scene<VIEW extends UIView, COMPONENT> extends NavigationProcessor<VIEW>
{
    ViewProcessor<VIEW, COMPONENT> getViewProcessor();

    SceneDrawer<COMPONENT> getDrawer();

    SceneHeader<COMPONENT> getHeader();

    SceneMenu<COMPONENT> getMenu();

    SceneCenter<COMPONENT> getCenter();

    SceneFooter<COMPONENT> getFooter();
}
