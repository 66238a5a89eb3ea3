/*
 * Starts and drives a single login and connection manager. init wires shared services in a fixed
 * order: the extension store, HTTP, monitoring, the IMCore client, lifecycle and the database. It
 * then posts remote-config and network-check startup to a background scheduler and attaches login
 * and connect plugins to the connection client. connect and the posted app-state task do nothing
 * unless loginState reads INIT_FINISH, which init sets as its last step. After a login with a
 * positive timeout, one remote-config listener is registered; on each config change it repoints
 * the network server and HTTP host and restarts core services.
 */
package com.sankuai.xm.login;

import android.app.Application;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.base.db.DbManager;
import com.sankuai.xm.base.extendimpl.BaseExtend;
import com.sankuai.xm.base.lifecycle.LifecycleService;
import com.sankuai.xm.log.LogManager;
import com.sankuai.xm.log.XMLogger;
import com.sankuai.xm.login.beans.LoginInfo;
import com.sankuai.xm.login.extendimpl.ExtendProvider;
import com.sankuai.xm.login.manager.BaseLoginManager;
import com.sankuai.xm.login.manager.ConnectionClient;
import com.sankuai.xm.login.plugins.ConnectPlugin;
import com.sankuai.xm.login.plugins.LoginPlugin;
import com.sankuai.xm.matrix.FilterConfigManager;
import com.sankuai.xm.matrix.MatrixClient;
import com.sankuai.xm.matrix.MatrixKeys;
import com.sankuai.xm.monitor.MonitorReporter;
import com.sankuai.xm.monitor.MonitorTimer;
import com.sankuai.xm.monitor.cat.CatMonitor;
import com.sankuai.xm.monitor.report.ReportManager;
import com.sankuai.xm.network.NetCheckManager;
import com.sankuai.xm.network.http.HttpConfig;
import com.sankuai.xm.network.httpurlconnection.HttpConnectionManager;
import com.sankuai.xm.network.net.config.NetConfig;
import com.sankuai.xm.network.setting.NetworkEnv;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.util.HashMap;

public final class LoginManager extends BaseLoginManager implements NetCheckManager.NetworkListener {
    /**
     * Hook passed to this class's PatchProxy.isSupport calls; when isSupport reports a redirect,
     * the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created at most once, in onLogin behind a null check, and then added to MatrixClient, so
     * repeated logins do not register duplicate config listeners.
     */
    public FilterConfigManager.ConfigListener matrixCallback;
    /**
     * Taken from IMCore right after core init; init then registers this manager as its listener,
     * which needs IMCore to have produced a client by that point.
     */
    private ConnectionClient connectionClient;
    /**
     * Context handed to init; it stays null until init runs, and the background task posted by
     * init reads it to start network checking.
     */
    Context appContext;

