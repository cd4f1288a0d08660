// Stand-in for the maker's com.taldevia.applicationmodel library (not to be had): the entity model read from a model document, only the members applicationui calls.
package com.taldevia.applicationmodel.model.entity;

import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationmodel.model.field.ModelField;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelEntity {

	private final JSONObject json;
	private final Map<String, ModelField> fields = new LinkedHashMap<String, ModelField>();

	public ModelEntity(Model aModel, JSONObject anObject) {
		this.json = anObject;
		JSONArray anArray = anObject.optJSONArray("fields");
		for (int i = 0; anArray != null && i < anArray.length(); i++) {
			ModelField aField = ModelField.create(aModel, getName(), anArray.getJSONObject(i));
			fields.put(aField.getName(), aField);
		}
	}

	public String getName() {
		return json.getString("name").toLowerCase();
	}

	public Map<String, ModelField> getFields() {
		return fields;
	}

	public ModelField getField(String aFieldName) {
		return fields.get(aFieldName.toLowerCase());
	}

	public boolean isAllowed(boolean isAdmin) {
		return !json.optBoolean("adminOnly") || isAdmin;
	}

	public boolean isRoot() {
		return json.optBoolean("root");
	}

	public boolean isIndicator() {
		return json.optBoolean("indicator");
	}

	public boolean isColoredIndicator() {
		return json.optBoolean("coloredIndicator");
	}

	public boolean isFacade() {
		return json.optBoolean("facade");
	}

	public boolean isUser() {
		return json.optBoolean("user");
	}

	public Properties getProperties() {
		return new Properties();
	}

	public class Properties {
		public ModelProperties getModelProperties() {
			return new ModelProperties();
		}
	}

	public class ModelProperties {
		public boolean isOwned() {
			return json.optBoolean("owned");
		}
	}
}
