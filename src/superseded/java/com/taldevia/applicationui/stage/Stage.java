/*
 * Defines what the application stage offers the UI: error reporting with a fatal flag, the
 * session, the home scene class, and separate home views for logged and unlogged users. It also
 * gives the application's name, description and API URL, its navigator, component, image and label
 * providers, and get and reload methods for the model and workflow. VIEW and COMPONENT bind the
 * navigator and providers to one view type and one component type.
 */
package com.taldevia.applicationui.stage;

import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationui.component.ComponentProvider;
import com.taldevia.applicationui.image.ImageProvider;
import com.taldevia.applicationui.label.LabelProvider;
import com.taldevia.applicationui.navigation.Navigator;
import com.taldevia.applicationui.scene.Scene;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationworkflow.Workflow;

public interface Stage<VIEW extends UIView, COMPONENT> {
	void error(Exception aException, boolean aIsFatal);

	IUISessionWrapper getSession();

	Class<? extends Scene<VIEW, COMPONENT>> getHomePage();

	UIView createUnloggedHomeView() throws Exception;

	UIView createLoggedHomeView() throws Exception;

	String getApplicationName();

	String getApplicationDescription();

	String getApplicationApiUrl();

	Navigator<VIEW> getNavigator();

	ComponentProvider<? extends COMPONENT> getComponentProvider();

	ImageProvider<? extends COMPONENT> getImageProvider();

	LabelProvider getLabelProvider();

	Model getModel() throws Exception;

	Model reloadModel() throws Exception;

	Workflow getWorkflow() throws Exception;

	Workflow reloadWorkflow() throws Exception;

}
