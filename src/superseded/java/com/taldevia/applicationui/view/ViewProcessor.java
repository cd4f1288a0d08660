/*
 * Links a view to its scene and to the interaction provider for the same component type.
 */
package com.taldevia.applicationui.view;

import com.taldevia.applicationui.interaction.InteractionProvider;
import com.taldevia.applicationui.scene.Scene;

public interface ViewProcessor<VIEW extends UIView, COMPONENT> {
	InteractionProvider<COMPONENT> getInteractionProvider();

	Scene<VIEW, COMPONENT> getScene();

	VIEW getView();

}
