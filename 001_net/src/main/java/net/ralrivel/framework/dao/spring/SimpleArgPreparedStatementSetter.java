/*
 * Binds an array of values to a prepared statement's placeholders in order, inheriting all its
 * behaviour from Spring's ArgumentPreparedStatementSetter.
 */
package net.ralrivel.framework.dao.spring;

import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;

/**
 * 按顺序绑定参数；参数为null时不绑定。
 */
public class SimpleArgPreparedStatementSetter extends ArgumentPreparedStatementSetter {

    public SimpleArgPreparedStatementSetter(Object[] args) {
        super(args);
    }

}
