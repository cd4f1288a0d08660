/*
 * Groups several data transition settings on one type; the single annotation is not marked
 * @Repeatable, so this array is how a type carries more than one.
 */
package com.taldevia.applicationui.component.interaction.datatransition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE})
public @interface AnnotationUIDataTransitions {

	public AnnotationUIDataTransition[] transitions();
}
