/*
 * Keeps an in-memory map of read receipts keyed by message UUID, backed by a database table
 * reached through DBProxy. A save first triggers a one-time load of the table through
 * ReceiptLoadTask. It then posts the write to the proxy's queue, where an update is tried and, if
 * no row changes, an insert follows. The map is guarded by lock, and loaded is volatile so the
 * flag the load task sets is seen by other threads. Each method can be replaced by a patch through
 * PatchProxy before its body runs.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback2;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBReceipt;

import java.util.HashMap;

public final class ReceiptCache {
    public static ChangeQuickRedirect patchRedirect;
    DBProxy dbProxy;
    /**
     * Maps message UUID to receipt; every read or write here is done while holding lock.
     */
    HashMap<String, DBReceipt> receipts;
    /**
     * Set to true by ReceiptLoadTask once the table has been read, and never reset in the code
     * shown.
     */
    volatile boolean loaded;
    Object lock;

    public ReceiptCache(DBProxy dbproxy) {
        Object[] args = {dbproxy};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d418be3e2580d48d9f7b0b0759303c91", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d418be3e2580d48d9f7b0b0759303c91");
            return;
        }
        
        dbProxy = dbproxy;
        receipts = new HashMap();
        lock = new Object();
        loaded = false;
    }

    /**
     * columns names the fields the update writes, and callback may be null. The work runs later on
     * the DB proxy's queue, so this returns before the receipt is stored.
     */
    public final void saveReceipt(DBReceipt receipt, String[] columns, Callback2<DBReceipt> callback) {
        Object[] patchFlag = {receipt, columns, null};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchFlag, this, changeQuickRedirect, false, "aa51fc83854840b9320fc612fa5305c2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(patchFlag, this, changeQuickRedirect, false, "aa51fc83854840b9320fc612fa5305c2");
            return;
        }
        // Starts the table load if it has not happened yet, before this write is queued.
        ensureLoaded();
        dbProxy.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "85eb90607ce5f61e315c2fa5f76ec5ad", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "85eb90607ce5f61e315c2fa5f76ec5ad");
                    return;
                }
                saveReceiptOnQueue(receipt, columns, callback);
            }
        }, null);
    }

    private void ensureLoaded() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6121023fce2fc3dbd0fcb5e4ade67e35", 6917529027641081856L)) {
            ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6121023fce2fc3dbd0fcb5e4ade67e35")).booleanValue();
            return;
        }
        // Runs the load task only while the cache is unloaded; the task checks loaded again
        // itself.
        if (!loaded) {
            dbProxy.execute(new ReceiptLoadTask(this), true, null);
            boolean flag = loaded;
        }

    }

    /**
     * Tries an update first; if it changes no row, for example because no receipt for this message
     * exists yet, control falls back to the insert overload below.
     */
    private void saveReceiptOnQueue(DBReceipt dbreceipt, String[] astring, Callback2<DBReceipt> callback2) {
        Object[] args = {dbreceipt, astring, callback2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "68366b4b13d44aeae5247d5d4ff35dbb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "68366b4b13d44aeae5247d5d4ff35dbb");
            return;
        }
        DBConnection conn = dbProxy.getConnection();
        ResultHolder<DBReceipt> result = new ResultHolder<>();
        // A count above zero means an existing row was changed; the map then stores the record
        // TinyOrm put into result, not the passed object.
        if (TinyOrm.getInstance().update(conn, dbreceipt, astring, result) > 0) {
            DBReceipt newReceipt = result.value;
            // If the update yields no record, the map is left as it was, but the callback still
            // reports success with the passed receipt.
            if (newReceipt != null) {
                synchronized (lock) {
                    receipts.put(dbreceipt.getMsgUuid(), newReceipt);
                }
            }
            if (callback2 != null) {
                callback2.onSuccess(dbreceipt);
                return;
            }
        } else
            saveReceiptOnQueue(dbreceipt, callback2);
    }

    /**
     * Inserts the receipt as a new row. An id of -1 means the insert failed: the callback then
     * gets onFailure with code 10019 and the map is not touched.
     */
    private void saveReceiptOnQueue(DBReceipt dbreceipt, Callback2<DBReceipt> callback2) {
        Object[] args = {dbreceipt, callback2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fd4012cd9764846f469230890cde66ba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fd4012cd9764846f469230890cde66ba");
            return;
        }
        DBConnection conn = dbProxy.getConnection();
        long id = TinyOrm.getInstance().insert(conn, dbreceipt);
        // The callback runs before the map is updated, so code it triggers may not yet see this
        // receipt in the map.
        if (callback2 != null) {
            if (id != -1L) {
                callback2.onSuccess(dbreceipt);
            } else {
                callback2.onFailure(10019, "\u6dfb\u52a0\u56de\u6267\u6d88\u606f\u8be6\u60c5\u5931\u8d25");
            }
        }
        synchronized (lock) {
            if (id != -1L)
                receipts.put(dbreceipt.getMsgUuid(), dbreceipt);
        }
    }


}
