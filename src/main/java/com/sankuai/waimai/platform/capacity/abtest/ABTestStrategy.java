package com.sankuai.waimai.platform.capacity.abtest;

import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to the A/B strategy request: the user's strategy of each experiment.
 */
public class ABTestStrategy implements Serializable {

    public List<ABStrategy> strategies;
}
