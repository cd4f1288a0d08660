/*
 * Registers view classes under string keys and builds instances from them, mostly for entity
 * screens. buildView looks a key up, substitutes its registered default parameters when the caller
 * passes none, and has the stored ViewInitializerArguments build the view. The getViewFor methods
 * derive the key from EntityViewType and pass the entity name, id and child field name as
 * arguments.
 */
package com.taldevia.applicationui.view;

import com.taldevia.applicationui.navigation.ViewInitializerArguments;
import com.taldevia.applicationworkflow.interaction.transition.entity.EntityViewType;
import com.taldevia.util.Util;

import java.util.Collection;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Logger;

public abstract class ViewProvider<VIEW extends UIView> {
	private static final Logger logger = Util.getLogger(ViewProvider.class.getName());

	/**
	 * Sorted set of registered keys; registering a key again leaves it with one entry.
	 */
	private final TreeSet<String> identifierList;
	/**
	 * One initializer per key; registering an existing key replaces the earlier entry.
	 */
	private final TreeMap<String, ViewInitializerArguments<VIEW>> initializerMap;

	protected ViewProvider() throws Exception {
		identifierList = new TreeSet<>();
		initializerMap = new TreeMap<>();
	}

	public void initialize() throws Exception {
		loadViews();
	}

	/**
	 * Returns the field itself, so keys registered later also appear in a collection already
	 * handed out.
	 */
	public Collection<String> getIdentifierList() {
		return identifierList;
	}

	/**
	 * Registers with no default parameters, so buildView uses only what the caller passes.
	 */
	public void registerView(String aViewIdentifier, Class<? extends VIEW> aViewType) throws Exception {
		registerView(aViewIdentifier, aViewType, (Object[]) null);
	}

	protected void registerView(String aViewIdentifier, Class<? extends VIEW> aViewType, Object[] aDefaultParameters)
			throws Exception {
		ViewInitializerArguments<VIEW> aViewCaller = new ViewInitializerArguments<VIEW>(aViewIdentifier, aViewType,
				aDefaultParameters);
		// Only the log message differs between a new key and a replaced one; both paths then store
		// the key and initializer the same way.
		if (initializerMap.containsKey(aViewIdentifier)) {
			logger.info("View overrifed from key(" + aViewIdentifier + ") and old type("
					+ initializerMap.get(aViewIdentifier).getFormType().getName() + ") and new type("
					+ aViewType.getName() + ") and new default parameters("
					+ Util.formatObjectArrayAsString(aDefaultParameters, ',') + ")");
		} else {
			logger.info("View registered from key(" + aViewIdentifier + ") and type(" + aViewType.getName()
					+ ") and default parameters(" + Util.formatObjectArrayAsString(aDefaultParameters, ',') + ")");
		}
		identifierList.add(aViewIdentifier);
		initializerMap.put(aViewIdentifier, aViewCaller);
	}

	private void loadViews() throws Exception {
		// Each registered initializer goes to loadView in turn, and an exception from any one
		// stops the loop.
		for (ViewInitializerArguments<VIEW> aViewCaller : Util.getMapValues(initializerMap)) {
			loadView(aViewCaller);
		}
	}

	private void loadView(ViewInitializerArguments<VIEW> aViewCaller) throws Exception {
	}

	/**
	 * An unknown key is reported by throwing, not by returning false.
	 */
	public boolean matchesConstructorArgs(String aKey, Object[] aParameterList) throws Exception {
		if (initializerMap.containsKey(aKey)) {
			ViewInitializerArguments<VIEW> aViewCaller = initializerMap.get(aKey);
			return aViewCaller.matchesConstructorArgs(aParameterList);
		}
		throw new Exception("No page registered for key(" + aKey + ")");
	}

	public VIEW buildView(String aKey) throws Exception {
		return buildView(aKey, null);
	}

	public VIEW buildView(String aKey, Object[] aParameterList) throws Exception {
		if (initializerMap.containsKey(aKey)) {
			ViewInitializerArguments<VIEW> aViewCaller = initializerMap.get(aKey);
			// Defaults replace the caller's list only when Util.isEmptyOrNull holds for that list
			// but not for the defaults; for example, a key registered with defaults {"Order"} and
			// built with null gets {"Order"}, while a non-empty list from the caller is kept.
			if (Util.isEmptyOrNull(aParameterList) && !Util.isEmptyOrNull(aViewCaller.getDefaultParameters())) {
				aParameterList = aViewCaller.getDefaultParameters();
			}
			try {
				VIEW aForm = aViewCaller.buildView(aParameterList);
				return aForm;
			} catch (Exception e) {
				throw new Exception("Error while building form(" + aViewCaller.getFormType().getName() + ") from key("
						+ aKey + ") with parameters(" + Util.formatObjectArrayAsString(aParameterList, ',') + ")", e);
			}
		}
		throw new Exception("No page registered for key(" + aKey + ")");
	}

	public VIEW getViewForListDisplay(String anEntityName) throws Exception {
		return buildView(EntityViewType.list(anEntityName), new Object[] { anEntityName });
	}

	/**
	 * Child lists are keyed by entity name plus child field name; the parent id is carried only in
	 * the arguments.
	 */
	public VIEW getViewForListDisplay(String anEntityName, Integer anEntityId, String aChildFieldName)
			throws Exception {
		return buildView(EntityViewType.childList(anEntityName, aChildFieldName),
				new Object[] { anEntityName, anEntityId, aChildFieldName });
	}

	public VIEW getViewForCreate(String anEntityName) throws Exception {
		return buildView(EntityViewType.create(anEntityName), new Object[] { anEntityName });
	}

	/**
	 * Builds the same key and arguments as getViewForCreateChildItem, so both reach the same
	 * registered view.
	 */
	public VIEW getViewForSetChild(String anEntityName, Integer anEntityId, String aChildFieldName) throws Exception {
		return buildView(EntityViewType.createWithFieldName(anEntityName, aChildFieldName),
				new Object[] { anEntityName, anEntityId, aChildFieldName });
	}

	public VIEW getViewForCreateChildItem(String anEntityName, Integer anEntityId, String aChildFieldName)
			throws Exception {
		return buildView(EntityViewType.createWithFieldName(anEntityName, aChildFieldName),
				new Object[] { anEntityName, anEntityId, aChildFieldName });
	}

	public VIEW getViewForEdit(String anEntityName, Integer anEntityId) throws Exception {
		return buildView(EntityViewType.edit(anEntityName), new Object[] { anEntityName, anEntityId });
	}

	public VIEW getViewForDisplay(String anEntityName, Integer anEntityId) throws Exception {
		return buildView(EntityViewType.display(anEntityName), new Object[] { anEntityName, anEntityId });
	}

	public VIEW getViewForDelete(String anEntityName, Integer anEntityId) throws Exception {
		return buildView(EntityViewType.delete(anEntityName), new Object[] { anEntityName, anEntityId });
	}

	/**
	 * Shares the delete key with getViewForDelete but passes four arguments instead of two.
	 */
	public VIEW getViewForDeleteChild(String anEntityName, Integer anEntityId, String aChildFieldName, Integer aChildId)
			throws Exception {
		return buildView(EntityViewType.delete(anEntityName),
				new Object[] { anEntityName, anEntityId, aChildFieldName, aChildId });
	}

}
