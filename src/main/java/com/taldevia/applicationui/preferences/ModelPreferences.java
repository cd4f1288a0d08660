/*
 * Keeps the preferences of every entity, each view and entity-name pair, in a JSON object whose
 * "entities" array holds one EntityPreferences JSON per pair. A map keyed "view/entity" points at
 * the same objects. Getters take a default, return it when the pair or value is absent, and never
 * create entries. Setters first call checkEntityPreferences to add the pair to both the map and
 * the array, then pass the value on. Java serialization writes the JSON as text and rebuilds the
 * map from it on reading.
 */
package com.taldevia.applicationui.preferences;

import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelPreferences implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Top-level keys that clean() keeps; it removes every other key.
   */
  private static final String[] KEYS = { "entities" };

  private transient JSONObject json;
  /**
   * Keyed by getKey(view, entity); each value wraps one element of the "entities" array.
   */
  private final Map<String, EntityPreferences> entityPreferences = new TreeMap<String, EntityPreferences>();

  public ModelPreferences() {
    this.json = new JSONObject();
    fill();
  }

  @DartName(name = "fromJson")
  public ModelPreferences(JSONObject anObject) {
    this.json = anObject;
    fill();
  }

  private void fill() {
    // A missing array is created empty, because getJSONArray throws on a missing key.
    if (!this.json.has("entities")) {
      this.json.put("entities", new JSONArray());
    }
    JSONArray anArray = this.json.getJSONArray("entities");
    for (int i = 0; i < anArray.length(); i++) {
      EntityPreferences anEntityPreferences = new EntityPreferences(anArray.getJSONObject(i));
      // Entries with the same view and entity name overwrite each other in the map, and the later
      // one wins.
      this.entityPreferences.put(getKey(anEntityPreferences.getViewIdentifier(), anEntityPreferences.getEntityName()), anEntityPreferences);
    }
  }

  public void clean() {
    // Keys are copied first so they can be removed during the loop.
    for (String key : new TreeSet<String>(this.json.keySet())) {
      if (!CollectionUtil.paramContained(key, ModelPreferences.KEYS)) {
        this.json.remove(key);
      }
    }
    for (EntityPreferences anEntityPreferences : this.entityPreferences.values()) {
      anEntityPreferences.clean();
    }
  }

  /**
   * The JSON is transient, so it is written after the default fields as its string form.
   */
  private void writeObject(ObjectOutputStream anOutput) throws IOException {
    anOutput.defaultWriteObject();
    anOutput.writeObject(this.json.toString());
  }

  /**
   * The map filled by default reading holds EntityPreferences whose JSON is transient and so
   * missing, which is why it is cleared and rebuilt from the JSON text.
   */
  private void readObject(ObjectInputStream anInput) throws IOException, ClassNotFoundException {
    anInput.defaultReadObject();
    this.json = new JSONObject((String) anInput.readObject());
    this.entityPreferences.clear();
    fill();
  }

  public JSONObject getJson() {
    return this.json;
  }

  /**
   * For view "list" and entity "Customer" the key is "list/Customer"; by Java string concatenation
   * a null part appears as "null".
   */
  private static String getKey(String aViewIdentifier, String anEntityName) {
    return aViewIdentifier + "/" + anEntityName;
  }

  /**
   * Adds the entity's JSON to "entities" as well as to the map, so the settings made later appear
   * in getJson().
   */
  private void checkEntityPreferences(String aViewIdentifier, String anEntityName) {
    if (!this.entityPreferences.containsKey(getKey(aViewIdentifier, anEntityName))) {
      this.entityPreferences.put(getKey(aViewIdentifier, anEntityName), new EntityPreferences(aViewIdentifier, anEntityName));
      JSONArray anArray = this.json.getJSONArray("entities");
      anArray.put(this.entityPreferences.get(getKey(aViewIdentifier, anEntityName)).getJson());
    }
  }

  private EntityPreferences getEntityPreferences(String aViewIdentifier, String anEntityName) {
    if (this.entityPreferences.containsKey(getKey(aViewIdentifier, anEntityName))) {
      return this.entityPreferences.get(getKey(aViewIdentifier, anEntityName));
    }
    return null;
  }

  /**
   * The value is returned only if the pair exists and its stored value is not null; otherwise
   * aDefaultValue is returned.
   */
  public Integer getElementPerPage(String aViewIdentifier, String anEntityName, Integer aDefaultValue) {
    EntityPreferences anEntityPreferences = getEntityPreferences(aViewIdentifier, anEntityName);
    if (anEntityPreferences != null) {
      Integer aValue = anEntityPreferences.getElementPerPage();
      if (aValue != null) {
        return aValue;
      }
    }
    return aDefaultValue;
  }

  /**
   * Creates the pair if it is missing, so the get that follows never returns null.
   */
  public void setElementPerPage(String aViewIdentifier, String anEntityName, Integer aValue) {
    checkEntityPreferences(aViewIdentifier, anEntityName);
    EntityPreferences anEntityPreferences = this.entityPreferences.get(getKey(aViewIdentifier, anEntityName));
    anEntityPreferences.setElementPerPage(aValue);
  }

  public String getFieldDesign(String aViewIdentifier, String anEntityName, String aDefaultValue) {
    EntityPreferences anEntityPreferences = getEntityPreferences(aViewIdentifier, anEntityName);
    if (anEntityPreferences != null) {
      String aValue = anEntityPreferences.getFieldDesign();
      if (aValue != null) {
        return aValue;
      }
    }
    return aDefaultValue;
  }

  public void setFieldDesign(String aViewIdentifier, String anEntityName, String aValue) {
    checkEntityPreferences(aViewIdentifier, anEntityName);
    EntityPreferences anEntityPreferences = this.entityPreferences.get(getKey(aViewIdentifier, anEntityName));
    anEntityPreferences.setFieldDesign(aValue);
  }

  public String getSortFieldName(String aViewIdentifier, String anEntityName, String aDefaultValue) {
    EntityPreferences anEntityPreferences = getEntityPreferences(aViewIdentifier, anEntityName);
    if (anEntityPreferences != null) {
      String aValue = anEntityPreferences.getSortFieldName();
      if (aValue != null) {
        return aValue;
      }
    }
    return aDefaultValue;
  }

  public void setSortFieldName(String aViewIdentifier, String anEntityName, String aValue) {
    checkEntityPreferences(aViewIdentifier, anEntityName);
    EntityPreferences anEntityPreferences = this.entityPreferences.get(getKey(aViewIdentifier, anEntityName));
    anEntityPreferences.setSortFieldName(aValue);
  }

  public Boolean isSortAscending(String aViewIdentifier, String anEntityName, Boolean aDefaultValue) {
    EntityPreferences anEntityPreferences = getEntityPreferences(aViewIdentifier, anEntityName);
    if (anEntityPreferences != null) {
      Boolean aValue = anEntityPreferences.isSortAscending();
      if (aValue != null) {
        return aValue;
      }
    }
    return aDefaultValue;
  }

  public void setSortAscending(String aViewIdentifier, String anEntityName, Boolean aValue) {
    checkEntityPreferences(aViewIdentifier, anEntityName);
    EntityPreferences anEntityPreferences = this.entityPreferences.get(getKey(aViewIdentifier, anEntityName));
    anEntityPreferences.setSortAscending(aValue);
  }

  /**
   * Returns a primitive; the Boolean result of the entity lookup falls back to the non-null
   * default, so unboxing it has a value.
   */
  public boolean isVisible(String aViewIdentifier, String anEntityName, String aFieldName, boolean aDefaultValue) {
    EntityPreferences anEntityPreferences = getEntityPreferences(aViewIdentifier, anEntityName);
    if (anEntityPreferences != null) {
      return anEntityPreferences.isVisible(aFieldName, aDefaultValue);
    }
    return aDefaultValue;
  }

  /**
   * Creates both the entity entry and the field entry if they are missing.
   */
  public void setVisible(String aViewIdentifier, String anEntityName, String aFieldName, boolean isVisible) {
    checkEntityPreferences(aViewIdentifier, anEntityName);
    EntityPreferences anEntityPreferences = this.entityPreferences.get(getKey(aViewIdentifier, anEntityName));
    anEntityPreferences.setVisible(aFieldName, isVisible);
  }

  public Integer getOrder(String aViewIdentifier, String anEntityName, String aFieldName, Integer aDefaultValue) {
    EntityPreferences anEntityPreferences = getEntityPreferences(aViewIdentifier, anEntityName);
    if (anEntityPreferences != null) {
      return anEntityPreferences.getOrder(aFieldName, aDefaultValue);
    }
    return aDefaultValue;
  }

  /**
   * List positions become the orders, starting at 0 for the first name.
   */
  public void setOrder(String aViewIdentifier, String anEntityName, List<String> aFieldNames) {
    checkEntityPreferences(aViewIdentifier, anEntityName);
    EntityPreferences anEntityPreferences = this.entityPreferences.get(getKey(aViewIdentifier, anEntityName));
    anEntityPreferences.setOrders(aFieldNames);
  }
}
