// Stand-in for the maker's com.taldevia.applicationmodel library (not to be had): the entity model read from a model document, only the members applicationui calls.
package com.taldevia.applicationmodel.model.field.relation.parent;

import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationmodel.model.field.relation.ModelFieldRelation;

import org.json.JSONObject;

public class ModelFieldRelationParent extends ModelFieldRelation {

	public ModelFieldRelationParent(Model aModel, String anEntityName, JSONObject anObject) {
		super(aModel, anEntityName, anObject);
	}
}
