// Stand-in for the maker's com.taldevia.applicationworkflow library (not to be had): applicationui uses it as a type only.
package com.taldevia.applicationworkflow;

public class Workflow {
}
