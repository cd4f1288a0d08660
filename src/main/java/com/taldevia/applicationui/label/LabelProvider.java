/*
 * Looks up display text: names for views, entities and fields, each scoped by a module name, plus
 * generic labels found by category and key. The generic lookups come as overloads that take
 * substitution parameters as a list or an array, or a fallback value, and unlike the named lookups
 * they declare no checked exception.
 */
package com.taldevia.applicationui.label;

import java.util.ArrayList;

public interface LabelProvider
{
	///////////////////////////////////////////
	public void initialize() throws Exception;
	///////////////////////////////////////////

	///////////////////////////////////////////
	// Views
	///////////////////////////////////////////
	public String getViewName(final String aModuleName, final String aViewName) throws Exception;
	///////////////////////////////////////////

	///////////////////////////////////////////
	// Entities
	///////////////////////////////////////////
	public String getEntityName(final String aModuleName, final String aEntityName) throws Exception;
	///////////////////////////////////////////

	///////////////////////////////////////////
	// Fields
	///////////////////////////////////////////
	public String getFieldName(final String aModuleName, final String aEntityName, final String aFieldName) throws Exception;
	///////////////////////////////////////////

	///////////////////////////////////////////
	// Generic
	///////////////////////////////////////////
	public String getLabel(final String aCategory, final String aKey);

	public String getLabel(final String aCategory, final String aKey, final ArrayList<String> aParameterList);

	public String getLabel(final String aCategory, final String aKey, final Object[] aParameterList);

	/**
	 * The third String is a fallback value, which is what sets this overload apart from the
	 * parameter-list forms above.
	 */
	public String getLabel(final String aCategory, final String aKey, final String aDefautValue);
	///////////////////////////////////////////
}
