// Stand-in for the maker's com.taldevia.datatype library (not to be had): only the members applicationui calls.
package com.taldevia.datatype.email;

import java.io.Serializable;

public class Email implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String value;

	public Email(String aValue) {
		this.value = aValue;
	}

	public String getValue() {
		return value;
	}
}
