// Stand-in for the maker's chat SDK (not served): marks a user's old storage cleaned after the migration.
package com.sankuai.xm.im.datamigrate;

import android.content.SharedPreferences;

import com.sankuai.xm.base.BaseContext;

public final class MigrateCleanTask implements Runnable {
    private final DataMigrateManager manager;
    private final long uid;

    public MigrateCleanTask(DataMigrateManager manager, long uid) {
        this.manager = manager;
        this.uid = uid;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor editor = BaseContext.getPreferences().edit();
        if (editor != null && !manager.isCleaned(uid)) {
            BaseContext.apply(editor.putBoolean(uid + "_DATA_MIGRATE_CLEANED", true));
        }
    }
}
