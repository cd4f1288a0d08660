// Stand-in for the maker's com.taldevia.applicationfrontend library (not to be had): only the members applicationui calls.
package com.taldevia.applicationfrontend.model;

import com.taldevia.applicationfrontend.model.entity.FrontEndModelEntity;
import com.taldevia.applicationmodel.model.Model;

import org.json.JSONObject;

/**
 * the model of the application, as its caller loads it from a model document
 */
public class FrontEndModel {
	private static final FrontEndModel instance = new FrontEndModel();

	private Model model = null;

	public static FrontEndModel getInstance() {
		return instance;
	}

	public void load(JSONObject aDocument) {
		this.model = new Model(aDocument);
	}

	public Model getModel() {
		return model;
	}

	public FrontEndModelEntity getEntity(String anEntityName) {
		return new FrontEndModelEntity(model.getEntity(anEntityName));
	}
}
