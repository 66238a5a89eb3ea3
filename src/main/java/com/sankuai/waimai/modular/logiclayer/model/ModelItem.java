/*
 * Keyed model entry holding a mutable request; LogicModel.findItemByName matches on getKey.
 */
package com.sankuai.waimai.modular.logiclayer.model;

public interface ModelItem<Request> {
    String getKey();

    Request getRequest();

    void setRequest(Request request);
}
