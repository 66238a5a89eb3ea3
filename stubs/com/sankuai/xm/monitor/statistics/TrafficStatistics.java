// Stand-in for the maker's chat SDK (not served): traffic of one HTTP exchange, added to the SDK's totals.
package com.sankuai.xm.monitor.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.extendwrapper.DataReportTrafficWrapper;

import java.net.URL;

public final class TrafficStatistics {
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public URL url;
        public int type;
        public long requestHeaderSize;
        public long requestBodySize;
        public long responseHeaderSize;
        public long responseBodySize;

        public static Builder create() {
            return new Builder();
        }

        public final Builder setUrl(URL url) {
            this.url = url;
            return this;
        }

        public final Builder setRequestBodySize(long size) {
            requestBodySize = size;
            return this;
        }

        public final Builder setResponseBodySize(long size) {
            responseBodySize = size;
            return this;
        }

        public final void commit() {
            DataReportTrafficWrapper.getInstance().logTrafficStatics(requestHeaderSize + requestBodySize, responseHeaderSize + responseBodySize);
        }
    }
}
