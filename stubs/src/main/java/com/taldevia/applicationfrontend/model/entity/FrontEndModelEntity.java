// Stand-in for the maker's com.taldevia.applicationfrontend library (not to be had): only the members applicationui calls.
package com.taldevia.applicationfrontend.model.entity;

import com.taldevia.applicationfrontend.model.field.FrontEndModelField;
import com.taldevia.applicationmodel.model.entity.ModelEntity;
import com.taldevia.applicationmodel.model.field.ModelField;

import java.util.LinkedHashMap;
import java.util.Map;

public class FrontEndModelEntity {

	private final ModelEntity entity;

	public FrontEndModelEntity(ModelEntity anEntity) {
		this.entity = anEntity;
	}

	public ModelEntity getEntity() {
		return entity;
	}

	public Map<String, FrontEndModelField> getFields() {
		Map<String, FrontEndModelField> theFields = new LinkedHashMap<String, FrontEndModelField>();
		for (ModelField aField : entity.getFields().values()) {
			theFields.put(aField.getName(), new FrontEndModelField(aField));
		}
		return theFields;
	}

	public FrontEndModelField getField(String aFieldName) {
		return getFields().get(aFieldName.toLowerCase());
	}
}
