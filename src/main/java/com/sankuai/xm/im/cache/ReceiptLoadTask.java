/*
 * Fills a ReceiptCache's map from the receipt_info table and marks the cache loaded. It clears the
 * map and then adds each decoded row under its message UUID, taking the cache's lock for each
 * change. If no connection or no cursor is available it returns without setting loaded, so a later
 * save tries again. Any exception is logged, reported through the DB proxy and rethrown as
 * DBException.
 */
package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.db.DBException;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBReceipt;
import com.sankuai.xm.im.utils.IMLog;

public final class ReceiptLoadTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final ReceiptCache receiptCache;

    public ReceiptLoadTask(ReceiptCache receiptcache) {
        receiptCache = receiptcache;
    }

    public void run () {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "57008d2c05a82a269182cc440a45a090", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "57008d2c05a82a269182cc440a45a090");
            return;
        }
        // Skips all work once the cache is loaded, so repeated runs do not reread the table.
        if (!receiptCache.loaded) {
            Object[] args1 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect1 = ReceiptCache.patchRedirect;
            // This patch hook uses ReceiptCache's redirect, so a patch on the cache can take over
            // the load.
            if (PatchProxy.isSupport(args1, receiptCache, changeQuickRedirect1, false, "5f58ff5ab87bebf1638093acb0fe593f", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args1, receiptCache, changeQuickRedirect1, false, "5f58ff5ab87bebf1638093acb0fe593f");
                return;
            }
            Cursor result = null;
            boolean       flag   = false;
            try {
                DBConnection conn   = receiptCache.dbProxy.getConnection();
                if (conn == null) {
                    return;
                }
                // Passing null for every argument reads all columns of all rows.
                result = conn.query("receipt_info",
                        null, null, null, null, null, null, null);
                if (result == null) {
                    return;
                }
                // Clearing before the refill drops any entries that are not in the table.
                synchronized (receiptCache.lock) {
                    receiptCache.receipts.clear();
                }

                // An empty table skips the loop and reaches the close below; it is still marked
                // loaded, with an empty map.
                flag = result.getCount() > 0;
                if (flag) {
                    while (result.moveToNext()) {
                        DBReceipt receipt = TinyOrm.getInstance().fromCursor(
                                DBReceipt.class, result);

                        // Rows that TinyOrm cannot turn into a receipt are skipped.
                        if (receipt != null) {
                            synchronized (receiptCache.lock) {
                                receiptCache.receipts.put(receipt.getMsgUuid(),
                                        receipt);
                            }
                        }
                    }
                    // Returning from inside try still runs finally, which closes the cursor.
                    receiptCache.loaded = true;
                    return;
                }
                result.close();
                // Already closed, so the finally block must not close it again
                result = null;
                receiptCache.loaded = true;
            } catch (Exception exception) {
                IMLog.error(exception, "ReceiptDBProxy::loadOnQueue = > exception");
                receiptCache.dbProxy.reportError("ReceiptDBProxy.loadOnQueue", exception.toString());
                throw new DBException(exception);
            } finally {
                // Closes the cursor after the early return, after the filled-table path, and after
                // exceptions.
                if (result != null)
                    result.close();
            }
        }
    }
}
