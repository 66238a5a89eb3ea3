package com.sankuai.waimai.platform.mach.monitor;

/**
 * Which module, template and page a template render is reported under.
 */
public final class MonitorConfig {
    public final String moduleId;
    public final String templateId;
    public final String pageName;

    private MonitorConfig(Builder builder) {
        this.moduleId = builder.moduleId;
        this.templateId = builder.templateId;
        this.pageName = builder.pageName;
    }

    public static final class Builder {
        public String moduleId;
        public String templateId;
        public String pageName;

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }
    }
}
