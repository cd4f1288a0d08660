// Stand-in for the maker's com.taldevia.applicationmodel library (not to be had): the entity model read from a model document, only the members applicationui calls.
package com.taldevia.applicationmodel.model.field;

import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationmodel.model.field.relation.ModelFieldRelation;
import com.taldevia.applicationmodel.model.field.relation.foreign.ModelFieldRelationForeign;
import com.taldevia.applicationmodel.model.field.relation.parent.ModelFieldRelationParent;

import org.json.JSONObject;

/**
 * {"name": "email", "unique": true}, or a relation: {"name": "owner", "relation": "foreign|parent|child", "destination": "user"}
 */
public class ModelField {

	private final String entityName;
	private final JSONObject json;

	protected ModelField(String anEntityName, JSONObject anObject) {
		this.entityName = anEntityName;
		this.json = anObject;
	}

	public static ModelField create(Model aModel, String anEntityName, JSONObject anObject) {
		switch (anObject.optString("relation")) {
		case "foreign":
			return new ModelFieldRelationForeign(aModel, anEntityName, anObject);
		case "parent":
			return new ModelFieldRelationParent(aModel, anEntityName, anObject);
		case "child":
			return new ModelFieldRelation(aModel, anEntityName, anObject);
		default:
			return new ModelField(anEntityName, anObject);
		}
	}

	protected JSONObject getJson() {
		return json;
	}

	public String getName() {
		return json.getString("name").toLowerCase();
	}

	public String getFullName() {
		return entityName + "." + getName();
	}

	public boolean isUnique() {
		return json.optBoolean("unique");
	}
}
