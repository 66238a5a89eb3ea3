/*
 * Keeps a cache of one category's goods (CategoryGoodsCache) and a FIFO queue of load tasks so
 * that only one goods request is in flight at a time. Callers use dispatchSpuRequest or
 * dispatchLoad to pick a goods window from the cache for a category, wrap it in a LoadTask and
 * enqueue it. The head of loadQueue is the running task, and it stays in the queue until
 * advanceQueue polls it and starts the next one. getCouponSummary runs the head task in one of
 * three ways: a full category fetch, a fetch of only the ids missing from the window, or delivery
 * of the cached goods on the main looper. Results are written back into the cache and passed to
 * the listener through loadSuccess or loadFailure.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * 分类页加载模块
 */
public class CategoryLoadTemplet extends AbstractShopContentModel {

    /**
     * Every method first asks PatchProxy whether a replacement is registered on this field; if so,
     * the call goes to accessDispatch and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the per-category spu ids and goods that all window, index and lookup queries in this
     * class read; it is filled by bindSpus and by the partial fetches in fetchCategorySpus.
     */
    private CategoryGoodsCache goodsStore;
    /**
     * The head element is the task currently loading; enqueueTask starts work only when the queue
     * grows to size 1, and advanceQueue removes the head before starting the next task.
     */
    private Queue<LoadTask> loadQueue;

