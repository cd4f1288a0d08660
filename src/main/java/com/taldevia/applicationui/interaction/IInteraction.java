package com.taldevia.applicationui.interaction;

import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.applicationworkflow.interaction.button.ButtonKey;

/**
 * A clickable entry placed at a position, rendered as a link, image button or button.
 */
public interface IInteraction<COMPONENT> {
    InteractionComponentType getComponentType();

    InteractionPosition getPosition();

    /**
     * Also used as the path and name when no path is given.
     */
    ButtonKey getKey();

    /**
    * Path of the menu as / separated list, null if root menu.
    * <p>
    * Example : base/process/sap/order/export
    */
    String getPath();

    /**
    * Name of the menu as displayed in a menu, the last element of the path.
    * <p>
    * Example : "export"
    */
    String getName();

    /**
     * Label associated to the interaction: the name, or else the button key.
     */
    String getFullLabel();

    ClickProcessor<COMPONENT> getProcessor();

    /**
     * Interaction implements this by switching on getComponentType to one of the three builders
     * below.
     */
    COMPONENT buildComponent(String aContainerId) throws Exception;

    COMPONENT buildAsLink(String aContainerId) throws Exception;

    COMPONENT buildAsImageButton(String aContainerId) throws Exception;

    COMPONENT buildAsButton(String aContainerId) throws Exception;
}
