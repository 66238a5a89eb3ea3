/*
 * Defines the presenter and view pair for searching inside a single store. The presenter keeps the
 * view it was built with, loads hot suggestions, a category store id and paged results, and
 * reports each result back through the view's callbacks.
 */
package com.sankuai.waimai.store.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.SGBaseCubeActivity;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.search.model.SearchResponse;

import java.util.List;

public interface SearchContract {

    /**
     * Base presenter that keeps the view passed to its constructor, so subclasses can call back
     * into the screen from their network callbacks.
     */
    abstract class AbstractSearchPresenter {
        public static ChangeQuickRedirect patchRedirect;
        protected SearchView view;

        public abstract String getSaleText();

        public abstract String getSearchHint();

        public abstract String getSessionId();

        public abstract List<String> getSuggestions();

        public abstract PoiManager getPoiManager();

        public abstract void loadRecommendations();

        public abstract void loadSearchTags();

        public abstract void search(String keyword, GoodsSpu goodsSpu);

        public AbstractSearchPresenter(SearchView mSearchView) {
            Object[] objArr = {mSearchView};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // When PatchProxy.isSupport reports a redirect, the call is handed to accessDispatch
            // and the assignment below is skipped.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be8fb77c9891c9212d0a962d05542aa9", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be8fb77c9891c9212d0a962d05542aa9");
                return;
            }
            this.view = mSearchView;
        }
    }

    /**
     * Callbacks the presenter drives. getRequestTag supplies the tag given to each network client,
     * and getActivity supplies the screen whose arguments name the store.
     */
    interface SearchView {
        /**
         * hasSpu is true when the result belongs to a query tied to a specific product.
         */
        void showSearchResult(SearchResponse searchResponse, List<GoodsSpu> recommendList, boolean hasSpu);

        void setPoiId(long poiId);

        void showSuggestions(List<String> suggestions);

        void showEmpty();

        void resetList();

        /**
         * The implementation passes whether another page exists, so true means more results can
         * still be fetched.
         */
        void setLoading(boolean loading);

        void hideLoading();

        String getRequestTag();

        SGBaseCubeActivity getActivity();

        void showErrorMessage(String message, String additionalMessage);
    }
}
