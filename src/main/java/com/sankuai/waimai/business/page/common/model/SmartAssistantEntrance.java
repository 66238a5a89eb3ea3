package com.sankuai.waimai.business.page.common.model;

import java.io.Serializable;

/**
 * The answer of the smart assistant's entrance request; the channel reads nothing of it.
 */
public class SmartAssistantEntrance implements Serializable {
}
