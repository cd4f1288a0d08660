/*
 * Wraps one entry of a select list: either a data value, or a label marking the special all or
 * empty entry. Items from buildAll and buildEmpty are recognised by their label alone. equals and
 * hashCode treat every all item as one and every empty item as one, while ordinary items compare
 * by data. Sorting uses only the label.
 */
package com.taldevia.applicationui.component.select.value.model;

import com.taldevia.util.string.StringUtil;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

public class ValueItem<VALUE> implements Serializable, Comparable<ValueItem<VALUE>>
{
    private static final long  serialVersionUID = 1L;

    /**
     * These keys match the labels that DataTypeConverterDisplayer and ValueDisplayer return for
     * empty and no-selection.
     */
    public static final String EMPTY            = "select.empty";
    public static final String ALL              = "select.all";

    private final VALUE            data;
    private final String           label;

    public ValueItem(String aLabel, VALUE aData)
    {
        this.data = aData;
        this.label = aLabel;
    }

    public static <DATA> ValueItem<DATA> fromData(DATA aData)
    {
        // Leaves the label null, so the item is never taken for all or empty.
        return new ValueItem<DATA>(null, aData);
    }

    public static <DATA> ValueItem<DATA> fromLabel(String aLabel)
    {
        return new ValueItem<DATA>(aLabel, null);
    }

    public VALUE getData()
    {
        return data;
    }

    public String getLabel()
    {
        return label;
    }

    public boolean isAll()
    {
        // A null or empty label is never the all sentinel; only the exact text of ALL is.
        if (!StringUtil.isEmptyOrNull(label))
        {
            return ALL.equals(label);
        }
        return false;
    }

    public boolean isEmpty()
    {
        if (!StringUtil.isEmptyOrNull(label))
        {
            return EMPTY.equals(label);
        }
        return false;
    }

    public static <VALUE> ValueItem<VALUE> buildAll()
    {
        return fromLabel(ALL);
    }

    public static <VALUE> ValueItem<VALUE> buildEmpty()
    {
        return fromLabel(EMPTY);
    }

    @Override
    public int compareTo(ValueItem<VALUE> aValue)
    {
        // Orders by label only, with null first. For example, ALL sorts before EMPTY because 'a' <
        // 'e', and two fromData items, both with null labels, compare as 0 whatever their data.
        return Objects.compare(this.getLabel(), aValue.getLabel(), Comparator.nullsFirst(Comparator.naturalOrder()));
    }

    @Override
    public boolean equals(Object anObject)
    {
        if (anObject instanceof ValueItem)
        {
            ValueItem<VALUE> aValue = (ValueItem<VALUE>) anObject;
            // The sentinel checks come first, so an all item equals another all item whatever data
            // each holds.
            if (isAll())
            {
                return aValue.isAll();
            } else if (isEmpty())
            {
                return aValue.isEmpty();
            } else if (getData() != null)
            {

                // For ordinary items only the data counts and labels are ignored, so new
                // ValueItem("a", x) equals new ValueItem("b", x).
                return getData().equals(aValue.getData());
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Matches equals: sentinels hash by their key and other items by their data, with null
        // data hashing to 0.
        if (isAll())
        {
            return ALL.hashCode();
        } else if (isEmpty())
        {
            return EMPTY.hashCode();
        }
        return Objects.hashCode(getData());
    }

    @Override
    public String toString()
    {
        return "Label(" + label + "), Data(" + data + ")";
    }
}
