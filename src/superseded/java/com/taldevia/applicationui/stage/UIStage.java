/*
 * Base stage that keeps one static instance and delegates its navigator, providers and application
 * metadata to an IUIBeanProvider the subclass builds. Each constructor call stores the new object
 * as the static stage, so getStage and staticInitialize use the most recently constructed one. The
 * delegating getters need initialize to have run, since beanProvider is null until then.
 */
package com.taldevia.applicationui.stage;

import com.taldevia.applicationui.bean.IUIBeanProvider;
import com.taldevia.applicationui.component.ComponentProvider;
import com.taldevia.applicationui.image.ImageProvider;
import com.taldevia.applicationui.label.LabelProvider;
import com.taldevia.applicationui.navigation.Navigator;
import com.taldevia.applicationui.view.UIView;

public abstract class UIStage<VIEW extends UIView, COMPONENT> implements Stage<VIEW, COMPONENT> {
	private boolean initialized = false;
	private IUIBeanProvider<VIEW, COMPONENT> beanProvider;

	private static UIStage<?, ?> stage = null;

	protected UIStage() {
		stage = this;
	}

	public boolean isInitialized() {
		return initialized;
	}

	private void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	/**
	 * The bean provider is created first because the next two steps reach the view and label
	 * providers through it; getModel and getWorkflow are then called and their results dropped.
	 */
	protected void initialize() throws Exception {
		beanProvider = createBeanProvider();
		beanProvider.getViewProvider().initialize();
		beanProvider.getLabelProvider().initialize();
		this.getModel();
		this.getWorkflow();
	}

	protected abstract IUIBeanProvider<VIEW, COMPONENT> createBeanProvider() throws Exception;

	public static UIStage<?, ?> getStage() {
		return stage;
	}

	/**
	 * The flag is set only after initialize returns, so if initialize throws, a later call runs it
	 * again.
	 */
	public static void staticInitialize() throws Exception {
		if (!stage.isInitialized()) {
			stage.initialize();
			stage.setInitialized(true);
		}
	}

	public IUIBeanProvider<VIEW, COMPONENT> getBeanProvider() {
		return beanProvider;
	}

	@Override
	public Navigator<VIEW> getNavigator() {
		return beanProvider.getNavigator();
	}

	@Override
	public ComponentProvider<? extends COMPONENT> getComponentProvider() {
		return beanProvider.getComponentProvider();
	}

	@Override
	public ImageProvider<? extends COMPONENT> getImageProvider() {
		return beanProvider.getImageProvider();
	}

	@Override
	public LabelProvider getLabelProvider() {
		return beanProvider.getLabelProvider();
	}

	@Override
	public String getApplicationName() {
		return beanProvider.getApplicationName();
	}

	@Override
	public String getApplicationDescription() {
		return beanProvider.getApplicationDescription();
	}

	@Override
	public String getApplicationApiUrl() {
		return beanProvider.getApplicationApiUrl();
	}

}
