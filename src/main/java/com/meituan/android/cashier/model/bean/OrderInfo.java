package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The order's details shown on demand: a title and lines of name and value.
 */
@JsonBean
public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 468681509683212022L;

    private String title;
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

    @JsonBean
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
