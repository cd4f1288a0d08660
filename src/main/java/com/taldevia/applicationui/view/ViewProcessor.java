package com.taldevia.applicationui.view;

import com.taldevia.applicationui.interaction.InteractionProvider;
import com.taldevia.applicationui.scene.Scene;

/**
 * handle behaviour of a scene from a view
 *
 * @param <VIEW>
 * @param <COMPONENT>
 * @param <CLICKDATA>
 * @param <VIEWDATA>
 */
public interface ViewProcessor<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>,
        COMPONENT,
        CLICKDATA,
        VIEWDATA> {

    /**
     * get the interaction provider
     * @return
     */
    InteractionProvider<COMPONENT, CLICKDATA> getInteractionProvider();
    /**
     * get the scene of the view
     * @return
     */
    Scene<VIEW, COMPONENT, CLICKDATA, VIEWDATA> getScene();

    /**
     * get the view
     * @return
     */
    VIEW getView();

}
