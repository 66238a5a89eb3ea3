package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    public int hide;
    public String moduleName;
    public String title;
    /**
     * The module's space above and below, in dp; -1 keeps the layout's own.
     */
    public int marginTop = -1;
    public int marginBottom = -1;
}
