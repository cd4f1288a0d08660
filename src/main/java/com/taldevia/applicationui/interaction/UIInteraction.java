/*
 * Base interaction that holds immutable settings and derives its path, name and menu flag once, in
 * the constructor. If no path is given, the button key's key string is used instead. A path with
 * several slash-separated segments marks a menu entry whose name is its last segment, while a
 * single-segment path also serves as the name. Subclasses supply the three build methods, and
 * buildComponent picks one of them by component type.
 */
package com.taldevia.applicationui.interaction;

import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.applicationworkflow.interaction.button.ButtonKey;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.util.List;

public abstract class UIInteraction<COMPONENT, CLICKDATA> implements IUIInteraction<COMPONENT, CLICKDATA>
{
    private final InteractionComponentType componentType;
	private final InteractionPosition position;
	private final ButtonKey key;
	private final String path;
	private final String name;
	private final boolean menu;
	private final ClickProcessor<CLICKDATA> processor;

	protected UIInteraction(
			InteractionComponentType aComponentType,
			InteractionPosition aPosition,
			ButtonKey aKey,
			String aPath,
			ClickProcessor<CLICKDATA> aProcessor
		)
	{
        componentType = aComponentType;
		position = aPosition;
		key = aKey;

		// Example: a null path with key "save" gives path and name "save" and menu false, while
		// the path "file/open" gives name "open" and menu true.
		if (StringUtil.isEmptyOrNull(aPath) && key != null)
		{
			aPath = key.getKey();
		}

		if (!StringUtil.isEmptyOrNull(aPath))
		{
			List<String> aSplittedPath = getSplittedPath(aPath);
			if (aSplittedPath.size() <= 1)
			{
				path = aPath;
				name = aPath;
				menu = false;
			}
			else
			{
				path = aPath;
				name = aSplittedPath.get(aSplittedPath.size() - 1);
				menu = true;
			}
		}
		else
		{
			path = null;
			name = null;
			menu = false;
		}

		processor = aProcessor;
	}

	public boolean isMenu()
	{
		return menu;
	}

    @Override
    public InteractionComponentType getComponentType()
    {
        return componentType;
    }

    @Override
	public InteractionPosition getPosition()
	{
		return position;
	}

    @Override
	public ButtonKey getKey()
	{
		return key;
	}

    @Override
	public String getPath()
	{
		return path;
	}

    @Override
	public String getName()
	{
		return name;
	}
	
    @Override
	public ClickProcessor<CLICKDATA> getProcessor()
	{
		return processor;
	}
	
	public static List<String> getSplittedPath(String aPath)
	{
		return StringUtil.parseAsStringList(aPath, '/');
	}
	
	/**
	 * Returns the first segment, or null for a null or empty list.
	 */
	public static String getPathKey(List<String> aSplittedPath)
	{
		if (!CollectionUtil.isEmptyOrNull(aSplittedPath))
		{
			return aSplittedPath.get(0);
		}
		
		return null;
	}
	
	/**
	 * Joins every segment after the first with '/', so ["a","b","c"] gives "b/c".
	 */
	public static String getSubPath(List<String> aSplittedPath)
	{
		if (!CollectionUtil.isEmptyOrNull(aSplittedPath))
		{
			return StringUtil.formatAsString(aSplittedPath.subList(1, CollectionUtil.getLength(aSplittedPath)), '/');
		}
		
		return null;
	}

    @Override
	public String getFullLabel()
	{
		// Prefers the name, then the key's string, and otherwise returns null.
		String aName = getName();
		String aKeyName = (getKey() != null) ? getKey().getKey() : null;
		
		if (!StringUtil.isEmptyOrNull(aName))
		{
			return aName;
		}
		else if (!StringUtil.isEmptyOrNull(aKeyName))
		{
			return aKeyName;
		}
		
		return null;
	}
	
    @Override
    public COMPONENT buildComponent(String theIdPrefix, CLICKDATA aClickData) throws Exception
	{
        switch (getComponentType())
        {
            case LINK:
                return buildAsLink(theIdPrefix, aClickData);
            case IMAGEBUTTON:
                return buildAsImageButton(theIdPrefix, aClickData);
            case BUTTON:
                return buildAsButton(theIdPrefix, aClickData);
        }
        
        // Reached for any component type other than the three handled above.
        throw new Exception("Unhandled component type(" + getComponentType() + ")");
    }
}
