/*
 * Serializable factory producing a header component for a component id.
 */
package com.taldevia.applicationui.component.list.table.header;

import java.io.Serializable;

public interface UITableColumnHeader<COMPONENT> extends Serializable {

	public COMPONENT buildComponent(String aComponentId);
	
}
