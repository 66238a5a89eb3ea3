package com.sankuai.waimai.store.goods.set.polymerize;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.set.polymerize.viewblock.PolymerizeActivityPage;

/**
 * The activity set page (link .../supermarket/activityset?activity_id=&title=&extra=): hosts the
 * page block PolymerizeActivityPage over its layout, and hands it the page's end.
 */
public class PolymerizeActivity extends SCBaseActivity {
    private PolymerizeActivityPage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_st_polymerize_activity);
        Uri uri = getIntent().getData();
        long activityId = 0;
        String title = null;
        String extra = null;
        if (uri != null) {
            try {
                activityId = Long.parseLong(uri.getQueryParameter("activity_id"));
            } catch (NumberFormatException e) {
                activityId = 0;
            }
            title = uri.getQueryParameter("title");
            extra = uri.getQueryParameter("extra");
        }
        page = new PolymerizeActivityPage(this, null, title, activityId, extra);
        page.attachView(findViewById(R.id.root));
    }

    @Override
    protected void onDestroy() {
        page.onDestroy();
        super.onDestroy();
    }
}
