// Stand-in for the maker's com.taldevia.datatype library (not to be had): only the members applicationui calls.
package com.taldevia.datatype.util.converter;

public interface DataTypeConverter<T> {

	String formatAsString(T aValue) throws Exception;

	T parseFromString(String aText) throws Exception;
}
