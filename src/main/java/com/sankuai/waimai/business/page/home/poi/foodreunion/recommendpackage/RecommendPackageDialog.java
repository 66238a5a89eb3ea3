/*
 * Loads and shows a store's recommended combo packages inside a dialog fragment. The constructor
 * reads the store, sku, rank list and group ids from the fragment arguments. onViewCreated finds
 * the views, prepares the loading and error layout, binds a store-info child block and starts the
 * request. On success the response is filtered: groups without products are dropped and each
 * product gets a default sku, attribute and spu. The selected group is then moved to the front
 * before the store card and package adapter are bound. Exposure events come from a
 * PackageCardExposeNode whose callback indexes into the shared packages list; checks run 300 ms
 * after a response and whenever scrolling stops.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.cube.core.Block;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.home.net.request.HomePageApi;
import com.sankuai.waimai.business.page.home.poi.foodreunion.expose.PackageCardExposeNode;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.MediaItem;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductGroup;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductItem;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.RecommendPoi;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.RecommendResponse;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttrList;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 推荐组合套餐弹窗
 */
public final class RecommendPackageDialog extends Block implements PackageDismissHandler {
    /**
     * Hot-patch hook checked at the start of every method of this class: when PatchProxy reports a
     * patch for a method, the call is dispatched to the patch and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Store, sku and group ids stay 0 when the fragment has no arguments or the key is missing;
     * wmPoiId and skuId go into the request, while groupId picks which package is moved to the
     * front.
     */
    private long wmPoiId;
    private long skuId;
    private long groupId;
    /**
     * Stays null if the fragment has no arguments, and is "" if the arguments lack the key;
     * onExpose maps null to "" before logging.
     */
    private String rankListId;

    private ImageView closeButton;
    private RecyclerView packageList;
    private EmptyLayout emptyLayout;

    private RecommendPoiCard poiInfoBlock;
    private RecyclerView.OnScrollListener scrollListener;
    private PackageCardExposeNode exposeHelper;
    /**
     * Tag shared by the network subscription and the delayed exposure task, so both are registered
     * under this block.
     */
    private String blockTag;

    /**
     * Set only after a response with at least one displayable package. It is the same list object
     * handed to the adapter, so an exposure index from the list view points at the matching group
     * here.
     */
    private List<ProductGroup> packages;

    public RecommendPackageDialog(Fragment fragment) {
        super(fragment);
        if (PatchProxy.isSupport(new Object[]{fragment}, this, redirect, false, "ba6efa36e63b1cd2b173831d911f3b7f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, redirect, false, "ba6efa36e63b1cd2b173831d911f3b7f");
            return;
        }
        // The tag is assigned before any request or delayed post can use it.
        blockTag = "PackageDialogRootBlock";
        Bundle args = fragment.getArguments();
        if (args != null) {
            wmPoiId = args.getLong("wm_poi_id", 0);
            skuId = args.getLong("sku_id", 0);
            // The default "" applies only when arguments exist but have no "rank_list_id" entry.
            rankListId = args.getString("rank_list_id", "");
            groupId = args.getLong("group_id", 0);
        }
        // 曝光处理
        exposeHelper = new PackageCardExposeNode(new ExposeCallback());
        // One listener instance is kept so that close() removes the same object that
        // initListeners() added.
        scrollListener = new ScrollListener();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, redirect, false, "2f67d55ed6f66ffc3ed2a538e48333a0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, redirect, false, "2f67d55ed6f66ffc3ed2a538e48333a0");
        }

        // attachToRoot is false, so container only supplies layout params and the inflated view is
        // returned unattached.
        return inflater.inflate(R.layout.wm_page_home_food_reunion_package_dialog, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "061171a453e6d6b9b22cda3c92bdd1f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "061171a453e6d6b9b22cda3c92bdd1f9");
            return;
        }
        super.onViewCreated(view);

        this.closeButton = view.findViewById(R.id.recommend_close);
        this.packageList = view.findViewById(R.id.recommend_package_list);

        // 主卡片曝光处理
        exposeHelper.setView(packageList);
        // If a patch is registered for the node's area setup, the patch runs instead. Otherwise
        // the node's visibleRect is measured from packageList now, before any data has arrived.
        if (PatchProxy.isSupport(new Object[]{packageList}, exposeHelper, PackageCardExposeNode.patchRedirect, false, "1045282394996039e95839ba469a199c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{packageList}, exposeHelper, PackageCardExposeNode.patchRedirect, false, "1045282394996039e95839ba469a199c");
        } else {
            exposeHelper.visibleRect = TextViewUtils.getViewArea(packageList);
        }

        // Must run before requestPackages, which immediately calls emptyLayout.showLoading and
        // would fail on a null layout.
        initEmpty(view);

        // The store card is created and bound before the request, so bindPoi finds poiInfoBlock
        // non-null when the response arrives.
        this.poiInfoBlock = new RecommendPoiCard();
        bindChild(R.id.package_poi_info_container, poiInfoBlock);

        // Relies on closeButton and packageList having been looked up above.
        initListeners();

        requestPackages();

        // If the tracker's page-view method is patched, the patch handles it and this method
        // returns here. Otherwise the dialog's view event is sent once per view creation.
        if (PatchProxy.isSupport(new Object[0], null, JudasTracker.changeQuickRedirect, true, "d494fac6596ccb34aae03946eb0c6511", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, JudasTracker.changeQuickRedirect, true, "d494fac6596ccb34aae03946eb0c6511");
            return;
        }
        JudasLogger.newViewEvent("b_waimai_6ey3syx2_mv").setCid("c_m84bv26").send();
    }

    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "2618b697c31bc6b522b4103ce525010e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "2618b697c31bc6b522b4103ce525010e");
            return;
        }
        // 关闭
        this.closeButton.setOnClickListener(v -> {
            // The click event is tracked before close(), because close() dismisses the dialog.
            JudasTracker.sendTrack();
            close();
        });

