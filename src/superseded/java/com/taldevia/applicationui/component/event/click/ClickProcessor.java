/*
 * Abstract click callback that receives the input components as a list.
 */
package com.taldevia.applicationui.component.event.click;

import java.util.ArrayList;

public abstract class ClickProcessor<COMPONENT> {

	public abstract void onClick(ArrayList<COMPONENT> lstInput) throws Exception ;
}
