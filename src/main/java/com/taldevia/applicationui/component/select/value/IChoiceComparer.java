/*
 * Orders two choices, in the manner of a serializable comparator.
 */
package com.taldevia.applicationui.component.select.value;

import java.io.Serializable;

public interface IChoiceComparer<CHOICE extends Serializable> extends Serializable
{
    int compare(CHOICE aFirst,CHOICE aSecond);
}
