// Stand-in for the maker's com.taldevia.applicationfrontend library (not to be had): only the members applicationui calls.
package com.taldevia.applicationfrontend.model.field;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationmodel.model.field.ModelField;

/**
 * reads and writes one field in the data of an entity
 */
public class FrontEndModelField {

	private final ModelField field;

	public FrontEndModelField(ModelField aField) {
		this.field = aField;
	}

	public ModelField getField() {
		return field;
	}

	public Object getValue(FrontendEntity anEntity) {
		return anEntity.getJson().getJSONObject("data").opt(field.getName());
	}

	public void setValue(FrontendEntity anEntity, Object aValue) {
		anEntity.getJson().getJSONObject("data").put(field.getName(), aValue);
	}
}
