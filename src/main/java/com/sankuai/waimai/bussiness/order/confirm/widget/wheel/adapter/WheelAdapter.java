package com.sankuai.waimai.bussiness.order.confirm.widget.wheel.adapter;

import com.sankuai.waimai.business.order.api.model.DinersOption;

import java.util.List;

/** The items of the diners-count wheel: each option's description. */
public class WheelAdapter {
    private final List<DinersOption> options;

    public WheelAdapter(List<DinersOption> options) {
        this.options = options;
    }

    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    public String getItem(int index) {
        return options.get(index).description;
    }
}
