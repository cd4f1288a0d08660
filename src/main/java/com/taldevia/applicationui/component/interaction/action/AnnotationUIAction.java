/*
 * Runtime annotation placed on methods, unlike the type-level annotations beside it, holding
 * display settings for a UI action. Every member has a default, so the bare annotation is valid.
 */
package com.taldevia.applicationui.component.interaction.action;

import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.applicationworkflow.interaction.button.ButtonKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD})
public @interface AnnotationUIAction {
	
	// When no image is chosen, the key falls back to ButtonKey.NO_IMAGE.
	public ButtonKey imageKey() default ButtonKey.NO_IMAGE;

	public String titleKey() default "";
	
	public String label() default "";
	
	public InteractionPosition position() default InteractionPosition.FORM_TOP;
	
	public InteractionComponentType type() default InteractionComponentType.BUTTON;
}
