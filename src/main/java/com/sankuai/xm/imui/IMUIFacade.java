/*
 * Exposes one shared entry point that wires the IM client, a per-user personal database, message
 * listeners and background tasks together, then reports readiness, handles login and opens session
 * screens. Every method first asks PatchProxy whether a replacement is registered for its redirect
 * field; if so, it hands its arguments to accessDispatch and skips its own body. The volatile
 * state field links the methods: the constructor sets it to -1, init sets it to 1, and isReady and
 * openSession read it. Callers need init first, since setToken, isLoggedIn and openSession depend
 * on IMClient having a login manager or on the ready state.
 */
package com.sankuai.xm.imui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.db.DBConfig;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.transfer.download.DownloadManager;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.imui.common.util.IMUILog;
import com.sankuai.xm.imui.controller.db.PersonalDbHelper;
import com.sankuai.xm.imui.controller.db.PersonalDBProxy;
import com.sankuai.xm.imui.controller.group.GroupController;
import com.sankuai.xm.imui.controller.group.db.AtMeInfoDao;
import com.sankuai.xm.imui.controller.group.db.AtMeInfoDao$6;
import com.sankuai.xm.imui.listener.AtMeMessageListener;
import com.sankuai.xm.imui.listener.DownloadListener;
import com.sankuai.xm.imui.listener.SessionEntryListener;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.theme.ThemeManager;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.monitor.MonitorConfig;
import com.sankuai.xm.monitor.MonitorTimer;
import com.sankuai.xm.network.setting.NetworkEnv;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

/**
 * IM UI 的对外入口
 */
public class IMUIFacade {
    /**
     * Static redirect that every method here passes to PatchProxy.isSupport; when that reports
     * support, the method's own logic is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Lifecycle flag, -1 after construction and 1 once init has run; it is volatile so the write
     * in init is seen by threads calling isReady.
     */
    private volatile short state;
    private static IMUIFacade instance;

