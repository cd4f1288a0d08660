/*
 * Runtime annotation on a type that describes an action: a technical name and a method name are
 * required, while the label, screen position and component kind are optional.
 */
package com.taldevia.applicationui.component.interaction.action;

import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE})
public @interface AnnotationAction {

	public String technicalName();
	
	public String label() default "";
	
	public String method() ;
	
	// Unless set, the action is placed at FORM_TOP and shown as a BUTTON.
	public InteractionPosition position() default InteractionPosition.FORM_TOP;
	
	public InteractionComponentType type() default InteractionComponentType.BUTTON;
}
