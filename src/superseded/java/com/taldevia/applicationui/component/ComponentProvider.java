/*
 * Factory contract that builds widgets of a toolkit-specific COMPONENT type. It covers editors
 * bound to ObjectModel values, static text and images, containers and iterations, entity display
 * and edit views, links, interactions and a drop-down selector. Callers build children first, then
 * attach them with addChild or pass them to a container or iteration builder. Click behaviour
 * stays apart from the widgets: buildActionProcessor and buildTransitionProcessor turn workflow
 * actions and transitions into ClickProcessor objects, and the interaction builders take those
 * processors.
 */
package com.taldevia.applicationui.component;

import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationui.component.model.ObjectModel;
import com.taldevia.applicationui.component.orientation.Orientation;
import com.taldevia.applicationui.component.select.value.IChoiceDisplayer;
import com.taldevia.applicationui.component.select.value.IChoiceFilter;
import com.taldevia.applicationui.component.select.value.IChoiceProvider;
import com.taldevia.applicationui.component.text.edition.ITextFieldValueConverter;
import com.taldevia.applicationui.entity.UIEntity;
import com.taldevia.applicationui.interaction.IInteraction;
import com.taldevia.applicationui.interaction.InteractionListContainer;
import com.taldevia.applicationui.interaction.InteractionProvider;
import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.scene.Scene;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.applicationworkflow.interaction.action.Action;
import com.taldevia.applicationworkflow.interaction.button.ButtonKey;
import com.taldevia.applicationworkflow.interaction.transition.Transition;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface ComponentProvider<COMPONENT> {

	/**
	 * Places an already built child widget under a parent; both are of this provider's COMPONENT
	 * type.
	 */
	public void addChild(COMPONENT parent, COMPONENT child);
	
	/**
	 * Each edit builder returns a named widget bound to the given model; the date, time and
	 * timestamp editors all use an ObjectModel<Date>.
	 */
	public COMPONENT buildEditDate(String name, ObjectModel<Date> dateModel) throws Exception;

	public COMPONENT buildEditTime(String name, ObjectModel<Date> dateModel) throws Exception;

	public COMPONENT buildEditTimeStamp(String name, ObjectModel<Date> dateModel) throws Exception;

	/**
	 * The bound requires T to be a Number that is Comparable to itself, for example Integer; the
	 * converter maps between field text and T.
	 */
	public <T extends Number & Comparable<T>> COMPONENT buildEditNumber(String name, ObjectModel<T> numberModel, ITextFieldValueConverter<T> converter, int textFieldSize) throws Exception;

	public COMPONENT buildEditUrl(String name, ObjectModel<String> stringModel, ITextFieldValueConverter<String> converter) throws Exception;

	public COMPONENT buildEditEmail(String name, ObjectModel<String> stringModel, ITextFieldValueConverter<String> converter) throws Exception;

	public COMPONENT buildEditBoolean(String name, ObjectModel<Boolean> booleanModel) throws Exception;

	public COMPONENT buildEditPassword(String name, ObjectModel<String> stringModel, int textFieldSize) throws Exception;

	public COMPONENT buildEditString(String name, ObjectModel<String> stringModel, int textFieldSize) throws Exception;

	/**
	 * The row and column counts are passed in separately to size the text area.
	 */
	public COMPONENT buildEditTextArea(String name, ObjectModel<String> stringModel, int numberRow, int numbeColumn) throws Exception;

	/**
	 * Unlike most builders here, this one declares no checked exception; the background colour is
	 * given as a byte array.
	 */
	public COMPONENT buildImageComponent(String name, String imageUrl, int height, int width, byte[] backgroundColor);

	/**
	 * The type views take the whole entity along with a list of field names in excludeFields, and
	 * the field views below take a single child entity and a prefix.
	 */
	public COMPONENT buildTypeDisplayView(String name, UIView parentView, UIEntity parentUIEntity, String[] excludeFields) throws Exception;

	public COMPONENT buildTypeEditView(String name, UIView parentView, UIEntity parentUIEntity, String[] excludeFields) throws Exception;

	/**
	 * Only these two field views take hideIfDisposable; the Value variants below have no such
	 * flag.
	 */
	public COMPONENT buildFieldDisplayView(String name, UIView parentItem, UIEntity childUIEntity, String prefix, boolean hideIfDisposable) throws Exception;

	public COMPONENT buildFieldEditView(String name, UIView parentItem, UIEntity childUIEntity, String prefix, boolean hideIfDisposable) throws Exception;

	public COMPONENT buildFieldDisplayValueView(String name, UIView parentItem, UIEntity childUIEntity, String prefix) throws Exception;

	public COMPONENT buildFieldEditValueView(String name, UIView parentItem, UIEntity childUIEntity, String prefix) throws Exception;

	/**
	 * An interaction container can be built from a Scene or from an InteractionProvider; both take
	 * the layout orientation and the InteractionPosition the container occupies.
	 */
	public InteractionListContainer<COMPONENT> buildInteractionListContainerFromScene(String name, Scene<? extends UIView, COMPONENT> scene, Orientation orientation, InteractionPosition containerPosition) throws Exception;

	public InteractionListContainer<COMPONENT> buildInteractionListContainer(String name, InteractionProvider<COMPONENT> interactionProvider, Orientation orientation, InteractionPosition containerPosition) throws Exception;

	/**
	 * Iterations and containers each come in an empty and a filled form; only the container
	 * builders may throw.
	 */
	public COMPONENT buildEmptyIteration(String name ) ;

	public COMPONENT buildIteration(String name, Collection<? extends COMPONENT> children) ;

	public COMPONENT buildEmptyContainer(String name, Orientation orientation)  throws Exception ;

	public COMPONENT buildContainer(String name, Orientation orientation, List<? extends  COMPONENT> children)  throws Exception ;

	/**
	 * A plain link takes a click listener string beside its processor, while a pagination link
	 * takes a name and an enabled flag instead.
	 */
	public COMPONENT buildLink(String label, String clickListener, ClickProcessor<COMPONENT> clickProcessor) throws Exception;

	public COMPONENT buildPaginationLink(String name, String label, boolean enabled, ClickProcessor<COMPONENT> clickProcessor) throws Exception ;

	public COMPONENT buildTitle(String name, String label) throws Exception;

	public COMPONENT buildText(String name, String label) throws Exception;

	public COMPONENT buildMiniText(String name, String label) throws Exception;

	/**
	 * These turn a workflow Action or Transition into a ClickProcessor tied to the view it starts
	 * from; the transition form also carries the parameters for the target view.
	 */
	public ClickProcessor<?> buildActionProcessor(UIView fromView, Action action);

	public ClickProcessor<?> buildTransitionProcessor(final UIView fromUIView,  final Transition transition, final IViewParameters<?> viewParameters) ;

	/**
	 * The file and its download name are passed as models rather than as plain values.
	 */
	public IInteraction<COMPONENT> buildDownloadInteraction(InteractionPosition interactionPosition, ButtonKey imageKeyIdentifier, String label, ObjectModel<File> objectModel, ObjectModel<String> filename );

	/**
	 * This method and buildInteractionWithLabel differ only by the label argument.
	 */
	public IInteraction<COMPONENT> buildInteraction(InteractionComponentType type, InteractionPosition interactionPosition, ButtonKey imageKeyIdentifier, ClickProcessor<?> clickProcessor);

	public IInteraction<COMPONENT> buildInteractionWithLabel(InteractionComponentType type, InteractionPosition interactionPosition, ButtonKey imageKeyIdentifier, String label, ClickProcessor<?> clickProcessor);

	/**
	 * The provider supplies the choices, the filter narrows them and the displayer renders each
	 * one; the picked value goes into choiceObjectModel, and required sets whether a choice must
	 * be made.
	 */
	public <CHOICE extends Serializable> COMPONENT buildDropDownChoiceSelector(String name, IChoiceProvider<CHOICE> provider , IChoiceFilter<CHOICE> choiceFilter, IChoiceDisplayer<CHOICE> displayer , ObjectModel<CHOICE> choiceObjectModel, boolean required); 
}
