/*
 * Gives service classes a logger named after their runtime subclass, on the framework controller
 * base.
 */
package net.ralrivel.ask.common.base;

import net.ralrivel.framework.mvc.controller.BaseController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基础服务类
 */
public class BaseAskService extends BaseController {
    protected final transient Logger log = LoggerFactory.getLogger(getClass());
}
