package com.sankuai.waimai.store.widgets.coordinator;

public interface SCExpandableHeaderBehavior {
}
