/*
 * Abstract serializable holder whose subclasses read and write one value of type VALUE; either
 * call may throw a checked exception.
 */
package com.taldevia.applicationui.component.model;

import java.io.Serializable;

public abstract class ObjectModel<VALUE> implements Serializable {
    
    private static final long serialVersionUID = 1L;

    public abstract VALUE getObject() throws Exception;
    public abstract void setObject(VALUE object) throws Exception;
}
