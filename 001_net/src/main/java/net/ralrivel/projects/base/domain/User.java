/*
 * Declares User as an abstract subtype of BaseEntity that adds no members.
 */
package net.ralrivel.projects.base.domain;

import net.ralrivel.framework.domain.BaseEntity;

public abstract class User extends BaseEntity {}
