// Stand-in for the maker's com.taldevia.lang library (not to be had): a marker read by the maker's Dart translator.
package com.taldevia.lang.flutter.taldevia.annotation;

public @interface DartAsync {
}
