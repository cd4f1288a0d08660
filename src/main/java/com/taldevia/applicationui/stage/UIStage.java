package com.taldevia.applicationui.stage;

import com.taldevia.applicationui.label.LabelProvider;
import com.taldevia.applicationmetamodel.model.ApplicationMode;
import com.taldevia.applicationui.bean.IUIBeanProvider;
import com.taldevia.applicationui.component.ComponentProvider;
import com.taldevia.applicationui.image.UIImageProvider;
import com.taldevia.applicationui.navigation.UINavigator;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.callback.VoidCallBack;
import com.taldevia.lang.flutter.taldevia.annotation.DartAsync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stage holds all the pieces needed for front end to work.
 * 
 * 
 */
public abstract class UIStage<VIEW extends UIView<COMPONENT, CLICKDATA, VIEWDATA>, COMPONENT, CLICKDATA, VIEWDATA>
        implements
        Stage<VIEW, COMPONENT, CLICKDATA, VIEWDATA> {

	private boolean initialized = false;

    /**
     * the builder of all beans.
     */
	private IUIBeanProvider<VIEW, COMPONENT, CLICKDATA, VIEWDATA> beanProvider;

    /**
     * the stage to work with
     */
    private static UIStage<?,?,?, ?> stage = null;

    /**
     * check problem collector
     */
    private static List<Throwable> errorCollector = new ArrayList<Throwable>();

    /**
     * register current stage onto the static field
     */
    protected UIStage() {
        // The last constructed stage replaces any earlier one. The static methods work only on it,
        // and staticInitialize fails with a NullPointerException when no stage has been built.
        UIStage.stage = this;
    }

    /**
     * Collect error.
     * 
     * @param anError
     */
    public static void collectError(Throwable anError) {
        errorCollector.add(anError);
    }

    /**
     * Clear all errors.
     * 
     */
    public static void clearErrors() {
        errorCollector.clear();
    }

    /**
     * Get error collector
     * 
     * @return
     */
    public static List<Throwable> getErrorCollector() {
        // Returns the shared list itself, so callers see, and can change, the errors collected
        // from everywhere.
        return errorCollector;
    }

	public boolean isInitialized() {
		return this.initialized;
	}

	private void setInitialized(boolean pInitialized) {
		this.initialized = pInitialized;
	}

    /**
     * Initialize the beans within the stage. MUST BE CALLED AT FIRST !!!!! & LATEST !!!!!
     *
     * @throws Exception
     */
    @DartAsync
    protected void initialize(VoidCallBack atend, CallBack<Object> onError) throws Exception {
    	this.beanProvider = createBeanProvider();
    	// The intersection casts make the lambdas serializable. The steps run strictly in this
    	// order: bean provider, then the view and label providers, then the model, then the
    	// workflow, then atend. Exceptions from createBeanProvider or beanProvider.initialize
    	// reach the caller, while those thrown inside the callbacks go to onError.
    	this.beanProvider.initialize((VoidCallBack & Serializable) () -> {
            try {
                this.beanProvider.getViewProvider().initialize();
                this.beanProvider.getLabelProvider().initialize();
                // load then model. After that load the workflow
                loadModel((VoidCallBack & Serializable) () -> {
                            try {
                                loadWorkflow(atend, onError);
                            } catch (Exception e1) {
                                onError.call(e1);
                            }
                        }
                        , onError);

            } catch (Exception e) {
                onError.call(e);
            }
        }, onError);
    }

    protected abstract IUIBeanProvider<VIEW, COMPONENT, CLICKDATA, VIEWDATA> createBeanProvider() throws Exception;

    /**
     * static retriever , defined as a standard way of running the application.
     *
     * @return
     */
    public static UIStage<?,?,?,?> getStage() {
        return stage;
    }

    /**
     * static initialiation of the stage.
     *
     * @param atend
     * @param onError
     * @throws Exception
     */
    public static void staticInitialize(VoidCallBack atend, CallBack<Object> onError) throws Exception {
        // clear anything on error
        UIStage.clearErrors();
        // Errors are cleared just before this, on every call. An initialization that ended through
        // onError never set the flag, so calling again reruns it from the start.
        if (!stage.isInitialized()) { // not initialized yet ?
            stage.initialize((VoidCallBack & Serializable) () -> {
            		// atend runs before the flag is set. Code inside atend still sees
            		// isInitialized() as false, and if atend throws, the stage stays uninitialized
            		// and the next call repeats the whole chain.
            		atend.call(); 
            		stage.setInitialized(true);} , onError);
        } else { // just call at end
            atend.call();
        }
    }


    public IUIBeanProvider<VIEW, COMPONENT, CLICKDATA, VIEWDATA> getBeanProvider() {
    	return this.beanProvider;
	}

	/**
     * Get the navigator.
     * 
     * @return
     */
    @Override
    public UINavigator<VIEW, COMPONENT, CLICKDATA, VIEWDATA> getNavigator() {
        // beanProvider is set only by initialize(), so these getters need initialize to have run
        // at least as far as createBeanProvider.
        return beanProvider.getNavigator();
    }

    /**
     * Get the component provider.
     *
     * @return
     */
    @Override
    public ComponentProvider<COMPONENT, CLICKDATA, VIEWDATA> getComponentProvider() {
        return beanProvider.getComponentProvider();
    }

    /**
     * Get the image provider
     *
     * @return
     */
    @Override
    public UIImageProvider<COMPONENT> getImageProvider() { return beanProvider.getImageProvider(); }

    /**
     * Get the label provider
     *
     * @return
     */
    @Override
    public LabelProvider getLabelProvider() {
        return beanProvider.getLabelProvider();
    }

    @Override
    public String getApplicationName() {
        return beanProvider.getApplicationName();
    }

    @Override
    public boolean isApplicationStandalone() {
        return ( beanProvider.getApplicationMode() == ApplicationMode.STANDALONE );
    }

    @Override
    public boolean isApplicationUser() {
        // A stage with no application mode counts as a user application. Standalone needs
        // STANDALONE to be set explicitly.
        return ( beanProvider.getApplicationMode() == null || beanProvider.getApplicationMode() == ApplicationMode.USER);
    }

    @Override
    public String getApplicationDescription() {
        return beanProvider.getApplicationDescription();
    }

    @Override
    public String getApplicationApiUrl() { return beanProvider.getApplicationApiUrl(); }
}
