/*
 * Per-column factory: buildHeader makes the header component, and buildContent makes one for a
 * data item and may throw.
 */
package com.taldevia.applicationui.component.list.table.column;

import java.io.Serializable;

/**
 * Column definition
 * 
 */
public interface UITableColumn<COMPONENT, DATA> extends Serializable {

	public COMPONENT buildHeader(String aComponentId);
	
	public COMPONENT buildContent(String aComponentId, DATA aData) throws Exception;
}
