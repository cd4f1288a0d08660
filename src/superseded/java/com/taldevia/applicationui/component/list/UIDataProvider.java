/*
 * Serializable source giving the total item count and items for an offset and limit.
 */
package com.taldevia.applicationui.component.list;

import java.io.Serializable;
import java.util.Collection;

public interface UIDataProvider<DATA> extends Serializable {

	public long getFullSize();

	public Collection<DATA> getData(long offset, long limit);

}
