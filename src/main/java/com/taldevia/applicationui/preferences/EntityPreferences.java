/*
 * Keeps one entity's display preferences for one view inside a JSON object, and keeps each field's
 * settings as a FieldPreferences wrapper in a map keyed by field name. Both constructors run
 * fill(), which makes sure a "fields" array exists and wraps each element, so the map and the
 * array hold the same field JSON objects. Scalar getters and setters read and write that JSON
 * directly. Field setters first call checkFieldPreferences, which creates a missing field entry in
 * both the map and the array.
 */
package com.taldevia.applicationui.preferences;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class EntityPreferences implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Top-level keys that clean() keeps; it removes every other key from the JSON.
   */
  private static final String[] KEYS = { "view-identifier", "entity-name", "fields",
      "element-per-page", "sort-field-name", "sort-ascending", "field-design" };

  private final transient JSONObject json;
  /**
   * Sorted by field name, and each entry wraps an element of the "fields" array, so changing a
   * wrapper changes the array.
   */
  private final Map<String, FieldPreferences> fieldPreferences = new TreeMap<String, FieldPreferences>();

  public EntityPreferences(String aViewIdentifier, String anEntityName) {
    this.json = new JSONObject();
    fill();
    DataTypeToJSONUtil.setString(this.json, "view-identifier", aViewIdentifier);
    DataTypeToJSONUtil.setString(this.json, "entity-name", anEntityName);
  }

  @DartName(name = "fromJson")
  public EntityPreferences(JSONObject anObject) {
    this.json = anObject;
    fill();
  }

  private void fill() {
    // A missing "fields" array is created empty, because getJSONArray throws on a missing key here
    // and in checkFieldPreferences.
    if (!this.json.has("fields")) {
      this.json.put("fields", new JSONArray());
    }
    JSONArray anArray = this.json.getJSONArray("fields");
    for (int i = 0; i < anArray.length(); i++) {
      FieldPreferences aFieldPreferences = new FieldPreferences(anArray.getJSONObject(i));
      // If two elements share a field name, the later one replaces the earlier one in the map, but
      // both stay in the array.
      this.fieldPreferences.put(aFieldPreferences.getFieldName(), aFieldPreferences);
    }
  }

  public void clean() {
    // Keys are copied into a TreeSet first so that removing keys from the JSON does not change the
    // set being iterated.
    for (String key : new TreeSet<String>(this.json.keySet())) {
      if (!CollectionUtil.paramContained(key, EntityPreferences.KEYS)) {
        this.json.remove(key);
      }
    }
    // Only fields held in the map are cleaned; an earlier duplicate left only in the array keeps
    // its extra keys.
    for (FieldPreferences aFieldPreferences : this.fieldPreferences.values()) {
      aFieldPreferences.clean();
    }
  }

  public JSONObject getJson() {
    return this.json;
  }

  public String getViewIdentifier() {
    return JSONToDataTypeUtil.getString(this.json, "view-identifier");
  }

  public String getEntityName() {
    return JSONToDataTypeUtil.getString(this.json, "entity-name");
  }

  public Integer getElementPerPage() {
    return JSONToDataTypeUtil.getInteger(this.json, "element-per-page");
  }

  public void setElementPerPage(Integer elementPerPage) {
    DataTypeToJSONUtil.setInteger(this.json, "element-per-page", elementPerPage);
  }

  public String getFieldDesign() {
    return JSONToDataTypeUtil.getString(this.json, "field-design");
  }

  public void setFieldDesign(String aFieldDesign) {
    DataTypeToJSONUtil.setString(this.json, "field-design", aFieldDesign);
  }

  public String getSortFieldName() {
    return JSONToDataTypeUtil.getString(this.json, "sort-field-name");
  }

  public void setSortFieldName(String aSortFieldName) {
    DataTypeToJSONUtil.setString(this.json, "sort-field-name", aSortFieldName);
  }

  public Boolean isSortAscending() {
    return JSONToDataTypeUtil.getBoolean(this.json, "sort-ascending");
  }

  public void setSortAscending(Boolean aSortAscending) {
    DataTypeToJSONUtil.setBoolean(this.json, "sort-ascending", aSortAscending);
  }

  /**
   * Creates the entry only once, and appends its JSON to "fields" so the new setting is stored in
   * this entity's JSON and not only in the map.
   */
  private void checkFieldPreferences(String aFieldName) {
    if (!this.fieldPreferences.containsKey(aFieldName)) {
      this.fieldPreferences.put(aFieldName, new FieldPreferences(aFieldName));
      JSONArray anArray = this.json.getJSONArray("fields");
      anArray.put(this.fieldPreferences.get(aFieldName).getJson());
    }
  }

  private FieldPreferences getFieldPreferences(String aFieldName) {
    if (this.fieldPreferences.containsKey(aFieldName)) {
      return this.fieldPreferences.get(aFieldName);
    }
    return null;
  }

  /**
   * Falls back to aDefaultValue both when the field has no entry and when its "visible" value is
   * null; a read never creates an entry.
   */
  public Boolean isVisible(String aFieldName, Boolean aDefaultValue) {
    FieldPreferences aFieldPreferences = getFieldPreferences(aFieldName);
    if (aFieldPreferences != null) {
      Boolean aValue = aFieldPreferences.isVisible();
      if (aValue != null) {
        return aValue;
      }
    }
    return aDefaultValue;
  }

  public Integer getOrder(String aFieldName, Integer aDefaultValue) {
    FieldPreferences aFieldPreferences = getFieldPreferences(aFieldName);
    if (aFieldPreferences != null) {
      Integer aValue = aFieldPreferences.getOrder();
      if (aValue != null) {
        return aValue;
      }
    }
    return aDefaultValue;
  }

  public void setVisible(String aFieldName, Boolean isVisible) {
    checkFieldPreferences(aFieldName);
    FieldPreferences aFieldPreferences = this.fieldPreferences.get(aFieldName);
    aFieldPreferences.setVisible(isVisible);
  }

  /**
   * Private; orders are set only as a whole list through setOrders.
   */
  private void setOrder(String aFieldName, Integer anOrder) {
    checkFieldPreferences(aFieldName);
    FieldPreferences aFieldPreferences = this.fieldPreferences.get(aFieldName);
    aFieldPreferences.setOrder(anOrder);
  }

  /**
   * Each name's order is its list index: for ["name", "email"], name gets 0 and email gets 1.
   * Fields not in the list keep any earlier order.
   */
  public void setOrders(List<String> aFieldNames) {
    for (int i = 0; i < aFieldNames.size(); i++) {
      setOrder(aFieldNames.get(i), i);
    }
  }
}
