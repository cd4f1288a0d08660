/*
 * Contract for a string-keyed set of view parameters that carries a DATA payload and can be filled
 * from a URL string. Raw name/value access sits beside typed setters and getters for booleans,
 * numbers, string lists, string maps and nested parameter sets. Helpers cover the reserved
 * navigation keys: the next-view flag, back URL, action and view identifier. In ViewParameters,
 * the getters' isMandatory flag chooses between throwing an Exception and returning null when a
 * value is absent.
 */
package com.taldevia.applicationui.navigation.parameter;

import java.util.Map;
import java.util.Set;

/**
 * Interface for view parameters.
 * 
 * @param <DATA> The type of the parameters data.
 */
public interface IViewParameters<DATA>
{
    /**
     * Reserved parameter names used by the navigation helpers; a caller storing its own value
     * under one of these names replaces the helper's state.
     */
    String PARAMETER_NEXTVIEW = "nextview";
    String PARAMETER_VIEWIDENTIFIER = "viewidentifier";
    String PARAMETER_BACKURL = "backurl";
    String PARAMETER_ACTION = "action";
    /**
     * Value of the action parameter that isActionBack treats as back navigation.
     */
    String PARAMETER_ACTION__BACK = "back";

    DATA getData();
    void fill(String anUrl);

    Set<String>getParameterNameList();

    String getParameterValue(String aParameterName);
    void removeParameter(String aParameterName);
    void setParameterValue(String aParameterName, String aParameterValue);

    void setNextView(boolean isNextView) throws Exception;
    boolean isNextView() throws Exception;

    void setBackUrl(IViewParameters<?> aBackUrl);
    IViewParameters<?> getBackUrl() throws Exception;

    boolean isActionBack() throws Exception;
    void setAction(String anAction);
    String getAction() throws Exception;

    void setViewIdentifier(String aViewIdentifier);
    String getViewIdentifier() throws Exception;

    boolean hasValue(String aParameterName) throws Exception;
    boolean equals(String aParameterName, String aMatchingValue) throws Exception;

    void setViewParameters(String aParameterName, IViewParameters<?> aValue);
    void setStringMap(String aParameterName, Map<String, String> aValue);
    void setString(String aParameterName, String aParameterValue);
    void setBoolean(String aParameterName, boolean aParameterValue);
    void setBoolean(String aParameterName, Boolean aParameterValue) throws Exception;
    void setLong(String aParameterName, Long aParameterValue) throws Exception;
    void setInteger(String aParameterName, Integer aParameterValue) throws Exception;
    void setStringList(String aParameterName, String[] aParameterValueArray);

    void setEntityName(String anEntityName);
    void setEntityId(Integer anEntityId) throws Exception;
    void setFieldName(String aFieldName);

    String getString(String aParameterName, boolean isMandatory) throws Exception;
    IViewParameters<?> getViewParameters(String aParameterName, boolean isMandatory) throws Exception;
    Map<String, String> getStringMap(String aParameterName, boolean isMandatory) throws Exception;
    /**
     * Here the second argument is the fallback returned when the value is absent, unlike the next
     * overload; a literal true or false selects the isMandatory overload instead.
     */
    Boolean getBoolean(String aParameterName, Boolean aDefaultValue) throws Exception;
    Boolean getBoolean(String aParameterName, boolean isMandatory) throws Exception;
    Long getLong(String aParameterName, boolean isMandatory) throws Exception;
    Integer getInteger(String aParameterName, boolean isMandatory) throws Exception;
    String[] getStringList(String aParameterName, boolean isMandatory) throws Exception;

    String getEntityName(boolean isMandatory) throws Exception;
    Integer getEntityId(boolean isMandatory) throws Exception;
    String getFieldName(boolean isMandatory) throws Exception;
}
