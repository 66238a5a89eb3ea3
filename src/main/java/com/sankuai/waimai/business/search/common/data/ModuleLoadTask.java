/*
 * Turns a list of search-result modules into display items on a background thread and hands them
 * to a listener on the main thread. doInBackground walks the modules and skips ids already in
 * shareData.loadedModuleIds. Template type 1 is pre-rendered through MachPreRenderHelper and falls
 * back to collectModuleResult when that yields null, while type 0 goes straight to
 * collectModuleResult. That method converts the module and, by the result's type, logs, stamps
 * template details, appends fold headers or captures the guide query. Each module that yields an
 * item has its id recorded, so a later pass over the same shareData skips it.
 */
package com.sankuai.waimai.business.search.common.data;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.abtest.SearchABTestUtil;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.datatype.CommonMachData;
import com.sankuai.waimai.business.search.datatype.GuideQueryData;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.datatype.SearchProductExtraInfo;
import com.sankuai.waimai.business.search.model.CompletionFlags;
import com.sankuai.waimai.business.search.model.GuidedQueryWord;
import com.sankuai.waimai.business.search.model.OasisModule;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.GuideQueryItemDelegate;
import com.sankuai.waimai.business.search.ui.result.mach.prerender.MachPreRenderHelper;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.recycler.MachRecyclerHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An AsyncTask instance can be executed only once, so a new task is needed for each batch of
 * modules.
 */
public final class ModuleLoadTask extends AsyncTask<Void, Void, List<Serializable>> {
    /**
     * Robust patch hook: when PatchProxy.isSupport reports a patch for a method's signature
     * string, each method below passes its arguments to PatchProxy.accessDispatch and skips its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held weakly so the task does not keep a finished activity alive; once cleared,
     * doInBackground returns the empty list and applyGuideQuery treats the picture experiment as
     * off.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Held weakly as well; if the listener has been collected, onPostExecute drops the result.
     */
    private WeakReference<LoadCallback> listenerRef;
    private SearchShareData shareData;
    private List<OasisModule> modules;
    /**
     * Filled in module order by doInBackground and its helpers; this same instance is what
     * doInBackground returns.
     */
    private List<Serializable> resultList;
    /**
     * Set only by applyGuideQuery and stays null when no module converts to GuideQueryData; if
     * several do, the last one wins.
     */
    private GuideQueryData guideQueryData;
    /**
     * The caller's map, which this task updates in place: applyFoldExtraInfo adds an empty list
     * for each new fold header it meets.
     */
    private Map<SearchProductExtraInfo, List<ProductPoi>> foldedPoiMap;

    public interface LoadCallback {
        void onModulesLoaded(@NonNull List<Serializable> resultList, @Nullable GuideQueryData guideQueryData);
    }

    public ModuleLoadTask(@NonNull Activity activity, @NonNull LoadCallback callback,
            @NonNull Map<SearchProductExtraInfo, List<ProductPoi>> foldedPoiMap,
            @NonNull List<OasisModule> modules, @NonNull SearchShareData shareData) {
        Object[] objArr = {activity, callback, foldedPoiMap, modules, shareData};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83c86d9877cc75af93bce88bba86064c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83c86d9877cc75af93bce88bba86064c");
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        this.listenerRef = new WeakReference<>(callback);
        this.shareData = shareData;
        this.modules = modules;
        this.foldedPoiMap = foldedPoiMap;
        // Starts empty so that an early return from doInBackground still delivers a non-null list.
        this.resultList = new ArrayList<>();
    }

