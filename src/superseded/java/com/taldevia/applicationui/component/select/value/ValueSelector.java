/*
 * Base for selector components that binds a ValueItem model to an ISelectValue input built by a
 * subclass. The constructor captures the model's current value, asks createInput for the input,
 * then pushes that value into the input without raising an event. reset later replays the same
 * captured value, while setEmpty and setAll forward to the input with events enabled.
 */
package com.taldevia.applicationui.component.select.value;

import com.taldevia.applicationui.component.model.ObjectModel;
import com.taldevia.applicationui.component.select.value.model.ValueItem;
import com.taldevia.applicationui.view.UIView;

import java.io.Serializable;

public abstract class ValueSelector<VALUE extends Serializable> implements IValueSelector<VALUE> {

    private final UIView currentForm;
    private final ISelectValue<VALUE> input;
    private final ObjectModel<ValueItem<VALUE>> model;
    private final IChoiceDisplayer<VALUE> displayer;
    private final IChoiceProvider<VALUE> provider;
    private final IChoiceFilter<VALUE> filter;
    /**
     * The model value is read once at construction, so reset restores this value even if the model
     * has changed since.
     */
    private final ValueItem<VALUE> initialValue;
    /**
     * Becomes true only after the constructor has built the input and selected the initial value;
     * setInitialized lets callers change it afterwards.
     */
    private boolean initialized = false;

    protected ValueSelector(UIView aCurrentForm, ObjectModel<ValueItem<VALUE>> aModel, IChoiceDisplayer<VALUE> aDisplayer, IChoiceProvider<VALUE> aProvider,
            IChoiceFilter<VALUE> aFilter,
            boolean isAllAllowed, boolean isEmptyAllowed) throws Exception {
        super();
        currentForm = aCurrentForm;
        model = aModel;
        displayer = aDisplayer;
        provider = aProvider;
        filter = aFilter;
        initialValue = model.getObject();
        // createInput runs while this constructor is still executing, so fields declared in the
        // subclass are not yet assigned when it is called; the input must exist before
        // initSelectedValue uses it on the next line.
        input = createInput(isAllAllowed, isEmptyAllowed);
        initSelectedValue(initialValue);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
    
    public final void reset() throws Exception {
        initSelectedValue(initialValue);
    }
    
    protected abstract ISelectValue<VALUE> createInput(boolean isAllAllowed, boolean isEmptyAllowed) throws Exception;
    
    public UIView getCurrentForm() {
        return currentForm;
    }
    
    public IChoiceDisplayer<VALUE> getDisplayer(){
        return displayer;
    }

    public IChoiceProvider<VALUE> getProvider(){
        return provider;
    }
    
    public final IChoiceFilter<VALUE> getFilter(){
        return filter;
    }
    
    public ISelectValue<VALUE> getInput() {
        return input;
    }

    public final ObjectModel<ValueItem<VALUE>> getModel() {
        return model;
    }
    
    /**
     * Selects the item's data without raising an event. A null item, or an item with null data
     * such as ValueItem.buildAll(), falls back to the input's default value instead.
     */
    public final void initSelectedValue(ValueItem<VALUE> aValue) throws Exception{
        if(aValue!=null){
            if(aValue.getData()!=null){
                input.setSelectedValue(aValue.getData(), false);
            }else{
                input.setDefaultValue(false);
            }
        }else{
            input.setDefaultValue(false);
        }
    }
    
    /**
     * Unlike initSelectedValue, setEmpty and setAll pass true, so the change raises an event.
     */
    public void setEmpty() throws Exception {
        getInput().setEmpty(true);
    }
    
    public void setAll() throws Exception {
        getInput().setAll(true);
    }
}
