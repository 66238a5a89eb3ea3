package com.sankuai.xm.extendwrapper;

/**
 * Base of the wrappers that forward to the services registered on ExtendManager.
 */
public abstract class BaseWrapper {
}
