package com.sankuai.xm.imui.controller.db;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DBConfig;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.db.DbManager;
import com.sankuai.xm.imui.controller.group.db.AtMeInfoDao;
import com.sankuai.xm.imui.controller.group.db.GroupListDao;
import com.sankuai.xm.imui.controller.group.db.GroupPermitDBProxy;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

/**
 * The chat screens' own database of the user (groups, permits, mentions); its tasks run one at a
 * time on the queue its config names.
 */
public final class PersonalDBProxy implements DBConfig.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final PersonalDBProxy instance = new PersonalDBProxy();
    public long uid;
    public final AtMeInfoDao atMeInfoDao = new AtMeInfoDao(this);
    public final GroupListDao groupListDao = new GroupListDao(this);
    public final GroupPermitDBProxy groupPermitDBProxy = new GroupPermitDBProxy(this);
    private volatile DBConnection connection;
    private int queue = 15;

    public static PersonalDBProxy getInstance() {
        return instance;
    }

    public final synchronized void init(Context context, DBConfig config, String name) {
        queue = config.threadType;
        DbManager.getInstance().open(context, name, config);
    }

    @Override
    public final void onOpened(DBConnection connection) {
        this.connection = connection;
    }

    public final DBConnection getConnection() {
        return connection;
    }

    public final DBConnection getDatabase() {
        return connection;
    }

    public final void endTransaction(DBConnection connection) {
        connection.endTransaction();
    }

    /**
     * Runs the task on the queue; a failure goes to the callback as 10019.
     */
    public final void execute(final Runnable task, final Callback<?> callback) {
        ThreadPoolScheduler.Holder.INSTANCE.post(queue, () -> {
            try {
                if (connection == null) {
                    throw new IllegalStateException("personal database is not open");
                }
                task.run();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(10019, e.toString());
                }
            }
        });
    }
}
