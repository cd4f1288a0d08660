/*
 * Supplies every piece a UIStage asks an application for: a stage, bean provider, view and label
 * providers, navigator, parameter provider, scene, session and view, all typed on String and
 * Map<String, String>. The stage creates the bean provider, which keeps one view provider and one
 * navigator and creates label and parameter providers on each request. The initialize methods,
 * model and workflow loading, navigation and leaving a scene each append a string to the shared
 * static calls list, so a test can check the order in which the framework drove them. Most other
 * members return null, a fixed value or their own input, and the load methods call their
 * continuation synchronously.
 */
package com.taldevia.applicationui;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationfrontend.domain.FrontendUserEntity;
import com.taldevia.applicationfrontend.domain.FrontendUserRoleEntity;
import com.taldevia.applicationmetamodel.model.ApplicationMode;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.applicationmodel.model.Model;
import com.taldevia.applicationui.bean.IUIBeanProvider;
import com.taldevia.applicationui.component.ComponentProvider;
import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationui.data.AdminManager;
import com.taldevia.applicationui.data.DataManager;
import com.taldevia.applicationui.data.UserManager;
import com.taldevia.applicationui.image.UIImageProvider;
import com.taldevia.applicationui.interaction.IUIInteraction;
import com.taldevia.applicationui.interaction.InteractionProvider;
import com.taldevia.applicationui.label.LabelProvider;
import com.taldevia.applicationui.navigation.UINavigator;
import com.taldevia.applicationui.navigation.UIRoute;
import com.taldevia.applicationui.navigation.ViewNavigator;
import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.navigation.parameter.ViewParameters;
import com.taldevia.applicationui.preferences.PreferencesProvider;
import com.taldevia.applicationui.resource.ResourceProvider;
import com.taldevia.applicationui.scene.Scene;
import com.taldevia.applicationui.scene.SceneCenter;
import com.taldevia.applicationui.scene.SceneDrawer;
import com.taldevia.applicationui.scene.SceneFooter;
import com.taldevia.applicationui.scene.SceneHeader;
import com.taldevia.applicationui.scene.SceneMenu;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.applicationui.session.UISession;
import com.taldevia.applicationui.stage.UIStage;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationui.view.ViewParameterProvider;
import com.taldevia.applicationui.view.ViewProcessor;
import com.taldevia.applicationui.view.ViewProvider;
import com.taldevia.applicationworkflow.Workflow;
import com.taldevia.applicationworkflow.interaction.action.ActionFilter;
import com.taldevia.applicationworkflow.interaction.action.WorkflowAction;
import com.taldevia.applicationworkflow.interaction.transition.TransitionEntityProvider;
import com.taldevia.applicationworkflow.interaction.transition.TransitionFilter;
import com.taldevia.datatype.email.Email;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.callback.VoidCallBack;
import com.taldevia.lang.rest.Promise;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The caller's part of a front end, as an application supplies it: components, clicks and view data are
 * plain strings and maps, and every call the framework makes on it is written to {@link #calls}.
 */
public class TestFront {

	/**
	 * Static and shared by every class here and every test in the same JVM; entries keep their
	 * order of arrival, and nothing in this class ever removes them.
	 */
	public static final List<String> calls = new ArrayList<String>();

	public static class TestStage extends UIStage<TestView, String, String, Map<String, String>> {
		/**
		 * Read on each call of the bean provider's getApplicationMode; null until a test sets it.
		 */
		public ApplicationMode mode = null;
		/**
		 * When true, loadModel throws before calling aAtEnd, so whatever was meant to follow the
		 * model load never runs and aOnError is not called here.
		 */
		public boolean modelFails = false;

		@Override
		protected IUIBeanProvider<TestView, String, String, Map<String, String>> createBeanProvider() {
			// The provider keeps this stage, so later changes to mode are still seen through it.
			return new TestBeanProvider(this);
		}

		@Override
		public void loadModel(VoidCallBack aAtEnd, CallBack<Object> aOnError) throws Exception {
			// Recorded before the failure check, so "loadModel" is in calls even when the load
			// throws.
			calls.add("loadModel");
			if (modelFails) {
				throw new Exception("no model");
			}
			// The continuation runs inside loadModel itself, before loadModel returns.
			aAtEnd.call();
		}

		@Override
		public void loadWorkflow(VoidCallBack aAtEnd, CallBack<Object> aOnError) throws Exception {
			// The workflow load always succeeds and calls aAtEnd synchronously; aOnError is never
			// used.
			calls.add("loadWorkflow");
			aAtEnd.call();
		}

		/**
		 * Each call returns a new TestSession, so a field set on one session is not seen through a
		 * later call.
		 */
		@Override public IUISessionWrapper getSession() { return new TestSession(); }
		/**
		 * No home views, model or workflow are supplied.
		 */
		@Override public TestView createUnloggedHomeView() { return null; }
		@Override public TestView createLoggedHomeView() { return null; }
		@Override public Model getModel() { return null; }
		@Override public Workflow getWorkflow() { return null; }
	}

	public static class TestBeanProvider implements IUIBeanProvider<TestView, String, String, Map<String, String>> {
		private final TestStage stage;
		private final TestViewProvider viewProvider;
		private final TestNavigator navigator;

		/**
		 * The view provider and navigator constructors declare Exception, while createBeanProvider
		 * declares none, so a failure is rethrown unchecked as IllegalStateException.
		 */
		TestBeanProvider(TestStage aStage) {
			stage = aStage;
			try {
				viewProvider = new TestViewProvider();
				navigator = new TestNavigator();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void initialize(VoidCallBack initCallBack, CallBack<Object> errorCallBack) throws Exception {
			// The init callback runs synchronously after recording; the error callback is never
			// used.
			calls.add("beanProvider.initialize");
			initCallBack.call();
		}

		/**
		 * Read from the stage at each call rather than copied, so a mode set after this provider
		 * was created still applies.
		 */
		@Override public ApplicationMode getApplicationMode() { return stage.mode; }
		/**
		 * The view provider and navigator are the same instances on every call, while the
		 * parameter and label providers are new on each call.
		 */
		@Override public ViewProvider<TestView, Map<String, String>> getViewProvider() { return viewProvider; }
		@Override public ViewParameterProvider getViewParameterProvider() { return new TestParameterProvider(); }
		@Override public UINavigator<TestView, String, String, Map<String, String>> getNavigator() { return navigator; }
		@Override public LabelProvider getLabelProvider() { return new TestLabelProvider(); }
		@Override public String getApplicationName() { return "test"; }
		@Override public String getApplicationDescription() { return null; }
		@Override public String getApplicationApiUrl() { return null; }
		/**
		 * No component, image, resource or preferences provider is supplied.
		 */
		@Override public ComponentProvider<String, String, Map<String, String>> getComponentProvider() { return null; }
		@Override public UIImageProvider<String> getImageProvider() { return null; }
		@Override public ResourceProvider getResourceProvider() { return null; }
		@Override public PreferencesProvider getPreferencesProvider() { return null; }
	}

	public static class TestViewProvider extends ViewProvider<TestView, Map<String, String>> {
		public TestViewProvider() throws Exception {
		}

		@Override
		public void initialize() {
			// Only records the call; the provider holds no state to set up.
			calls.add("viewProvider.initialize");
		}

		/**
		 * No view is ever found or built, checkView passes its input through, and no view needs a
		 * redirect for unlogged users.
		 */
		@Override public TestView buildHomeView() { return null; }
		@Override public TestView findView(Map<String, String> aData) { return null; }
		@Override public IViewParameters<Map<String, String>> buildViewParameters(Map<String, String> aData) { return null; }
		@Override public TestView checkView(TestView aView) { return aView; }
		@Override public TestView findView(IViewParameters<Map<String, String>> aViewParameter) { return null; }
		@Override public boolean needRedirectForUnlogged(String pRequestedViewIdentifier) { return false; }
	}

	/**
	 * Each name or label is its most specific argument unchanged: the view, entity or field name,
	 * or the key; modules, categories, parameters and defaults are ignored, so getLabel("form",
	 * "save", "Save") gives "save".
	 */
	public static class TestLabelProvider implements LabelProvider {
		@Override
		public void initialize() {
			// Recorded so a test can see that the framework initialized the labels.
			calls.add("labelProvider.initialize");
		}

		@Override public String getViewName(String aModuleName, String aViewName) { return aViewName; }
		@Override public String getEntityName(String aModuleName, String aEntityName) { return aEntityName; }
		@Override public String getFieldName(String aModuleName, String aEntityName, String aFieldName) { return aFieldName; }
		@Override public String getLabel(String aCategory, String aKey) { return aKey; }
		@Override public String getLabel(String aCategory, String aKey, ArrayList<String> aParameterList) { return aKey; }
		@Override public String getLabel(String aCategory, String aKey, Object[] aParameterList) { return aKey; }
		@Override public String getLabel(String aCategory, String aKey, String aDefautValue) { return aKey; }
	}

	public static class TestNavigator extends UINavigator<TestView, String, String, Map<String, String>> {
		public TestNavigator() throws Exception {
		}

		/**
		 * Each call gives a new TestSession, as the stage does.
		 */
		@Override public IUISessionWrapper getSession() { return new TestSession(); }
		/**
		 * The parameters the navigator creates are map-backed MapViewParameters.
		 */
		@Override public IViewParameters<?> createViewParameters() { return new MapViewParameters(); }
	}

	/**
	 * fills the parameters with what it is given
	 */
	public static class TestParameterProvider extends ViewParameterProvider {
		/**
		 * Sets entity name and id every time, even to null, but sets the field name only when one
		 * is given, so an earlier field name survives; for edit with ("contact", 7), entity
		 * becomes contact and id 7 while the field is left as it was.
		 */
		private static IViewParameters<?> fill(IViewParameters<?> theParameters, String anEntityName, Integer anEntityId, String aFieldName) throws Exception {
			theParameters.setEntityName(anEntityName);
			theParameters.setEntityId(anEntityId);
			if (aFieldName != null) {
				theParameters.setFieldName(aFieldName);
			}
			return theParameters;
		}

		/**
		 * List and create pass neither id nor field; the child list, set child and create child
		 * item variants pass both; edit, display and delete pass only the id.
		 */
		@Override public IViewParameters<?> fillViewParametersForList(IViewParameters<?> p, String e) throws Exception { return fill(p, e, null, null); }
		@Override public IViewParameters<?> fillViewParametersForChildList(IViewParameters<?> p, String e, Integer i, String f) throws Exception { return fill(p, e, i, f); }
		@Override public IViewParameters<?> fillViewParametersForCreate(IViewParameters<?> p, String e) throws Exception { return fill(p, e, null, null); }
		@Override public IViewParameters<?> fillViewParametersForSetChild(IViewParameters<?> p, String e, Integer i, String f) throws Exception { return fill(p, e, i, f); }
		@Override public IViewParameters<?> fillViewParametersForCreateChildListItem(IViewParameters<?> p, String e, Integer i, String f) throws Exception { return fill(p, e, i, f); }
		@Override public IViewParameters<?> fillViewParametersForEdit(IViewParameters<?> p, String e, Integer i) throws Exception { return fill(p, e, i, null); }
		@Override public IViewParameters<?> fillViewParametersForDisplay(IViewParameters<?> p, String e, Integer i) throws Exception { return fill(p, e, i, null); }
		@Override public IViewParameters<?> fillViewParametersForDelete(IViewParameters<?> p, String e, Integer i) throws Exception { return fill(p, e, i, null); }
	}

	public static class MapViewParameters extends ViewParameters<Map<String, String>> {
		/**
		 * A TreeMap keeps parameter names sorted, so getParameterNameList iterates them in
		 * alphabetical order.
		 */
		@Override protected Map<String, String> createData() { return new TreeMap<String, String>(); }
		@Override protected IViewParameters<Map<String, String>> createEmpty() { return new MapViewParameters(); }
		/**
		 * Incoming values overwrite ones with the same name and other names are kept: {a=1, b=2}
		 * merged with {b=3} gives {a=1, b=3}.
		 */
		@Override public void merge(IViewParameters<Map<String, String>> theParameters) { getData().putAll(theParameters.getData()); }
		@Override public boolean isEmpty() { return getData().isEmpty(); }
		/**
		 * The key set is a live view of the map, so later changes to the parameters show through
		 * it.
		 */
		@Override public Set<String> getParameterNameList() { return getData().keySet(); }
		@Override public String getParameterValue(String aParameterName) { return getData().get(aParameterName); }
		@Override public void removeParameter(String aParameterName) { getData().remove(aParameterName); }
		@Override public void setParameterValue(String aParameterName, String aParameterValue) { getData().put(aParameterName, aParameterValue); }
	}

	/**
	 * a scene and the processor of its views: it keeps the routes it is asked to navigate to
	 */
	public static class TestScene implements Scene<TestView, String, String, Map<String, String>>, ViewProcessor<TestView, String, String, Map<String, String>> {
		/**
		 * Every route passed to navigateTo, in the order received.
		 */
		public final List<UIRoute<TestView, String, String, Map<String, String>>> routes = new ArrayList<UIRoute<TestView, String, String, Map<String, String>>>();

		@Override
		public void navigateTo(UIRoute<TestView, String, String, Map<String, String>> aRoute) {
			// Only the event name goes to calls; the route itself is kept in routes for a test to
			// inspect.
			calls.add("navigateTo");
			routes.add(aRoute);
		}

		@Override
		public void navigateToRoot(String aClickData, TestView aSource) throws Exception {
			// Records the click data and the source view's identifier: "home" from a view "list"
			// gives "navigateToRoot(home,list)"; a null source throws a NullPointerException.
			calls.add("navigateToRoot(" + aClickData + "," + aSource.getViewIdentifier() + ")");
		}

		/**
		 * The scene acts as its own scene and as its views' processor, so navigation through
		 * either lands here.
		 */
		@Override public Scene<TestView, String, String, Map<String, String>> getScene() { return this; }
		@Override public ViewProcessor<TestView, String, String, Map<String, String>> getViewProcessor() { return this; }
		/**
		 * No interaction provider, view or scene regions are supplied.
		 */
		@Override public InteractionProvider<String, String> getInteractionProvider() { return null; }
		@Override public TestView getView() { return null; }
		@Override public SceneDrawer<String> getDrawer() { return null; }
		@Override public SceneHeader<String> getHeader() { return null; }
		@Override public SceneMenu<String> getMenu() { return null; }
		@Override public SceneCenter<String> getCenter() { return null; }
		@Override public SceneFooter<String> getFooter() { return null; }
	}

	public static class TestSession implements IUISessionWrapper {
		/**
		 * With no user the session is not logged; isUser starts true and isAdmin is its negation,
		 * so setting isUser to false turns the session into an admin one.
		 */
		public FrontendUserEntity user = null;
		public boolean isUser = true;

		/**
		 * The same identifier for every session instance.
		 */
		@Override public String getIdentifier() { return "session-1"; }
		@Override public boolean isLogged() { return user != null; }
		@Override public FrontendUserEntity getUser() { return user; }
		@Override public boolean isUser() { return isUser; }
		@Override public boolean isAdmin() { return !isUser; }
		/**
		 * Never anonymous, even when no user is set.
		 */
		@Override public boolean isAnonymous() { return false; }
		@Override public boolean isDesigner() { return false; }
		/**
		 * Each call wraps this session in a new UISession.
		 */
		@Override public UISession getInternalSession() { return new UISession(this); }
		@Override public LanguageCode getLanguage() { return null; }
		@Override public void checkAuthenticationToken(CallBack<Object> aErrorCallBack) { }
		@Override public void checkKeepConnected(VoidCallBack aLoggedCallBack, VoidCallBack aUnloggedCallBack, CallBack<Object> aErrorCallBack) { }
		/**
		 * Login and logout change nothing, so the user changes only through the field.
		 */
		@Override public void login(Email aEmail, String aPassword, CallBack<Object> aErrorCallBack, VoidCallBack aSuccessCallBack) { }
		@Override public void logout() { }
		@Override public void expirationLogout() { }
		@Override public List<? extends FrontendUserRoleEntity> getUserRoles() { return null; }
		/**
		 * No managers are supplied.
		 */
		@Override public AdminManager getAdminManager() { return null; }
		@Override public UserManager getUserManager() { return null; }
		@Override public DataManager getDataManager() { return null; }
	}

	public static class TestView implements UIView<String, String, Map<String, String>> {
		private final String identifier;
		/**
		 * Each view owns its own scene, which is also its processor, so routes and calls can be
		 * traced per view.
		 */
		private final TestScene scene = new TestScene();

		public TestView(String anIdentifier) {
			identifier = anIdentifier;
		}

		/**
		 * Builds identifiers as name/id: ("contact", 7) gives "contact/7", and a null id gives
		 * "contact/null".
		 */
		public TestView(String anIdentifier, Integer anEntityId) {
			identifier = anIdentifier + "/" + anEntityId;
		}

		/**
		 * Typed as TestScene so a test can read its routes without a cast.
		 */
		public TestScene getScene() {
			return scene;
		}

		@Override
		public void onLeaveScene() {
			// Records the view's identifier, so a test can tell which view left the scene.
			calls.add("onLeaveScene(" + identifier + ")");
		}

		@Override public String getViewIdentifier() { return identifier; }
		/**
		 * setProcessor ignores its argument, so this always stays the view's own scene.
		 */
		@Override public ViewProcessor<TestView, String, String, Map<String, String>> getProcessor() { return scene; }
		/**
		 * A new navigator around this view on each call.
		 */
		@Override public ViewNavigator<TestView, String, String, Map<String, String>> getViewNavigator() { return new ViewNavigator<TestView, String, String, Map<String, String>>(this); }
		@Override public String getBackIdentifier() { return null; }
		@Override public List<String> getViewPath() { return null; }
		@Override public String getViewTitle() { return identifier; }
		/**
		 * Returns no promise and never runs aCallBack.
		 */
		@Override public Promise<?> load(VoidCallBack aCallBack) { return null; }
		@Override public void setProcessor(ViewProcessor<? extends UIView<String, String, Map<String, String>>, String, String, Map<String, String>> aProcessor) { }
		/**
		 * The back links, parameters, actions and interactions below are inert: they ignore their
		 * input and return null.
		 */
		@Override public IViewParameters<Map<String, String>> getViewParameters() { return null; }
		@Override public void setBackForm(UIView<String, String, Map<String, String>> aBackForm) { }
		@Override public UIView<String, String, Map<String, String>> getBackForm() { return null; }
		@Override public void setBackUrl(IViewParameters<Map<String, String>> aBackUrl) { }
		@Override public IViewParameters<Map<String, String>> getBackUrl() { return null; }
		@Override public void cancel(String event) { }
		@Override public void back(String event) { }
		@Override public void backBack(String event) { }
		@Override public void executeAction(String event, WorkflowAction actionOverride) { }
		@Override public ClickProcessor<String> buildProcessor(WorkflowAction action) { return null; }
		@Override public IUIInteraction<String, String> buildInteraction(WorkflowAction action, ClickProcessor<String> processor) { return null; }
		@Override public ActionFilter getActionFilter() { return null; }
		@Override public TransitionFilter getTransitionFilter() { return null; }
		@Override public TransitionEntityProvider<FrontendEntity> getTransitionEntityProvider() { return null; }
		@Override public void buildInteractionList() { }
		@Override public void clearInteraction() { }
		@Override public List<? extends IUIInteraction<String, String>> getInteractionList() { return null; }
		@Override public void addInteraction(IUIInteraction<String, String> pInteraction) { }
		@Override public List<? extends IUIInteraction<String, String>> getDataInteractionList(String pDomainName, Integer pInstance) { return null; }
		/**
		 * Entering a scene is not recorded, unlike leaving one.
		 */
		@Override public void onEnterScene() { }
		@Override public void refreshData() { }
		@Override public void reloadData() { }
		@Override public void onSubmit(String event) { }
		@Override public String buildFieldDisplayView(String aParentName, FrontendEntity aParent, String aFieldName, boolean aReloadFlag) { return null; }
		@Override public String buildFieldEditView(String aParentName, FrontendEntity aParent, String aFieldName, boolean aReloadFlag) { return null; }
		@Override public String buildFieldDisplayValueView(String aParentName, FrontendEntity aParent, String aFieldName) { return null; }
		@Override public String buildFieldEditValueView(String aParentName, FrontendEntity aParent, String aFieldName) { return null; }
	}
}
