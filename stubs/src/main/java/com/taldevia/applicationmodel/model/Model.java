// Stand-in for the maker's com.taldevia.applicationmodel library (not to be had): the entity model read from a model document, only the members applicationui calls.
package com.taldevia.applicationmodel.model;

import com.taldevia.applicationmodel.model.entity.ModelEntity;
import com.taldevia.applicationmodel.model.field.relation.ModelFieldRelation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {"entities": [{"name": "contact", "root": true, "fields": [{"name": "owner", "relation": "foreign", "destination": "user"}, ...]}, ...]}
 */
public class Model {

	private final Map<String, ModelEntity> entities = new LinkedHashMap<String, ModelEntity>();

	public Model(JSONObject aDocument) {
		JSONArray anArray = aDocument.getJSONArray("entities");
		for (int i = 0; i < anArray.length(); i++) {
			ModelEntity anEntity = new ModelEntity(this, anArray.getJSONObject(i));
			entities.put(anEntity.getName(), anEntity);
		}
	}

	public List<String> getRootEntityNames() {
		List<String> theNames = new ArrayList<String>();
		for (ModelEntity anEntity : entities.values()) {
			if (anEntity.isRoot()) {
				theNames.add(anEntity.getName());
			}
		}
		return theNames;
	}

	public ModelEntity getEntity(String anEntityName) {
		return entities.get(anEntityName.toLowerCase());
	}

	public Map<String, ModelEntity> getEntities() {
		return entities;
	}

	private ModelFieldRelation getRelation(String anEntityName, String aFieldName) throws Exception {
		ModelEntity anEntity = getEntity(anEntityName);
		if (anEntity == null || !(anEntity.getField(aFieldName) instanceof ModelFieldRelation)) {
			throw new Exception("Unknown relation(" + anEntityName + "." + aFieldName + ")");
		}
		return (ModelFieldRelation) anEntity.getField(aFieldName);
	}

	public String getDestinationEntityName(String anEntityName, String aChildFieldName) throws Exception {
		return getRelation(anEntityName, aChildFieldName).getDestinationEntity().getName();
	}

	public String getChildToParentFieldName(String anEntityName, String aChildFieldName) throws Exception {
		return getRelation(anEntityName, aChildFieldName).getParentFieldName();
	}
}
