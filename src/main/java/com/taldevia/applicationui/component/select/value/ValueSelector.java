/*
 * Holds the parts of a value selection together and drives its input from a model. The constructor
 * reads the model's current value once, has the subclass create the input, then pushes that value
 * into it. reset later pushes the same captured value again. setEmpty and setAll forward to the
 * input.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.model.ObjectModel;

import java.io.Serializable;

public abstract class ValueSelector<VALUE extends Serializable> implements IValueSelector<VALUE>
{

    private final ISelectValue<VALUE>               input;

    private final IChoiceProvider<VALUE>            provider;

    private final IChoiceFilter<VALUE>              filter;

    private final IChoiceDisplayer<VALUE>           displayer;

    private final IChoiceComparer<VALUE>            comparer;
    
    private final ObjectModel<VALUE>                      model;

    private final VALUE initialValue;
    
    /**
     * False while the constructor runs, so code reached from createInput or the first
     * initSelectedValue sees false. It is true afterwards unless changed through setInitialized.
     */
    private boolean initialized = false;
    
    private final boolean allAllowed,emptyAllowed;

    protected ValueSelector(IChoiceProvider<VALUE> aProvider, IChoiceFilter<VALUE> aFilter, IChoiceDisplayer<VALUE> aDisplayer,
            IChoiceComparer<VALUE> aComparer, ObjectModel<VALUE> aModel,boolean isAllAllowed,boolean isEmptyAllowed) throws Exception
    {
        this.provider = aProvider;
        this.filter = aFilter;
        this.displayer = aDisplayer;
        this.comparer = aComparer;
        this.model = aModel;
        // Captured before the input exists and kept for reset; later changes to the model do not
        // alter it.
        this.initialValue = model.getObject();
        this.allAllowed = isAllAllowed;
        this.emptyAllowed = isEmptyAllowed;
        // createInput runs inside this constructor, after the fields above are set but before any
        // subclass field initializers. An override can therefore use this class's getters but not
        // its own fields.
        this.input = createInput();
        // Must follow createInput, because initSelectedValue calls methods on the input.
        initSelectedValue(initialValue);
        this.initialized = true;
    }
    
    public boolean isAllAllowed()
    {
        return allAllowed;
    }
    
    public boolean isEmptyAllowed()
    {
        return emptyAllowed;
    }
    
    public boolean isInitialized()
    {
        return initialized;
    }

    /**
     * Overrides the flag the constructor set; nothing else in this class changes it.
     */
    public void setInitialized(boolean aInitialized)
    {
        this.initialized = aInitialized;
    }

    /**
     * Restores the value the model held at construction, not its current one. For example, if the
     * model held X at construction and holds Y now, the input is reset to X.
     */
    public final void reset() throws Exception
    {
        initSelectedValue(initialValue);
    }
    
    protected abstract ISelectValue<VALUE> createInput() throws Exception;

    @Override
    public IChoiceProvider<VALUE> getProvider()
    {
        return provider;
    }

    @Override
    public final IChoiceFilter<VALUE> getFilter()
    {
        return filter;
    }
    
    @Override
    public IChoiceDisplayer<VALUE> getDisplayer()
    {
        return displayer;
    }
    
    @Override
    public IChoiceComparer<VALUE> getComparer()
    {
        return comparer;
    }

    public ISelectValue<VALUE> getInput()
    {
        return input;
    }
    
    @Override
    public final ObjectModel<VALUE> getModel()
    {
        return model;
    }

    /**
     * A non-null value is selected directly, and null falls back to the input's default. Both
     * calls pass false, whereas setEmpty and setAll pass true.
     */
    public final void initSelectedValue(VALUE aValue) throws Exception
    {
        if (aValue != null)
        {
            input.setSelectedValue(aValue,false);
        } else
        {
            input.setDefaultValue(false);
        }
    }
    
    public void setEmpty() throws Exception
    {
    	this.getInput().setEmpty(true);
    }

    public void setAll() throws Exception
    {
    	this.getInput().setAll(true);
    }

}
