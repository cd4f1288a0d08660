package com.taldevia.applicationui.view;

import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

/**
 * simple constructor to create view from a constructor
 *
 */
@DartTypeDef
public interface IViewConstructor<VIEW extends UIView<?,?,VIEWDATA>, VIEWDATA> {

    /**
     * Receives the key it was registered under, so one constructor can serve several keys.
     */
    VIEW buildView(String aKey, IViewParameters<VIEWDATA> aViewParameters) throws Exception;
}
