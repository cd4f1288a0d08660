/*
 * Wraps one field's settings (name, visibility and order) in a JSON object that EntityPreferences
 * keeps in its "fields" array, so a setter here changes that array directly.
 */
package com.taldevia.applicationui.preferences;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;

import java.io.Serializable;
import java.util.TreeSet;

import org.json.JSONObject;

public class FieldPreferences implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Keys that clean() keeps; it removes any other key.
   */
  private static final String[] KEYS = { "field-name", "visible", "order" };

  private final transient JSONObject json;

  public FieldPreferences(String aFieldName) {
    this.json = new JSONObject();
    fill();
    DataTypeToJSONUtil.setString(this.json, "field-name", aFieldName);
  }

  @DartName(name = "fromJson")
  public FieldPreferences(JSONObject anObject) {
    this.json = anObject;
    fill();
  }

  private void fill() {
  }

  public void clean() {
    // Iterates over a copy of the keys so that removing a key does not change the set being
    // walked.
    for (String key : new TreeSet<String>(this.json.keySet())) {
      if (!CollectionUtil.paramContained(key, FieldPreferences.KEYS)) {
        this.json.remove(key);
      }
    }
  }

  public JSONObject getJson() {
    return this.json;
  }

  /**
   * This value is the key EntityPreferences uses for the field in its map.
   */
  public String getFieldName() {
    return JSONToDataTypeUtil.getString(this.json, "field-name");
  }

  public Boolean isVisible() {
    return JSONToDataTypeUtil.getBoolean(this.json, "visible");
  }

  public void setVisible(Boolean visible) {
    DataTypeToJSONUtil.setBoolean(this.json, "visible", visible);
  }

  public Integer getOrder() {
    return JSONToDataTypeUtil.getInteger(this.json, "order");
  }

  public void setOrder(Integer order) {
    DataTypeToJSONUtil.setInteger(this.json, "order", order);
  }
}
