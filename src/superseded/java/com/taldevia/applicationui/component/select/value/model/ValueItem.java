/*
 * Serializable choice entry holding a data value and a label, where two reserved label keys mark
 * the empty and all entries. In equality and hashing, all markers match each other, empty markers
 * match each other, and other items are compared by data. Ordering compares labels only, with
 * nulls first.
 */
package com.taldevia.applicationui.component.select.value.model;

import com.taldevia.util.Util;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

public class ValueItem<VALUE> implements Serializable, Comparable<ValueItem<VALUE>> {

    private static final long serialVersionUID = 1L;

    /**
     * Reserved label keys: a label equal to one of these makes isEmpty or isAll return true,
     * whatever the data.
     */
    public static final String EMPTY = "select.empty";
    public static final String ALL = "select.all";
    
    private final VALUE data;
    private final String label;

    public ValueItem(String aLabel, VALUE aData) {
        super();
        data = aData;
        label = aLabel;
    }
    
    public static <VALUE> ValueItem<VALUE> fromData(VALUE aData){
        // fromData leaves the label null, so such items are never markers and equals compares them
        // by data.
        return new ValueItem<VALUE>(null, aData);
    }
    
    public static <VALUE> ValueItem<VALUE> fromLabel(String aLabel){
        return new ValueItem<VALUE>(aLabel, null);
    }

    public VALUE getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }
    
    public boolean isAll(){
        // A label that Util.isEmptyOrNullString reports as empty or null never counts as the all
        // marker.
        if(!Util.isEmptyOrNullString(label)){
            return ALL.equals(label);
        }
        return false;
    }
    
    public boolean isEmpty(){
        if(!Util.isEmptyOrNullString(label)){
            return EMPTY.equals(label);
        }
        return false;
    }
    
    public static <VALUE> ValueItem<VALUE> buildAll(){
        return fromLabel(ALL);
    }
    
    public static <VALUE> ValueItem<VALUE> buildEmpty(){
        return fromLabel(EMPTY);
    }

    @Override
    public int compareTo(ValueItem<VALUE> aValue) {
        // Only labels are compared, with a null label sorting first. Items built with fromData all
        // have null labels, so they compare as 0 against each other even when their data differ.
        return Objects.compare(getLabel(), aValue.getLabel(), Comparator.nullsFirst(Comparator.naturalOrder()));
    }

    @Override
    public boolean equals(Object anObject) {
        if(anObject instanceof ValueItem){
            ValueItem<VALUE> aValue = (ValueItem<VALUE>)anObject;
            // The marker checks come first, so an all item equals any other all item whatever its
            // data. An item with null data and no marker label returns false here.
            if(isAll()){
                return aValue.isAll();
            }
            if(isEmpty()){
                return aValue.isEmpty();
            }
            if(getData()!=null){
                return getData().equals(aValue.getData());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: markers hash by their label key, so equal markers share a hash, and
        // other items hash by their data, with null data giving 0.
        if(isAll()){
            return ALL.hashCode();
        }
        if(isEmpty()){
            return EMPTY.hashCode();
        }
        return Objects.hashCode(getData());
    }

    @Override
    public String toString() {
        return "Label("+label+"), Data("+data+")";
    }
}
