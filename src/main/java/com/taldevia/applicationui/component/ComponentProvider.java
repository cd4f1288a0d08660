/*
 * Declares a toolkit-neutral factory for UI pieces: editors bound to ObjectModel values, display
 * and edit views of a FrontendEntity or one of its fields, containers and iterations, links,
 * titles and text, plus click processors and interaction components. COMPONENT, CLICKDATA and
 * VIEWDATA stay open so one interface can serve different rendering back ends. Built components
 * are nested either through addChild or by passing them as children to buildIteration and
 * buildContainer. Most builders take a name first and may throw Exception.
 */
package com.taldevia.applicationui.component;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationui.component.model.ObjectModel;
import com.taldevia.applicationui.component.orientation.UIOrientation;
import com.taldevia.applicationui.component.select.value.IChoiceComparer;
import com.taldevia.applicationui.component.select.value.IChoiceDisplayer;
import com.taldevia.applicationui.component.select.value.IChoiceFilter;
import com.taldevia.applicationui.component.select.value.IChoiceProvider;
import com.taldevia.applicationui.component.text.edition.ITextFieldValueConverter;
import com.taldevia.applicationui.interaction.IUIInteraction;
import com.taldevia.applicationui.interaction.InteractionListContainer;
import com.taldevia.applicationui.interaction.InteractionProvider;
import com.taldevia.applicationui.interaction.InteractionTree;
import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationui.scene.Scene;
import com.taldevia.applicationui.view.UIView;
import com.taldevia.applicationworkflow.interaction.InteractionComponentType;
import com.taldevia.applicationworkflow.interaction.InteractionPosition;
import com.taldevia.applicationworkflow.interaction.action.WorkflowAction;
import com.taldevia.applicationworkflow.interaction.button.ButtonKey;
import com.taldevia.applicationworkflow.interaction.transition.WorkflowTransition;
import com.taldevia.datatype.color.ColorEnum;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Click handlers and the components and interactions they attach to are all parameterised by the
 * same CLICKDATA, so a processor built here fits any link or interaction built here.
 */
public interface ComponentProvider<COMPONENT,CLICKDATA,VIEWDATA> {

    /**
     * Nests one already built component under another, after both exist; buildIteration and
     * buildContainer instead take their children at build time.
     */
    void addChild(COMPONENT parent,COMPONENT child);

    /**
     * Date, time and timestamp editors all bind to an ObjectModel<Date>, whose getObject and
     * setObject may themselves throw Exception.
     */
    COMPONENT buildEditDate(String name, ObjectModel<Date> model) throws Exception;
    
    COMPONENT buildEditTime(String name, ObjectModel<Date> model) throws Exception;
    
    COMPONENT buildEditTimeStamp(String name, ObjectModel<Date> model) throws Exception;
    
    <T2 extends Number> COMPONENT buildEditNumber(String name, ObjectModel<T2> model,ITextFieldValueConverter<T2> converter, int size) throws Exception;

    /**
     * URL and email editors take an ITextFieldValueConverter<String> next to the model, while
     * buildEditString and buildEditPassword take an int size instead.
     */
    COMPONENT buildEditUrl(String name, ObjectModel<String> model, ITextFieldValueConverter<String> converter) throws Exception;

    COMPONENT buildEditEmail(String name, ObjectModel<String> model, ITextFieldValueConverter<String> converter) throws Exception;

    COMPONENT buildEditBoolean(String name, ObjectModel<Boolean> model) throws Exception;

    COMPONENT buildEditPassword(String name, ObjectModel<String> model, int size) throws Exception;

    COMPONENT buildEditString(String name, ObjectModel<String> model, int size) throws Exception;

    /**
     * A text area is sized by rows and columns rather than by the single size used by the one-line
     * editors.
     */
    COMPONENT buildEditTextArea(String name, ObjectModel<String> model, int rows, int columns) throws Exception;

    /**
     * Takes the image as raw bytes with alt text, width and height, and unlike most builders here
     * declares no checked exception.
     */
    COMPONENT buildImageComponent(String name, String alt,int width, int height, byte[] imageBytes);

    /**
     * Builds a view of a whole entity inside the given UIView; excludedFields holds field names as
     * plain strings.
     */
    COMPONENT buildTypeDisplayView(String name, UIView<COMPONENT,CLICKDATA,VIEWDATA> view, FrontendEntity entity, String[] excludedFields) throws Exception;

    /**
     * Edit counterpart of buildTypeDisplayView, taking exactly the same parameters.
     */
    COMPONENT buildTypeEditView(String name, UIView<COMPONENT,CLICKDATA,VIEWDATA> view, FrontendEntity entity, String[] excludedFields) throws Exception;

    /**
     * Field-level views pick one field of the entity by fieldName; this pair also takes an
     * uncoupling flag that the value-only variants lack.
     */
    COMPONENT buildFieldDisplayView(String name, UIView<COMPONENT,CLICKDATA,VIEWDATA> view, FrontendEntity entity, String fieldName, boolean uncoupling) throws Exception;

    COMPONENT buildFieldEditView(String name, UIView<COMPONENT,CLICKDATA,VIEWDATA> view, FrontendEntity entity, String fieldName, boolean uncoupling) throws Exception;

    /**
     * Value-only variants take the same inputs as the field views, minus the uncoupling flag.
     */
    COMPONENT buildFieldDisplayValueView(String name, UIView<COMPONENT,CLICKDATA,VIEWDATA> view, FrontendEntity entity, String fieldName) throws Exception;

