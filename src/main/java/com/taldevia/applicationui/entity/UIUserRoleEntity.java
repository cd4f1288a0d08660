/*
 * UI entity holding a user role; the role lookup and the admin or user checks may each throw.
 */
package com.taldevia.applicationui.entity;

import com.taldevia.applicationmetamodel.model.entity.system.userrole.UserRole;

public interface UIUserRoleEntity extends UIEntity {
    UserRole getRole() throws Exception;

    boolean isAdmin() throws Exception;

    boolean isUser() throws Exception;
}
