/*
 * Describes one clickable menu entry: a component type, a position, an optional button key, a
 * '/'-separated location split into a parent path and a leaf name, and the click processor. The
 * static helpers split a path and take its head segment and its remaining tail, which the node
 * tree classes use to route interactions down into nested nodes. buildComponent dispatches on the
 * component type to the link, image-button or button builder.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.applicationworkflow.interaction.button.ButtonKey;
import com.taldevia.util.Util;

import java.util.List;

public abstract class Interaction<COMPONENT> implements IInteraction<COMPONENT> {
    private final InteractionComponentType componentType;
    private final InteractionPosition position;
    private final ButtonKey key;
    private final String path;
	private final String name;
    private final ClickProcessor<COMPONENT> processor;

    protected Interaction(InteractionComponentType aComponentType, InteractionPosition aPosition, ButtonKey aKey, String aPath, ClickProcessor<COMPONENT> aProcessor) {
        componentType = aComponentType;
        position = aPosition;
        key = aKey;

		// With no explicit path, the button key's string serves as the path, so an interaction
		// built only from a key still gets a name.
		if (Util.isEmptyOrNull(aPath) && key != null) {
			aPath = key.getKey();
		}

        if (!Util.isEmptyOrNull(aPath)) {
			List<String> aSplittedPath = getSplittedPath(aPath);
			// The last segment becomes the name and the rest the parent path: "File/Export/Pdf"
			// gives path "File/Export" and name "Pdf", while "Pdf" alone gives a null path and
			// name "Pdf".
			if (aSplittedPath.size() <= 1) {
				path = null;
				name = aSplittedPath.get(0);
			} else {
				path = Util.formatAsString(aSplittedPath.subList(0, Util.getLength(aSplittedPath) - 1), '/');
				name = aSplittedPath.get(Util.getLength(aSplittedPath) - 1);
			}
		} else {
			path = null;
			name = null;
		}
        
        processor = aProcessor;
	}

    public InteractionComponentType getComponentType() {
        return componentType;
    }

    public InteractionPosition getPosition() {
        return position;
    }

    public ButtonKey getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
		return name;
	}

    public ClickProcessor<COMPONENT> getProcessor() {
        return processor;
    }

    public static List<String> getSplittedPath(String aPath) {
        return Util.parseAsStringList(aPath, '/');
    }

    public static String getPathKey(List<String> aSplittedPath) {
        if (!Util.isEmptyOrNull(aSplittedPath)) {
            return aSplittedPath.get(0);
        } else {
            return null;
        }
    }

    /**
     * The head segment is dropped and the rest joined back with '/': ["File","Export"] gives
     * "Export".
     */
    public static String getSubPath(List<String> aSplittedPath) {
        if (!Util.isEmptyOrNull(aSplittedPath)) {
            return Util.formatAsString(aSplittedPath.subList(1, Util.getLength(aSplittedPath)), '/');
        } else {
            return null;
        }
    }

    @Override
	public String getFullLabel() {
        // The name wins, the key's string is the fallback, and null comes back when both are empty
        // or absent.
        for (String aValue : new String[] { getName(), getKey() != null ? getKey().getKey() : null }) {
			if (!Util.isEmptyOrNull(aValue)) {
				return aValue;
			} 
        }

        return null;
	}
    
    @Override
    public COMPONENT buildComponent(String aComponentId) throws Exception {
		switch(getComponentType()) {
			case LINK:
				return buildAsLink(aComponentId);
			case IMAGEBUTTON:
				return buildAsImageButton(aComponentId);
			case BUTTON:
				return buildAsButton(aComponentId);
			default:
				throw new Exception("Unhandled component type(" + getComponentType() + ")");
		}
	}
}
