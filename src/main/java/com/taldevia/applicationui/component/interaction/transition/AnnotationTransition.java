/*
 * Runtime-visible type annotation describing one transition by a technical name and a destination,
 * both required; label defaults to an empty string, position to FORM_TOP and type to BUTTON when
 * left unset.
 */
package com.taldevia.applicationui.component.interaction.transition;

import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AnnotationTransition {

	String technicalName();
	
	String destination();
	
	String label() default "";
	
	InteractionPosition position() default InteractionPosition.FORM_TOP;

	InteractionComponentType type() default InteractionComponentType.BUTTON;
	
}
