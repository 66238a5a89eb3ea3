package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The offline locate module, where the host hands one in: its downloader fetches the offline
 * cell data round each network fix, its seek locates from that data alone.
 */
public final class OfflineProvider {

    /** Fetches the offline data round a fix. */
    public interface IOfflineDataDownloader {
        void onLocationGot(Context context, OkHttpClient client, Location location, String radioType);
    }

    /** Locates from the offline data; null when it can't. */
    public interface IOfflineSeek {
        Location getOfflineUserResult(Context context, List<CellInfo> cellInfos, List<ScanResult> wifis);
    }

    private static volatile IOfflineDataDownloader offlineDataDownloader;
    private static volatile IOfflineSeek offlineSeek;

    private OfflineProvider() {
    }

    public static IOfflineDataDownloader getOfflineDataDownloader() {
        return offlineDataDownloader;
    }

    public static IOfflineSeek getOfflineSeek() {
        return offlineSeek;
    }
}
