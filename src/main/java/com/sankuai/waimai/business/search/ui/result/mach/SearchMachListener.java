package com.sankuai.waimai.business.search.ui.result.mach;

import android.os.SystemClock;

import com.sankuai.waimai.mach.RenderListener;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.mach.statistics.LogBuilder;

/**
 * Hears the renders of every search card's Mach: a failed render, an expression error and a
 * script error are recorded and reported under the search's Mach business.
 */
public final class SearchMachListener implements RenderListener {

    @Override
    public void success() {
    }

    @Override
    public void failed(int errorType, Throwable error) {
        ErrorCodeMapper.getInstance().record(17801, "mach/business/wm-search-result", SystemClock.elapsedRealtime());
        report("renderFailed", String.valueOf(error));
    }

    @Override
    public void onExprError(String s, String lastIos) {
        report("exprError", s);
    }

    @Override
    public void onJsError(Throwable e) {
        report("jsError", String.valueOf(e));
    }

    @Override
    public void onRenderNodeTreeCreated(Node nodeTree) {
    }

    @Override
    public void onViewAttached() {
    }

    private static void report(String caseTag, String message) {
        LogReporter.reportCase(new LogBuilder().setTag("mach_search").setMessage(caseTag).setDetail(message).build());
    }
}
