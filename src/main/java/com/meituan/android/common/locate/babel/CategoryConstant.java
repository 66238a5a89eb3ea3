package com.meituan.android.common.locate.babel;

/**
 * The stages the locate SDK times: those of a locator's start-up, and those of one network locate
 * (a GearLocate), whose stages sit under it.
 */
public final class CategoryConstant {

    private CategoryConstant() {
    }

    /** A timed stage, under its parent stage or none. Stages of one name are one stage. */
    public static class Category {
        private final String name;
        private final Category parent;

        public Category(String name, Category parent) {
            this.name = name;
            this.parent = parent;
        }

        public String getName() {
            return name;
        }

        public Category getParent() {
            return parent;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Category && name.equals(((Category) o).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    /** The stages of a locator's start-up. */
    public static final class InitStage {
        public static final Category sRadioWifiBlePrvd = new Category("init_radio_wifi_ble_provider", null);
        public static final Category sMegrezInit = new Category("init_megrez", null);
        public static final Category sAppListPrvd = new Category("init_applist_provider", null);
        public static final Category sAppAddList = new Category("init_app_add_list", null);

        private InitStage() {
        }
    }

    /** One network locate, and its stages. */
    public static class GearLocate extends Category {
        public static final Category sCacheLocate = new Category("gear_cache_locate", new GearLocate());
        public static final Category sJsonBuild = new Category("gear_json_build", new GearLocate());
        public static final Category sNetProcess = new Category("gear_net_process", new GearLocate());
        public static final Category sJsonParse = new Category("gear_json_parse", new GearLocate());
        public static final Category sCacheTrackUpdate = new Category("gear_cache_track_update", new GearLocate());

        public GearLocate() {
            super("gear_locate", null);
        }
    }
}
