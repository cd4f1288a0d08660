/*
 * Gives a UI application one access point for its name, description and API URL, and for the
 * providers of views, view parameters, navigation, components, images, labels and resources. VIEW
 * ties the view provider and navigator to one view type, and COMPONENT ties the component and
 * image providers to one widget family.
 */
package com.taldevia.applicationui.bean;

import com.taldevia.applicationui.component.ComponentProvider;
import com.taldevia.applicationui.image.ImageProvider;
import com.taldevia.applicationui.label.LabelProvider;
import com.taldevia.applicationui.navigation.Navigator;
import com.taldevia.applicationui.resource.ResourceProvider;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationui.view.ViewParameterProvider;
import com.taldevia.applicationui.view.ViewProvider;

public interface IUIBeanProvider<VIEW extends UIView, COMPONENT> {

	public String getApplicationName();

	public String getApplicationDescription();
	
	public String getApplicationApiUrl();

	public ViewProvider<VIEW> getViewProvider() ;
	
	public ViewParameterProvider getViewParameterProvider() ;

	public Navigator<VIEW> getNavigator() ;

	/**
	 * The wildcard lets an implementation return a provider typed to any subtype of COMPONENT.
	 */
	public ComponentProvider<? extends COMPONENT> getComponentProvider() ;

	public ImageProvider<? extends COMPONENT> getImageProvider() ;

	public LabelProvider getLabelProvider();

	public ResourceProvider getResourceProvider();
}
