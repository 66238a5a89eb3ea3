// Stand-in for the maker's chat SDK (not served): moves messages from the older storage of a previous SDK version.
// This app never had that storage, so the buffers stay empty and every user counts as migrated
// once the offline pull has drained them.
package com.sankuai.xm.im.datamigrate;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.im.message.bean.IMMessage;

import java.util.ArrayList;
import java.util.List;

public final class DataMigrateManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<IMMessage> peerMessages = new ArrayList<>();
    public final List<IMMessage> groupMessages = new ArrayList<>();
    public final List<IMMessage> pubMessages = new ArrayList<>();

    public final synchronized List<IMMessage> getMigratedMessages(int category) {
        switch (category) {
            case 1:
                return new ArrayList<>(peerMessages);
            case 2:
                return new ArrayList<>(groupMessages);
            case 3:
                return new ArrayList<>(pubMessages);
            default:
                return null;
        }
    }

    public final boolean isMigrated(long uid) {
        return BaseContext.getPreferences().getBoolean(uid + "_DATA_MIGRATE_VERSION", false);
    }

    public final boolean isCleaned(long uid) {
        return BaseContext.getPreferences().getBoolean(uid + "_DATA_MIGRATE_CLEANED", false);
    }
}
