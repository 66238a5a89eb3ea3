package com.sankuai.waimai.platform.capacity.abtest;

/**
 * Base of the classes that read one A/B experiment.
 */
public abstract class BaseABTest {
}
