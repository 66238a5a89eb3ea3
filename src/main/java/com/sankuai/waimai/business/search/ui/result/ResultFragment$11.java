/*
 * Adapts SearchResultCallback calls into operations on one ResultFragment, so result-list
 * components can read and change its sort, tab, keyword and search state without holding the
 * fragment itself. Each method first asks PatchProxy whether a redirect applies and, if so,
 * dispatches and returns. Otherwise it forwards to static accessors on ResultFragment or to the
 * fragment's search controller. Several methods end by starting a new search through
 * fragment.search or startSearch, each with its own fixed second argument (9, 10 or 5), so the
 * kind of search depends on which callback fired.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.QueryCorrect;

public final class ResultFragment$11 implements SearchResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultFragment fragment;

    public ResultFragment$11(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final void setSortType(int i) {
        // The int is boxed into an Object array because PatchProxy takes its arguments
        // generically; every method here builds such an array first.
        Object[] args = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            // Returning here skips the built-in behaviour once a patch has handled the call.
            return;
        }
        ResultFragment.setSortType(this.fragment, i);
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final void setTabIndex(int i) {
        Object[] args = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        ResultFragment.setTabIndex(this.fragment, i);
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final void trackEvent(String str, String str2, String str3) {
        Object[] args = {str, str2, str3};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The third argument is stored as the query tag before the search starts. The second
        // argument is then searched with type 9 and the fragment's current extras; the first
        // argument is not read.
        ResultFragment.setQueryTag(this.fragment, str3);
        this.fragment.search(str2, 9, 0, ResultFragment.getSearchExtras(this.fragment));
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final String getCityName() {
        // A single ternary returns the fragment's city name unless a patch supplies the string.
        return !(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) ? ResultFragment.getCityName(this.fragment) : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final String getSortType() {
        return !(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) ? this.fragment.getSortType() : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final void setKeyword(String str) {
        Object[] args = {str};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        ResultFragment.setKeyword(this.fragment, str);
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final String getKeyword() {
        // The keyword comes from the fragment's search controller, not from a value stored by
        // setKeyword in this class.
        return !(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) ? ResultFragment.getSearchController(this.fragment).getKeyword() : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final void showQueryCorrect(QueryCorrect queryCorrect) {
        Object[] args = {queryCorrect};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A null correction is ignored: no search starts and the controller is not notified.
        if (queryCorrect != null) {
            // Search again with the original, uncorrected keyword.
            String originKey = queryCorrect.sOriginKey;
            Object[] searchArgs = {originKey, 5, 0};
            // The fragment's own redirect is checked with the keyword, 5 and 0, so a patch on the
            // fragment can replace the restart with the original keyword.
            if (PatchProxy.isSupport(searchArgs, this.fragment, ResultFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(searchArgs, this.fragment, ResultFragment.changeQuickRedirect, false, "");
            } else {
                this.fragment.startSearch(0L, originKey, 5, 0);
            }
            // The controller hears about the correction only after the restart is requested, and
            // only when it exists.
            if (ResultFragment.getSearchController(this.fragment) != null) {
                ResultFragment.getSearchController(this.fragment).onQueryCorrected();
            }
        }
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final void setExtraParam(String str, String str2) {
        Object[] args = {str, str2};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A null or empty value never reaches the controller; when one does, the fragment's search
        // source is passed along with the key and value.
        if (!TextUtils.isEmpty(str2) && ResultFragment.getSearchController(this.fragment) != null) {
            ResultFragment.getSearchController(this.fragment).setExtraParam(str, str2, ResultFragment.getSearchSource(this.fragment));
        }
    }

    @Override // com.sankuai.waimai.business.search.ui.result.SearchResultCallback
    public final void logSearchEvent(String str, int i, int i2) {
        // The redirect check is given the fixed values 10 and 0, not the incoming int arguments.
        Object[] args = {str, 10, 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Searches the given string with fixed arguments 10 and 0 and the fragment's current
        // extras.
        this.fragment.search(str, 10, 0, ResultFragment.getSearchExtras(this.fragment));
    }
}
