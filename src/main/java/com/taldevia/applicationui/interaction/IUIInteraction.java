/*
 * Describes one user interaction, shown as a link, an image button or a button, placed at a
 * position with a key, a slash-separated path, a name, a label and a click processor. It builds
 * its UI component for given click data; in UIInteraction, buildComponent chooses among the three
 * build methods by component type.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.applicationworkflow.interaction.button.ButtonKey;

public interface IUIInteraction<COMPONENT, CLICKDATA>
{
    InteractionComponentType getComponentType();
	InteractionPosition getPosition();
	ButtonKey getKey();
	String getPath();
	String getName();
	String getFullLabel();
	ClickProcessor<CLICKDATA> getProcessor();
	
	COMPONENT buildComponent(String theIdPrefix, CLICKDATA aClickData) throws Exception;
	COMPONENT buildAsLink(String theIdPrefix, CLICKDATA aClickData) throws Exception;
	COMPONENT buildAsImageButton(String theIdPrefix, CLICKDATA aClickData) throws Exception;
	COMPONENT buildAsButton(String theIdPrefix, CLICKDATA aClickData) throws Exception;
}
