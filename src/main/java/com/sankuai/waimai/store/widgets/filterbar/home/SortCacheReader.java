/*
 * Background job that fills the manager's cached sort list. It reads a JSON string stored under
 * "HOME_SORT_MANAGER_KEY" through QuickBuyManager. If nothing usable is stored, it falls back to a
 * built-in JSON array. It then parses the result into a List of SortItem with DensityUtil.fromJson
 * and hands it to HomeSortManager.setCachedSortItems. SortListApiCallback writes to the same key,
 * so after a successful fetch this reader loads that stored list instead of the built-in one.
 */
package com.sankuai.waimai.store.widgets.filterbar.home;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.store.util.DensityUtil;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.waimai.store.widgets.filterbar.home.model.SortItem;

import java.util.List;

/**
 * Extends AsyncTaskRunner.AsyncCallback, so doInBackground is the work the runner executes off its
 * calling path.
 */
public final class SortCacheReader extends AsyncTaskRunner.AsyncCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final HomeSortManager manager;

    /**
     * Keeps the manager and context so that doInBackground can read storage and write the result
     * back.
     */
    public SortCacheReader(HomeSortManager homeSortManager, Context context) {
        this.manager = homeSortManager;
        this.context = context;
    }

    @Override // com.sankuai.waimai.store.util.AsyncTaskRunner.AsyncCallback
    public final void doInBackground() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy reports a redirect, accessDispatch runs instead and nothing is read or
        // stored.
        if (PatchProxy.isSupport(args, this, redirect, false, "7bc6181c12b896dc4af33077b85f3338", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7bc6181c12b896dc4af33077b85f3338");
            return;
        }
        // The empty-string default makes a missing key and an empty stored value take the same
        // fallback path below.
        String json = QuickBuyManager.getInstance().getString(this.context, "HOME_SORT_MANAGER_KEY", "");
        // Fall back to the built-in sort list when nothing is cached
        if (TextUtils.isEmpty(json)) {
            // The built-in array has seven entries with codes 0, 3, 5, 4, 2, 1 and 6 in that
            // order. The first four have position 1 and the last three have position 0. Each entry
            // also carries an identical bubble_info block.
            json = "[{\n\"code\": 0,\n\"name\": \"综合排序\",\n\"short_name\": \"综合\",\n\"icon_url\": \"http://p1.cdn.example/aichequan/dfca522fc05590e55739d21c616bd271917.png\",\n\"icon_url_click\": \"http://p1.cdn.example/aichequan/9b1bcc22831eaf93aea435a473522d70865.png\",\n\"position\": 1,\n\"bubble_info\": {\n\"is_show\": false,\n\"bubble_version\": 0,\n\"setIs_show\": false,\n\"setBubble_version\": false\n}\n}, {\n\"code\": 3,\n\"name\": \"评分最高\",\n\"short_name\": \"评分\",\n\"icon_url\": \"http://p1.cdn.example/aichequan/002a09315a10330efa4c185e1597a7ae1209.png\",\n\"icon_url_click\": \"http://p0.cdn.example/aichequan/0f5e1ded2dad17e4fe76f07da6c390e71192.png\",\n\"position\": 1,\n\"bubble_info\": {\n\"is_show\": false,\n\"bubble_version\": 0,\n\"setIs_show\": false,\n\"setBubble_version\": false\n}\n}, {\n\"code\": 5,\n\"name\": \"距离最近\",\n\"short_name\": \"距离\",\n\"icon_url\": \"http://p1.cdn.example/xianfu/a2b46aa4d74f015188a169de865ff0a62048.png\",\n\"icon_url_click\": \"http://p1.cdn.example/xianfu/d5537fd9e6087644eca3588dba04f20f2048.png\",\n\"position\": 1,\n\"bubble_info\": {\n\"is_show\": false,\n\"bubble_version\": 0,\n\"setIs_show\": false,\n\"setBubble_version\": false\n}\n}, {\n\"code\": 4,\n\"name\": \"起送价最低\",\n\"short_name\": \"起送价\",\n\"icon_url\": \"http://p1.cdn.example/aichequan/0c553181fbec8cb0d417ac5853d500eb1639.png\",\n\"icon_url_click\": \"http://p1.cdn.example/aichequan/6a02c53443e4bddd0c00358d32203a7d1535.png\",\n\"position\": 1,\n\"bubble_info\": {\n\"is_show\": false,\n\"bubble_version\": 0,\n\"setIs_show\": false,\n\"setBubble_version\": false\n}\n}, {\n\"code\": 2,\n\"name\": \"速度最快\",\n\"short_name\": \"速度\",\n\"icon_url\": \"http://p0.cdn.example/aichequan/30f5dccdf0131bc95b38c98d834d5ddd937.png\",\n\"icon_url_click\": \"http://p0.cdn.example/aichequan/bdfa69ff79d35874e0db6cfd5554f626912.png\",\n\"position\": 0,\n\"bubble_info\": {\n\"is_show\": false,\n\"bubble_version\": 0,\n\"setIs_show\": false,\n\"setBubble_version\": false\n}\n}, {\n\"code\": 1,\n\"name\": \"销量最高\",\n\"short_name\": \"销量\",\n\"icon_url\": \"http://p1.cdn.example/xianfu/51635adbb08819d5586c3e1feb0946c62052.png\",\n\"icon_url_click\": \"http://p0.cdn.example/xianfu/31c8e28240571276801a6d99c55a88f82048.png\",\n\"position\": 0,\n\"bubble_info\": {\n\"is_show\": false,\n\"bubble_version\": 0,\n\"setIs_show\": false,\n\"setBubble_version\": false\n}\n}, {\n\"code\": 6,\n\"name\": \"配送费最低\",\n\"short_name\": \"配送费\",\n\"icon_url\": \"http://p0.cdn.example/aichequan/1b3acb36e6d7e48943d3546e47fdbbd61188.png\",\n\"icon_url_click\": \"http://p0.cdn.example/aichequan/0ffc191ed3ed6a5564196c67a5a083bc1093.png\",\n\"position\": 0,\n\"bubble_info\": {\n\"is_show\": false,\n\"bubble_version\": 0,\n\"setIs_show\": false,\n\"setBubble_version\": false\n}\n}]";
        }
        // The anonymous TypeToken subclass keeps the generic List of SortItem type, so the parser
        // builds SortItem elements. Whatever fromJson returns is stored as is, and if that is
        // null, getSortItems sees an empty cache.
        HomeSortManager.setCachedSortItems(this.manager, DensityUtil.fromJson(json, new TypeToken<List<SortItem>>() {
        }.getType()));
    }
}
