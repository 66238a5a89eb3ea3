package com.sankuai.waimai.bussiness.order.confirm.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.order.api.model.DinersOption;
import com.sankuai.waimai.business.order.api.submit.model.Invoice;

import java.util.HashMap;
import java.util.Map;

/**
 * What the user chose on a checkout, kept in memory so that the next checkout of the same run
 * offers it again: the diners count (by the page's diners id), the invoice, and the remark of
 * each shop.
 */
public class DinersOptionCache {
    public static ChangeQuickRedirect quickRedirect;
    private static final DinersOptionCache INSTANCE = new DinersOptionCache();

    public boolean enabled = true;
    public final CacheData cacheData = new CacheData();
    public final Storage storage = new Storage();
    public final Store store = new Store();

    public static class CacheData {
        public Invoice invoice;
    }

    public static class Storage {
        /** Remarks by shop id. */
        public final Map<Long, String> memoryCache = new HashMap<>();
    }

    public static class Store {
        /** Diners counts by diners id. */
        public final Map<Long, DinersOption> dinersCache = new HashMap<>();
    }

    public static DinersOptionCache getInstance() {
        return INSTANCE;
    }

    public void save(long dinersId, DinersOption option) {
        store.dinersCache.put(dinersId, option);
    }

    public void saveInvoice(Invoice invoice) {
        cacheData.invoice = invoice;
    }

    public void putRemark(long poiId, String remark) {
        storage.memoryCache.put(poiId, remark);
    }

    public void clear() {
        cacheData.invoice = null;
        storage.memoryCache.clear();
        store.dinersCache.clear();
    }
}
