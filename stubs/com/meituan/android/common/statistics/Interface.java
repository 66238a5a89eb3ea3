// Stand-in for the maker's statistics SDK (not served): what the app tells the SDK about itself.
package com.meituan.android.common.statistics;

public interface Interface {

    /** The values sent with every event: channel, place, user, city and log-in kind. */
    abstract class AbsEnvironment {

        public abstract String getCh();

        public abstract String getLat();

        public abstract String getLng();

        public abstract String getAppName();

        public abstract String getUid();

        public abstract String getCityId();

        public abstract String getLch();

        /** The log-in kind; none unless the app tells it. */
        public String getLoginType() {
            return "";
        }
    }
}
