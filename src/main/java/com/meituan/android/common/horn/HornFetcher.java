package com.meituan.android.common.horn;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * Horn's calls to its server: the monitor's log upload (gzipped JSON), answered with a status.
 */
public final class HornFetcher {

    private HornFetcher() {
    }

    public interface HornService {
        @POST("horn/log")
        Call<ReportResponse> postLogData(@Body RequestBody body);
    }

    public static class ReportResponse {
        public int status;
    }
}
