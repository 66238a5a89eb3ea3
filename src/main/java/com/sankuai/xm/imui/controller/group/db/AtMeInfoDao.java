/*
 * Reads at_me_info rows from the personal database asynchronously and hands them to a Callback2.
 * Each query wraps its work in a Runnable given to PersonalDBProxy.execute together with the
 * callback. That Runnable opens a connection, maps each cursor row to an AtMeInfo through TinyOrm,
 * closes the cursor and then calls onSuccess. The personalDb field is also read by the
 * AtMeInfoDao$ runnables, which save a record or delete by uuid, gid or age through the same
 * proxy.
 */
package com.sankuai.xm.imui.controller.group.db;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.imui.controller.db.PersonalDBProxy;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;
import com.sankuai.xm.monitor.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public final class AtMeInfoDao {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by the constructor. The queries and the companion runnables fetch a connection from it
     * each time they run, not once up front.
     */
    public PersonalDBProxy personalDb;

    public AtMeInfoDao(PersonalDBProxy personalDb) {
        Object[] objArr = {personalDb};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A registered patch takes over construction, in which case personalDb is left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd811a4ee49c08a95fa4b223af34a097", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd811a4ee49c08a95fa4b223af34a097");
            return;
        }
        this.personalDb = personalDb;
    }

    /**
     * Reads every row for one group id. The result arrives only through the callback, never as a
     * return value.
     */
    public final void queryByGid(final long gid, final Callback2<List<AtMeInfo>> callback) {
        Object[] objArr = {new Long(gid), callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "360e823470998256389b38f1b0ffcf20", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "360e823470998256389b38f1b0ffcf20");
        } else {
            this.personalDb.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "4aefc587db31862f2a62cdeba5e7edf5", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "4aefc587db31862f2a62cdeba5e7edf5");
                        return;
                    }
                    // The value stays null unless at least one row is read, so callers see null
                    // rather than an empty list for a group with no entries.
                    ResultHolder<List<AtMeInfo>> resultHolder = new ResultHolder<>();
                    DBConnection connection = AtMeInfoDao.this.personalDb.getConnection();
                    Cursor cursor = null;
                    try {
                        // The gid is concatenated into a string for the selection argument, e.g.
                        // 42 binds as "42" to gid = ?, and the null column list returns all
                        // columns.
                        cursor = connection.query("at_me_info", null, "gid = ?", new String[]{"" + gid}, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            ArrayList arrayList = new ArrayList();
                            while (cursor.moveToNext()) {
                                arrayList.add(TinyOrm.getInstance().fromCursor(AtMeInfo.class, cursor));
                            }
                            // The list is stored only after the loop finishes, so an exception
                            // partway through leaves the value null instead of a partial list.
                            resultHolder.value = arrayList;
                        }
                    } catch (Exception e) {
                        // Errors are reported, not rethrown, so the finally block still closes the
                        // cursor and calls back.
                        StatisticsReporter.reportException("imui", "AtMeInfoDBProxy::query", e);
                    } finally {
                        // The callback always runs, with null when nothing could be read.
                        if (!(cursor == null || cursor.isClosed())) {
                            // The cursor is closed before the callback runs, so it is released
                            // even if the callback throws.
                            cursor.close();
                        }
                        // A null callback is allowed. The query still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onSuccess(resultHolder.value);
                        }
                    }
                }
            }, callback);
        }
    }

    /**
     * Follows the same flow as queryByGid but with no selection, so every at_me_info row across
     * all groups is loaded.
     */
    public final void queryAll(final Callback2<List<AtMeInfo>> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ae1b35cba0447943cfa7d7b914dfac5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ae1b35cba0447943cfa7d7b914dfac5");
        } else {
            this.personalDb.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "bcefeff03c687fa81db03b632e4bd9e5", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "bcefeff03c687fa81db03b632e4bd9e5");
                        return;
                    }
                    ResultHolder<List<AtMeInfo>> resultHolder = new ResultHolder<>();
                    DBConnection connection = AtMeInfoDao.this.personalDb.getConnection();
                    Cursor cursor = null;
                    try {
                        // A null selection and null arguments select the whole table.
                        cursor = connection.query("at_me_info", null, null, null, null, null, null);
                        // As in queryByGid, an empty table leaves the value null.
                        if (cursor != null && cursor.getCount() > 0) {
                            ArrayList arrayList = new ArrayList();
                            while (cursor.moveToNext()) {
                                arrayList.add(TinyOrm.getInstance().fromCursor(AtMeInfo.class, cursor));
                            }
                            resultHolder.value = arrayList;
                        }
                    } catch (Exception e) {
                        // Reported under its own tag, so failures here can be told apart from the
                        // per-group query.
                        StatisticsReporter.reportException("imui", "AtMeInfoDBProxy::queryAll", e);
                    } finally {
                        // The callback always runs, with null when nothing could be read.
                        if (!(cursor == null || cursor.isClosed())) {
                            cursor.close();
                        }
                        if (callback != null) {
                            callback.onSuccess(resultHolder.value);
                        }
                    }
                }
            }, callback);
        }
    }
}
