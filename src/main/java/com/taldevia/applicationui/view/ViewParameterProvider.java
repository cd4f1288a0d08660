/*
 * Declares abstract hooks that fill an IViewParameters for each kind of entity view: list, child
 * list, create, set child, create child list item, edit, display and delete. Each hook takes the
 * parameters object and an entity name, and the entity-specific kinds also take an id and a child
 * field name. Each returns an IViewParameters.
 */
package com.taldevia.applicationui.view;

import com.taldevia.applicationui.navigation.parameter.IViewParameters;

public abstract class ViewParameterProvider {
	public abstract IViewParameters<?> fillViewParametersForList(IViewParameters<?> aViewParameters, String anEntityName)
			throws Exception;

	/**
	 * The child variants take the parent entity's id followed by the child field name, the same
	 * order ViewProvider uses for its child views.
	 */
	public abstract IViewParameters<?> fillViewParametersForChildList(IViewParameters<?> aViewParameters,
			String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception;

	public abstract IViewParameters<?> fillViewParametersForCreate(IViewParameters<?> aViewParameters,
			String anEntityName) throws Exception;

	public abstract IViewParameters<?> fillViewParametersForSetChild(IViewParameters<?> aViewParameters,
			String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception;

	public abstract IViewParameters<?> fillViewParametersForCreateChildListItem(IViewParameters<?> aViewParameters,
			String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception;

	public abstract IViewParameters<?> fillViewParametersForEdit(IViewParameters<?> aViewParameters,
			String anEntityName, Integer anEntityId) throws Exception;

	public abstract IViewParameters<?> fillViewParametersForDisplay(IViewParameters<?> aViewParameters,
			String anEntityName, Integer anEntityId) throws Exception;

	public abstract IViewParameters<?> fillViewParametersForDelete(IViewParameters<?> aViewParameters,
			String anEntityName, Integer anEntityId) throws Exception;
}