    /**
     * Private, so Holder.INSTANCE is the only instance; appContext starts out null here.
     */
    private LoginManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.appContext = null;
    }

    /**
     * Static accessor that lets the anonymous Runnable in onAppStateChanged read the inherited
     * loginState through the outer instance.
     */
    public static BaseLoginManager.LoginState getState(LoginManager loginManager) {
        return ((BaseLoginManager) loginManager).loginState;
    }

    /**
     * Runs setup in a strict order: shared services, IMCore init, lifecycle and database, the
     * posted background startup, then plugins, and only then the INIT_FINISH state. Failures
     * inside the first block are logged and swallowed, so the later steps still run. appId 1 gets
     * background connection enabled and a different database open flag; other ids take the default
     * path.
     */
    public final void init(Context context, final short appId, final NetworkEnv env, final long timeout) {
        if (PatchProxy.isSupport(new Object[]{context, new Short(appId), env, new Long(timeout)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Short(appId), env, new Long(timeout)}, this, changeQuickRedirect, false, "");
            return;
        }
        // If the state already reads INIT_FINISH, the check is repeated under the object lock and
        // the method returns early; any other state falls through and runs the full setup.
        BaseLoginManager.LoginState loginState = ((BaseLoginManager) this).loginState;
        BaseLoginManager.LoginState loginState2 = BaseLoginManager.LoginState.INIT_FINISH;
        if (loginState == loginState2) {
            synchronized (this) {
                if (((BaseLoginManager) this).loginState != loginState2) {
                    ((BaseLoginManager) this).loginState = BaseLoginManager.LoginState.INIT_ING;
                } else {
                    return;
                }
            }
        }
        // Stored before the background task is posted, because that task reads appContext from
        // this field rather than from the parameter.
        this.appContext = context;
        if (PatchProxy.isSupport(new Object[]{context, new Short(appId), env, new Long(timeout)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Short(appId), env, new Long(timeout)}, this, changeQuickRedirect, false, "");
        } else {
            try {
                // BaseExtend keeps only the first context and appId it receives; its initialized
                // flag makes later calls leave those values unchanged.
                BaseExtend baseExtend = BaseExtend.getInstance();
                if (PatchProxy.isSupport(new Object[]{context, new Short(appId)}, baseExtend, BaseExtend.changeQuickRedirect, false, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{context, new Short(appId)}, baseExtend, BaseExtend.changeQuickRedirect, false, "");
                } else if (!baseExtend.initialized) {
                    baseExtend.initialized = true;
                    baseExtend.context = context;
                    baseExtend.appId = appId;
                }
                BaseContext.getInstance().init(context);
                String envName;
                switch (env) {
                    case ENV_DEVELOP:
                        envName = "";
                        break;
                    case ENV_TEST:
                        envName = "";
                        break;
                    case ENV_STAGING:
                        envName = "";
                        break;
                    default:
                        envName = "";
                        break;
                }
                // HTTP and monitoring are set up before IMCore.init, so the core starts with them
                // ready. CatMonitor takes its app id from LoginConfig, not from the appId
                // argument.
                HttpConnectionManager.getInstance().init(context);
                CatMonitor.Holder.INSTANCE.setTimeout(timeout);
                CatMonitor.Holder.INSTANCE.init(context, LoginConfig.Holder.INSTANCE.appId, BaseExtend.getInstance().getCrashReporter());
                NetConfig.Holder.INSTANCE.appType = appId;
                MonitorReporter.init(context, appId, BaseExtend.getInstance().getCrashReporter(), envName);
                // IMCore.init receives this manager as its callback plus a fresh ExtendProvider;
                // the connection client can only be read back after this call.
                ExtendProvider extendProvider = new ExtendProvider();
                if (PatchProxy.isSupport(new Object[]{new Short(appId), env, new Long(timeout), extendProvider}, this, BaseLoginManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{new Short(appId), env, new Long(timeout), extendProvider}, this, BaseLoginManager.changeQuickRedirect, false, "");
                } else {
                    IMCore.getInstance().init(appId, env, timeout, extendProvider, this);
                }
                this.connectionClient = IMCore.getInstance().getConnectionClient();
            } catch (Exception e) {
                // Any exception from the setup block is logged under the "login" tag and not
                // rethrown, so init carries on with the remaining steps.
                if (PatchProxy.isSupport(new Object[]{e}, null, LoginLog.changeQuickRedirect, true, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, null, LoginLog.changeQuickRedirect, true, "");
                } else {
                    LogManager.getInstance().error("login", e);
                }
            }
        }
        // Pushes the timeout to the base class and to CatMonitor through the overridden
        // onTimeoutChanged.
        onTimeoutChanged(timeout);
        AppStateMonitor.register(context, true);
        LifecycleService lifecycleService = LifecycleService.getInstance();
        if (PatchProxy.isSupport(new Object[]{context}, lifecycleService, LifecycleService.changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, lifecycleService, LifecycleService.changeQuickRedirect, false, "");
        } else {
            // Activity lifecycle callbacks are registered only when the application context is an
            // Application instance; otherwise lifecycleService.application is left as it was.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext instanceof Application) {
                lifecycleService.application = (Application) applicationContext;
                lifecycleService.application.registerActivityLifecycleCallbacks(lifecycleService);
            }
        }
        // For appId 1, background connection is switched on only if IMCore has reached
        // INIT_FINISH; otherwise the call just logs that the core is not initialised.
        if (appId == 1) {
            IMCore imCore = IMCore.getInstance();
            if (PatchProxy.isSupport(new Object[]{(byte) 1}, imCore, IMCore.changeQuickRedirect, false, "", 6917529027641081856L)) {
                ((Integer) PatchProxy.accessDispatch(new Object[]{(byte) 1}, imCore, IMCore.changeQuickRedirect, false, "")).intValue();
            } else if (imCore.state != IMCore.State.INIT_FINISH) {
                Logger.log("IMCore::setAllowConnectAtBackground:: is not init");
            } else {
                Logger.log("IMCore::setAllowConnectAtBackground");
                ConnectionClient client = imCore.connectionClient;
                if (PatchProxy.isSupport(new Object[]{(byte) 1}, client, ConnectionClient.changeQuickRedirect, false, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{(byte) 1}, client, ConnectionClient.changeQuickRedirect, false, "");
                } else {
                    Logger.log("ConnectionClient::setAllowConnectAtBackground:: allowConnectAtBackground=" + true);
                    client.allowConnectAtBackground = true;
                }
            }
        }
        // Subscribes to connection events and to network changes; the latter arrive in
        // onNetworkChanged.
        this.connectionClient.addListener(this);
        NetCheckManager.Holder.INSTANCE.addListener(this);
        DbManager dbManager = DbManager.getInstance();
        if (PatchProxy.isSupport(new Object[]{context}, dbManager, DbManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, dbManager, DbManager.changeQuickRedirect, false, "");
        } else if (!dbManager.initialized.compareAndSet(true, dbManager.initialized.get())) {
            // first initialization only
            if (dbManager.context == null) {
                dbManager.context = context;
            }
            dbManager.initialized.getAndSet(true);
        }
        // The first open flag is false for appId 1 and true for every other id; the second flag is
        // false in both cases.
        if (appId == 1) {
            DbManager.getInstance().open(false, false);
        } else {
            DbManager.getInstance().open(true, false);
        }
        if (PatchProxy.isSupport(new Object[]{context, new Short(appId), env}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Short(appId), env}, this, changeQuickRedirect, false, "");
        } else {
            // Background startup: MatrixClient is initialised once for the environment, its type
            // is set, an "init" mark is recorded, network checking starts with appContext, and
            // core services are started. All of it runs on the scheduler thread, after init may
            // already have returned.
            ThreadScheduler.Holder.INSTANCE.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    MatrixClient matrixClient = MatrixClient.getInstance();
                    NetworkEnv envType = env;
                    if (PatchProxy.isSupport(new Object[]{envType}, matrixClient, MatrixClient.changeQuickRedirect, false, "", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[]{envType}, matrixClient, MatrixClient.changeQuickRedirect, false, "");
                    } else if (!matrixClient.initialized) {
                        matrixClient.initialized = true;
                        if (PatchProxy.isSupport(new Object[]{envType}, matrixClient, MatrixClient.changeQuickRedirect, false, "", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(new Object[]{envType}, matrixClient, MatrixClient.changeQuickRedirect, false, "");
                        } else {
                            matrixClient.env = envType;
                            matrixClient.load();
                            matrixClient.initParam("79", "");
                            matrixClient.fetchConfig(matrixClient.getConfigKeys(), matrixClient.getConfigDefaults());
                        }
                    }
                    // setType runs on every posted startup, even when MatrixClient was already
                    // initialised.
                    MatrixClient.getInstance().setType(appId);
                    MonitorTimer.mark("init");
                    NetCheckManager netCheckManager = NetCheckManager.Holder.INSTANCE;
                    Context context2 = LoginManager.this.appContext;
                    if (PatchProxy.isSupport(new Object[]{context2}, netCheckManager, NetCheckManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[]{context2}, netCheckManager, NetCheckManager.changeQuickRedirect, false, "");
                    } else {
                        netCheckManager.context = context2;
                        netCheckManager.start();
                    }
                    IMCore.getInstance().startServices();
                }
            });
        }
        // Builds the login and connect plugins around the current IMCore client and adds both to
        // it. The INIT_FINISH assignment after this block is the last step, so connect refuses
        // work until the plugins exist.
        if (PatchProxy.isSupport(new Object[0], this, BaseLoginManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, BaseLoginManager.changeQuickRedirect, false, "");
        } else {
            ConnectionClient client = IMCore.getInstance().getConnectionClient();
            loginPlugin = new LoginPlugin(client);
            connectPlugin = new ConnectPlugin(client);
            client.addPlugin(loginPlugin);
            client.addPlugin(connectPlugin);
        }
        ((BaseLoginManager) this).loginState = BaseLoginManager.LoginState.INIT_FINISH;
    }

    /**
     * Starts a connection attempt through IMCore with the given timeout and session. It is refused
     * with a warning unless init has finished.
     */
    public final void connect(long timeout, String session) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeout), session}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeout), session}, this, changeQuickRedirect, false, "");
            return;
        }
        // Before init completes, the request is logged as a warning and dropped rather than
        // queued.
        if (((BaseLoginManager) this).loginState != BaseLoginManager.LoginState.INIT_FINISH) {
            if (PatchProxy.isSupport(new Object[]{"ConnectionClient::connect:: is not init"}, null, LoginLog.changeQuickRedirect, true, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{"ConnectionClient::connect:: is not init"}, null, LoginLog.changeQuickRedirect, true, "");
                return;
            }
            LogManager.getInstance().warn("login", "ConnectionClient::connect:: is not init");
            return;
        }
        // The timeout is propagated and the monitor timer started and marked "connect" before
        // IMCore.connect, so the timing covers the whole attempt.
        onTimeoutChanged(timeout);
        MonitorTimer.start(timeout);
        MonitorTimer.mark("connect");
        IMCore.getInstance().connect(timeout, session);
    }

    /**
     * Restarts MonitorTimer with a zero timeout on every query, then returns the base class's
     * readiness.
     */
    @Override // com.sankuai.xm.login.manager.BaseLoginManager
    public final boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        }
        MonitorTimer.start(0L);
        return super.isReady();
    }

    /**
     * Hands an app state change to the scheduler. The task exits unless loginState is INIT_FINISH
     * at the moment it runs, not when it is posted. It then updates AppStateMonitor, lets
     * ReportManager decide whether to report, and forwards the state to IMCore.
     */
    public final void onAppStateChanged(final int appState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(appState)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(appState)}, this, changeQuickRedirect, false, "");
        } else {
            ThreadScheduler.Holder.INSTANCE.post(32, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (LoginManager.getState(LoginManager.this) != BaseLoginManager.LoginState.INIT_FINISH) {
                        return;
                    }
                    AppStateMonitor.setState(appState);
                    ReportManager reportManager = ReportManager.getInstance();
                    int appState2 = appState;
                    if (PatchProxy.isSupport(new Object[]{new Integer(appState2)}, reportManager, ReportManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(appState2)}, reportManager, ReportManager.changeQuickRedirect, false, "");
                    } else if (!reportManager.initialized) {
                        XMLogger.info("ReportManager", "ReportManager::appStateChanged:: not init");
                    } else {
                        XMLogger.info("ReportManager", "ReportManager::appStateChanged:: report appStateChanged " + appState2);
                        // Any state change resets the idle counter, whether or not a report
                        // follows.
                        reportManager.idleTicks = 0;
                        // State 0 flushes a report left pending in the reporter; pending is
                        // cleared first so the same report is not sent twice.
                        if (appState2 == 0 && reportManager.reporter != null && reportManager.reporter.pending) {
                            reportManager.reporter.pending = false;
                            reportManager.reporter.report(reportManager.context);
                        }
                        // Reports only on a real state change and when no report has been made yet
                        // or at least 180000 ms have passed. For example, with lastReportTime
                        // 100000 and uptime 250000 the gap is 150000, so nothing is sent.
                        if (reportManager.scheduler != null && reportManager.lastState != appState2 && (reportManager.lastReportTime == 0 || SystemClock.uptimeMillis() - reportManager.lastReportTime >= 180000)) {
                            reportManager.lastReportTime = SystemClock.uptimeMillis();
                            reportManager.report();
                        }
                        // Recorded even when no report was sent, so repeating the same state later
                        // does not count as a change.
                        reportManager.lastState = appState2;
                    }
                    // IMCore is told of every state change that passes the init check, whatever
                    // ReportManager did.
                    IMCore.getInstance().onAppStateChanged(appState);
                }
            });
        }
    }

    /**
     * Runs the base login handling, then, only when loginInfo.timeout is positive, starts connect
     * timing and refreshes remote config for the current user. The config listener that
     * reconfigures networking is created and registered here on first use.
     */
    @Override // com.sankuai.xm.login.manager.BaseLoginManager
    public final void onLogin(LoginInfo loginInfo) {
        if (PatchProxy.isSupport(new Object[]{loginInfo}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{loginInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onLogin(loginInfo);
        // A timeout of zero or less skips monitoring, the config request and the listener setup.
        if (loginInfo.timeout > 0) {
            MonitorTimer.start(loginInfo.timeout);
            MonitorTimer.mark("connect");
            MatrixClient matrixClient = MatrixClient.getInstance();
            // User id and token come from LoginConfig, not from loginInfo; the base onLogin call
            // above runs first.
            long loginUid = LoginConfig.Holder.INSTANCE.loginUid;
            String loginToken = LoginConfig.Holder.INSTANCE.loginToken;
            if (PatchProxy.isSupport(new Object[]{new Long(loginUid), loginToken}, matrixClient, MatrixClient.changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(loginUid), loginToken}, matrixClient, MatrixClient.changeQuickRedirect, false, "");
            } else {
                matrixClient.setUserInfo(loginUid, loginToken);
                matrixClient.putParam("79", "");
                if (PatchProxy.isSupport(new Object[]{null, null}, matrixClient, MatrixClient.changeQuickRedirect, false, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{null, null}, matrixClient, MatrixClient.changeQuickRedirect, false, "");
                } else {
                    matrixClient.requestConfig(matrixClient.getConfigKeys(), matrixClient.getConfigDefaults(), null, null);
                }
            }
            // When redirected, the method returns here, after the config request but before any
            // listener is created.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            if (this.matrixCallback == null) {
                this.matrixCallback = new FilterConfigManager.ConfigListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.sankuai.xm.matrix.FilterConfigManager.ConfigListener
                    public final void onConfigChanged(String key, String value) {
                        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        LoginManager loginManager = LoginManager.this;
                        short appId = LoginConfig.Holder.INSTANCE.appId;
                        // Looks up the server value stored under the app-specific key built by
                        // keyOf, using the appId currently held in LoginConfig.
                        String keyOf = PatchProxy.isSupport(new Object[]{new Integer(appId)}, loginManager, LoginManager.changeQuickRedirect, false, "", 6917529027641081856L) ? (String) PatchProxy.accessDispatch(new Object[]{new Integer(appId)}, loginManager, LoginManager.changeQuickRedirect, false, "") : MatrixClient.getInstance().getParam(loginManager.keyOf(appId));
                        NetConfig.Holder.INSTANCE.setServer(keyOf);
                        // Once the network config fetch finishes, HttpConnectionManager is
                        // initialised again only if maxRetries is above zero.
                        NetConfig.Holder.INSTANCE.fetch(keyOf, new NetConfig.NetConfigListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // com.sankuai.xm.network.net.config.NetConfig.NetConfigListener
                            public final void onFinished() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                    return;
                                }
                                boolean hasRetries = HttpConnectionManager.getInstance().maxRetries > 0;
                                if (hasRetries) {
                                    HttpConnectionManager.getInstance().init();
                                }
                            }
                        });
                        // The HTTP host is set from the keysRequest config value, and core
                        // services restart so they pick up the new endpoints.
                        HttpConfig.setHost(MatrixClient.getInstance().getParam(MatrixKeys.keysRequest));
                        IMCore.getInstance().startServices();
                    }
                };
                MatrixClient.getInstance().addListener(this.matrixCallback);
                HashMap<String, Long> hashMap = new HashMap<>();
                // Registers the app-specific key, keysRequest and the login config key with
                // MatrixClient, each with the value 30000.
                hashMap.put(keyOf(LoginConfig.Holder.INSTANCE.appId), 30000L);
                hashMap.put(MatrixKeys.keysRequest, 30000L);
                hashMap.put(LoginConstants.Matrix.CONFIG_KEY, 30000L);
                MatrixClient.getInstance().updateConfigs(hashMap, null);
            }
        }
    }

    /**
     * Builds a config key by appending the decimal app id to MatrixKeys.keyPrefix; appId 1 gives
     * the prefix followed by "1".
     */
    String keyOf(int appId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(appId)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(appId)}, this, changeQuickRedirect, false, "");
        }
        return MatrixKeys.keyPrefix + appId;
    }

    @Override // com.sankuai.xm.login.manager.BaseLoginManager
    public final void onTimeoutChanged(long timeout) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeout)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeout)}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onTimeoutChanged(timeout);
        CatMonitor.Holder.INSTANCE.setTimeout(timeout);
    }

    /**
     * Network change callback registered in init; it forwards only the fact of a change to IMCore
     * and does not use the NetworkInfo argument.
     */
    @Override // com.sankuai.xm.network.NetCheckManager.NetworkListener
    public final void onNetworkChanged(NetworkInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, BaseLoginManager.changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, BaseLoginManager.changeQuickRedirect, false, "");
        } else {
            IMCore.getInstance().onNetworkChanged();
        }
    }

    /**
     * Returns the app id held in LoginConfig, not a copy of the value passed to init.
     */
    public final short getAppId() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            return LoginConfig.Holder.INSTANCE.appId;
        }
        return ((Short) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).shortValue();
    }

    /**
     * Holder idiom: INSTANCE is created when Holder is first used, and the JVM's class
     * initialisation makes that creation happen once.
     */
    public static final class Holder {
        public static final LoginManager INSTANCE = new LoginManager();
    }
}