    public CategoryLoadTemplet(GoodsListContext viewHolder) {
        super(viewHolder);

        // When PatchProxy handles the constructor, it returns before goodsStore and loadQueue are
        // created, so both stay null.
        if (PatchProxy.isSupport(new Object[]{viewHolder}, this, changeQuickRedirect, false, "6c8c836c09adf8ce84e398de896ff7e7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder}, this, changeQuickRedirect, false, "6c8c836c09adf8ce84e398de896ff7e7");
            return;
        }
        goodsStore = new CategoryGoodsCache();
        loadQueue = new ArrayDeque<>();
    }

    /**
     * 按方向查询分类中指定spu前后是否还有商品
     */
    @Override
    public final boolean updateSpu(GoodsPoiCategory currentCategory, boolean left, GoodsSpu spu) {
        // left maps to hasAvailableAfter and right maps to hasAvailableBefore; the answer comes
        // entirely from goodsStore.
        if (PatchProxy.isSupport(new Object[]{currentCategory, left ? (byte) 1 : (byte) 0, spu}, this, changeQuickRedirect,
                false, "4dfb174c74fbc89f344d403519aa2bca", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{currentCategory, left ? (byte) 1 : (byte) 0, spu}, this, changeQuickRedirect,
                    false, "4dfb174c74fbc89f344d403519aa2bca");
        }
        if (left) {
            return goodsStore.hasAvailableAfter(currentCategory, spu);
        }

        return goodsStore.hasAvailableBefore(currentCategory, spu);
    }

    /**
     * 计算目标分类：left为true时取当前分类的后一个子分类，否则取前一个
     */
    @Override
    public final GoodsPoiCategory resolveCategory(GoodsPoiCategory parentCategory, GoodsPoiCategory currentCategory, boolean left) {
        // The lookup uses equals on the children of parentCategory. For example, with children [A,
        // B, C] and current B, left=true gives C and left=false gives A; with current A and
        // left=false there is no earlier child, so the result is null.
        if (PatchProxy.isSupport(new Object[]{parentCategory, currentCategory, left ? (byte) 1 : (byte) 0}, this, changeQuickRedirect,
                false, "3cbf4828c7f032a0b1db889f06147d4a", 4611686018427387904L)) {
            return (GoodsPoiCategory) PatchProxy.accessDispatch(new Object[]{parentCategory, currentCategory, left ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, false, "3cbf4828c7f032a0b1db889f06147d4a");
        }
        if (parentCategory == null) {
            return null;
        }

        // If parentCategory has no children, the size is 0, the loop does not run and null is
        // returned.
        ArrayList<GoodsPoiCategory> subCategories = parentCategory.childGoodPoiCategory;

        int count = CollectionUtils2.size(subCategories);

        for (int i = 0; i < count; i++) {
            // 定位当前分类
            if (subCategories.get(i).equals(currentCategory)) {
                // At the first child, a previous neighbour cannot exist, so this branch is skipped
                // and the loop goes on to the end.
                if (i > 0 && !left) {
                    GoodsPoiCategory target = subCategories.get(i - 1);
                    return target;
                }
                // count - 1 is the last valid index, so i + 1 stays in range whenever this branch
                // is taken.
                if (i < count - 1 && left) {
                    GoodsPoiCategory target = subCategories.get(i + 1);
                    return target;
                }
            }
        }
        // Reached when currentCategory is not among the children or has no neighbour in the
        // requested direction.
        return null;
    }

    /**
     * 查询指定分类是否包含指定的spu
     */
    @Override
    public final boolean hasSpu(GoodsPoiCategory category, long spuId) {
        if (PatchProxy.isSupport(new Object[]{category, spuId}, this, changeQuickRedirect,
                false, "f973d2230692782f2fd650c7029e14dc", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{category, spuId},
                    this, changeQuickRedirect, false, "f973d2230692782f2fd650c7029e14dc");
        }
        // The lookup on the cache is done here directly, with the cache's own PatchProxy check,
        // instead of through a call into CategoryGoodsCache.
        CategoryGoodsCache cache = this.goodsStore;
        if (PatchProxy.isSupport(new Object[]{category, spuId}, cache, CategoryGoodsCache.changeQuickRedirect,
                false, "42909e86b4c684011c323f4221914fdb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{category, spuId},
                    cache, CategoryGoodsCache.changeQuickRedirect, false, "42909e86b4c684011c323f4221914fdb");
        }
        // A category that has no cache entry reports false for any spuId.
        CategoryGoodsCache.CategoryGoods entry = cache.findCategoryGoods(category);
        return entry != null && entry.containsSpuId(spuId);
    }

    /**
     * 构建请求参数，按请求类型选取商品窗口并把任务放入请求队列中
     */
    @Override
    public final boolean dispatchSpuRequest(int index, GoodsPoiCategory parentCategory, GoodsPoiCategory category, @NonNull ContentCallback listener, GoodsSpu spu) {
        // Returns true when an equal task is already queued or when the new task was started at
        // once; it returns false when the task waits behind a running one, when category is null,
        // or when index matches no case.
        if (PatchProxy.isSupport(new Object[]{index, parentCategory, category, listener, spu},
                this, changeQuickRedirect, false, "64e40159c438cb82025621f622e765eb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{index, parentCategory, category, listener, spu},
                    this, changeQuickRedirect, false, "64e40159c438cb82025621f622e765eb");
        }
        if (category == null) {
            return false;
        }

        // name carries the shop id as text; LoadTask.equals compares it, so tasks for different
        // shops never count as duplicates.
        CategoryFilterState params = new CategoryFilterState();
        params.index = index;
        params.previousCategory = parentCategory;
        // Requests built here always use sortType 1, and the success path of fetchSpuProducts
        // copies this value onto the category unless index is 12 or 13.
        params.sortType = 1;
        params.category = category;
        params.name = String.valueOf(poiId);

        // Indexes 3 and 4 move the request to a sibling category and read a window with no anchor
        // spu. Indexes 5 and 6 read the next or previous window around spu in the same category.
        // Indexes 10 and 12 read the previous window.
        switch (index) {
            // 前一个分类
            case 3: {
                // If category has no previous sibling, resolveCategory returns null and that null
                // becomes the target category.
                params.category = resolveCategory(parentCategory, category, false);
                GoodsWindow option = goodsStore.loadPreviousWindow(params.category, null);
                // Tasks built here always have fromCache false, so a full fetch happens only when
                // the chosen window is empty.
                if (enqueueTask(listener, params, option, false)) {
                    return true;
                }
                break;
            }
            // 后一个分类
            case 4: {
                // Mirrors case 3, but takes the next sibling and its next window.
                params.category = resolveCategory(parentCategory, category, true);
                GoodsWindow option = goodsStore.loadNextWindow(params.category, null);
                if (enqueueTask(listener, params, option, false)) {
                    return true;
                }
                break;
            }
            // Index 5 stays in the same category and takes the window after spu; queued tasks with
            // this index are dropped by removeDuplicateTasks after a full category load.
            case 5: {
                GoodsWindow option = goodsStore.loadNextWindow(params.category, spu);
                if (enqueueTask(listener, params, option, false)) {
                    return true;
                }
                break;
            }
            // Index 6 takes the window before spu, and like index 5 it is dropped from the queue
            // after a full category load.
            case 6: {
                GoodsWindow option = goodsStore.loadPreviousWindow(params.category, spu);
                if (enqueueTask(listener, params, option, false)) {
                    return true;
                }
                break;
            }
            // Indexes 10 and 12 share this path; fetchSpuProducts dispatches them again after a
            // full load so that the previous window can be read from the freshly bound ids.
            case 10:
            case 12: {
                GoodsWindow option = goodsStore.loadPreviousWindow(params.category, spu);
                if (enqueueTask(listener, params, option, false)) {
                    return true;
                }
                break;
            }
            default:
                break;
        }
        // Reached for an unknown index or when enqueueTask only queued the task behind a running
        // one.
        return false;
    }

    /**
     * 绑定分类商品
     */
    @Override
    public final void bindSpus(GoodsPoiCategory targetCategory, List<GoodsSpu> spus, List<Long> spuIds) {
        if (PatchProxy.isSupport(new Object[]{targetCategory, spus, spuIds},
                this, changeQuickRedirect, false, "cd2cf8efe4957d0e557eab7d137a0cbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{targetCategory, spus, spuIds},
                    this, changeQuickRedirect, false, "cd2cf8efe4957d0e557eab7d137a0cbd");
            return;
        }
        // Stores the full id list and the first page of goods for targetCategory; later windows
        // and index lookups read from this data.
        goodsStore.updateCategory(targetCategory, spuIds, spus);
    }

    /**
     * 发起请求，加载categoryFilterState指定的spu
     */
    @Override
    public final void dispatchLoad(CategoryFilterState params, @NonNull ContentCallback listener, GoodsSpu spu) {
        // Unlike dispatchSpuRequest, this method does not report whether the task was started.
        if (PatchProxy.isSupport(new Object[]{params, listener, spu},
                this, changeQuickRedirect, false, "7cf194f8c93d22dbf3ac1e50a5b8968c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, listener, spu},
                    this, changeQuickRedirect, false, "7cf194f8c93d22dbf3ac1e50a5b8968c");
            return;

        }
        // 是否为当前的激活的分类
        boolean active = params.isCurrentCategoryActive();

        GoodsWindow option;
        // Indexes 10 and 12 read backwards from spu, and every other index reads forwards.
        if (params.index != 10
                && params.index != 12) {
            option = goodsStore.loadNextWindow(params.category, spu);
        } else {
            option = goodsStore.loadPreviousWindow(params.category, spu);
        }
        // An inactive category gets fromCache true, which makes getCouponSummary do a full
        // category fetch instead of reading the window.
        enqueueTask(listener, params, option, !active);
    }

    /**
     * 查询指定spu在分类中的位置
     */
    @Override
    public final int indexOfSpu(GoodsPoiCategory category, GoodsSpu spu) {
        if (PatchProxy.isSupport(new Object[]{category, spu},
                this, changeQuickRedirect, false, "b977b0e6768496169378a87f09b66083", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{category, spu},
                    this, changeQuickRedirect, false, "b977b0e6768496169378a87f09b66083");
        }
        // Delegates entirely to the cache, so the position reflects only goods already bound for
        // category.
        return goodsStore.indexOfSpu(category, spu);
    }

    /**
     * LoadTask has a private constructor, so this method is where tasks are built.
     */
    private LoadTask createLoadTask(ContentCallback listener, CategoryFilterState params, GoodsWindow option, boolean fromCache) {
        if (PatchProxy.isSupport(new Object[]{listener, params, option, fromCache ? (byte) 1 : (byte) 0},
                this, changeQuickRedirect, false, "ea12a7600feaa5ef55afd5848278e548", 4611686018427387904L)) {
            return (LoadTask) PatchProxy.accessDispatch(new Object[]{listener, params, option, fromCache ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, false, "ea12a7600feaa5ef55afd5848278e548");
        }
        LoadTask task = new LoadTask();
        task.listener = listener;
        task.params = params;
        task.option = option;
        task.fromCache = fromCache;
        return task;
    }

    /**
     * Returns true when an equal task is already queued or when this task became the head and was
     * started, and false when it was queued behind a running task.
     */
    private boolean enqueueTask(@NonNull ContentCallback listener, CategoryFilterState params, GoodsWindow option, boolean fromCache) {
        if (PatchProxy.isSupport(new Object[]{listener, params, option, fromCache ? (byte) 1 : (byte) 0},
                this, changeQuickRedirect, false, "dba0463543acd3fe7b9b4d8dc46e5b24", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{listener, params, option, fromCache ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, false, "dba0463543acd3fe7b9b4d8dc46e5b24");
        }
        LoadTask task = createLoadTask(listener, params, option, fromCache);

        // Duplicate detection uses LoadTask.equals, so a repeated request with the same listener,
        // params and window range is neither queued nor run again.
        if (loadQueue.contains(task)) {
            return true;
        }

        loadQueue.offer(task);

        // A size of 1 means no task was running, so the new task is started now; otherwise it
        // waits until advanceQueue reaches it.
        if (loadQueue.size() == 1) {
            return getCouponSummary();
        }
        // The task stays queued and will run after the tasks ahead of it finish.
        return false;
    }

    /**
     * Starts the head task without removing it from the queue; the head is polled later, in
     * onFinish of a request or in the posted runnable. It returns false only when the queue is
     * empty.
     */
    private boolean getCouponSummary() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "ec353e431a4503f4274ed8b2f3b710c6", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "ec353e431a4503f4274ed8b2f3b710c6");
        }

        final LoadTask task = loadQueue.peek();

        if (task == null) {
            return false;
        }

        // A forced reload or a window with nothing selected falls back to loading the whole
        // category from the server.
        if (task.fromCache || task.option.isEmptyWindow()) {
            fetchSpuProducts(task.params, task.listener);
        } else {
            // When hasSpusWithoutIndexes reports true, the window's own spus are delivered without
            // any request.
            if (task.option.hasSpusWithoutIndexes()) {
                // Posting defers both delivery and the poll of the head until the current call
                // returns, so the listener is never called from inside dispatchSpuRequest or
                // dispatchLoad, and the queue is not polled while enqueueTask is still running.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9cbb2605703e0a822fdf82817dc8e870", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9cbb2605703e0a822fdf82817dc8e870");
                            return;
                        }
                        loadSuccess(task.params, task.option.spus, task.listener);
                        advanceQueue(CategoryLoadTemplet.this);
                    }
                });
            } else {
                // Otherwise, only the missing slots of the window are fetched, by id.
                fetchCategorySpus(task.params, task.listener, task.option);
            }
        }
        return true;

    }

    /**
     * Loads a category's first page together with its full id list, binds the result into the
     * cache, and then either delivers goods or issues a follow-up request, depending on
     * params.index.
     */
    private void fetchSpuProducts(final CategoryFilterState params, @NonNull final ContentCallback listener) {
        if (PatchProxy.isSupport(new Object[]{params, listener}, this, changeQuickRedirect, false, "86843b43706439f5ef1c7c25b4c8a2db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, listener}, this, changeQuickRedirect, false, "86843b43706439f5ef1c7c25b4c8a2db");
            return;
        }
        // Sets selected on the shared params object before the request is sent.
        params.selected = true;
        GoodsListLoader.loadGoods(delegateKey, params, new ApiCallback<SpuProductsResponse>() {
            @Override
            public final void onStart() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "67ee17888dbc1adec72f9b3777912b95", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "67ee17888dbc1adec72f9b3777912b95");
                    return;
                }
            }

            @Override
            public final void onSuccess(SpuProductsResponse result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "08e5fdb55247a6f43e3c59fd63b9cf07", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "08e5fdb55247a6f43e3c59fd63b9cf07");
                    return;
                }
                // A null result delivers nothing to the listener; the queue still moves on only
                // through onFinish.
                if (result == null) {
                    return;
                }
                logMessage(CategoryLoadTemplet.this, "加载" + params.category.name + "的前"
                        + (result.productSpuList == null ? "0" : String.valueOf(result.productSpuList.size()))
                        + "条;一共有：" + (result.spuIds == null ? "0" : String.valueOf(result.spuIds.size())) + "条");

                // Binding first means that every window read below, including those of the
                // follow-up dispatches, sees the new ids and goods.
                bindSpus(params.category, result.productSpuList, result.spuIds);
                // The sort list from the response replaces the one held on the category.
                params.category.sortList = result.sortList;
                // Runs while this task is still the head, so the head is kept and only the queued
                // index 5 and 6 window tasks behind it are dropped.
                removeDuplicateTasks(CategoryLoadTemplet.this);
                // Indexes 12 and 13 leave the category's stored sortType unchanged.
                if (params.index != 13 && params.index != 12) {
                    params.category.sortType = params.sortType;
                }
                // The follow-up targets the next sibling of params.category, and case 3 of
                // dispatchSpuRequest then takes the previous sibling of that. With children [A, B,
                // C] and params.category B, it resolves to C and then back to B. Because this task
                // is still the head, the follow-up is only queued and runs after onFinish.
                if (3 == params.index) {
                    GoodsPoiCategory category = resolveCategory(params.previousCategory, params.category, true);
                    dispatchSpuRequest(3, params.previousCategory, category, listener, null);
                } else if (10 == params.index || 12 == params.index) {
                    // Sends the same index and category again; now that ids are bound, the
                    // previous window can be read from the cache, and the new task waits behind
                    // this one.
                    dispatchSpuRequest(params.index, params.previousCategory, params.category, listener, null);
                } else {
                    // Reads the category's whole cached goods list, checking each PatchProxy step;
                    // the list is null when the category has no cache entry.
                    CategoryGoodsCache cache = getGoodsStore(CategoryLoadTemplet.this);
                    GoodsPoiCategory category = params.category;
                    List<GoodsSpu> spuList;
                    if (PatchProxy.isSupport(new Object[]{category}, cache, CategoryGoodsCache.changeQuickRedirect, false, "74775dde37280a74ebd862072743f766", 4611686018427387904L)) {
                        spuList = (List<GoodsSpu>) PatchProxy.accessDispatch(new Object[]{category}, cache, CategoryGoodsCache.changeQuickRedirect, false, "74775dde37280a74ebd862072743f766");
                    } else {
                        CategoryGoodsCache.CategoryGoods entry = cache.findCategoryGoods(category);
                        if (entry == null) {
                            spuList = null;
                        } else if (PatchProxy.isSupport(new Object[]{}, entry, CategoryGoodsCache.CategoryGoods.changeQuickRedirect, false, "4c19c3de5bab638ee25c657d43a932b1", 4611686018427387904L)) {
                            spuList = (List<GoodsSpu>) PatchProxy.accessDispatch(new Object[]{}, entry, CategoryGoodsCache.CategoryGoods.changeQuickRedirect, false, "4c19c3de5bab638ee25c657d43a932b1");
                        } else {
                            spuList = entry.category.getGoodsList();
                        }
                    }
                    // For the other indexes, the listener receives the full cached goods list of
                    // the category rather than a window.
                    loadSuccess(params, spuList, listener);
                }
            }

            @Override
            public final void onFinish() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "a42051e8410173e72c29d6634fea6604", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "a42051e8410173e72c29d6634fea6604");
                    return;
                }
                // Removes this finished head and starts the next queued task; no other path in
                // this request advances the queue.
                advanceQueue(CategoryLoadTemplet.this);
            }

            @Override
            public final void onFailure(SCApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "9215e8d278233e20443758bdf1364926", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "9215e8d278233e20443758bdf1364926");
                    return;
                }
                // The queue is not advanced here; moving on to the next task is left to onFinish.
                loadFailure(params, e, listener);
            }
        });
    }

    /**
     * Fetches the goods for the unfilled slots of a cached window by id, writes them into the
     * cache at those slots, and delivers the goods in the window's range.
     */
    private void fetchCategorySpus(@NonNull final CategoryFilterState params, @NonNull final ContentCallback listener, @NonNull final GoodsWindow option) {
        if (PatchProxy.isSupport(new Object[]{params, listener, option}, this, changeQuickRedirect, false, "6bdc0e8aef0fc033bf8487048cf3f357", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, listener, option}, this, changeQuickRedirect, false, "6bdc0e8aef0fc033bf8487048cf3f357");
            return;
        }

        // Turns the window's empty positions into spu ids using the category's bound id list;
        // these ids are the request parameters.
        params.spuIds = goodsStore.mapIndexesToIds(params.category, option.emptyIndexes);

        // With no ids to fetch, no request is made; the window's cached goods are delivered and
        // the queue is advanced on the main looper, so later tasks still start.
        if (CollectionUtils2.isEmpty(params.spuIds)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    loadSuccess(params, option.spus, listener);
                    advanceQueue(CategoryLoadTemplet.this);
                }
            });
            return;
        }
        // The request asks only for the ids in params.spuIds, not the whole category.
        GoodsListLoader.requestSpuProducts(delegateKey, params, new ApiCallback<SpuProductsResponse>() {
            @Override
            public final void onStart() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "cc6757ee57fad84a7d3fdae387737bf4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "cc6757ee57fad84a7d3fdae387737bf4");
                    return;
                }
            }

            @Override
            public final void onSuccess(SpuProductsResponse result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "39ad96d290ebc0f3d561aafca43e92da", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "39ad96d290ebc0f3d561aafca43e92da");
                    return;
                }
                // Without a product list, nothing is written to the cache and the listener is not
                // called; the queue still advances in onFinish.
                if (result == null || result.productSpuList == null) {
                    return;
                }
                logMessage(CategoryLoadTemplet.this, "加载" + params.category.name + "的前" + String.valueOf(result.productSpuList.size())
                        + "条;一共有：" + (result.spuIds == null ? "0" : String.valueOf(result.spuIds.size())) + "条");

                // A non-empty category tag is copied onto every fetched spu before it is stored,
                // so cached goods carry the tag of the category they were loaded for.
                String tag = params.category.tag;
                if (!TextUtils.isEmpty(tag)) {
                    for (GoodsSpu spu : result.productSpuList) {
                        spu.setTag(tag);
                    }
                }

                // The fetched goods are placed at the positions in option.emptyIndexes, so the
                // cache slots and the request's ids stay aligned.
                getGoodsStore(CategoryLoadTemplet.this).updateSpus(params.category, result.productSpuList, option.emptyIndexes);
                // Re-reading the whole range after the update returns the cached goods and the new
                // goods together, in window order.
                List<GoodsSpu> spus = getGoodsStore(CategoryLoadTemplet.this).getSpusInRange(params.category, option.range);

                loadSuccess(params, spus, listener);
            }

            @Override
            public final void onFinish() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0c80072d4d12927f7cdd00515e3b75cd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0c80072d4d12927f7cdd00515e3b75cd");
                    return;
                }
                // Finishes the task by removing the head and starting the next one.
                advanceQueue(CategoryLoadTemplet.this);
            }

            @Override
            public final void onFailure(SCApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "1aba0e50376850fb9b192261c0f36fde", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "1aba0e50376850fb9b192261c0f36fde");
                    return;
                }
                loadFailure(params, e, listener);
            }
        });
    }

    /**
     * This is a static helper so that the anonymous callbacks can move the queue forward; it
     * removes the finished head, then starts whatever is now first.
     */
    public static void advanceQueue(CategoryLoadTemplet templet) {
        if (PatchProxy.isSupport(new Object[]{}, templet, changeQuickRedirect, false, "11242748912c1e88abe2d66ca03da586", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, templet, changeQuickRedirect, false, "11242748912c1e88abe2d66ca03da586");
            return;
        }
        // The poll must come first; otherwise getCouponSummary would peek at the finished task and
        // run it again.
        templet.loadQueue.poll();
        // If the queue is now empty, this does nothing and returns false.
        templet.getCouponSummary();
    }

    /**
     * Rebuilds the queue with its head first, followed by every queued task whose index is not 5
     * or 6, keeping their order.
     */
    public static void removeDuplicateTasks(CategoryLoadTemplet templet) {
        if (PatchProxy.isSupport(new Object[]{}, templet, changeQuickRedirect, false, "2177b8e92d78638d20dcbcd85b2b6b02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, templet, changeQuickRedirect, false, "2177b8e92d78638d20dcbcd85b2b6b02");
            return;
        }
        Queue<LoadTask> filteredQueue = new ArrayDeque<>();
        // The head is taken out before the loop, so it is kept whatever its index, and the loop
        // walks only the tasks behind it.
        LoadTask current = templet.loadQueue.poll();
        filteredQueue.offer(current);
        for (LoadTask task : templet.loadQueue) {
            if (task.params.index != 5
                    && task.params.index != 6) {
                filteredQueue.offer(task);
            }
        }
        // Clear and then addAll refill the same queue instance, so the field and its head position
        // remain valid for advanceQueue.
        templet.loadQueue.clear();
        templet.loadQueue.addAll(filteredQueue);
    }

    /**
     * Writes a debug log entry tagged with the class name.
     */
    public static void logMessage(CategoryLoadTemplet templet, String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, templet, changeQuickRedirect, false, "445eec8222c7990d9a13b4022ee50268", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, templet, changeQuickRedirect, false, "445eec8222c7990d9a13b4022ee50268");
            return;
        }
        LogUtil2.d(CategoryLoadTemplet.class.getName(), msg);
    }

    /**
     * Unlike the other helpers, this one has no PatchProxy check; it returns the templet's cache
     * for use by the callbacks.
     */
    public static CategoryGoodsCache getGoodsStore(CategoryLoadTemplet templet) {
        return templet.goodsStore;
    }

    /**
     * A queued load request made up of the listener, the request params, the cache window to fill
     * and the flag that forces a full reload.
     */
    public static final class LoadTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ContentCallback listener;
        public CategoryFilterState params;
        public GoodsWindow option;
        public boolean fromCache;

        /**
         * Private, so tasks are created only through createLoadTask in the enclosing class.
         */
        private LoadTask() {}

        /**
         * Defines task equality for loadQueue.contains. It compares params.name, sortType and
         * index, the category's tag and sortType, the two range endpoints of the window, the
         * listener by identity, and fromCache. Null fields must be null on both sides.
         */
        @Override
        public final boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "f4417738a85fb90b585d58aafa2a873d", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "f4417738a85fb90b585d58aafa2a873d");
            }
            if (o instanceof LoadTask) {
                LoadTask other = (LoadTask) o;
                // Each of these null checks returns false when exactly one side is null, so the
                // later dereferences of other's fields are reached only when both sides are
                // non-null.
                if ((params == null && other.params != null)
                        || (params != null && other.params == null)) {
                    return false;
                }

                if ((listener == null && other.listener != null)
                        || (listener != null && other.listener == null)) {
                    return false;
                }

                if ((option == null && other.option != null)
                        || (option != null && other.option == null)) {
                    return false;
                }
                if (params != null) {
                    // TextUtils.equals treats two null names as equal.
                    if (!TextUtils.equals(params.name, other.params.name)) {
                        return false;
                    }

                    if ((params.category == null && other.params.category != null)
                            || (params.category != null && other.params.category == null)) {
                        return false;
                    }

                    if (params.sortType != other.params.sortType) {
                        return false;
                    }

                    if (params.index != other.params.index) {
                        return false;
                    }

                    // For categories, only tag and sortType are compared, and the category objects
                    // themselves are not.
                    if (params.category != null && (!TextUtils.equals(params.category.tag, other.params.category.tag)
                            || params.category.sortType != other.params.category.sortType)) {
                        return false;
                    }

                    // range is compared only at positions 0 and 1, so two windows count as the
                    // same when both endpoints match.
                    if (option != null) {
                        if ((option.range == null && other.option.range != null)
                                || (option.range != null && other.option.range == null)) {
                            return false;
                        }
                        if (option.range != null) {
                            if (option.range[0] != other.option.range[0] || option.range[1] != other.option.range[1]) {
                                return false;
                            }
                        }
                    }
                }

                // After all field checks pass, the listener must be the same instance and
                // fromCache must match.
                return listener == other.listener && fromCache == other.fromCache;
            }

            // Anything that is not a LoadTask falls back to Object equality, which is false for
            // this object.
            return super.equals(o);
        }
    }
}
