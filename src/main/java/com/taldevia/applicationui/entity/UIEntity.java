/*
 * Contract for a UI-facing entity: a name, an integer id and a copy.
 */
package com.taldevia.applicationui.entity;

public interface UIEntity {
    String getEntityName();

    Integer getEntityId();

    UIEntity copy();
}
