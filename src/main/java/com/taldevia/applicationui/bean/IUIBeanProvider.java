/*
 * Declares the single access point for an application's UI layer: descriptive metadata about the
 * application, plus accessors for the view, navigation, component, image, label, resource and
 * preference providers. Every accessor that takes type parameters is bound to the same VIEW,
 * COMPONENT, CLICKDATA and VIEWDATA, so the pieces fit one another. initialize takes its own
 * success and error callbacks.
 */
package com.taldevia.applicationui.bean;

import com.taldevia.applicationui.label.LabelProvider;
import com.taldevia.applicationmetamodel.model.ApplicationMode;
import com.taldevia.applicationui.component.ComponentProvider;
import com.taldevia.applicationui.image.UIImageProvider;
import com.taldevia.applicationui.navigation.UINavigator;
import com.taldevia.applicationui.preferences.PreferencesProvider;
import com.taldevia.applicationui.resource.ResourceProvider;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationui.view.ViewParameterProvider;
import com.taldevia.applicationui.view.ViewProvider;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.callback.VoidCallBack;

/**
 * VIEW must be a UIView over this interface's own COMPONENT, CLICKDATA and VIEWDATA, so a
 * navigator, view provider and component provider taken from one bean always agree on those types.
 */
public interface IUIBeanProvider<VIEW extends UIView<COMPONENT,CLICKDATA,VIEWDATA>,COMPONENT,CLICKDATA,VIEWDATA>{

 /**
  * Reports its outcome through initCallBack or errorCallBack, and may also throw Exception
  * directly.
  */
 void initialize(VoidCallBack initCallBack, CallBack<Object> errorCallBack) throws Exception;

    String getApplicationName();

    String getApplicationDescription();

    String getApplicationApiUrl();

    ApplicationMode getApplicationMode();

    ViewProvider<VIEW,VIEWDATA> getViewProvider();

    ViewParameterProvider getViewParameterProvider();

    UINavigator<VIEW,COMPONENT,CLICKDATA,VIEWDATA> getNavigator();

    ComponentProvider<COMPONENT,CLICKDATA,VIEWDATA> getComponentProvider();

    UIImageProvider<COMPONENT> getImageProvider();

    LabelProvider getLabelProvider();

    ResourceProvider getResourceProvider();

    PreferencesProvider getPreferencesProvider();

}
