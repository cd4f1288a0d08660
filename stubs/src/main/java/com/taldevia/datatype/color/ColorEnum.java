// Stand-in for the maker's com.taldevia.datatype library (not to be had): applicationui uses it as a type only.
package com.taldevia.datatype.color;

public enum ColorEnum {
}
