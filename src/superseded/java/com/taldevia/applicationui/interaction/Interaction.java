/*
 * Base interaction that stores its component type, position, button key and click processor, and
 * splits a slash-separated path once, in the constructor, into a menu path and a name. The static
 * path helpers peel off the first segment and the remainder, and InteractionNode and
 * InteractionNodeList use them to walk their trees.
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

    protected Interaction(InteractionComponentType aComponentType, InteractionPosition aPosition, ButtonKey aKey,
            String aPath, ClickProcessor<COMPONENT> aProcessor) {
        componentType = aComponentType;
        position = aPosition;
        key = aKey;

        // With no explicit path the key text itself is parsed, so a key such as "base/export"
        // still yields a path and a name.
        if (Util.isEmptyOrNullString(aPath) && key != null) {
            aPath = key.getKey();
        }
        if (!Util.isEmptyOrNullString(aPath)) {

            // Everything before the last segment becomes the path and the last segment becomes the
            // name: "base/process/export" gives path "base/process" and name "export", while
            // "export" alone gives a null path, the root menu.
            List<String> aSplittedPath = getSplittedPath(aPath);
            if (aSplittedPath.size() <= 1) {
                path = null;
                name = aSplittedPath.get(0);
            } else {
                path = Util.formatCollectionAsString(
                        aSplittedPath.subList(0, Util.getListLength(aSplittedPath) - 1), '/');
                name = aSplittedPath.get(Util.getListLength(aSplittedPath) - 1);
            }
        } else {
            // With neither a path nor a key, both stay null, and getFullLabel then returns null.
            path = null;
            name = null;
        }
        processor = aProcessor;
    }

    @Override
    public InteractionComponentType getComponentType() {
        return componentType;
    }

    @Override
    public InteractionPosition getPosition() {
        return position;
    }

    @Override
    public ButtonKey getKey() {
        return key;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ClickProcessor<COMPONENT> getProcessor() {
        return processor;
    }

    public static List<String> getSplittedPath(String aPath) {
        return Util.parseAsStringList(aPath, '/');
    }

    /**
     * First segment, naming the child node to descend into; null for a null or empty list.
     */
    public static String getPathKey(List<String> aSplittedPath) {
        if (!Util.isEmptyOrNullCollection(aSplittedPath)) {
            return aSplittedPath.get(0);
        }
        return null;
    }

    /**
     * All segments after the first, rejoined with '/': [base, process, export] gives
     * "process/export"; callers test the result for empty or null to detect the last segment.
     */
    public static String getSubPath(List<String> aSplittedPath) {
        if (!Util.isEmptyOrNullCollection(aSplittedPath)) {
            return Util.formatCollectionAsString(aSplittedPath.subList(1, Util.getListLength(aSplittedPath)), '/');
        }
        return null;
    }

    @Override
    public String getFullLabel() {
        // The name is tried first, then the key text; the first non-empty value wins, otherwise
        // null.
        for (String aValue : new String[] { getName(), getKey() != null ? getKey().getKey() : null }) {
            if (!Util.isEmptyOrNullString(aValue)) {
                return aValue;
            }
        }
        return null;
    }

    @Override
    public COMPONENT buildComponent(String aContainerId) throws Exception {
        // Dispatches to the builder matching the component type; any other type throws.
        switch (getComponentType()) {
            case LINK:
                return buildAsLink(aContainerId);
            case IMAGEBUTTON:
                return buildAsImageButton(aContainerId);
            case BUTTON:
                return buildAsButton(aContainerId);
            default:
                throw new Exception("Unhandled component type(" + getComponentType() + ")");
        }
    }
}
