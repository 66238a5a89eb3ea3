/*
 * Base fragment that binds to its host on attach and fails fast unless the host is a
 * GlobalSearchActivity. In onCreate it looks up the shared SearchShareData. Its final helpers then
 * forward search, refresh, history and keyword changes to that activity and read its action bar.
 * Each helper does nothing, or returns null, while the activity reference is unset, so calls made
 * before onAttach are ignored. Every method first asks PatchProxy.isSupport; when a redirect
 * applies, accessDispatch runs in its place and the body is skipped.
 */
package com.sankuai.waimai.business.search.ui;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.ui.actionbar.SearchActionBar;
import com.sankuai.waimai.business.search.ui.guide.history.SearchHistoryItem;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;
import com.sankuai.waimai.foundation.utils.StringUtil;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;

/**
 * 搜索页 Fragment 的基类，统一与 GlobalSearchActivity 交互的方法。
 */
public class BaseSearchFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in onAttach and null before then, which is why each helper checks it.
     */
    public GlobalSearchActivity globalSearchActivity;
    /**
     * Filled in onCreate, so it is null for code that runs between onAttach and onCreate.
     */
    public SearchShareData searchShareData;

    @Override
    public void onAttach(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onAttach(activity);
        if (activity instanceof GlobalSearchActivity) {
            globalSearchActivity = (GlobalSearchActivity) activity;
        } else {
            // Any other host fails during attach, so no helper can later run against an activity
            // of the wrong type.
            throw new IllegalArgumentException(
                    "BaseSearchFragment can only be added to GlobalSearchActivity!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        // Looked up with this fragment as the first argument to ShareDataManager.get.
        searchShareData = ShareDataManager.get(this, SearchShareData.class);
    }

    /**
     * 添加历史关键词
     *
     * @param key       新的搜索关键词
     * @param timestamp 搜索关键词所需要的的点击时间
     */
    public final void addHistory(final String key, final long timestamp) {
        Object[] args = {key, timestamp};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        if (null != globalSearchActivity) {
            GlobalSearchActivity activity = globalSearchActivity;
            // The activity's own redirect is checked with this four-element array before its
            // fields are touched. If that redirect applies, dispatch replaces the direct history
            // insert below and the method returns.
            Object[] activityArgs = {key, timestamp, (byte) 0, null};
            if (PatchProxy.isSupport(activityArgs, activity, GlobalSearchActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(activityArgs, activity, GlobalSearchActivity.changeQuickRedirect, false, "");
                return;
            }
            // With no historyDelegate the keyword is silently not recorded. Otherwise the item is
            // built from the given timestamp and key.
            if (activity.historyDelegate != null) {
                activity.historyDelegate.add(new SearchHistoryItem(timestamp, key, false, null));
            }
        }
    }

    /**
     * 搜索入口
     *
     * @param keyword  待搜索的关键词
     * @param pageNum  需要翻页的页码
     * @param pageSize 需要翻页的大小值
     */
    public final void searchByKeyword(String keyword, int pageNum, int pageSize) {
        Object[] args = {keyword, pageNum, pageSize};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        if (null != globalSearchActivity) {
            // pageNum and pageSize are passed through unchanged.
            globalSearchActivity.search(keyword, pageNum, pageSize, false);
        }
    }

    /**
     * 记录搜索关键词
     *
     * @param keyword 提交的搜索关键词
     */
    public final void setSearchKeyword(String keyword) {
        Object[] args = {keyword};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        if (null != globalSearchActivity) {
            GlobalSearchActivity activity = globalSearchActivity;
            Object[] activityArgs = {keyword};
            // As in addHistory, a redirect on the activity side takes over and skips the direct
            // field write.
            if (PatchProxy.isSupport(activityArgs, activity, GlobalSearchActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(activityArgs, activity, GlobalSearchActivity.changeQuickRedirect, false, "");
                return;
            }
            // Writes into the activity's searchParam, falling back to activity.defaultKeyword as
            // StringUtil.orDefault decides. searchParam is dereferenced without a null check.
            activity.searchParam.keyword = StringUtil.orDefault(keyword, activity.defaultKeyword);
        }
    }

    public final void refreshSearch() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        if (null != globalSearchActivity) {
            globalSearchActivity.refresh();
        }
    }

    /**
     * 获得actionBar
     *
     * @return actionBar
     */
    public final SearchActionBar getActionBar() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SearchActionBar) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // Returns null both before attach and when the activity has no action bar set.
        return (globalSearchActivity != null) ? globalSearchActivity.actionBar : null;
    }
}
