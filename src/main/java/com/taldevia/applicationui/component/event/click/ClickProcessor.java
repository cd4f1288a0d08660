/*
 * Declares a serializable click callback that receives click data and may throw.
 */
package com.taldevia.applicationui.component.event.click;

import com.taldevia.lang.flutter.taldevia.annotation.DartTypeDef;

import java.io.Serializable;

@DartTypeDef
public interface ClickProcessor<DATA> extends Serializable {

    void onClick(DATA data) throws Exception;

}
