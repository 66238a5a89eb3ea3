/*
 * Turns a paged food-feed response into list items and reports click and exposure events for them.
 * loadProducts and processResponse both parse each TemplateItem's JSON into PoiReunionData and
 * wrap it in a ReunionItem. When the MachTemplateManager can render and the column layout is
 * unchanged, each item is also pre-rendered. loadProducts splits the work across two IO threads
 * and calls back on the main thread; processResponse does it inline on the calling worker thread.
 * Both store the result in productItems, and on the first page they reset the column type and
 * initialise the template manager. Click, refresh and remove callbacks track the one attached
 * FoodReunionItem, and trackClick reads the adapter's items to build the logger events.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import android.support.annotation.WorkerThread;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.common.util.PageSP;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.FoodReunionEventHandler;
import com.sankuai.waimai.business.page.home.poi.foodreunion.expose.RecyclerExposeNode;
import com.sankuai.waimai.business.page.home.poi.foodreunion.filter.FilterDetailListener;
import com.sankuai.waimai.business.page.home.poi.foodreunion.item.FoodReunionItem;
import com.sankuai.waimai.business.page.home.poi.foodreunion.mach.FoodReunionMachLogReporter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.mach.MachFeedLogger;
import com.sankuai.waimai.business.page.home.poi.foodreunion.mach.MachTemplateManager;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FoodReunionResponse;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.PoiReunionData;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductFoodReunion;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.TemplateItem;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.foundation.utils.CollectionUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtil;
import com.sankuai.waimai.foundation.utils.log.LogUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.recycler.PreRenderResult;
import com.sankuai.waimai.mach.utils.MapTypeAdapter;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 美食列表的数据处理：把接口返回解析成列表项（可用mach模板渲染），并负责列表项的埋点上报。
 */
public final class FoodReunionPresenter extends com.meituan.android.cube.core.f implements FoodReunionEventHandler, FilterDetailListener {
    /**
     * Redirect consulted by the PatchProxy guard at the top of most methods; when it is null no
     * dispatch takes place.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Formats the shop score with exactly one decimal place in buildTrackEvent, e.g. 4.76 becomes
     * "4.8".
     */
    public static final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    public static final DecimalFormat trimmedDecimalFormat = new DecimalFormat("#.##");
    /**
     * Host whose checkScrollPosition is called after an item is rebound in onItemBind.
     */
    FoodReunionPresenter2 host;
    /**
     * Adapter that owns the displayed items; it is not set in this class, and getDataCount and
     * setDataPosition treat null as "no data".
     */
    FoodReunionAdapter dataManager;
    /**
     * Paging state: pageIndex 0 marks a first page, and listId is sent as rank_trace_id in click
     * events.
     */
    ListPageState pageState;
    /**
     * Latest parsed items, replaced wholesale by loadProducts and by a non-empty processResponse
     * result.
     */
    public ArrayList<ReunionItem> productItems;
    /**
     * Normalised column layout, only ever 1 or 2 after the constructor; compared against each
     * response to decide whether pre-rendering is allowed.
     */
    int columnType;
    /**
     * Render width argument passed to preRender whenever columnType is not 1.
     */
    int fallbackColumnValue;
    /**
     * Set when a first-page response switches the layout, e.g. from 2 to 1; nothing in this class
     * clears it.
     */
    boolean columnTypeChanged;
    /**
     * Pre-renders templates; it is initialised with machRenderer on every first-page response
     * before any item is rendered.
     */
    MachTemplateManager machManager;
    /**
     * The item currently attached after a click; at most one is kept, and it is detached on
     * refresh.
     */
    private FoodReunionItem currentItem;
    /**
     * Receives the filter detail and is handed to machManager.init, so render logging carries the
     * current filter.
     */
    private FoodReunionMachLogReporter machRenderer;
    /**
     * Gson instance shared by both parse paths; it must carry the Map adapter for the second parse
     * of templateData.
     */
    private Gson gson;
    /**
     * Render width argument passed to preRender when columnType is 1.
     */
    int columnOneValue;

