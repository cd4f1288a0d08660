// Stand-in for the maker's com.taldevia.applicationmodel library (not to be had): the entity model read from a model document, only the members applicationui calls.
package com.taldevia.applicationmodel.model.field.relation;

import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationmodel.model.entity.ModelEntity;
import com.taldevia.applicationmodel.model.field.ModelField;

import org.json.JSONObject;

/**
 * a field that points at another entity; a child field also names the field of the child that points back
 */
public class ModelFieldRelation extends ModelField {

	private final Model model;

	public ModelFieldRelation(Model aModel, String anEntityName, JSONObject anObject) {
		super(anEntityName, anObject);
		this.model = aModel;
	}

	public ModelEntity getDestinationEntity() {
		return model.getEntity(getJson().getString("destination"));
	}

	public String getParentFieldName() {
		return getJson().optString("parentField", null);
	}
}