    @Override
    public final List<Serializable> doInBackground(Void[] params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "916aad305e3bd0f3ffe707256fe199af", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "916aad305e3bd0f3ffe707256fe199af");
        }
        // A task cancelled before it starts returns the empty list untouched.
        if (!isCancelled()) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1df22ca5954e9684f2a07b87c1d62070", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1df22ca5954e9684f2a07b87c1d62070");
            } else {
                Activity activity = this.activityRef.get();
                // With no activity or no modules, nothing is marked as loaded, so the modules
                // remain available to a later task.
                if (activity == null || ListUtils.isEmpty(this.modules)) {
                    return this.resultList;
                }
                MachRecyclerHelper machRecyclerHelper = this.shareData.machRecyclerHelper;
                // Measured once and reused for every pre-render in the loop.
                int screenWidth = DisplayUtils.getScreenWidth(activity);
                // One set of flags per run, so each of the three result-type events in
                // logPoiResultType is sent at most once per task.
                CompletionFlags completionFlags = new CompletionFlags();
                for (OasisModule oasisModule : this.modules) {
                    // modules already taken into the result are skipped
                    if (oasisModule != null && !this.shareData.loadedModuleIds.containsKey(oasisModule.unionId)) {
                        // Only template types 1 and 0 are handled; a module of any other type is
                        // neither added nor marked loaded.
                        if (oasisModule.templateType == 1) {
                            CommonMachData machData = MachPreRenderHelper.preRender(this.shareData, oasisModule, machRecyclerHelper, activity, screenWidth);
                            // A failed pre-render does not drop the module; it is retried through
                            // the plain conversion path.
                            if (machData == null) {
                                collectModuleResult(oasisModule, completionFlags);
                            } else if (isCancelled()) {
                                break;
                            } else {
                                this.resultList.add(machData);
                                // Only the key's presence matters; the empty value is never read
                                // here.
                                this.shareData.loadedModuleIds.put(oasisModule.unionId, "");
                            }
                        } else if (oasisModule.templateType == 0) {
                            collectModuleResult(oasisModule, completionFlags);
                        }
                    }
                }
            }
        }
        return this.resultList;
    }

    @Override
    public final void onPostExecute(List<Serializable> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3afaffabbaacf67cff384ee32b02aa08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3afaffabbaacf67cff384ee32b02aa08");
            return;
        }
        // onPostExecute runs on the main thread, and AsyncTask does not call it for a cancelled
        // task, so the listener is not notified in that case.
        LoadCallback callback = this.listenerRef.get();
        if (callback != null) {
            callback.onModulesLoaded(list, this.guideQueryData);
        }
    }

    private void collectModuleResult(@Nullable OasisModule oasisModule, @NonNull CompletionFlags completionFlags) {
        Object[] objArr = {oasisModule, completionFlags};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc17978e60073c3ad0b546ea196332c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc17978e60073c3ad0b546ea196332c8");
            return;
        }
        // A null conversion adds nothing and leaves the module unmarked.
        Serializable result = ButtonAdapter.convertModule(oasisModule);
        if (result == null) {
            return;
        }
        // Checked after the conversion so that no item is appended once the task has been
        // cancelled.
        if (isCancelled()) {
            return;
        }
        this.resultList.add(result);
        this.shareData.loadedModuleIds.put(oasisModule.unionId, "");
        // The three type checks are independent ifs, so a result that matches more than one type
        // passes through each matching handler in turn.
        if (result instanceof PoiEntity) {
            PoiEntity poiEntity = (PoiEntity) result;
            logPoiResultType(completionFlags, poiEntity);
            applyTemplateDetail(poiEntity);
        }
        if (result instanceof ProductPoi) {
            applyFoldExtraInfo((ProductPoi) result);
        }
        if (result instanceof GuideQueryData) {
            applyGuideQuery((GuideQueryData) result);
        }
    }

    private void applyGuideQuery(@NonNull GuideQueryData guideQueryData) {
        Object[] objArr = {guideQueryData};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19b25c2b1be0c9b213336515002eb7fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19b25c2b1be0c9b213336515002eb7fb");
            return;
        }
        if (!ListUtils.isEmpty(guideQueryData.guidedQueryWords)) {
            GuidedQueryWord guidedQueryWord = guideQueryData.guidedQueryWords.get(0);
            // A leading word of guidedType 2 is moved out of the word list into ambiguousWord. For
            // example, words [A(type 2), B, C] become ambiguousWord A and a list of [B, C].
            if (guidedQueryWord != null && guidedQueryWord.guidedType == 2) {
                guideQueryData.ambiguousWord = guideQueryData.guidedQueryWords.remove(0);
            }
        }
        Activity activity = this.activityRef.get();
        boolean enabled = activity != null ? SearchABTestUtil.isQueryPictureEnabled(activity) : false;
        // Works out to enabled && !hasWordWithoutPicture: pictures are shown only when the
        // experiment is on and no remaining word lacks a picture.
        this.shareData.showQueryPicture = (enabled && GuideQueryItemDelegate.hasWordWithoutPicture(guideQueryData)) ? false : enabled;
        this.guideQueryData = guideQueryData;
    }

    private void applyTemplateDetail(@NonNull PoiEntity poiEntity) {
        Object[] objArr = {poiEntity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee87b076ef3103fe11f8d6c2f0ed1476", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee87b076ef3103fe11f8d6c2f0ed1476");
            return;
        }
        // Each converted PoiEntity is stamped with the template type of the current search.
        poiEntity.templateDetail = this.shareData.templateType;
        // The static holder keeps the first PoiEntity's show type seen while it is still -1; later
        // entities never overwrite it.
        if (ProductShowTypeHolder.productShowType == -1) {
            ProductShowTypeHolder.productShowType = poiEntity.productShowType;
        }
    }

    private void logPoiResultType(@NonNull CompletionFlags completionFlags, @NonNull PoiEntity poiEntity) {
        Object[] objArr = {completionFlags, poiEntity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea8576c07c9477763e98ba02e83fd95b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea8576c07c9477763e98ba02e83fd95b");
            return;
        }
        // Because the branches are chained with else-if, a single entity can set at most one flag.
        // Each flag is set before its event is sent, so a repeated accurate result falls through
        // to the related and recommend checks instead of logging again.
        if (completionFlags != null && !completionFlags.isAllLoaded()) {
            if (!completionFlags.isHeaderLoaded && poiEntity.isAccurateResult()) {
                completionFlags.isHeaderLoaded = true;
                JudasLogger.newEvent("b_g6VHz").withParams(buildLogParams()).send();
            } else if (!completionFlags.isFooterLoaded && poiEntity.isRelatedResult()) {
                completionFlags.isFooterLoaded = true;
                JudasLogger.newEvent("b_65oN4").withParams(buildLogParams()).send();
            } else if (!completionFlags.isListLoaded && poiEntity.isRecommendResult()) {
                completionFlags.isListLoaded = true;
                JudasLogger.newEvent("b_j1X7u").withParams(buildLogParams()).send();
            }
        }
    }

    /**
     * Builds a fresh map from shareData for each event, so every event reflects the search state
     * at the moment it is sent.
     */
    private Map<String, Object> buildLogParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e330c09f4faf5511b6636e92fc1e49ae", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e330c09f4faf5511b6636e92fc1e49ae");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("qw_type_id", this.shareData.queryWordTypeId);
        hashMap.put("stid", this.shareData.stid);
        hashMap.put("keyword", this.shareData.keyword);
        hashMap.put("label_word", this.shareData.labelWord);
        hashMap.put("search_log_id", this.shareData.searchLogId);
        hashMap.put("template_type", this.shareData.templateType);
        // Derived from template_type: 1 when templateType is 2, otherwise 0.
        hashMap.put("picture_pattern", this.shareData.templateType == 2 ? 1 : 0);
        hashMap.put("cat_id", this.shareData.categoryId);
        hashMap.put("is_filter_result", SearchLogUtil.getFilterResultFlag(this.shareData));
        hashMap.put("filter_type", this.shareData.filterType);
        hashMap.put("rank_type", this.shareData.rankType);
        return hashMap;
    }

    private void applyFoldExtraInfo(ProductPoi productPoi) {
        Object[] objArr = {productPoi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "536eed90377c777ebc4858276918c5db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "536eed90377c777ebc4858276918c5db");
            return;
        }
        SearchProductExtraInfo searchProductExtraInfo = productPoi.extraInfo;
        if (searchProductExtraInfo == null) {
            return;
        }
        // Fold handling applies only when there is tag text to show and showMore is set.
        if (!TextUtils.isEmpty(searchProductExtraInfo.productTagText) && searchProductExtraInfo.showMore) {
            // Records which product this fold header belongs to.
            productPoi.extraInfo.foldSpuId = productPoi.poiInfoItem.spuId;
            if (isCancelled()) {
                return;
            }
            // The extra info object is appended as its own item, right after the ProductPoi it
            // came from.
            this.resultList.add(searchProductExtraInfo);
            // The original text and showMore setting are saved only when the map has no entry for
            // this key yet, so that first state is kept and later passes do not overwrite it.
            if (!this.foldedPoiMap.containsKey(searchProductExtraInfo)) {
                searchProductExtraInfo.originalText = searchProductExtraInfo.productTagText;
                searchProductExtraInfo.originalShowMoreConfig = searchProductExtraInfo.showMore;
                this.foldedPoiMap.put(searchProductExtraInfo, new ArrayList<>());
            }
        }
    }
}
