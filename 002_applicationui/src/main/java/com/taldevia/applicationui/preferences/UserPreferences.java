package com.taldevia.applicationui.preferences;

import com.taldevia.datatype.util.json.JSONToDataTypeUtil;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;

import java.io.Serializable;
import java.util.TreeSet;

import org.json.JSONObject;

public class UserPreferences implements Serializable {
  private static final long serialVersionUID = 1L;

  private static final String[] KEYS = { "model" };

  private final transient JSONObject json;
  private final ModelPreferences modelPreferences;

  public UserPreferences() {
    this.json = new JSONObject();
    fill();
    this.modelPreferences = new ModelPreferences(JSONToDataTypeUtil.getObject(this.json, "model"));
  }

  @DartName(name = "fromJson")
  public UserPreferences(JSONObject anObject) {
    this.json = anObject;
    fill();
    this.modelPreferences = new ModelPreferences(JSONToDataTypeUtil.getObject(this.json, "model"));
  }

  public void fill() {
    if (!this.json.has("model")) {
      this.json.put("model", new JSONObject());
    }
  }

  public void clean() {
    for (String key : new TreeSet<String>(this.json.keySet())) {
      if (!CollectionUtil.paramContained(key, UserPreferences.KEYS)) {
        this.json.remove(key);
      }
    }
    this.modelPreferences.clean();
  }

  public JSONObject getJson() {
    return this.json;
  }

  public ModelPreferences getModelPreferences() {
    return this.modelPreferences;
  }

  @Override
  public String toString() {
    return this.json.toString();
  }
}
