// Stand-in for the app's ad-report service's parameters (ad services are not rebuilt): what one
// report of an ad's show or click carries.
package com.sankuai.waimai.foundation.core.service.ad;

public class AdReportParams {
    public String chargeInfo;
    public String extraInfo;
    public boolean exposure;

    public static class Builder {
        public final AdReportParams params = new AdReportParams();

        public Builder setChargeInfo(String chargeInfo) {
            params.chargeInfo = chargeInfo;
            return this;
        }

        public Builder setExtraInfo(String extraInfo) {
            params.extraInfo = extraInfo;
            return this;
        }

        public Builder setExposure(boolean exposure) {
            params.exposure = exposure;
            return this;
        }
    }
}
