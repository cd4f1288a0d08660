/*
 * Supplies resource content as an InputStream looked up by name; the lookup may throw.
 */
package com.taldevia.applicationui.resource;

import java.io.InputStream;

public interface ResourceProvider
{
    public InputStream getResource(String aResourceName) throws Exception;
}
