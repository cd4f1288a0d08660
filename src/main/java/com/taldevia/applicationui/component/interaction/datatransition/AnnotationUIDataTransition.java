/*
 * Runtime type annotation holding display settings for one data transition; the destination and
 * data type must be given, and the other members have defaults.
 */
package com.taldevia.applicationui.component.interaction.datatransition;

import com.taldevia.applicationworkflow.interaction.InteractionComponentType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE})
public @interface AnnotationUIDataTransition {
	
	// Here the image key is a plain string, whereas the action annotation uses a ButtonKey.
	public String imageKey() default "";

	public String titleKey() default "";

	public String label() default "";

	public String destination();
	
	public String dataType();

	public InteractionComponentType type() default InteractionComponentType.BUTTON;
}
