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
    public String page;
    public String event;
    public String description;
    public String name;
    public String code;
    public String refer;
    public String content;
    public String info;
    public String extra;
    public String error;
    /** Whether the record is to be reported to the server, besides the log. */
    public boolean report;
    public boolean enabled = true;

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

    public BaseLogConfig setPage(String page) {
        this.page = page;
        return this;
    }

    public BaseLogConfig setEvent(String event) {
        this.event = event;
        return this;
    }

    public BaseLogConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public BaseLogConfig setName(String name) {
        this.name = name;
        return this;
    }

    public BaseLogConfig setCode(String code) {
        this.code = code;
        return this;
    }

    public BaseLogConfig setRefer(String refer) {
        this.refer = refer;
        return this;
    }

    public BaseLogConfig setContent(String content) {
        this.content = content;
        return this;
    }

    public BaseLogConfig setInfo(String info) {
        this.info = info;
        return this;
    }

    public BaseLogConfig setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public BaseLogConfig setError(String error) {
        this.error = error;
        return this;
    }

    /** Marks the record as an error or not. */
    public BaseLogConfig setError(boolean error) {
        this.error = String.valueOf(error);
        return this;
    }

    public BaseLogConfig setDetail(String detail) {
        return detail(detail);
    }

    public BaseLogConfig setDetails(String details) {
        return detail(details);
    }

    public BaseLogConfig setSubType(String subType) {
        return subType(subType);
    }

    public BaseLogConfig message(String message) {
        return setMessage(message);
    }

    public BaseLogConfig module(String module) {
        return setModule(module);
    }

    public BaseLogConfig setReport(boolean report) {
        this.report = report;
        return this;
    }

    public BaseLogConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /** The record as JSON, its unset parts left out. */
    @Override
    public String toString() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            for (java.lang.reflect.Field field : BaseLogConfig.class.getFields()) {
                Object value = field.get(this);
                if (value instanceof String) {
                    json.put(field.getName(), value);
                }
            }
        } catch (IllegalAccessException | org.json.JSONException e) {
            return super.toString();
        }
        return json.toString();
    }

    /** The finished record; its module is the subclass's unless one was set. */
    public BaseLogConfig build() {
        if (module == null) {
            module = getLogModuleName();
        }
        return this;
    }
}
