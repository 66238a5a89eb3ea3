/*
 * Serializable list position: keyword defaults to empty, both indexes to -1, page size to 100.
 */
package com.sankuai.waimai.business.search.model;

import java.io.Serializable;

public final class ListState implements Serializable {
    public String keyword = "";

    public int startIndex = -1;

    public int endIndex = -1;

    public int pageSize = 100;
}
