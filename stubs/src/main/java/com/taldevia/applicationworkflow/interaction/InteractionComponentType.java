// Stand-in for the maker's com.taldevia.applicationworkflow library (not to be had): only the members applicationui calls.
package com.taldevia.applicationworkflow.interaction;

public enum InteractionComponentType {
	LINK, IMAGEBUTTON, BUTTON
}
