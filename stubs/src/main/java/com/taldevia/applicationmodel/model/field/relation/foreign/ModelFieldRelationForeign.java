// Stand-in for the maker's com.taldevia.applicationmodel library (not to be had): the entity model read from a model document, only the members applicationui calls.
package com.taldevia.applicationmodel.model.field.relation.foreign;

import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationmodel.model.field.relation.ModelFieldRelation;

import org.json.JSONObject;

public class ModelFieldRelationForeign extends ModelFieldRelation {

	public ModelFieldRelationForeign(Model aModel, String anEntityName, JSONObject anObject) {
		super(aModel, anEntityName, anObject);
	}
}