        // 滚动曝光
        packageList.addOnScrollListener(scrollListener);
    }

    /**
     * Builds the layout that covers the dialog while loading or after a failure; it is hidden
     * until requestPackages shows the loading state.
     */
    private void initEmpty(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "f192d5e7ebb0332634f709f294e2f275", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "f192d5e7ebb0332634f709f294e2f275");
            return;
        }
        // 缺省页初始化
        this.emptyLayout = new EmptyLayout(view);
        emptyLayout.setBackgroundEnabled(true);
        emptyLayout.setBackgroundResource(R.drawable.wm_page_home_food_reunion_package_dialog_bg);
        // Preset to the data-error status with its message; later calls to showNetworkError,
        // showEmpty or showError replace it.
        emptyLayout.setStatus(EmptyLayout.TYPE_ERROR, R.string.wm_page_home_food_reunion_recommend_data_error, 0, 0, null);
        emptyLayout.hide();
        // Retry reissues the whole request, which shows the loading state again.
        emptyLayout.setOnRetryListener(v -> requestPackages());
    }

    /**
     * Fetches packages for wmPoiId, skuId and rankListId and switches the layout between loading,
     * error, empty and content depending on the result.
     */
    private void requestPackages() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "f2921c5e2524defec2b8648819d4a452", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f2921c5e2524defec2b8648819d4a452");
            return;
        }

        // Shown on every call, including retries from the error layout.
        emptyLayout.showLoading();

        // The subscription is tagged with blockTag, which ties it to this block.
        RetrofitHelper.subscribe(RetrofitHelper.getApi(HomePageApi.class)
                .getRecommendPackageList(wmPoiId, skuId, rankListId), new RetrofitHelper.ResponseSubscriber() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, redirect, false, "15b2b92db1862d4f3846b669acf70c4d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, redirect, false, "15b2b92db1862d4f3846b669acf70c4d");
                    return;
                }
                // Any transport or parsing error shows the network-error state, which offers the
                // retry above.
                emptyLayout.showNetworkError();
            }

            @Override
            public void onNext(Object object) {
                BaseResponse<RecommendResponse> response = (BaseResponse<RecommendResponse>) object;
                if (PatchProxy.isSupport(new Object[]{response}, this, redirect, false, "44ff049725fbf848117c4f94d2a7a85b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, redirect, false, "44ff049725fbf848117c4f94d2a7a85b");
                    return;
                }
                // A response counts as usable only with code 0, non-null data and a non-null
                // recommendPoi. Anything else shows the generic load-failure message and binds
                // nothing.
                if (response != null && response.code == 0 && response.data != null && response.data.recommendPoi != null) {
                    // filterPackages changes data in place. When it returns true no group is left,
                    // the empty state is shown, and neither the store card nor the list is bound.
                    if (filterPackages(response.data)) {
                        emptyLayout.showEmpty();
                    } else {
                        // The expose flag is set only on this path, where at least one package
                        // will be displayed.
                        enableExpose();
                        // Reordering happens before the list is stored and bound, so index 0 in
                        // the adapter, in packages and in exposure logs all refer to the selected
                        // group.
                        moveCurrentGroupFirst(response.data.recommendProductItems);
                        packages = response.data.recommendProductItems;
                        showPackages(response.data);
                        emptyLayout.hide();
                    }
                    // Scheduled on both branches. On the empty branch packages may still be null,
                    // and onExpose then returns without logging.
                    scheduleExpose();
                } else {
                    emptyLayout.showError(AppContextHolder.context.getString(R.string.wm_page_home_load_data_failed));
                }
            }
        }, blockTag);
    }

    /**
     * 将当前选中套餐放在第一位
     *
     * @param recommendPackages 所有套餐
     */
    private void moveCurrentGroupFirst(List<ProductGroup> recommendPackages) {
        if (PatchProxy.isSupport(new Object[]{recommendPackages}, this, redirect, false, "fa604ccced696c20deee38d133ba4fcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recommendPackages}, this, redirect, false, "fa604ccced696c20deee38d133ba4fcf");
            return;
        }
        // Lists with zero or one group need no reordering.
        if (recommendPackages.size() > 1) {
            int selectedIndex = -1;

            // The loop does not break, so the last matching group wins. For example, with groupId
            // 7 matching groups at indexes 1 and 3, selectedIndex ends as 3.
            for (int i = 0; i < recommendPackages.size(); ++i) {
                ProductGroup mealGroup = recommendPackages.get(i);
                if (mealGroup != null && mealGroup.groupId == groupId) {
                    selectedIndex = i;
                }
            }

            // 切换
            if (selectedIndex > 0) {
                // Only an index above 0 moves a group, so -1 (no match) and 0 leave the order
                // unchanged. For example, [A, B, C] with C selected removes index 2 and inserts C
                // at 0, giving [C, A, B]; the others keep their relative order.
                ProductGroup group = recommendPackages.get(selectedIndex);
                recommendPackages.remove(selectedIndex);
                recommendPackages.add(0, group);
            }
        }
    }

    // 去掉没有商品的套餐并为商品设置默认规格，没有可展示的套餐时返回 true
    private boolean filterPackages(RecommendResponse data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "4939c3dc19b190d957a36e3e83818f85", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "4939c3dc19b190d957a36e3e83818f85");
        }
        // A null or empty list is reported as nothing to show without further checks.
        if (CollectionUtils2.isEmpty(data.recommendProductItems)) {
            return true;
        }
        // An explicit iterator is used so that groups can be removed while looping.
        Iterator<ProductGroup> groupIterator = data.recommendProductItems.iterator();
        while (groupIterator.hasNext()) {
            ProductGroup group = groupIterator.next();
            // Null groups and groups with a null or empty productList fall to the else branch and
            // are removed from the response.
            if (group != null && !CollectionUtils2.isEmpty(group.productList)) {
                // When the group-level step is patched, the patch handles it and this group's
                // products are not prepared here; the group is still kept.
                if (PatchProxy.isSupport(new Object[0], group, ProductGroup.changeQuickRedirect, false, "76d654276655ba2bbc2babb860e7d6e3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], group, ProductGroup.changeQuickRedirect, false, "76d654276655ba2bbc2babb860e7d6e3");
                    continue;
                }
                if (CollectionUtils2.isNotEmpty(group.productList)) {
                    for (ProductItem item : group.productList) {
                        if (item == null) {
                            continue;
                        }
                        // When the item-level preparation is patched, the patch handles it and the
                        // defaults below are skipped for this item.
                        if (PatchProxy.isSupport(new Object[0], item, ProductItem.changeQuickRedirect, false, "14d069fe6d6f864015dda5e16bd3750e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], item, ProductItem.changeQuickRedirect, false, "14d069fe6d6f864015dda5e16bd3750e");
                            continue;
                        }
                        // 默认选中第一个 sku
                        if (CollectionUtils2.isNotEmpty(item.skuList)) {
                            // The first non-null sku becomes the default. Its count, price and
                            // spec are copied into activityLabelCount, price and priceText. If
                            // every sku is null, those fields are left as received.
                            for (GoodsSku sku : item.skuList) {
                                if (sku != null) {
                                    item.sku = sku;
                                    item.activityLabelCount = item.sku.count;
                                    item.price = item.sku.price;
                                    item.priceText = item.sku.spec;
                                    break;
                                }
                            }
                        }
                        // The url of the first media entry whose type is 0 is copied into
                        // productTitle; later entries are ignored.
                        if (item.productMedia != null && CollectionUtils2.isNotEmpty(item.productMedia.mediaInfo)) {
                            for (MediaItem mediaItem : item.productMedia.mediaInfo) {
                                if (mediaItem != null && mediaItem.type == 0) {
                                    item.productTitle = mediaItem.url;
                                    break;
                                }
                            }
                        }
                        // 默认选中第一个属性
                        if (CollectionUtils2.isNotEmpty(item.attrList)) {
                            // The labelled break leaves both loops at the first non-null attribute
                            // across all attribute lists. Only one attribute is ever preselected;
                            // for example, lists [[null, x], [y]] select x.
                            attrLists:
                            for (GoodsAttrList attrList : item.attrList) {
                                if (attrList != null && !CollectionUtils2.isEmpty(attrList.values)) {
                                    for (GoodsAttr attr : attrList.values) {
                                        if (attr != null) {
                                            item.attributes = new GoodsAttr[1];
                                            item.attributes[0] = attr;
                                            item.attrText = attr.value;
                                            break attrLists;
                                        }
                                    }
                                }
                            }
                        }
                        // If spu building is patched, the patch handles it and no spu is assigned
                        // here.
                        if (PatchProxy.isSupport(new Object[0], item, ProductItem.changeQuickRedirect, false, "5458bf3fa4b8e51fb51fdaeba1ad9e37", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], item, ProductItem.changeQuickRedirect, false, "5458bf3fa4b8e51fb51fdaeba1ad9e37");
                            continue;
                        }
                        // A new spu is built on every response from the item's own fields.
                        // attrList must be an ArrayList or null, or the cast passed to
                        // setAttrListMap throws ClassCastException.
                        item.spu = new GoodsSpu();
                        item.spu.id = item.spuId;
                        item.spu.name = item.name;
                        item.spu.activityTag = item.activityTag;
                        item.spu.physicalTag = item.tag;
                        item.spu.minPrice = item.minSkuPrice;
                        item.spu.attrs = item.attrList;
                        item.spu.setAttrListMap((java.util.ArrayList<GoodsAttrList>) item.spu.attrs);
                        item.spu.skus = item.skuList;
                    }
                }
            } else {
                groupIterator.remove();
            }
        }
        // True only when every group was removed above, for example when all groups arrived with
        // empty product lists.
        return CollectionUtils2.isEmpty(data.recommendProductItems);
    }

    /**
     * Binds the store card and then the package list. It returns without binding anything when
     * data is null or the block has no context.
     */
    public final void showPackages(final RecommendResponse data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "26a292172eb37c45d8abea6d3b5e94ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "26a292172eb37c45d8abea6d3b5e94ae");
            return;
        }
        if (data == null || getContext() == null) {
            return;
        }

        // Stores groupId under "group_id" with putData before the child card and adapter are
        // bound.
        putData("group_id", Long.valueOf(groupId));

        // 展示门店信息
        bindPoi(data);

        // 展示推荐套餐列表
        bindPackages(data);
    }

    private void bindPackages(RecommendResponse data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "63a707687e4b9a4e6d1dc2d410805b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "63a707687e4b9a4e6d1dc2d410805b85");
            return;
        }
        if (CollectionUtils2.isNotEmpty(data.recommendProductItems)) {
            // A new adapter is created for each response. It receives the same list that was
            // stored in packages, so positions match exposure indexes.
            PackageCardAdapter adapter = new PackageCardAdapter(data.recommendProductItems, this.cubeContext);
            packageList.setLayoutManager(new LinearLayoutManager(getContext()));
            packageList.setAdapter(adapter);

        }
    }

    /**
     * Fills the store card with the response's store: image, type icon, name, score, delivery and
     * shipping tips, the entry link and activity labels.
     */
    private void bindPoi(RecommendResponse data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "efe07765a2a2b9ab2e57605c4b5527e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "efe07765a2a2b9ab2e57605c4b5527e8");
            return;
        }

        if (poiInfoBlock == null) {
            return;
        }
        RecommendPoiCard card = this.poiInfoBlock;
        RecommendPoi newPoi = data.recommendPoi;
        // If the card's store setter is patched, the patch handles it and the whole card binding
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{newPoi}, card, RecommendPoiCard.changeQuickRedirect, false, "b982a96296d44d2e327a0d5debe017f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newPoi}, card, RecommendPoiCard.changeQuickRedirect, false, "b982a96296d44d2e327a0d5debe017f7");
            return;
        }
        card.poi = newPoi;
        // With no store the card keeps its previous views untouched; requestPackages only reaches
        // here with a non-null recommendPoi.
        if (card.poi == null) {
            return;
        }
        // The store id and name are saved on the card with putData; the id is written as a Long.
        card.putData("poi_id", Long.valueOf(card.poi.poiId));
        card.putData("poi_name", card.poi.name);

        // 门店图片
        RecommendPoi picPoi = card.poi;
        // The image loads only when the card has a context and an image view. The placeholder
        // shows while loading and the error drawable shows if loading fails.
        if (PatchProxy.isSupport(new Object[]{picPoi}, card, RecommendPoiCard.changeQuickRedirect, false, "7b7a49fca7c0e1de904333fa5c06f7f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{picPoi}, card, RecommendPoiCard.changeQuickRedirect, false, "7b7a49fca7c0e1de904333fa5c06f7f7");
        } else if (card.getContext() != null && card.poiImageView != null) {
            ImageConfig.Builder builder = ImageLoaderFactory.create();
            builder.context = card.getContext();
            builder.placeholderResId = R.drawable.wm_common_default_poi_circle;
            builder.errorResId = R.drawable.wm_common_good_img_default;
            builder.shapeType = 1;
            builder.url = picPoi.picUrl;
            builder.into(card.poiImageView);
        }

        // 门店角标
        RecommendPoi iconPoi = card.poi;
        // The type icon is shown only when its url is non-empty and hidden otherwise. On the
        // patched path its visibility is left as it was.
        if (PatchProxy.isSupport(new Object[]{iconPoi}, card, RecommendPoiCard.changeQuickRedirect, false, "f5fee479231be56b3b77b628fc2652cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iconPoi}, card, RecommendPoiCard.changeQuickRedirect, false, "f5fee479231be56b3b77b628fc2652cf");
        } else if (card.getContext() != null && !StringUtils2.isEmpty(iconPoi.poiTypeIcon)) {
            ImageConfig.Builder builder = ImageLoaderFactory.create();
            builder.context = card.getContext();
            builder.url = iconPoi.poiTypeIcon;
            builder.into(card.labelIconView);
            card.labelIconView.setVisibility(View.VISIBLE);
        } else {
            card.labelIconView.setVisibility(View.GONE);
        }

        TextViewUtils.setText(card.nameView, card.poi.name);
        // The numeric score is turned into text by string concatenation.
        TextViewUtils.setText(card.gradeView, "" + card.poi.score);
        TextViewUtils.setText(card.deliveryTimeView, card.poi.deliveryTimeTip);
        // The shipping tip view is hidden when the tip is empty; otherwise only its text is set.
        if (StringUtils2.isEmpty(card.poi.shippingFeeTip)) {
            card.shippingFeeView.setVisibility(View.GONE);
        } else {
            card.shippingFeeView.setText(card.poi.shippingFeeTip);
        }

        // 门店入口点击
        RecommendPoi entrancePoi = card.poi;
        // The entry view is shown with a click listener only when the store has a non-empty
        // scheme, and hidden otherwise.
        if (PatchProxy.isSupport(new Object[]{entrancePoi}, card, RecommendPoiCard.changeQuickRedirect, false, "a96c88ccd5a1af7c1adbef8347ded9c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{entrancePoi}, card, RecommendPoiCard.changeQuickRedirect, false, "a96c88ccd5a1af7c1adbef8347ded9c8");
        } else if (!StringUtils2.isEmpty(entrancePoi.scheme)) {
            card.goPoiView.setOnClickListener(new PoiGoClickListener(card, entrancePoi));
            card.goPoiView.setVisibility(View.VISIBLE);
        } else {
            card.goPoiView.setVisibility(View.GONE);
        }
        card.bindActivityLabels(card.poi);
    }

    /**
     * Posts an exposure check 300 ms later under blockTag, so it runs after the adapter set during
     * this response has been attached.
     */
    private void scheduleExpose() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0a1434765858563b96634abb917ae271", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0a1434765858563b96634abb917ae271");
            return;
        }
        BlockUtils.postDelayed(() -> exposeVisible(), 300, blockTag);
    }

    private void exposeVisible() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "cc95dca5e0620ef6214794a99abcb051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "cc95dca5e0620ef6214794a99abcb051");
            return;
        }
        // The node was built with ExposeCallback, which receives the indexes it reports through
        // onExpose.
        exposeHelper.checkExposure();
    }

    @Override
    public final void close() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e2ffc1261ed691b25ca3be4d98f02e92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e2ffc1261ed691b25ca3be4d98f02e92");
            return;
        }
        // 关闭对话框
        if (this.fragment instanceof DialogFragment) {
            DialogFragment dialog = (DialogFragment) this.fragment;
            dialog.dismiss();
        }

        packageList.removeOnScrollListener(scrollListener);
    }

    private void enableExpose() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "f32396bd12e7cc9a2a1bcdac765ddc3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f32396bd12e7cc9a2a1bcdac765ddc3b");
            return;
        }
        // Marks the node as allowed to expose. It is called only on the success path, before the
        // list is bound.
        exposeHelper.exposed = true;
    }

    /**
     * Runs an exposure check each time the list settles to idle after scrolling; intermediate
     * dragging and settling states are ignored.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {
        public static ChangeQuickRedirect redirect;

        private ScrollListener() {
            if (PatchProxy.isSupport(new Object[]{RecommendPackageDialog.this}, this, redirect, false, "e6b938837febe71c565f77ae1d1d524e", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{RecommendPackageDialog.this}, this, redirect, false, "e6b938837febe71c565f77ae1d1d524e");
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, redirect, false, "d38f078e0540b19d23e48297fec76dc4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, redirect, false, "d38f078e0540b19d23e48297fec76dc4");
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                exposeVisible();
            }
        }
    }

    /**
     * Turns each exposure index from the node into a logged expose event with the package's ids,
     * price and recommendation reason.
     */
    public final class ExposeCallback implements ItemCallback {
        public static ChangeQuickRedirect redirect;

        private ExposeCallback() {
            if (PatchProxy.isSupport(new Object[]{RecommendPackageDialog.this}, this, redirect, false, "8a27d69233beaf09d6e59c5e494a3a99", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{RecommendPackageDialog.this}, this, redirect, false, "8a27d69233beaf09d6e59c5e494a3a99");
            }
        }

        @Override
        public void onExpose(int index) {
            if (PatchProxy.isSupport(new Object[]{index}, this, redirect, false, "3ee10f25970796df2d0325d4494ade00", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{index}, this, redirect, false, "3ee10f25970796df2d0325d4494ade00");
                return;
            }
            // Does nothing while packages is null or empty, such as before the first successful
            // response or after an empty one.
            if (!CollectionUtils2.isNotEmpty(packages)) {
                return;
            }

            // The index must lie within packages, or get throws. The group is read before the
            // holder lookup.
            ProductGroup packageGroup = packages.get(index);
            // The holder is null when that position is not laid out. In that case rec_reason stays
            // "".
            RecyclerView.ViewHolder holder = packageList.findViewHolderForLayoutPosition(index);
            View itemView = holder == null ? null : holder.itemView;

            if (packageGroup == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("index", index);
            params.put("rank_list_id", rankListId == null ? "" : rankListId);
            params.put("group_id", packageGroup.groupId);
            // sku_id carries the group's product ids from getProductIds, not the skuId argument.
            params.put("sku_id", packageGroup.getProductIds());
            // poi_id is read with getData from this block; bindPoi stores "poi_id" on the card
            // block.
            params.put("poi_id", getData("poi_id"));
            params.put("price", packageGroup.price);


            // The group title is logged as the reason only when the card's tip view is visible. A
            // null title becomes "".
            String recReason = "";
            if (itemView != null) {
                View tipView = itemView.findViewById(R.id.tv_package_tip);
                if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
                    recReason = packageGroup.title == null ? "" : packageGroup.title;
                }
            }
            params.put("rec_reason", recReason);

            // If the tracker's expose method is patched, the patch receives the built params and
            // the direct send below is skipped.
            if (PatchProxy.isSupport(new Object[]{params}, null, JudasTracker.changeQuickRedirect, true, "19406a8cbe51eec490278c56395afdea", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params}, null, JudasTracker.changeQuickRedirect, true, "19406a8cbe51eec490278c56395afdea");
                return;
            }
            JudasLogger.newExposeEvent("b_waimai_honeqxmc_mv").setLabels(params).setCid("c_m84bv26").send();
        }

        @Override
        public void onClick2(int index) {

        }
    }
}