    /**
     * Receives the original response once parsing is finished, or at once when there is nothing to
     * parse.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Builds the presenter with a two-column default and a log reporter tied to the given exposure
     * node.
     */
    public FoodReunionPresenter(FoodReunionPresenter2 hostView, ListPageState pageState,
                                RecyclerExposeNode mExposeNode) {
        // Most methods start with this guard: when PatchProxy.isSupport reports a redirect for the
        // call, accessDispatch runs instead and the rest of the body is skipped. Here that means
        // none of the field setup below happens.
        Object[] objArr = {hostView, pageState, mExposeNode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3875d5fadfe9450f8d3262cef81939b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3875d5fadfe9450f8d3262cef81939b0");
            return;
        }
        // Defaults to two columns, so the first response with columnType 1 marks a layout change.
        this.columnType = 2;
        this.columnTypeChanged = false;
        this.machManager = new MachTemplateManager();
        this.host = hostView;
        this.pageState = pageState;

        this.machRenderer = new FoodReunionMachLogReporter(mExposeNode);

        // The MapTypeAdapter decides how templateData is turned into the Map handed to preRender.
        gson = new GsonBuilder().registerTypeAdapter(Map.class, new MapTypeAdapter()).create();
    }

    /**
     * Stores the filter detail on the reporter so later render logs include it; the call is
     * ignored if the reporter was never created.
     */
    @Override
    public final void notifyFilterDetail(String filterDetail) {
        Object[] objArr = {filterDetail};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ca2a22ce78c37140dfe7082367e9341", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ca2a22ce78c37140dfe7082367e9341");
            return;
        }
        if (machRenderer != null) {
            machRenderer.filterDetail = filterDetail;
        }
    }

    /**
     * Parses a response off the main thread and delivers it on the main thread. The callback must
     * be non-null, because every path ends in callback.onResult.
     */
    public final void loadProducts(BaseResponse<FoodReunionResponse> item, ResultCallback<BaseResponse<FoodReunionResponse>> callback) {
        Object[] objArr = {item, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31b67834671d38d39a93ae0331f22eb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31b67834671d38d39a93ae0331f22eb3");
            return;
        }
        // Failed, empty-bodied or null responses are returned unchanged and synchronously on the
        // caller's thread, and productItems is left untouched.
        if (item == null || item.code != 0 || item.data == null) {
            callback.onResult(item);
            return;
        }

        // An empty product list also skips parsing, so productItems keeps the previous page's
        // items.
        if (CollectionUtil.isEmpty(item.data.productList)) {
            callback.onResult(item);
            return;
        }
        // Only the first page resets the template manager and the column layout. Response
        // columnType 1 means one column and any other value means two, so 0 or 3 both become 2.
        if (pageState != null && pageState.pageIndex == 0) {
            machManager.init(machRenderer);
            int type = item.data.columnType == 1 ? 1 : 2;
            if (this.columnType != type) {
                columnTypeChanged = true;
                this.columnType = type;
            }
        }

        // The callback gets this same response object; the parsed items travel separately through
        // productItems.
        final BaseResponse<FoodReunionResponse> finalItem = item;
        final List<TemplateItem> productList = finalItem.data.productList;
        // Splits at size/2, e.g. five templates give halves of 2 and 3. Each half is copied so the
        // two workers never share a live subList view.
        final List<TemplateItem> productList1 = new ArrayList<>(productList.subList(0, productList.size() / 2));
        final List<TemplateItem> productList2 = new ArrayList<>(productList.subList(productList.size() / 2, productList.size()));
        // 分两块去解析数据，合并后回到主线程回调
        Observable observable1 = Observable.create(new Observable.OnSubscribe() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object subscriber) {
                Subscriber jVar = (Subscriber) subscriber;
                Object[] objArr1 = {jVar};
                ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
                if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "bb57a3fab90227f4dd95e907ae0deabc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "bb57a3fab90227f4dd95e907ae0deabc");
                } else {
                    // Runs on an IO thread and emits this half's converted items; the two halves
                    // convert in parallel.
                    jVar.onNext(FoodReunionPresenter.this.convertProducts(productList1, finalItem,
                            Thread.currentThread().getName()));
                }
            }
        }).subscribeOn(Schedulers.io());
        // Second half, subscribed on its own IO thread so it is not queued behind the first.
        Observable observable2 = Observable.create(new Observable.OnSubscribe() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object subscriber) {
                Subscriber jVar = (Subscriber) subscriber;
                Object[] objArr1 = {jVar};
                ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
                if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "7bc44246fc0003a6dd71b8ba083b94b3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "7bc44246fc0003a6dd71b8ba083b94b3");
                } else {
                    jVar.onNext(FoodReunionPresenter.this.convertProducts(productList2, finalItem,
                            Thread.currentThread().getName()));
                }
            }
        }).subscribeOn(Schedulers.io());
        // zip waits for one emission from each half and pairs them, so the merge happens only
        // after both conversions are done.
        Observable.zip(observable1, observable2, new Func2() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object call(Object firstHalf, Object secondHalf) {
                List<ReunionItem> list3 = (List<ReunionItem>) firstHalf;
                List<ReunionItem> list4 = (List<ReunionItem>) secondHalf;
                Object[] objArr1 = {list3, list4};
                ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
                if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "21609cb2a060a403ac1acc1a6fdaa63b", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "21609cb2a060a403ac1acc1a6fdaa63b");
                }
                // First half is appended before the second, so the items keep the server's order.
                List<ReunionItem> arrayList = new ArrayList<>();
                arrayList.addAll(list3);
                arrayList.addAll(list4);
                return arrayList;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object items) {
                List<ReunionItem> list2 = (List<ReunionItem>) items;
                Object[] objArr1 = {list2};
                ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
                if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "8030aa61b788d08a3aa0065597667fc9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "8030aa61b788d08a3aa0065597667fc9");
                    return;
                }
                // productItems is assigned on the main thread just before the callback, so the
                // callback already sees the new list.
                FoodReunionPresenter.this.productItems = (ArrayList) list2;
                callback.onResult(finalItem);
            }
        });
    }

    /**
     * Converts one slice of templates. Every template that parses to non-null data yields a
     * ReunionItem; recyclerItem is set only when pre-rendering succeeded. Templates that are null,
     * have empty data or fail to parse are dropped.
     */
    @WorkerThread
    private List<ReunionItem> convertProducts(List<TemplateItem> productList,
                                              BaseResponse<FoodReunionResponse> item, String threadName) {
        Object[] objArr = {productList, item, threadName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb818d292900b2af9bbeb5112e45404a", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb818d292900b2af9bbeb5112e45404a");
        }
        List<ReunionItem> items = new ArrayList<>();
        for (TemplateItem template : productList) {
            // Null templates and templates without data are skipped, so the output can be shorter
            // than the input.
            if (template != null && !TextUtils.isEmpty(template.templateData)) {
                PoiReunionData data;
                try {
                    // A parse exception is logged and only that template is dropped; the loop
                    // keeps going.
                    data = gson.fromJson(template.templateData, PoiReunionData.class);
                } catch (Exception exception) {
                    LogUtil.logException(exception);
                    continue;
                }
                if (data == null) {
                    continue;
                }
                // Copies the template's itemId onto the parsed data, overwriting whatever value
                // the JSON produced.
                data.itemId = template.itemId;
                // Every product gets the response-level feedback entrance name and URL.
                if (data.product != null) {
                    data.product.feedbackEntranceName = item.data.feedbackEntranceName;
                    data.product.feedbackEntranceUrl = item.data.feedbackEntranceUrl;
                }
                ReunionItem reunionItem = new ReunionItem();
                reunionItem.reunionData = data;
                // The key comes from buildParams, so it depends on foodType.
                reunionItem.key = buildParams(data);
                // A missing template id is logged, and the item then takes the plain,
                // non-pre-rendered path below.
                boolean noTemplateId = StringUtil.isEmpty(template.templateId);
                if (noTemplateId) {
                    MachFeedLogger.logInvalidTemplateId();
                }
                // Pre-rendering is skipped when the manager is missing or cannot render, when
                // there is no template id, or when this response's column type differs from the
                // stored one. For example, a later page with columnType 1 while two columns are
                // stored keeps items plain.
                if (machManager == null || !machManager.canUseMach() || noTemplateId || isColumnTypeChanged(item.data.columnType)) {
                    items.add(reunionItem);
                    continue;
                }
                // Starts loading the product picture before the template is rendered.
                if (data.product != null) {
                    ButtonEvents.getInstance().preloadPicture(data.product.picture, data.product.picType);
                }
                PreRenderResult machView = null;
                try {
                    // Parses templateData a second time, now into a Map for the renderer. Any
                    // failure leaves machView null and the item stays plain.
                    Map<String, Object> data_map = gson.fromJson(template.templateData, Map.class);
                    machView = machManager.preRender(l(), template.templateId, data_map,
                            template.templateData, currentColumnValue(), 0);
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                // A result without a render node is treated as a failed render, and the item is
                // still kept.
                if (machView == null || machView.renderNode == null) {
                    items.add(reunionItem);
                    continue;
                }
                reunionItem.recyclerItem = machView;
                items.add(reunionItem);
            }
        }
        return items;
    }

    /**
     * Picks the key format by food type: type 2 uses one data helper, and every other type,
     * including 0 and 1, uses the other.
     */
    private String buildParams(PoiReunionData data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c33395c956f596ee9f9f33acafc085a0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c33395c956f596ee9f9f33acafc085a0");
        } else if (data.foodType == 2) {
            return data.getParamsForRestFoodTypeTwo();
        } else {
            return data.getParamsForRestFoodTypeOneOrZero();
        }
    }

    // 直接丢到后台线程中解析了
    @WorkerThread
    public final BaseResponse<FoodReunionResponse> processResponse(BaseResponse<FoodReunionResponse> response) {
        // Same conversion as convertProducts, but run inline on the caller's worker thread over
        // the whole list. It also sets position and keeps the old productItems when nothing
        // parses.
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c1044915022f37b3c5063c45f567d83", 4611686018427387904L)) {
            return (BaseResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c1044915022f37b3c5063c45f567d83");
        }
        // Failed or empty responses are returned untouched, and no state is changed.
        if (response == null || response.code != 0 || response.data == null) {
            return response;
        }

        if (CollectionUtil.isEmpty(response.data.productList)) {
            return response;
        }
        // Same first-page reset as in loadProducts; it must run before the loop so
        // isColumnTypeChanged compares against the new layout.
        if (pageState != null && pageState.pageIndex == 0) {
            machManager.init(machRenderer);
            int type = response.data.columnType == 1 ? 1 : 2;
            // 列数切换了
            if (columnType != type) {
                columnTypeChanged = true;
                columnType = type;
            }
        }
        List<TemplateItem> productList = response.data.productList;
        ArrayList<ReunionItem> results = new ArrayList<>();
        for (TemplateItem template : productList) {
            if (template != null && !TextUtils.isEmpty(template.templateData)) {
                PoiReunionData data;
                try {
                    data = gson.fromJson(template.templateData, PoiReunionData.class);
                } catch (Exception exception) {
                    LogUtil.logException(exception);
                    continue;
                }
                if (data == null) {
                    continue;
                }
                data.itemId = template.itemId;
                if (data.product != null) {
                    data.product.feedbackEntranceName = response.data.feedbackEntranceName;
                    data.product.feedbackEntranceUrl = response.data.feedbackEntranceUrl;
                }
                ReunionItem reunionItem = new ReunionItem();
                reunionItem.reunionData = data;

                reunionItem.key = buildParams(data);
                // An empty or null template id is logged and forces the plain path below.
                boolean hasTemplateId = !StringUtil.isEmpty(template.templateId);
                if (!hasTemplateId) {
                    MachFeedLogger.logInvalidTemplateId();
                }
                // Pre-rendering is skipped when the manager is missing or cannot render, when
                // there is no template id, or when the column type is not the stored one.
                if (machManager == null || !machManager.canUseMach() || !hasTemplateId || isColumnTypeChanged(response.data.columnType)) {
                    results.add(reunionItem);
                    continue;
                }
                if (data.product != null) {
                    ButtonEvents.getInstance().preloadPicture(data.product.picture, data.product.picType);
                }
                PreRenderResult machView = null;
                try {
                    Map<String, Object> data_map = gson.fromJson(template.templateData, Map.class);
                    machView = machManager.preRender(l(), template.templateId, data_map,
                            template.templateData, currentColumnValue(), 0);
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                if (machView == null || machView.renderNode == null) {
                    results.add(reunionItem);
                    continue;
                }
                reunionItem.recyclerItem = machView;
                // Pre-rendered items get the template id's hashCode as their position, so items
                // from the same template share a value; plain items keep the default.
                reunionItem.position = template.templateId.hashCode();
                results.add(reunionItem);
            }
        }
        // When every template is dropped, the previous productItems stays in place instead of
        // being cleared.
        if (CollectionUtil.isNotEmpty(results)) {
            productItems = results;
        }
        // Always returns the response that was passed in; the parsed items are exposed only
        // through productItems.
        return response;
    }

    /**
     * Picks the render width argument for preRender from the stored layout: columnOneValue for one
     * column, fallbackColumnValue otherwise.
     */
    private int currentColumnValue() {
        return columnType == 1 ? columnOneValue : fallbackColumnValue;
    }

    /**
     * Tells whether a response's column type would change the stored layout; true makes the
     * convert loops skip pre-rendering.
     */
    private boolean isColumnTypeChanged(int columnType) {
        Object[] objArr = {columnType};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "deff5d9dab6fd48c045b4327f78c90cb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "deff5d9dab6fd48c045b4327f78c90cb")).booleanValue();
        }
        // Normalised like the first-page reset: 1 stays 1 and anything else becomes 2. With two
        // columns stored, 0 gives false and 1 gives true.
        int actualType = columnType == 1 ? 1 : 2;
        return this.columnType != actualType;
    }

    /**
     * Reports whether the template manager exists and can render.
     */
    public final boolean isMachReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56cb2f4265743244063ca6759bdb5054", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56cb2f4265743244063ca6759bdb5054")).booleanValue();
        }
        return machManager != null && this.machManager.canUseMach();
    }

    /**
     * Item count from the adapter, or 0 when there is none; trackClick relies on the 0 for its
     * bounds check.
     */
    public final int getDataCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24ac7416560afd1b54ab3119a2359b40", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24ac7416560afd1b54ab3119a2359b40")).intValue();
        } else if (dataManager == null) {
            return 0;
        } else {
            return dataManager.getDataCount();
        }
    }

    /**
     * Forwards the position to the adapter's updateFooter; it does nothing when there is no
     * adapter.
     */
    public final void setDataPosition(int position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "878edd9f83bed57a6e61546f4b11ee2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "878edd9f83bed57a6e61546f4b11ee2f");
        } else if (dataManager == null) {
        } else {
            dataManager.updateFooter(position);
        }
    }

    /**
     * Refreshes the bound row and then has the host check the scroll position; without an adapter
     * it does nothing.
     */
    @Override
    public final void onItemBind(ReunionItem t, int position) {
        Object[] objArr = {t, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df434d0c15a1b4354dd9111d392d909d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df434d0c15a1b4354dd9111d392d909d");
        } else if (dataManager == null) {
        } else {
            dataManager.notifyItemChanged(position);

            // The host's checkScrollPosition has its own PatchProxy guard, checked here; when it
            // dispatches, checkScrollPosition is not called.
            FoodReunionPresenter2 currentHost = this.host;
            Object[] hostArgs = new Object[0];
            ChangeQuickRedirect hostRedirect = FoodReunionPresenter2.changeQuickRedirect;
            if (PatchProxy.isSupport(hostArgs, currentHost, hostRedirect, false, "5ee48df630379f80ddc889ec7c8ceccb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(hostArgs, currentHost, hostRedirect, false, "5ee48df630379f80ddc889ec7c8ceccb");
                return;
            }
            currentHost.checkScrollPosition();
        }
    }

    /**
     * Returns the adapter's getDataPosition value as the view type; the adapter must be set, since
     * there is no null check.
     */
    @Override
    public final int getItemType(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d179926e61509c2a3296f7aa278b6bb", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d179926e61509c2a3296f7aa278b6bb")).intValue();
        }
        return dataManager.getDataPosition(position);
    }

    /**
     * Reads the adapter's items, not productItems, so it requires a non-null adapter.
     */
    public final ArrayList<ReunionItem> getProductItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf447247ab9ac225baba5f583bb73646", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf447247ab9ac225baba5f583bb73646");
        }
        return dataManager.getItems();
    }

    /**
     * Keeps a single attached item. A different, previously clicked item gets attach() before it
     * is replaced, and clicking the same item again does nothing to it.
     */
    @Override
    public final void onItemClick(FoodReunionItem poiItem) {
        Object[] objArr = {poiItem};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92cef7a9528f5c8cc802b60d90ca21d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92cef7a9528f5c8cc802b60d90ca21d2");
            return;
        }
        if (currentItem != null && currentItem != poiItem) {
            currentItem.attach();
        }
        currentItem = poiItem;
        // Marks the page preference only when PageSP says it is still unmarked.
        if (PageSP.shouldMark()) {
            PageSP.mark();
        }
    }

    /**
     * Detaches the tracked item and forgets it, so the next click starts fresh.
     */
    @Override
    public final void onRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18cbe08e2f76158a0739d4ce5f55e824", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18cbe08e2f76158a0739d4ce5f55e824");
            return;
        }
        if (currentItem != null) {
            currentItem.detach();
            currentItem = null;
        }
    }

    /**
     * Sends the click or exposure event for the item at position and returns whether one was sent.
     * The tag must be non-null, because isSpecialTrackId calls tag.equals on it.
     */
    public final boolean trackClick(int position, String tag) {
        Object[] objArr = {Integer.valueOf(position), tag};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d47bac47ddc6400b978c82b242ce270", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d47bac47ddc6400b978c82b242ce270")).booleanValue();
        }
        // The count check comes first: with no adapter the count is 0, so any position fails here
        // before getProductItems would touch a null adapter.
        if (position < 0 || position >= getDataCount() || getProductItems() == null) {
            return false;
        }
        ReunionItem reunionItem = getProductItems().get(position);
        // Items without product or shop data send nothing, because the builders below read fields
        // of both.
        if (reunionItem == null || reunionItem.reunionData == null || reunionItem.reunionData.product == null || reunionItem.reunionData.poi == null) {
            return false;
        }
        ProductFoodReunion product = reunionItem.reunionData.product;
        // The four tags in isSpecialTrackId get the common fields plus delivery, distance, minimum
        // order and group-buy fields. Empty text fields are sent as empty strings.
        if (isSpecialTrackId(tag)) {
            buildTrackEvent(position, tag, product, reunionItem)
                    .put("delivery_time", TextUtils.isEmpty(reunionItem.reunionData.poi.deliveryTimeTip) ? "" : reunionItem.reunionData.poi.deliveryTimeTip)
                    .put("distance", TextUtils.isEmpty(reunionItem.reunionData.poi.distance) ? "" : reunionItem.reunionData.poi.distance)
                    .put("min_total", TextUtils.isEmpty(reunionItem.reunionData.poi.minPriceTip) ? "" : reunionItem.reunionData.poi.minPriceTip)
                    .put("delivery_fee", TextUtils.isEmpty(reunionItem.reunionData.poi.shippingFeeTip) ? "" : reunionItem.reunionData.poi.shippingFeeTip)
                    .put("is_native", true)
                    .put("multi_sku_backup", 1)
                    .put("groupid", reunionItem.reunionData.getGroupid())
                    .put("group_price", String.valueOf(reunionItem.reunionData.getGroupPrice()))
                    .put("group_detail", reunionItem.reunionData.getGroupDetail())
                    .setCid("c_m84bv26")
                    .send();
        } else if ("b_waimai_motrvmce_mv".equals(tag)) {
            // This tag gets a reduced set: index, ranking ids, poi/spu/dpc ids and the native
            // flag, but no price, discount or score.
            JudasLogger.create(tag).put("index", position)
                    .put("rank_trace_id", pageState == null ? "" : pageState.listId)
                    .put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.homepageMachFeed))
                    .put("poi_id", reunionItem.reunionData.poi.id)
                    .put("spu_id", product.spuId)
                    .put("dpc_id", product.dpcId)
                    .put("is_native", true)
                    .setCid("c_m84bv26")
                    .send();

        } else {
            // Every other tag gets only the common fields from buildTrackEvent.
            buildTrackEvent(position, tag, product, reunionItem)
                    .setCid("c_m84bv26")
                    .send();
        }
        // True means an event was built and handed to send.
        return true;
    }

    /**
     * Builds the fields shared by most click events. Empty price and sales text become "", and a
     * score equal to 0.0 becomes "0" instead of "0.0".
     */
    private JudasLogger.JudasEventBuilder buildTrackEvent(int position, String tag, ProductFoodReunion product,
                                                          ReunionItem item) {
        Object[] objArr = {Integer.valueOf(position), tag, product, item};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Requires non-null poi and product, which trackClick checks before calling.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "186be7fa173f5d674a80235a942ded15", 4611686018427387904L) ?
                (JudasLogger.JudasEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "186be7fa173f5d674a80235a942ded15") :
                JudasLogger.create(tag)
                        .put("index", position)
                        .put("poi_id", item.reunionData.poi.id)
                        .put("spu_id", product.spuId)
                        .put("dpc_id", product.dpcId)
                        .put("rank_trace_id", pageState == null ? "" : pageState.listId)
                        .put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.homepageMachFeed))
                        .put("discount_info", buildLabelText(item.reunionData))
                        .put("rec_reason", product.getRecommendType())
                        .put("rec_reason_detail", product.recTraceInfo)
                        .put("price", TextUtils.isEmpty(product.price) ? "" : product.price)
                        .put("discount_text", CommonTextUtil.buildDiscountText(item.reunionData))
                        .put("sale", TextUtils.isEmpty(product.monthSalesTip) ? "" : product.monthSalesTip)
                        .put("score", NumberUtils.isEqual(item.reunionData.poi.wmPoiScore, 0.0) ? "0" :
                                oneDecimalFormat.format(item.reunionData.poi.wmPoiScore));
    }

    /**
     * Returns "" when the data or product is missing or no activity labels are to be shown;
     * otherwise it joins the first shownActivityLabelCount labels.
     */
    private String buildLabelText(PoiReunionData data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c4a86898b853b59afdaca528899a648", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c4a86898b853b59afdaca528899a648");
        } else if (data == null || data.product == null || data.shownActivityLabelCount == 0) {
            return "";
        } else {
            return joinLabels(data.product.productLabels, data.shownActivityLabelCount);
        }
    }

    /**
     * Joins the text of the first N labels with ";". For example, labels A, B, C with N=2 give
     * "A;B". A negative N gives "".
     */
    public static String joinLabels(List<ProductFoodReunion.ProductLabel> productLabels, int shownActivityLabelCount) {
        Object[] objArr = {productLabels, Integer.valueOf(shownActivityLabelCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3b5c3331e0b1b0ee51e09039a317242d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3b5c3331e0b1b0ee51e09039a317242d");
        }
        if (CollectionUtil.isEmpty(productLabels)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Caps N at the list size, so N=5 with three labels A, B, C gives "A;B;C" and does not
        // overrun the list.
        if (shownActivityLabelCount >= productLabels.size()) {
            shownActivityLabelCount = productLabels.size();
        }
        // Null labels are skipped, so A, null, C with N=3 gives "A;C".
        for (int i = 0; i < shownActivityLabelCount; i++) {
            ProductFoodReunion.ProductLabel label = productLabels.get(i);
            if (label != null) {
                builder.append(label.text);
                // No separator after the last counted label.
                if (!(i == shownActivityLabelCount - 1 || shownActivityLabelCount == 1)) {
                    builder.append(";");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Exact, case-sensitive match against four event ids that need the extended field set.
     */
    private boolean isSpecialTrackId(String tag) {
        Object[] objArr = {tag};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7191f8679d180f0820c24fe768cbe16b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7191f8679d180f0820c24fe768cbe16b")).booleanValue();
        }
        return tag.equals("b_waimai_vj7wuf2o_mv") || tag.equals("b_waimai_vj7wuf2o_mc") || tag.equals("b_waimai_7xd49xzr_mv") || tag.equals("b_waimai_7xd49xzr_mc");
    }

    /**
     * Forwards to the superclass's g() unless redirected.
     */
    @Override
    public final void g() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "895fac0f232eeed95e3dc1e501c28837", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "895fac0f232eeed95e3dc1e501c28837");
            return;
        }
        super.g();
    }

    /**
     * Forgets the tracked item without calling detach, unlike onRefresh.
     */
    @Override
    public final void onItemRemove(FoodReunionItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2654febdecb6a200e81376b7d57c829", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2654febdecb6a200e81376b7d57c829");
        } else {
            currentItem = null;
        }
    }

    /**
     * Holder wrapping a FoodReunionItem's view and keeping the item so it can be reached from the
     * holder.
     */
    public static final class FoodReunionViewHolder<T> extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public FoodReunionItem item;

        public FoodReunionViewHolder(FoodReunionItem reunionItem) {
            // getView() is called before the guard, so a null item fails here even if the call is
            // redirected.
            super(reunionItem.getView());
            Object[] objArr = {reunionItem};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4ca7762c94aa075bb49ead25c19fd9e", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4ca7762c94aa075bb49ead25c19fd9e");
            } else {
                this.item = reunionItem;
            }
        }
    }
}
