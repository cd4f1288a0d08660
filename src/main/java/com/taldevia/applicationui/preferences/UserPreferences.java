/*
 * Holds the root preference JSON, whose only kept key "model" holds the ModelPreferences data.
 * Each constructor and readObject first runs fill(), which makes sure "model" exists, and then
 * wraps that object in a new ModelPreferences. Serialization writes the JSON as a string after the
 * default fields and rebuilds the wrapper from it.
 */
package com.taldevia.applicationui.preferences;

import com.taldevia.datatype.util.json.JSONToDataTypeUtil;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TreeSet;

import org.json.JSONObject;

public class UserPreferences implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Top-level keys that clean() keeps; clean() then cleans the model as well.
   */
  private static final String[] KEYS = { "model" };

  private transient JSONObject json;
  /**
   * Transient, so readObject must rebuild it; it is never written on its own.
   */
  private transient ModelPreferences modelPreferences;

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

  /**
   * Must run before the wrapper is built, so that "model" exists as an object when it is read.
   */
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

  private void writeObject(ObjectOutputStream anOutput) throws IOException {
    anOutput.defaultWriteObject();
    anOutput.writeObject(this.json.toString());
  }

  private void readObject(ObjectInputStream anInput) throws IOException, ClassNotFoundException {
    anInput.defaultReadObject();
    // Parses the string that writeObject wrote after the default fields, so the two methods must
    // stay in step.
    this.json = new JSONObject((String) anInput.readObject());
    fill();
    this.modelPreferences = new ModelPreferences(JSONToDataTypeUtil.getObject(this.json, "model"));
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
