/*
 * Builds a choice displayer from four callbacks and forwards each displayer method to its matching
 * provider. Either label provider may be null, and then its label comes back null. The name and id
 * providers are called without a null check, so both must be set.
 */
package com.taldevia.applicationui.component.select.value;

import java.io.Serializable;

public class DefaultChoiceDisplayer<T extends Serializable> implements IChoiceDisplayer<T>
{

    private static final long                    serialVersionUID = 1L;

    private final ChoiceDisplayerLabelProvider         noSelectionLabelProvider;
    private final ChoiceDisplayerLabelProvider         emptyLabelProvider;
    private final ChoiceDisplayerNameProvider<T>            nameProvider;
    private final ChoiceDisplayerIdProvider<T>              idProvider;
    
    public DefaultChoiceDisplayer(ChoiceDisplayerLabelProvider aNoSelectionLabelProvider, ChoiceDisplayerLabelProvider aEmptyLabelProvider,
            ChoiceDisplayerNameProvider<T> aNameProvider, ChoiceDisplayerIdProvider<T> anIdProvider)
    {
        this.noSelectionLabelProvider = aNoSelectionLabelProvider;
        this.emptyLabelProvider = aEmptyLabelProvider;
        this.nameProvider = aNameProvider;
        this.idProvider = anIdProvider;
    }
    
    @Override
    public String getNoSelectionLabel() throws Exception
    {
        // A null provider yields a null label instead of an exception.
        if (noSelectionLabelProvider != null)
        {
            return noSelectionLabelProvider.getLabel();
        }
        return null;
    }

    @Override
    public String getEmptyLabel() throws Exception
    {
        // Same null rule as the no-selection label.
        if (emptyLabelProvider != null)
        {
            return emptyLabelProvider.getLabel();
        }
        return null;
    }
    
    @Override
    public String getChoiceName(T aValue) throws Exception
    {
        // Exceptions from the provider pass through unchanged to the caller.
        return nameProvider.getChoiceName(aValue);
    }
    
    @Override
    public String getChoiceId(T aValue) throws Exception
    {
        return idProvider.getChoiceId(aValue);
    }

}
