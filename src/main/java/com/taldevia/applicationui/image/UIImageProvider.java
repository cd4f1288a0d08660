/*
 * Contract for building image components of the toolkit type COMPONENT, either from content and
 * size or from a prefix and a button key, and for measuring an image's width and height.
 */
package com.taldevia.applicationui.image;

import com.taldevia.applicationworkflow.interaction.button.ButtonKey;

import java.io.Serializable;

public interface UIImageProvider<COMPONENT> extends Serializable
{
	public abstract COMPONENT buildImage(String theContent, String theSize, boolean withRandomId);
	public abstract COMPONENT buildImageComponent(String thePrefix, ButtonKey aKey);
	public abstract int getWidth(String theContent, boolean isLinker);
	public abstract int getHeight(String theContent, boolean isLinker);
}
