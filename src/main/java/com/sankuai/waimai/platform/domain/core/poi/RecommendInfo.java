package com.sankuai.waimai.platform.domain.core.poi;

import java.io.Serializable;

/**
 * A shop's "recommend_info" object as the self-pickup list reads it with its shop. No caller reads
 * a field of it yet, so it holds none.
 */
public class RecommendInfo implements Serializable {
}
