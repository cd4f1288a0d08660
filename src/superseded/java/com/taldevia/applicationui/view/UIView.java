/*
 * Defines a screen: its title and identifier, its processor, navigator and IViewParameters, and
 * the back form or back parameters to return to. It also turns actions into a list of interactions
 * and has hooks for entering and leaving a scene.
 */
package com.taldevia.applicationui.view;

import com.taldevia.applicationui.component.event.click.ClickProcessor;
import com.taldevia.applicationui.interaction.IInteraction;
import com.taldevia.applicationui.navigation.ViewNavigator;
import com.taldevia.applicationui.navigation.parameter.IViewParameters;
import com.taldevia.applicationworkflow.interaction.action.Action;
import com.taldevia.applicationworkflow.interaction.action.ActionFilter;
import com.taldevia.applicationworkflow.interaction.transition.TransitionEntityProvider;
import com.taldevia.applicationworkflow.interaction.transition.TransitionFilter;

import java.util.ArrayList;

public interface UIView {
	String getViewTitle() throws Exception;

	String getViewIdentifier() throws Exception;

	ViewProcessor<? extends UIView, ?> getProcessor();

	void setProcessor(ViewProcessor<? extends UIView, ?> aProcessor);

	ViewNavigator<? extends UIView> getViewNavigator();

	IViewParameters<?> getViewParameters();

	void setBackForm(UIView aBackForm);

	UIView getBackForm();

	void setBackUrl(IViewParameters<?> aBackUrl);

	IViewParameters<?> getBackUrl();

	/**
	 * buildProcessor makes the ClickProcessor for an Action and buildInteraction pairs the two
	 * into an IInteraction; the action and transition filters and the transition entity provider
	 * are exposed beside them.
	 */
	ClickProcessor<?> buildProcessor(Action aAction);

	IInteraction<?> buildInteraction(Action aAction, ClickProcessor<?> aProcessor);

	ActionFilter getActionFilter();

	TransitionFilter getTransitionFilter();

	TransitionEntityProvider<?> getTransitionEntityProvider();

	void buildInteractionList() throws Exception;

	void clearInteraction();

	/**
	 * The interaction list can be built, cleared or appended to, and getDataInteractionList
	 * computes one for a given entity name and id.
	 */
	ArrayList<? extends IInteraction<?>> getInteractionList();

	void addInteraction(IInteraction<?> aInteraction);

	ArrayList<? extends IInteraction<?>> getDataInteractionList(String aEntityName, Integer aId) throws Exception;

	/**
	 * Scene entry and exit hooks, separate from refreshData and reloadData below, which update the
	 * view's data; all four may throw.
	 */
	void onEnterScene() throws Exception;

	void onLeaveScene() throws Exception;

	void refreshData() throws Exception;

	void reloadData() throws Exception;

}
