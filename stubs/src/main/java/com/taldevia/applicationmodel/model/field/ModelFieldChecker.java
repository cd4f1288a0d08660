// Stand-in for the maker's com.taldevia.applicationmodel library (not to be had): the entity model read from a model document, only the members applicationui calls.
package com.taldevia.applicationmodel.model.field;

import com.taldevia.applicationmodel.model.field.relation.ModelFieldRelation;
import com.taldevia.applicationmodel.model.field.relation.foreign.ModelFieldRelationForeign;
import com.taldevia.applicationmodel.model.field.relation.parent.ModelFieldRelationParent;

public class ModelFieldChecker {

	public static boolean isFieldRelation(ModelField aField) {
		return aField instanceof ModelFieldRelation;
	}

	public static boolean isFieldParent(ModelFieldRelation aField) {
		return aField instanceof ModelFieldRelationParent;
	}

	public static boolean isFieldForeign(ModelFieldRelation aField) {
		return aField instanceof ModelFieldRelationForeign;
	}
}
