// Stand-in for the maker's com.taldevia.applicationmetamodel library (not to be had): applicationui uses it as a type only.
package com.taldevia.applicationmetamodel.model.entity.system.language;

public enum LanguageCode {
}
