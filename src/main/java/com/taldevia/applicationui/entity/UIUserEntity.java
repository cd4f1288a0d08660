/*
 * UI entity that also exposes an email login, a password, and first and last names.
 */
package com.taldevia.applicationui.entity;

import com.taldevia.datatype.email.Email;

public interface UIUserEntity extends UIEntity {
    Email getLogin();

    String getPassword();

    String getFirstName();

    String getLastName();
}