    public IMUIFacade() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a3332ba993b8b3d0689094fb5ca5798d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a3332ba993b8b3d0689094fb5ca5798d");
        } else {
            // Starts at -1 so isReady returns false until init has run.
            state = -1;
        }
    }

    /**
     * Creates the shared instance lazily with a check, a lock on the class and a second check, so
     * racing first calls build only one object.
     */
    public static IMUIFacade getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e32b2a2dd2e5e742a071a0e31388bc8a", 6917529027641081856L)) {
            return (IMUIFacade) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e32b2a2dd2e5e742a071a0e31388bc8a");
        }
        if (instance == null) {
            synchronized (IMUIFacade.class) {
                // Another thread may have created the instance between the outer check and taking
                // the lock.
                if (instance == null) {
                    instance = new IMUIFacade();
                }
            }
        }
        return instance;
    }

    /**
     * 客户端建使用该接口初始化IM
     *
     * @param context    {@link Context}
     * @param appId      分配的用户标识
     * @param clientId   clientId
     * @param appKey     分配的appKey
     * @param networkEnv im对应环境
     */
    public void init(Context context, short appId, short clientId, String appKey, NetworkEnv networkEnv) {
        if (PatchProxy.isSupport(new Object[]{context, new Short(appId), new Short(clientId), appKey, networkEnv}, this, patchRedirect, false, "6c1911d889fbabc7f4c5846aaaf67873", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Short(appId), new Short(clientId), appKey, networkEnv}, this, patchRedirect, false, "6c1911d889fbabc7f4c5846aaaf67873");
            return;
        }
        IMUIManager manager = IMUIManager.getInstance();
        Object[] managerArgs = {context, appId, clientId, appKey, networkEnv};
        // If IMUIManager's own redirect takes this init, all the wiring below is skipped, yet
        // state is still set to 1 at the end.
        if (PatchProxy.isSupport(managerArgs, manager, IMUIManager.changeQuickRedirect, false, "1ad81e882e9b1ae4d9c2d6007c65063d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(managerArgs, manager, IMUIManager.changeQuickRedirect, false, "1ad81e882e9b1ae4d9c2d6007c65063d");
        } else {
            // The context is stored on the manager, and below on the theme manager, before any
            // later step reads it.
            manager.context = context;
            Object[] monitorArgs = {(byte) 1};
            // Monitoring is enabled unless MonitorTimer's redirect takes this step; the app key is
            // set either way.
            if (PatchProxy.isSupport(monitorArgs, null, MonitorTimer.changeQuickRedirect, true, "216e69936729f4f1646094efa04f6077", 6917529027641081856L)) {
                PatchProxy.accessDispatch(monitorArgs, null, MonitorTimer.changeQuickRedirect, true, "216e69936729f4f1646094efa04f6077");
            } else {
                MonitorConfig.setEnabled(true);
            }
            MonitorTimer.setAppKey(appKey);
            ThemeManager.getInstance().context = context;
            DownloadListener downloadListener = new DownloadListener();
            AtMeMessageListener atMeMessageListener = new AtMeMessageListener();

            // 按用户初始化个人数据库
            PersonalDBProxy proxy = PersonalDBProxy.getInstance();
            // The database is keyed by the manager's uid, read before IMClient.init below, so the
            // file name follows it: a uid of 42 gives "42_imkit_personal_db.db".
            long uid = manager.uid;
            Object[] dbArgs = {context, new Long(uid)};
            if (PatchProxy.isSupport(dbArgs, proxy, PersonalDBProxy.changeQuickRedirect, false, "7082007b5e01f2b9e100e1c7a2aab834", 6917529027641081856L)) {
                PatchProxy.accessDispatch(dbArgs, proxy, PersonalDBProxy.changeQuickRedirect, false, "7082007b5e01f2b9e100e1c7a2aab834");
            } else {
                proxy.uid = uid;
                DBConfig config = new DBConfig(5, new PersonalDbHelper());
                // The proxy is set as the config's listener before init opens the database, and
                // thread type 15 matches the first argument given to ThreadScheduler.schedule
                // below.
                config.listener = proxy;
                config.threadType = 15;
                proxy.init(context, config, uid + "_imkit_personal_db.db");
                // Once the database is set up, a deferred AtMeInfoDao$6 task built from this DAO
                // and IMClient's uid is scheduled with a delay argument of 300000.
                AtMeInfoDao atMeInfoDao = proxy.atMeInfoDao;
                long clientUid = IMClient.getInstance().uid;
                Object[] daoArgs = {300000L, new Long(clientUid)};
                if (PatchProxy.isSupport(daoArgs, atMeInfoDao, AtMeInfoDao.patchRedirect, false, "06f7f7294b9e5869bb4b411cd806b101", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(daoArgs, atMeInfoDao, AtMeInfoDao.patchRedirect, false, "06f7f7294b9e5869bb4b411cd806b101");
                } else {
                    ThreadScheduler.Holder.INSTANCE.schedule(15, new AtMeInfoDao$6(atMeInfoDao, clientUid), 300000L);
                }
            }

            // IMClient is initialised only after the personal database, using the manager's uid
            // and the client id; the isUninitialized checks below depend on this call coming
            // first.
            IMClient.getInstance().init(context, appId, appKey, networkEnv, manager.uid, clientId);
            IMClient.getInstance().addListener(manager);
            // The download listener registered here is the same object later handed to
            // DownloadManager.
            IMClient.getInstance().registerListener((short) -1, downloadListener);
            IMClient.getInstance().registerListener((short) -1, atMeMessageListener);
            IMClient.getInstance().registerListener((short) -1, new SessionEntryListener());

            IMClient downloadClient = IMClient.getInstance();
            Object[] downloadArgs = {downloadListener};
            if (PatchProxy.isSupport(downloadArgs, downloadClient, IMClient.changeQuickRedirect, false, "a21e6ac87db436f683e0d54741549ae5", 6917529027641081856L)) {
                PatchProxy.accessDispatch(downloadArgs, downloadClient, IMClient.changeQuickRedirect, false, "a21e6ac87db436f683e0d54741549ae5");
            } else if (downloadClient.isUninitialized()) {
                IMLog.e("IMClient is uninitialized");
            } else {
                DownloadManager.getInstance().registerListener(downloadListener);
            }

            IMClient groupClient = IMClient.getInstance();
            GroupController groupController = GroupController.getInstance();
            Object[] groupArgs = {groupController};
            if (PatchProxy.isSupport(groupArgs, groupClient, IMClient.changeQuickRedirect, false, "ddb577e712c99cf21300f01ebaa305ce", 6917529027641081856L)) {
                PatchProxy.accessDispatch(groupArgs, groupClient, IMClient.changeQuickRedirect, false, "ddb577e712c99cf21300f01ebaa305ce");
            } else if (groupClient.isUninitialized()) {
                IMLog.e("IMClient is uninitialized");
            } else {
                groupClient.listenerManager.addListener(groupController);
            }

            IMClient.getInstance().addListener(new IMUIManager$1(manager));
            // The sync interval is set before the startup tasks below are queued.
            manager.setSyncInterval(60000);
            Object[] taskArgs = new Object[0];
            // Unless redirected, an IMUIManager$3 task runs on the scheduler right away and an
            // IMUIManager$4 task is posted with a delay argument of 5000.
            if (PatchProxy.isSupport(taskArgs, manager, IMUIManager.changeQuickRedirect, false, "1f8f7c2f943c2307f6d1410ffeb56d9c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(taskArgs, manager, IMUIManager.changeQuickRedirect, false, "1f8f7c2f943c2307f6d1410ffeb56d9c");
            } else {
                ThreadScheduler.Holder.INSTANCE.execute(new IMUIManager$3(manager));
                ThreadScheduler.Holder.INSTANCE.postDelayed(new IMUIManager$4(manager), 5000L);
            }
        }
        // Reached after either branch of the manager step, so state becomes 1 even when
        // IMUIManager's redirect did the work; only the facade-level redirect at the top returns
        // before this.
        state = 1;
    }

    /**
     * 是否初始化完成
     *
     * @return boolean
     */
    public synchronized boolean isReady() {
        // True only after init has set state to 1; openSession uses this as its gate.
        return state == 1;
    }


    /**
     * 设置登陆相关token
     *
     * @param passport 登录名
     * @param token    token
     */
    public void setToken(String passport, String token) {
        if (PatchProxy.isSupport(new Object[]{passport, token}, this, patchRedirect, false, "2e0afa6a50aed3c9dfa75766a8a37ce7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{passport, token}, this, patchRedirect, false, "2e0afa6a50aed3c9dfa75766a8a37ce7");
            return;
        }
        IMUIManager manager = IMUIManager.getInstance();
        Object[] managerArgs = {passport, token};
        if (PatchProxy.isSupport(managerArgs, manager, IMUIManager.changeQuickRedirect, false, "2817db72acab248ee9e1ffdefc02d835", 6917529027641081856L)) {
            PatchProxy.accessDispatch(managerArgs, manager, IMUIManager.changeQuickRedirect, false, "2817db72acab248ee9e1ffdefc02d835");
            return;
        }
        // A missing login manager means IMClient was never initialised; the passport is then not
        // stored and no connection is tried.
        if (IMClient.getInstance().getLoginManager() == null) {
            IMUILog.d("IMUIManager::connect passport, not init. ");
            return;
        }
        // The passport is stored only after the init check passes and before connecting.
        manager.passport = passport;
        LoginManager loginManager = IMClient.getInstance().getLoginManager();
        Object[] loginArgs = {passport, token};
        if (PatchProxy.isSupport(loginArgs, loginManager, LoginManager.changeQuickRedirect, false, "8ac4795581eb9220c2bb2a8a47099304", 6917529027641081856L)) {
            PatchProxy.accessDispatch(loginArgs, loginManager, LoginManager.changeQuickRedirect, false, "8ac4795581eb9220c2bb2a8a47099304");
            return;
        }
        // Connects through IMCore unless LoginManager's redirect takes over, in which case this
        // call is skipped.
        IMCore.getInstance().connect(passport, token);
    }


    /**
     * 判断当前是否已经登录（链接成功）
     *
     * @return 是否已经登录
     */
    public boolean isLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e5a7f8ee86f070076b3f805bd5ffe613", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e5a7f8ee86f070076b3f805bd5ffe613")).booleanValue();
        }
        if (IMClient.getInstance().getLoginManager() == null) {
            // 未初始化
            return false;
        }
        // The answer comes from the LoginManager holder singleton, read only once IMClient reports
        // a login manager.
        return LoginManager.Holder.INSTANCE.isLoggedIn();
    }


    /**
     * 设置token，为空时不设置
     *
     * @param token token
     * @return 是否设置成功
     */
    public boolean setToken(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, patchRedirect, false, "310cce5cec61ae7e5a8f0fd6438ba2e8", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{token}, this, patchRedirect, false, "310cce5cec61ae7e5a8f0fd6438ba2e8")).booleanValue();
        }
        // Null and "" both count as empty, so IMClient is not called and false is returned; any
        // other value, even whitespace, is passed on and yields true.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        IMClient.getInstance().setToken(token);
        return true;
    }

    /**
     * 打开会话界面
     *
     * @param context         context
     * @param sessionId       会话ID
     * @param sessionProvider 自定义会话界面UI / 消息布局
     * @param sessionParams   用户定义的特殊场景参数
     * @return 0成功，-1未初始化
     */
    public int openSession(Context context, @NonNull SessionId sessionId, SessionProvider sessionProvider, SessionParams sessionParams) {
        if (PatchProxy.isSupport(new Object[]{context, sessionId, sessionProvider, sessionParams}, this, patchRedirect, false, "e3ccc8f1f283de24540842b492f31537", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, sessionId, sessionProvider, sessionParams}, this, patchRedirect, false, "e3ccc8f1f283de24540842b492f31537")).intValue();
        } else if (!isReady()) {
            // -1 tells the caller that init has not set state to 1.
            return -1;
        }
        IMUIManager.getInstance().openSession(context, sessionId, sessionProvider, sessionParams);
        // 0 only means the request was handed to IMUIManager; it does not reflect how opening the
        // session went.
        return 0;
    }

}
