/*
 * Stores tagged log entries on the device and uploads them to a remote repository when the network
 * and a config-driven strategy allow. Writes are formatted on the caller's thread and then handed
 * to a single-thread pool that appends them through LocalLogRepo. Uploads all go through
 * uploadInner, which is reached by a delayed post after init, by routineWork and by a Wi-Fi
 * connected broadcast. The isUploading flag lets only one upload task run at a time. init must run
 * first, because every static entry point dereferences the singleton.
 */
package com.meituan.android.common.locate.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.meituan.android.common.locate.log.model.LogItemWriteModel;
import com.meituan.android.common.locate.log.model.LogUploadContentModel;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.remote.RetrofitNetworkRequester;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocateSingleThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.SimpleAsyncTask;

import okhttp3.OkHttpClient;

public class Alog {
    private Context context;

    private RemoteLogRepo mRemoteRepo;

    /**
     * Assigned only by init, so calling w, wRaw, tryUpload or routineWork before it throws a
     * NullPointerException.
     */
    private static Alog sInstance;

    /**
     * Set while holding the uploadInner lock and cleared in onPostExecute; it is volatile so that
     * clear is seen by the next check.
     */
    private volatile boolean isUploading = false;

    /**
     * The same object is passed to RemoteLogRepo, so config, counter and data-allowance checks
     * here and in the repository read the same state.
     */
    private ALogStrategy mStrategy;

    private static final String TAG = "Alog ";
    public static final boolean IS_CONTENT_ENCRYPT = true;
    public static final boolean IS_UPLOAD_WITH_CONDITION = true;


    public Alog(Context context,RetrofitNetworkRequester retrofitNetworkRequester, OkHttpClient client) {
        this.context = context;
        LogUploadContentModel.init(context);
        mStrategy = new ALogStrategy(context);
        // The strategy is built before the repository because the repository's constructor takes
        // it.
        mRemoteRepo = new RemoteLogRepo(context,retrofitNetworkRequester, client, mStrategy);
        initWifiStateListener(context);
    }

    public static void init(Context context,RetrofitNetworkRequester retrofitNetworkRequester, OkHttpClient client) {
        sInstance = new Alog(context,retrofitNetworkRequester, client);
        LogUtils.d(TAG + " init ok");
        // The first upload attempt is scheduled 30000 ms after init.
        tryUploadWithDelays(30000L);
    }

    public static Alog getInstance() {
        return sInstance;
    }



    /**
     * 写log，附带时间戳
     *
     * @param tag
     * @param content
     */
    public static void w(final String tag,final String content) {
        // Wraps the content with a timestamp into a JSON string, then takes the same write path as
        // wRaw.
        String writeContentJsonStr = new LogItemWriteModel.LogContentWithTime(content).getJson();
        getInstance().writeInner(tag,writeContentJsonStr);
    }

    /**
     * 写log，不加时间戳
     */
    public static void wRaw(final String tag,final String content) {
        getInstance().writeInner(tag,content);
    }

    private void writeInner(final String tag,final String writeContentJsonStr){
        if(!mStrategy.isConfigedAlogWriteEnable()){
            LogUtils.d(tag +
                    "not write because config:");
            return;
        }

        // The entry string is built on the caller's thread, so only the finished string is passed
        // to the pool.
        final String logStr = new LogItemWriteModel(tag, writeContentJsonStr, null).getStr();

        LogUtils.d("Alog store str:" + logStr);

        // A single-thread pool keeps stores off the caller's thread and applies them one at a time
        // in submission order.
        LocateSingleThreadPool.getInstance().submit(new Runnable() {

            @Override
            public void run() {
                LocalLogRepo.storeResult(context, logStr);
            }
        });
    }

    public static void tryUploadWithDelays(long delayMills) {
        // The delay is in milliseconds; tryUpload then runs on FakeMainThread's handler.
        FakeMainThread.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                tryUpload();
            }
        }, delayMills);
    }

    /**
     * 尝试上传
     */
    public static void tryUpload() {
        getInstance().uploadInner();
    }

    /**
     * 定时work方法
      */
    public static void routineWork(){
        // The counter is checked and reset first, so the upload-count permit in uploadInner sees
        // the updated counter.
        getInstance().mStrategy.checkAndResetCounter();
        tryUpload();
    }

    /**
     * The checks run in order: upload already running, network, config switch, upload count. Any
     * failed check returns without starting a task, and synchronized stops two callers from both
     * passing the flag check.
     */
    private synchronized void uploadInner() {

        if (isUploading) {
            return;
        }

        if (!isNetworkSatisfied()) {
            return;
        }

        //log上传开关，由config控制
        if(!mStrategy.isConfigedAlogWriteEnable()){
            return;
        }

        //上传次数的控制
        if(!mStrategy.isUploadFileCountPermit()){
            return;
        }

        isUploading = true;

        //异步无需回调
        new SimpleAsyncTask<Void>() {
            @Override
            public Void doInBackground(Void... params) {
                LogUtils.d("Alog doInBackground");
                try {
                    // The strategy chooses between uploading every stored file and uploading only
                    // files that reached their limit.
                    if (mStrategy.isNeedUploadAllFiles()) {
                        LogUtils.d("Alog will upload all");
                        mRemoteRepo.uploadFileCompulsory();
                    } else {
                        LogUtils.d("Alog will upload file reached limited");
                        mRemoteRepo.uploadFileReachedLimited();
                    }
                } catch (Throwable throwable) {
                    LogUtils.log(getClass(), throwable);
                }
                return null;
            }  @Override
            public void onPostExecute(Void aVoid) {
                LogUtils.d("Alog onPostExecute");
                isUploading = false;
            }


            @Override
            public void onPostException(Throwable e) {
            }
        }.execute();
    }

    /**
     * 是否可以进行网络请求
     */
    private boolean isNetworkSatisfied() {
        // On Wi-Fi the mobile-data allowance is never consulted.
        if (WifiInfoProvider.getSingleton(context).wifiConnected()) {
            return true;
        }

        boolean isMoileDataPermit = isMobileDataPermit();
        LogUtils.d("Alog is mobile data:" + isMoileDataPermit);

        return isMoileDataPermit;
    }

    private boolean isMobileDataPermit() {
        // 连接状态
        if (!LocationUtils.isHighSpeedNetworkConnected(context)) {
            return false;
        }

        if (!mStrategy.isMobileDataRemainsOK()) {
            return false;
        }

        return true;
    }


    private void initWifiStateListener(Context context) {

        // Registration failures are swallowed, leaving only the delayed and routine triggers to
        // start uploads.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(new WifiConnStateReceiver(), filter);

            LogUtils.d("registerReceiver Alog initWifiStateListener WifiConnStateReceiver");
        } catch (Throwable throwable) {

        }

    }

    public class WifiConnStateReceiver extends BroadcastReceiver {
        private static final String TAG = "wifiReceiver";


        @Override
        public void onReceive(final Context context, final Intent intent) {

            // The handling is posted to FakeMainThread instead of running inside onReceive.
            FakeMainThread.getInstance().post(new Runnable() {

                @Override
                public void run() {

                    // CONNECTIVITY_ACTION is also registered, but only a network-state change
                    // whose state is CONNECTED starts an upload; other broadcasts do nothing.
                    if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                        NetworkInfo nInfo = intent
                                .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                        if (nInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            tryUpload();
                        }
                    }
                }
            });
        }
    }
}