    COMPONENT buildFieldEditValueView(String name, UIView<COMPONENT,CLICKDATA,VIEWDATA> view, FrontendEntity entity, String fieldName) throws Exception;

    /**
     * Returns an InteractionListContainer<CLICKDATA> rather than a COMPONENT; the scene's view
     * type must share this provider's COMPONENT, CLICKDATA and VIEWDATA.
     */
    InteractionListContainer<CLICKDATA> buildInteractionListContainerFromScene(String name, Scene<? extends UIView<COMPONENT,CLICKDATA,VIEWDATA>,COMPONENT,CLICKDATA,VIEWDATA> scene, UIOrientation orientation, InteractionPosition defaultPosition) throws Exception;

    /**
     * Same result type as the scene-based builder, but reads its interactions from an
     * InteractionProvider.
     */
    InteractionListContainer<CLICKDATA> buildInteractionListContainer(String name, InteractionProvider<COMPONENT,CLICKDATA> interactionProvider, UIOrientation orientation, InteractionPosition defaultPosition) throws Exception;

    /**
     * Iteration builders take no orientation and declare no checked exception, unlike the
     * container builders.
     */
    COMPONENT buildEmptyIteration(String name);

    /**
     * children may be any Collection, while buildContainer requires a List, so only containers are
     * given an ordered sequence by type.
     */
    COMPONENT buildIteration(String name, Collection<? extends COMPONENT> children);

    COMPONENT buildEmptyContainer(String name, UIOrientation orientation) throws Exception;

    COMPONENT buildContainer(String name, UIOrientation orientation, List<? extends COMPONENT> children) throws Exception;

    /**
     * The link hands its clicks to clickProcessor, which receives CLICKDATA and may throw
     * Exception.
     */
    COMPONENT buildLink(String name, String label, ClickProcessor<CLICKDATA> clickProcessor) throws Exception;

    /**
     * Takes the same parameters as buildLink plus an active flag.
     */
    COMPONENT buildPaginationLink(String name, String label, boolean active, ClickProcessor<CLICKDATA> clickProcessor) throws Exception;

    COMPONENT buildTitle(String name, String label) throws Exception;

    @DartName(name="buildTitleWithColor")
    COMPONENT buildTitle(String name, String label, final ColorEnum color) throws Exception;

    COMPONENT buildText(String name, String label) throws Exception;

    /**
     * Renamed for the same reason as the coloured buildTitle overload.
     */
    @DartName(name="buildTextWithColor")
    COMPONENT buildText(String name, String label, final ColorEnum color) throws Exception;

    COMPONENT buildEmpty(String name) throws Exception;

    //INTERACTION BUILDER

    ClickProcessor<CLICKDATA> buildActionProcessor(UIView<COMPONENT,CLICKDATA,VIEWDATA> view,  WorkflowAction action);

    /**
     * Returns a ClickProcessor rather than a component, so the caller wires it into a link or
     * interaction; returnParameters accepts parameters of any type.
     */
    ClickProcessor<CLICKDATA> buildTransitionProcessor(UIView<COMPONENT,CLICKDATA,VIEWDATA> view,  WorkflowTransition transition, IViewParameters<?> returnParameters) ;

    /**
     * The file and its file name come from two separate models.
     */
    IUIInteraction<COMPONENT,CLICKDATA> buildDownloadInteraction(InteractionPosition position, ButtonKey buttonKey, String label, ObjectModel<File> model, ObjectModel<String> filename );

    /**
     * Both tree builders take the same parameters; data is the CLICKDATA value handed in alongside
     * the tree.
     */
    COMPONENT buildInteractionTreeContent(String name, final InteractionPosition position, final InteractionTree<COMPONENT,CLICKDATA> tree, CLICKDATA data) throws Exception;

    COMPONENT buildInteractionTreeComponent(String name, final InteractionPosition position, final InteractionTree<COMPONENT,CLICKDATA> tree, CLICKDATA data) throws Exception;

    /**
     * This builder and buildInteractionWithLabel differ only by the explicit label string, and
     * neither declares a checked exception.
     */
    IUIInteraction<COMPONENT,CLICKDATA> buildInteraction(final InteractionComponentType type, final InteractionPosition position, final ButtonKey buttonKey, final ClickProcessor<CLICKDATA> cp);

    IUIInteraction<COMPONENT,CLICKDATA> buildInteractionWithLabel(final InteractionComponentType type, final InteractionPosition position, final ButtonKey buttonKey, final String label, final ClickProcessor<CLICKDATA> cp);

    // SELECTOR BUILDER

    <CHOICE extends Serializable> COMPONENT buildDropdownChoiceSelector(String name, IChoiceProvider<CHOICE> choiceProvider, IChoiceFilter<CHOICE> choiceFilter, IChoiceDisplayer<CHOICE> choiceDisplayer, IChoiceComparer<CHOICE> choiceComparer, ObjectModel<CHOICE> model, boolean require ) throws Exception;
    <CHOICE extends Serializable> COMPONENT buildRadioChoiceSelector(String name, IChoiceProvider<CHOICE> choiceProvider, IChoiceFilter<CHOICE> choiceFilter, IChoiceDisplayer<CHOICE> choiceDisplayer,  IChoiceComparer<CHOICE> choiceComparer, ObjectModel<CHOICE> model, boolean require ) throws Exception;

}
