package com.sankuai.waimai.platform.capacity.log.base;

/**
 * One log record of a business module: its type, sub type, detail and the like, built in a chain
 * and handed to the log reporter. A subclass names its module.
 */
public abstract class BaseLogConfig {
    public String module;
    public String type;
    public String subType;
    public String tag;
    public String message;
    public String detail;
    public String action;
    public String category;
    public String reason;

    public abstract String getLogModuleName();

    public BaseLogConfig type(String type) {
        this.type = type;
        return this;
    }

    public BaseLogConfig setType(String type) {
        return type(type);
    }

    public BaseLogConfig subType(String subType) {
        this.subType = subType;
        return this;
    }

    public BaseLogConfig detail(String detail) {
        this.detail = detail;
        return this;
    }

    public BaseLogConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BaseLogConfig setMessage(String message) {
        this.message = message;
        return this;
    }

    public BaseLogConfig setModule(String module) {
        this.module = module;
        return this;
    }

    public BaseLogConfig setAction(String action) {
        this.action = action;
        return this;
    }

    public BaseLogConfig setCategory(String category) {
        this.category = category;
        return this;
    }

    public BaseLogConfig setReason(String reason) {
        this.reason = reason;
        return this;
    }

    /** The finished record; its module is the subclass's unless one was set. */
    public BaseLogConfig build() {
        if (module == null) {
            module = getLogModuleName();
        }
        return this;
    }
}
