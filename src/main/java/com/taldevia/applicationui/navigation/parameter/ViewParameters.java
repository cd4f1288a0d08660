/*
 * Implements the string-backed parameter bag on top of four storage primitives left to subclasses:
 * getParameterNameList, getParameterValue, setParameterValue and removeParameter. Every typed
 * setter funnels into setString, which stores non-empty text and removes the key otherwise. Every
 * typed getter goes through getString, where an empty value counts as missing. A nested parameter
 * set is packed into one value: each inner value is URL-encoded, then the pairs are joined with
 * '|' and '='. getViewParameters reverses this into a fresh instance from createEmpty.
 * getRecursiveViewPath follows the back links to build a list of view titles.
 */
package com.taldevia.applicationui.navigation.parameter;

import com.taldevia.applicationui.view.UIView;
import com.taldevia.datatype.util.converter.BooleanConverter;
import com.taldevia.datatype.util.converter.IntegerConverter;
import com.taldevia.datatype.util.converter.LongConverter;
import com.taldevia.datatype.util.converter.StringArrayConverter;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ViewParameters<VIEWDATA> implements IViewParameters<VIEWDATA> {

	/**
	 * Fixed at construction, either from the caller or from createData; it is never reassigned.
	 */
	private final VIEWDATA data;

	@DartName(name = "fromData")
	public ViewParameters(VIEWDATA aData) {
		super();

		this.data = aData;
	}

	public ViewParameters() {
		super();
		// createData runs here, before any subclass constructor body, so an override cannot rely
		// on subclass fields being set yet.
		data = createData();
	}

	@Override
	public VIEWDATA getData() {
		return data;
	}

	@Override
	public void fill(String anUrl) {
		// For example, "action=back&viewtitle=Home" yields two entries. Each entry goes through
		// setString, so a pair with an empty value removes that key instead of storing it.
		Map<String, String> aTokenMap = StringUtil.parseAsStringMap(anUrl, '&', '=');
		if (aTokenMap != null) {
			for (String aTokenName : aTokenMap.keySet()) {
				String aTokenValue = aTokenMap.get(aTokenName);
				setString(aTokenName, aTokenValue);
			}
		}
	}

	protected abstract VIEWDATA createData();

	/**
	 * Supplies the blank instance that convertToViewParameters fills when a nested parameter set
	 * is read back.
	 */
	protected abstract IViewParameters<VIEWDATA> createEmpty() throws Exception;

	@Override
	public void setNextView(boolean isNextView) throws Exception {
		setBoolean(PARAMETER_NEXTVIEW, isNextView);
	}

	@Override
	public boolean isNextView() throws Exception {
		// An absent or empty value reads as false rather than null.
		return getBoolean(PARAMETER_NEXTVIEW, Boolean.FALSE);
	}

	@Override
	public void setBackUrl(IViewParameters<VIEWDATA> aBackUrl) {
		setViewParameters(PARAMETER_BACKURL, aBackUrl);
	}

	@Override
	public IViewParameters<VIEWDATA> getBackUrl() throws Exception {
		return getViewParameters(PARAMETER_BACKURL, false);
	}

	@Override
	public boolean isActionBack() throws Exception {
		return equals(PARAMETER_ACTION, PARAMETER_ACTION__BACK);
	}

	@Override
	public void setAction(String anAction) {
		setString(PARAMETER_ACTION, anAction);
	}

	@Override
	public String getAction() throws Exception {
		return getString(PARAMETER_ACTION, false);
	}

	@Override
	public void setViewTitle(String aViewTitle) {
		setString(PARAMETER_VIEWTITLE, aViewTitle);
	}

	@Override
	public String getViewTitle() throws Exception {
		return getString(PARAMETER_VIEWTITLE, false);
	}

	@Override
	public void setViewIdentifier(String aViewIdentifier) {
		setString(PARAMETER_VIEWIDENTIFIER, aViewIdentifier);
	}

	@Override
	public String getViewIdentifier() throws Exception {
		return getString(PARAMETER_VIEWIDENTIFIER, false);
	}

	@Override
	public boolean hasValue(String aParameterName) throws Exception {
		String aValue = getString(aParameterName, false);
		// Both null and empty count as no value, in line with getString.
		return !StringUtil.isEmptyOrNull(aValue);
	}

	@Override
	public boolean equals(String aParameterName, String aMatchingValue) throws Exception {
		String aValue = getString(aParameterName, false);
		return StringUtil.equals(aValue, aMatchingValue);
	}

	@Override
	public void setViewParameters(String aParameterName,
			IViewParameters<VIEWDATA> aValue) {
		// For example, a nested set {viewtitle: "A|B"} is stored as "viewtitle=A%7CB".
		// URL-encoding each inner value keeps '|' and '=' inside a value from being read as
		// separators.
		setStringMap(aParameterName, convertToMap(aValue));
	}

	@Override
	public void setStringMap(String aParameterName, Map<String, String> aValue) {
		setString(aParameterName, StringUtil.formatAsString(aValue, '|', '='));
	}

	@Override
	public void setString(String aParameterName, String aParameterValue) {
		// An empty or null value clears the parameter, so no typed setter ever stores an empty
		// string.
		if (!StringUtil.isEmptyOrNull(aParameterValue)) {
			setParameterValue(aParameterName, aParameterValue);
		} else {
			removeParameter(aParameterName);
		}
	}

	@Override
	@DartName(name = "setBooleanPrimitive")
	public void setBoolean(String aParameterName, boolean aParameterValue) {
		setBoolean(aParameterName, Boolean.valueOf(aParameterValue));
	}

	@Override
	public void setBoolean(String aParameterName, Boolean aParameterValue) {
		setString(aParameterName, BooleanConverter.getInstance().formatAsString(aParameterValue));
	}

	@Override
	public void setLong(String aParameterName, Long aParameterValue) throws Exception {
		setString(aParameterName, LongConverter.getInstance().formatAsString(aParameterValue));
	}

	@Override
	public void setInteger(String aParameterName, Integer aParameterValue) throws Exception {
		setString(aParameterName, IntegerConverter.getInstance().formatAsString(aParameterValue));
	}

	@Override
	public void setStringList(String aParameterName, String[] aParameterValue) {
		setString(aParameterName, StringUtil.formatAsString(aParameterValue, ','));
	}

	@Override
	public void setEntityName(String anEntityName) {
		// anEntityName must not be null because toLowerCase is called on it. The name is stored
		// lowercased, so lookups see the lowercase form. setFieldName below follows the same rule.
		setString("entity-name", anEntityName.toLowerCase());
	}

	@Override
	public void setEntityId(Integer anEntityId) throws Exception {
		setInteger("entity-id", anEntityId);
	}

	@Override
	public void setFieldName(String aFieldName) {
		setString("field-name", aFieldName.toLowerCase());
	}

	@Override
	public String getString(String aParameterName, boolean isMandatory) throws Exception {
		String aParameterValue = getParameterValue(aParameterName);
		if (!StringUtil.isEmptyOrNull(aParameterValue)) {
			return aParameterValue;
		} else if (isMandatory) {
			// An empty stored value is treated the same as an absent one.
			throw new Exception("Missing parameter(" + aParameterName + ")");
		} else {
			return null;
		}
	}

	@Override
	public IViewParameters<VIEWDATA> getViewParameters(String aParameterName, boolean isMandatory) throws Exception {
		// A null map, from a missing optional parameter, passes through as a null result.
		return convertToViewParameters(getStringMap(aParameterName, isMandatory));
	}

	@Override
	public Map<String, String> getStringMap(String aParameterName, boolean isMandatory) throws Exception {
		String aString = getString(aParameterName, isMandatory);
		if (!StringUtil.isEmptyOrNull(aString)) {
			return StringUtil.parseAsStringMap(aString, '|', '=');
		} else if (isMandatory) {
			throw new Exception("Missing parameter(" + aParameterName + ")");
		} else {
			return null;
		}
	}

	@Override
	public Boolean getBoolean(String aParameterName, Boolean aDefaultValue) throws Exception {
		// The non-mandatory lookup returns null when the value is absent, and that null is
		// replaced by aDefaultValue.
		Boolean aValue = getBoolean(aParameterName, false);
		return ((aValue != null) ? aValue : aDefaultValue);
	}

	@Override
	@DartName(name="getMandatoryBoolean")
	public Boolean getBoolean(String aParameterName, boolean isMandatory) throws Exception {
		String aString = getString(aParameterName, isMandatory);
		if (!StringUtil.isEmptyOrNull(aString)) {
			return BooleanConverter.getInstance().parseFromString(aString);
		} else if (isMandatory) {
			throw new Exception("Invalid value(" + aString + ") for parameter(" + aParameterName + ")");
		} else {
			return null;
		}
	}

	@Override
	public Long getLong(String aParameterName, boolean isMandatory) throws Exception {
		String aString = getString(aParameterName, isMandatory);
		if (!StringUtil.isEmptyOrNull(aString)) {
			return LongConverter.getInstance().parseFromString(aString);
		} else if (isMandatory) {
			throw new Exception("Invalid value(" + aString + ") for parameter(" + aParameterName + ")");
		} else {
			return null;
		}
	}

	@Override
	public Integer getInteger(String aParameterName, boolean isMandatory) throws Exception {
		String aString = getString(aParameterName, isMandatory);
		if (!StringUtil.isEmptyOrNull(aString)) {
			return IntegerConverter.getInstance().parseFromString(aString);
		} else if (isMandatory) {
			throw new Exception("Invalid value(" + aString + ") for parameter(" + aParameterName + ")");
		} else {
			return null;
		}
	}

	@Override
	public String[] getStringList(String aParameterName, boolean isMandatory) throws Exception {
		String aString = getString(aParameterName, isMandatory);
		if (!StringUtil.isEmptyOrNull(aString)) {
			return StringArrayConverter.getInstance().parseFromString(aString);
		} else if (isMandatory) {
			throw new Exception("Invalid value(" + aString + ") for parameter(" + aParameterName + ")");
		} else {
			return null;
		}
	}

	@Override
	public String getEntityName(boolean isMandatory) throws Exception {
		String aString = getString("entity-name", isMandatory);
		if (!StringUtil.isEmptyOrNull(aString)) {
			return aString;
		} else if (isMandatory) {
			throw new Exception("Missing parameter(entity-name)");
		} else {
			return null;
		}
	}

	@Override
	public Integer getEntityId(boolean isMandatory) throws Exception {
		String aString = getString("entity-id", isMandatory);
		if (!StringUtil.isEmptyOrNull(aString)) {
			return IntegerConverter.getInstance().parseFromString(aString);
		} else if (isMandatory) {
			throw new Exception("Missing parameter(entity-id)");
		} else {
			return null;
		}
	}

	@Override
	public String getFieldName(boolean isMandatory) throws Exception {
		String aFieldName = getString("field-name", isMandatory);
		// A null check is enough here, because getString already returns null for an empty value.
		if (aFieldName != null) {
			return aFieldName;
		} else if (isMandatory) {
			throw new Exception("Missing parameter(field-name)");
		} else {
			return null;
		}
	}

	/**
	 * Undoes convertToMap by URL-decoding each value. It writes through setParameterValue
	 * directly, skipping the empty-value removal done by setString.
	 */
	private IViewParameters<VIEWDATA> convertToViewParameters(Map<String, String> aValueMap) throws Exception {
		if (aValueMap != null) {
			IViewParameters<VIEWDATA> aViewParameters = createEmpty();
			for (String aParameterName : aValueMap.keySet()) {
				String aValue = aValueMap.get(aParameterName);
				String aParameterValue = URLDecoder.decode(aValue);
				aViewParameters.setParameterValue(aParameterName, aParameterValue);
			}
			return aViewParameters;
		}
		return null;
	}

	/**
	 * Reads every name reported by getParameterNameList and URL-encodes its value for nesting.
	 */
	private static <VIEWDATA> Map<String, String> convertToMap(IViewParameters<VIEWDATA> aViewParameters) {
		Map<String, String> aValueMap = new HashMap<String, String>();
		for (String aParameterName : aViewParameters.getParameterNameList()) {
			aValueMap.put(aParameterName, URLEncoder.encode(aViewParameters.getParameterValue(aParameterName)));
		}
		return aValueMap;
	}

	@Override
	public String toString() {
		// Output uses ',' between pairs and shows the values in their URL-encoded form.
		return getClass().getSimpleName() + ":[" + StringUtil.formatAsString(convertToMap(this), ',', '=') + "]";
	}

	/**
	 * Returns view titles ordered from the oldest back link to this view. Recursion stops when
	 * there is no back link, when the back link has the same view identifier as this view, or when
	 * its identifier is in UIView.ROOT_PAGES. In each of those cases the back link's title is not
	 * added.
	 */
	public static List<String> getRecursiveViewPath(
			final IViewParameters<?> aViewParameters) throws Exception {
		ArrayList<String> path = new ArrayList<>();
			final String viewTitle = aViewParameters.getViewTitle();

			path.add(viewTitle);

			final IViewParameters<?> aBackViewParameters = aViewParameters.getBackUrl();
			if(aBackViewParameters != null && !StringUtil.equals(aBackViewParameters.getViewIdentifier(), aViewParameters.getViewIdentifier()) &&
					!CollectionUtil.paramContained(aBackViewParameters.getViewIdentifier(), UIView.ROOT_PAGES)){
				List<String> rest = ViewParameters.getRecursiveViewPath(aBackViewParameters);
				// Each earlier title is walked from last to first and inserted at the front,
				// skipping it when it equals the current first title. For example, with path
				// ["Edit"] and rest ["List", "Edit"], "Edit" is skipped, giving ["List", "Edit"].
				// With rest ["List", "Detail"] the result is ["List", "Detail", "Edit"].
				for(int i = rest.size() - 1; i >= 0; i--){
					final String current = rest.get(i);
					final String last = path.get(0);
					if (!StringUtil.equals(current, last)) {
						path.add(0, current);
					}
				}
				return path;
			} else {
				return path;
			}
	}
}
