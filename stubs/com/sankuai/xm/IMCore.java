// Stand-in for the maker's chat SDK (not served): the core of the SDK: it registers the host's services and owns the
// long connection (the stand-in ConnectionClient) that the login and chat modules share.
package com.sankuai.xm;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.extend.ConfigFile;
import com.sankuai.xm.extend.CrashReporter;
import com.sankuai.xm.extend.DataReporter;
import com.sankuai.xm.extend.EventBus;
import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.extend.ExtendProvider;
import com.sankuai.xm.extend.IExtendProvider;
import com.sankuai.xm.extend.Logger;
import com.sankuai.xm.extend.PlatformHelper;
import com.sankuai.xm.extend.Statistics2;
import com.sankuai.xm.login.LoginConfig;
import com.sankuai.xm.login.ipspeed.IPSpeedProcessor;
import com.sankuai.xm.login.manager.BaseLoginManager;
import com.sankuai.xm.login.manager.ConnectionClient;
import com.sankuai.xm.network.NetworkManager;
import com.sankuai.xm.network.setting.NetworkEnv;
import com.sankuai.xm.threadpool.ThreadPool;

public final class IMCore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final IMCore instance = new IMCore();

    public enum State {
        NONE, INIT_FINISH
    }

    public volatile State state = State.NONE;
    public final ConnectionClient connectionClient = new ConnectionClient();
    private final TimeManager timeManager = new TimeManager();
    private volatile NetworkEnv env = NetworkEnv.ENV_RELEASE;

    public static IMCore getInstance() {
        return instance;
    }

    /**
     * The server's clock, as far as it differs from the device's.
     */
    public static final class TimeManager {
        private volatile long offset;

        public long toServerTime(long localTime) {
            return localTime + offset;
        }
    }

    /**
     * Registers the host's services with ExtendManager under the names its wrappers ask for.
     */
    public final synchronized void init(short appId, NetworkEnv env, long timeout, final IExtendProvider provider, BaseLoginManager loginManager) {
        this.env = env;
        LoginConfig.Holder.INSTANCE.appId = appId;
        ExtendManager.getInstance().target = new ExtendProvider() {
            @Override
            public PlatformHelper getPlatformHelper() {
                return provider.getPlatformHelper();
            }

            @Override
            public Logger getLogger() {
                return provider.getLogger();
            }

            @Override
            public ConfigFile getConfigFile() {
                return provider.getConfigFile();
            }

            @Override
            public ThreadPool getCrashReporter() {
                return provider.getThreadPool();
            }

            @Override
            public CrashReporter getStatistics() {
                return provider.getCrashReporter();
            }

            @Override
            public DataReporter getDataReporter() {
                return provider.getDataReporter();
            }

            @Override
            public Statistics2 getEventBus() {
                return provider.getStatistics();
            }

            @Override
            public NetworkManager getNetworkManager() {
                return provider.getNetworkManager();
            }

            @Override
            public EventBus getThreadPool() {
                return provider.getEventBus();
            }
        };
        state = State.INIT_FINISH;
    }

    public final ConnectionClient getConnectionClient() {
        return connectionClient;
    }

    public final TimeManager getTimeManager() {
        return timeManager;
    }

    /**
     * Logs in with a passport and its token.
     */
    public final void connect(String passport, String token) {
        LoginConfig config = LoginConfig.Holder.INSTANCE;
        config.passport = passport;
        config.loginToken = token;
        config.loginMode = 0;
        connectionClient.connect();
    }

    /**
     * Logs in again with the kept settings; a non-empty session replaces the token.
     */
    public final void connect(long timeout, String session) {
        if (!TextUtils.isEmpty(session)) {
            LoginConfig.Holder.INSTANCE.loginToken = session;
        }
        connectionClient.connect();
    }

    public final void startServices() {
        IPSpeedProcessor.getInstance().init(env);
    }

    public final void onAppStateChanged(int appState) {
        if (appState == 0) {
            onNetworkChanged();
        }
    }

    /**
     * Connects again when the connection is down and the user has logged in before.
     */
    public final void onNetworkChanged() {
        if (state == State.INIT_FINISH && connectionClient.getStatus() == ConnectionClient.DISCONNECTED
                && LoginConfig.Holder.INSTANCE.loginUid > 0) {
            connectionClient.connect();
        }
    }

    public final short getAppId() {
        return LoginConfig.Holder.INSTANCE.appId;
    }

    public final long getUid() {
        return LoginConfig.Holder.INSTANCE.loginUid;
    }

    public final boolean send(String mid, byte[] data, boolean retry) {
        return connectionClient.send(data);
    }

    /**
     * A large-data task sends its slices again; the stand-in only logs it.
     */
    public final void notifyRetry(String taskId) {
        com.sankuai.xm.login.Logger.info("IMCore::notifyRetry taskId: %s", taskId);
    }
}
