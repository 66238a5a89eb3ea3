/*
 * Feeds a ListView of stores for the category page. Plain store rows come from mData, while
 * search-keyword cards live in a separate row-keyed map and are counted on top of it. Stores that
 * carry ad template data are rendered by Mach into holders keyed by list index. appendData and
 * replaceData both end in loadAdViews, which starts one asynchronous template load per ad store.
 * Through notifyResult and a shared load-state array, it calls the caller back once no load is
 * pending, after moving finished holders into machHolders and refreshing the list. getView picks a
 * controller by row type, wires the click, long-press, dislike and layer callbacks, and binds the
 * store at its data position, while taps queue dislikes by position that are sent when rows leave
 * a given window or the list is replaced.
 */
package com.sankuai.waimai.business.page.kingkong.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.model.CityDeliveryPoi;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.config.PageConfig2;
import com.sankuai.waimai.business.page.common.list.BannerPoiItem;
import com.sankuai.waimai.business.page.common.list.MachPoiItem;
import com.sankuai.waimai.business.page.common.list.PoiItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListTagFactory;
import com.sankuai.waimai.business.page.common.list.SearchKeywordCardHolder;
import com.sankuai.waimai.business.page.common.list.adapter.DeDuplicateAdapter;
import com.sankuai.waimai.business.page.common.list.callback.CollectStateCallback;
import com.sankuai.waimai.business.page.common.list.callback.DislikeCallback;
import com.sankuai.waimai.business.page.common.list.callback.PoiActionCallback;
import com.sankuai.waimai.business.page.common.list.callback.PoiItemCallback;
import com.sankuai.waimai.business.page.common.list.callback.PoiLayerListener;
import com.sankuai.waimai.business.page.common.list.manager.DislikeManager;
import com.sankuai.waimai.business.page.common.list.model.DislikeReasonInfo;
import com.sankuai.waimai.business.page.common.model.SearchKeywordAdPoi;
import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.business.page.kingkong.KingKongPoiLoader;
import com.sankuai.waimai.business.page.kingkong.KingKongTracker;
import com.sankuai.waimai.business.page.kingkong.controller.ControllerFactory;
import com.sankuai.waimai.business.page.kingkong.controller.KingKongListController;
import com.sankuai.waimai.business.search.api.RecommendedSearchKeyword;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.mach.EventHandler;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.ImageBinder;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.RenderListener;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheManager;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.util.MachImageUtil;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KingKongPoiListAdapter
        extends DeDuplicateAdapter
        implements CollectStateCallback {

  /**
   * Lets the page react to a plain click on a store row; getView passes the adapter row position,
   * which counts keyword-card rows, not the data position.
   */
  public interface DislikeListener {
    void onDislike(int position);
  }

  /**
   * Delivers a finished holder to a ResultCallback through completeWith, so the receiver gets
   * onResult with the holder followed by onDone; onStart and onCancel do nothing.
   */
  public static class MachLoadCallback
  {
    private MachHolder holder;
    private ResultCallback<MachHolder> callback;

    public MachLoadCallback(MachHolder holder, ResultCallback<MachHolder> callback) {
      this.holder = holder;
      this.callback = callback;
    }

    public final void onComplete() {
      if (this.callback != null) {
        this.callback.completeWith(this.holder);
      }
    }

    public void onStart() {}

    public final void onCancel() {}
  }

  /**
   * Reports the outcome of one Mach render to the monitors, timing it from the start time taken in
   * loadAdView. Success only reports, because the holder reaches the caller through
   * RenderCompleteTask; failure reports and then finishes the callback, so the ad row is counted
   * as empty and the batch stops waiting for it.
   */
  public static final class MachRenderListener
    implements RenderListener
  {
    private ResultCallback<MachHolder> callback;

    private String subChannel;

    private String templateId;
    private Map<String, Object> params;
    private long startTime;
    private MonitorEvent monitor;
    private Mach mach;

    public MachRenderListener(ResultCallback<MachHolder> callback, String subChannel, String templateId, Map<String, Object> params, long startTime, MonitorEvent monitor, Mach mach) {
      this.callback = callback;
      this.subChannel = subChannel;
      this.templateId = templateId;
      this.params = params;
      this.startTime = startTime;
      this.monitor = monitor;
      this.mach = mach;
    }

    @Override
    public final void success() {
      MachMonitor.getInstance().reportShow(this.monitor, this.params);
      // Milliseconds since loadAdView took startTime, so the figure covers the asynchronous
      // template fetch as well as the render itself.
      int elapsed = (int)(SystemClock.elapsedRealtime() - this.startTime);
      TemplateManager.getInstance().monitor.reportRenderSuccess(this.subChannel, this.templateId, this.params, elapsed);
    }

    @Override
    public final void failed(int code, Throwable throwable) {
      int elapsed = (int)(SystemClock.elapsedRealtime() - this.startTime);
      TemplateManager.getInstance().monitor.reportRenderFailure(this.subChannel, this.templateId, this.params, throwable, elapsed);

      if (this.callback != null) {
        this.callback.finish();
      }
    }

    @Override
    public final void onExprError(String expression, String message) {}

    @Override
    public final void onJsError(Throwable throwable) {}

    @Override
    public final void onRenderNodeTreeCreated(Node node) {}

    @Override
    public final void onViewAttached() {}
  }

  /**
   * Handed to Mach.render as its completion step; it wraps the holder in a MachLoadCallback so the
   * row's listener records the row as loaded.
   */
  private static class RenderCompleteTask
    implements Runnable
  {
    private MachHolder holder;
    private ResultCallback<MachHolder> loadCallback;

    public RenderCompleteTask(MachHolder holder, ResultCallback<MachHolder> loadCallback) {
      this.holder = holder;
      this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
      new MachLoadCallback(this.holder, this.loadCallback).onComplete();
    }
  }

  /**
   * Per-row listener for one ad load. It writes the row's outcome into the load-state array shared
   * by every row of the same batch and then asks the adapter whether the batch is done: state 0
   * means nothing to show, state 2 means a holder was stored in results under the row's index.
   */
  private static class CachedLoadListener
    extends ResultCallback<MachHolder>
  {
    private KingKongPoiListAdapter adapter;
    private ResultCallback<SparseArray<MachHolder>> callback;
    private SparseIntArray loadStates;
    private SparseArray<MachHolder> results;
    private int position;

    public CachedLoadListener(KingKongPoiListAdapter adapter, SparseArray<MachHolder> results, int position, SparseIntArray loadStates, ResultCallback<SparseArray<MachHolder>> callback) {
      this.adapter = adapter;
      this.results = results;
      this.position = position;
      this.loadStates = loadStates;
      this.callback = callback;
    }

    @Override
    public void onEmpty() {
      this.loadStates.put(this.position, 0);
      this.adapter.notifyResult(this.loadStates, this.callback, this.results);
    }

    @Override
    public void onResult(MachHolder holder) {
      this.results.put(this.position, holder);
      this.loadStates.put(this.position, 2);
      this.adapter.notifyResult(this.loadStates, this.callback, this.results);
    }
  }

  /**
   * Two-path result: completeWith runs onResult then onDone, finish runs onEmpty then onDone, so
   * onDone is the one hook that runs on both outcomes and is where callers refresh the list.
   */
  public static class ResultCallback<T>
  {
    public final void completeWith(T result) {
      onResult(result);
      onDone();
    }

    public final void finish() {
      onEmpty();
      onDone();
    }

    public void onDone() {}

    public void onResult(T result) {}

    public void onEmpty() {}
  }


  /**
   * Optional; getView calls it on a row click only when it has been set.
   */
  public DislikeListener dislikeListener;

  /**
   * Joined with pageKeyPrefix to build the monitor page key, and logged with keyword card clicks
   * and exposures.
   */
  public long listId;

  public String pageKeyPrefix;

  /**
   * The store whose row currently shows the pop layer; set together with layerHolder by showLayer
   * and cleared together with it by dismissLayer.
   */
  private Poi layerPoi;

  /**
   * Row controller showing the pop layer, or null when no layer is shown.
   */
  private PoiItemHolder layerHolder;

  /**
   * Sent with store, product and keyword tracking events; stays an empty string until the page
   * assigns it.
   */
  public String rankTraceId = "";

  /**
   * Stores whose action view was tapped, keyed by store id; setCollectState takes an entry out
   * when the favorite result comes back.
   */
  private LongSparseArray<Poi> favoritePois = new LongSparseArray<Poi>();

  /**
   * Dislikes waiting to be sent, keyed by the row position given to the action callback. An
   * exposure, a dislike tap or a reason tap cancels an entry; commitDislike sends an entry and
   * drops it.
   */
  private SparseArray<Poi> dislikePois = new SparseArray<Poi>();

  /**
   * Rendered ad views keyed by index in the list that was loaded; restoreViews puts only holders
   * that pass isValid here, and replaceData releases and clears them all.
   */
  public SparseArray<MachHolder> machHolders = new SparseArray<MachHolder>();

  private PoiActionCallback poiActionCallback;

  private PoiItemCallback poiItemCallback;

  private BannerPoiItem.ItemCallback bannerCallback;

  public DislikeCallback dislikeCallback;

  /**
   * Keyword cards keyed by their row in the shown list; these rows are not in mData, so getCount
   * adds this map's size to the store count.
   */
  public Map<Integer, SearchKeywordAdPoi> adCards = new HashMap<Integer, SearchKeywordAdPoi>();

  /**
   * Card rows, read with Collections.binarySearch by toDataPosition and the keyword index math,
   * which needs them in ascending order.
   */
  private List<Integer> adPositions = new ArrayList<Integer>();

  /**
   * Memo of row-to-data-position answers where -1 marks a card row; resetAdCards empties it
   * together with the two card structures.
   */
  private Map<Integer, Integer> positionCache = new HashMap<Integer, Integer>();

  private SearchKeywordCardHolder.OnKeywordClickListener keywordClickListener;

  @NonNull
  protected Activity activity;

  private PoiListTagFactory tagFactory;

  private RecyclerView.RecycledViewPool viewPool;

  private KingKongActivity kingKongActivity;

  private PoiLayerListener layerListener;

  private DislikeManager dislikeManager;

  private KingKongPoiLoader poiLoader;

  private ListView listView;

  private KingKongListController listController;

  /**
   * Delegates to getItemAt, so card rows return their SearchKeywordAdPoi instead of a store from
   * mData.
   */
  @Override
  public final Object getItem(int position) {
    return getItemAt(position);
  }

  public KingKongPoiListAdapter(KingKongActivity page, PoiLayerListener poiLayerListener, KingKongPoiLoader kingKongPoiLoader, ListView poiListView, KingKongListController kingKongListController) {
    super(page);
    // The callbacks built here read the activity field when they fire, not when they are built, so
    // they see the page even though the field is assigned after them.
    this.poiActionCallback = new PoiActionCallback() {
        @Override
        public void onPoiClick(int position, Poi poi) {}

        @Override
        public void onPoiLongClick(int position, Poi poi) {}

        @Override
        public void onPoiViewClick(int position, Poi poi, View view) {
          // Tapping a store's action view closes the float layer and remembers the store so a
          // later setCollectState call can update its favorite flag.
          KingKongPoiListAdapter.this.layerListener.onFloatDismissed(poi);
          KingKongPoiListAdapter.this.favoritePois.put(poi.getId(), poi);
        }

        @Override
        public void onPoiViewLongClick(int position, Poi poi, View view) {
          // Long-pressing the action view opens the similar-store page for this store id and logs
          // a click with the row index.
          Bundle bundle = new Bundle();
          bundle.putLong("", poi.getId());
          Router.open(KingKongPoiListAdapter.this.activity, PageUris.similarPoi, bundle);
          JudasLogger.click("").put("index", position).put("", poi.getId()).send();
        }

        @Override
        public void onPoiExpose(int position, Poi poi, View view) {
          // An exposure cancels any dislike queued at this position.
          KingKongPoiListAdapter.this.dislikePois.remove(position);
        }

        @Override
        public void onPoiButtonClick(int position, Poi poi, View view) {
          // Only logged-in users queue a dislike; it is sent later by dislikeOutsideRange or
          // dislikeAll unless something cancels it first.
          if (UserManager.getInstance().isLoggedIn()) {
            KingKongPoiListAdapter.this.dislikePois.append(position, poi);
          }
        }

        @Override
        public void onPoiShow(int position, Poi poi, View view) {}
      };

    this.poiItemCallback = new PoiItemCallback() {
        @Override
        public String getPoiLabel(int position, @NonNull Poi poi) {
          return PageConfig2.getInstance().getPoiLabel((Context)KingKongPoiListAdapter.this.activity);
        }

        @Override
        public String getAdIconUrl(int position, @NonNull Poi poi) {
          return PageConfig2.getInstance().getAdIconUrl(KingKongPoiListAdapter.this.activity);
        }


        @Override
        public void onProductViewClicked(int position, @NonNull Poi poi, View view, Product product, int productIndex) {
          // Both product and store must be present before any reporting or navigation happens.
          if (product == null || poi == null) {
            return;
          }
          // Ad stores also report the click to the ad logger, with spu and sku ids, the product
          // index and the experiment group appended to the store's charge info.
          if (poi.isAd()) {
            Map<String, String> adParams = new HashMap<String, String>();
            adParams.put("", String.valueOf(product.spuId));
            adParams.put("spu_index", String.valueOf(productIndex));
            adParams.put("stid", PageAbTest.getListNewStyleExp());
            adParams.put("", String.valueOf(product.skuId));
            MtwmadLogger.getInstance().reportClick("", AdReporter.appendParams(poi.chargeInfo, adParams));
          } 
          KingKongTracker.reportProductView(poi, product, "", KingKongPoiListAdapter.this.kingKongActivity, KingKongPoiListAdapter.this.rankTraceId, productIndex, position, true);


          Router.openScheme(KingKongPoiListAdapter.this.activity, product.scheme);
        }

        @Override
        public void onProductSelected(int position, @NonNull Poi poi, Product product, int productIndex) {
          if (product == null || poi == null) {
            return;
          }

          // Only ad stores using template type 2 or 4 report a product selection to the ad logger,
          // with the same fields as a product view click.
          if (poi.isAd() && (poi.getTemplateType() == 2 || poi.getTemplateType() == 4)) {
            Map<String, String> adParams = new HashMap<String, String>();
            adParams.put("", String.valueOf(product.spuId));
            adParams.put("spu_index", String.valueOf(productIndex));
            adParams.put("stid", PageAbTest.getListNewStyleExp());
            adParams.put("", String.valueOf(product.skuId));
            MtwmadLogger.getInstance().report("", AdReporter.appendParams(poi.chargeInfo, adParams), null, 8);
          } 

          // Reads the category code from the page's kingkong info, so the page must have that info
          // set before products can be selected.
          KingKongTracker.reportProductClick(position, product, poi, "", KingKongPoiListAdapter.this.kingKongActivity, String.valueOf(KingKongPoiListAdapter.this.kingKongActivity.kingkongInfo.categoryCode), productIndex);
        }


        @Override
        public void onPoiItemClicked(int position, PoiItemHolder holder, Poi poi) {
          // A row tap opens the pop layer for that row, closing any layer shown on another row
          // first.
          KingKongPoiListAdapter.this.showLayer(holder, poi);
        }

        @Override
        public void onPoiViewClicked(int position, @NonNull Poi poi, View view) {}
      };



    this.bannerCallback = new BannerPoiItem.ItemCallback() {
        @Override
        public int getCartCount(long poiId) {
          // The banner's cart count is read from the global cart for this store id.
          return GlobalCartManager.getInstance().getOrderedNum(poiId);
        }

        @Override
        public String getAdIconUrl() {
          return PageConfig2.getInstance().getAdIconUrl(KingKongPoiListAdapter.this.activity);
        }

        @Override
        public void onProductClick(int position, Poi poi, Product product) {
          if (poi == null) {
            return;
          }

          KingKongTracker.reportProductView(poi, product, "", KingKongPoiListAdapter.this.kingKongActivity, KingKongPoiListAdapter.this.rankTraceId, position, 0, true);

          PageConfig2.getInstance().openPoi(KingKongPoiListAdapter.this.activity, poi, product.scheme);

          // CPC and LLK ad stores also report the click with their charge info before or after
          // navigation is irrelevant, as both happen in this call.
          if (poi.isCPCAd() || poi.isLLKAd()) {
            MtwmadLogger.getInstance().reportClick("", poi.chargeInfo);
          }

        }

        @Override
        public void onPoiClick(int position, Poi poi) {
          if (poi == null) {
            return;
          }

          if (poi.isCPCAd() || poi.isLLKAd()) {
            MtwmadLogger.getInstance().reportClick("", poi.chargeInfo);
          }

          KingKongActivity pageActivity = KingKongPoiListAdapter.this.kingKongActivity;
          String traceId = KingKongPoiListAdapter.this.rankTraceId;
          JudasLogger.JudasEventBuilder builder = JudasLogger.click("").put("index", position)
              .put("", poi.getId()).put("", poi.navigateCode);
          builder.forceReport = true;
          // Filter params, the category and the page info key are added only when the page is
          // known.
          if (pageActivity != null) {
            KingKongTracker.appendFilterParams(builder, pageActivity);
            builder.setCategory("");
            builder.pageInfoKey = AppUtil.generatePageInfoKey(pageActivity);
          }
          // Stores with adType 0 log a fixed value; ad stores log a JSON object with adType and
          // the parsed charge info, and if building that object throws, the field is left out of
          // the event.
          if (poi.adType == 0) {
            builder.put("", "");
          } else {
            try {
              JSONObject adInfo = new JSONObject();
              adInfo.put("adType", poi.adType);
              adInfo.put("adChargeInfo", JsonUtils.parse(poi.chargeInfo));
              builder.put("", adInfo.toString());
            } catch (JSONException exception) {}
          }
          builder.put("rank_trace_id", traceId);
          // The rank list id is looked up under the today list block name joined with the page's
          // category type.
          builder.put("rank_list_id", ListIDHelper.Holder.INSTANCE
              .getListId("page", BlockNames.kingkongTodayPoiListBlock + "_" + pageActivity.kingkongInfo.categoryType));
          builder.put("ref_list_id", "");
          builder.send();

          // Opens the store through its banner scheme after the click event is sent.
          PageConfig2.getInstance().openPoi(KingKongPoiListAdapter.this.activity, poi, poi.getBannerScheme());
        }
      };


    this.dislikeCallback = new DislikeCallback() {
        @Override
        public void onDislikeClick(int position, Poi poi) {
          // Tapping dislike cancels the queued dislike for the position, so commitDislike will not
          // send it later.
          KingKongPoiListAdapter.this.dislikePois.remove(position);
        }

        @Override
        public void onReasonClick(int position, DislikeReasonInfo.Reason reason, Poi poi) {
          // Picking a reason cancels the queued dislike in the same way.
          KingKongPoiListAdapter.this.dislikePois.remove(position);
        }
      };

    this.keywordClickListener = new SearchKeywordCardHolder.OnKeywordClickListener() {
        @Override
        public void onKeywordClick(SearchKeywordCard card, SearchKeywordCard.SearchKeyword keyword) {

          int rowIndex = card.rowIndex;

          // Turns the card's row into the data position of the store just above it: with card rows
          // [2, 5] and rowIndex 5, binarySearch returns 1 and the index is 5 - 1 - 1 = 3, the
          // store shown at row 4.
          int index = rowIndex - Collections.binarySearch(KingKongPoiListAdapter.this.adPositions, Integer.valueOf(rowIndex)) - 1;

          JudasLogger.click("")
                  .put("", KingKongPoiListAdapter.this.listId)
                  .put("index", index)
                  .put("word_index", keyword.index)
                  .put("keyword", keyword.keyword)
                  .put("", card.recommendLogId)
                  .put("rank_trace_id", KingKongPoiListAdapter.this.rankTraceId)
                  .put("stid", card.stid)
                  .send();

          Activity hostActivity = KingKongPoiListAdapter.this.activity;
          // Search opens only while the host activity is still alive, with auto search on and the
          // tapped word used as both the search and the view keyword.
          if (hostActivity != null && !hostActivity.isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putInt("global_search_from", 1);
            bundle.putBoolean("auto_search", true);
            RecommendedSearchKeyword searchKeyword = new RecommendedSearchKeyword();
            searchKeyword.searchKeyword = keyword.keyword;
            searchKeyword.viewKeyword = keyword.keyword;
            bundle.putSerializable("recommended_search_keyword", searchKeyword);
            Router.open(hostActivity, PageUris.search, bundle);
          }

          LogUtils2.info("KingKongPoiListAdapter", "onSearchKeywordClicked. Word=" + keyword.keyword);
        }
      };



    this.activity = page;

    this.tagFactory = new PoiListTagFactory(this.activity);
    this.viewPool = new RecyclerView.RecycledViewPool();

    this.kingKongActivity = page;
    this.layerListener = poiLayerListener;
    // Registers this adapter with the layer listener as the target of its float actions.
    this.layerListener.onFloatAction(this);
    // The dislike manager is tagged with the activity's simple class name.
    this.dislikeManager = new DislikeManager(this.activity, this.activity.getClass().getSimpleName());
    this.poiLoader = kingKongPoiLoader;
    this.listView = poiListView;
    this.listController = kingKongListController;
  }

  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {
    BaseController baseController;

    // Fetched with the raw row position, including any card rows before it.
    final Poi poi = (Poi)getWithBounds(position);

    // A row whose ad view has rendered reuses its Mach container; any other row takes the
    // controller from the recycled view or creates one for its row type.
    if (isMachItem(position)) {
      MachHolder machHolder = getMachHolder(position);
      if (machHolder != null && machHolder.isValid()) {
        baseController = machHolder.container;
      } else {

        baseController = obtainController(position, convertView, parent);
      }

    } else {

      baseController = obtainController(position, convertView, parent);
    }

    // Obtaining the view first makes sure the controller's views exist before callbacks and data
    // are set on it.
    View view = baseController.obtainView(parent);

    boolean isListItem = baseController instanceof PoiListItemHolder;

    if (isListItem) {

      PoiListItemHolder poiListItemHolder = (PoiListItemHolder)baseController;

      poiListItemHolder.setItemCallback(this.poiItemCallback);

      // List rows show their order number.
      poiListItemHolder.showOrderNum = true;

    }

    else if (baseController instanceof BannerPoiItem) {

      ((BannerPoiItem)baseController).callback = this.bannerCallback;
    }



    // Only store controllers get layer, dislike and click wiring; keyword cards use another
    // controller type and skip this block.
    if (baseController instanceof PoiItemHolder) {

      final BaseController controller = baseController;

      PoiItemHolder poiItemHolder = (PoiItemHolder)baseController;


      poiItemHolder.setLayerEnabled(true, true);


      poiItemHolder.setLayerEnabled(true);
      // Restores the dislike-reason state stored on the store, so a recycled row shows the state
      // of the store it now holds.
      poiItemHolder.onDislikeSelected(poi, poi.getIsDislikeReasonShow());

      if (isListItem) {
        ((PoiListItemHolder)baseController).setDislikeListener(new PoiListItemHolder.LongClickListener()
            {
              @Override
              public void onLongClick() {
                KingKongPoiListAdapter.this.showLayer((PoiItemHolder)controller, poi);
              }
            });
      }


      // Bound with the data position, so the store's index excludes keyword-card rows.
      poiItemHolder.bindData(toDataPosition(position), poi);


      poiItemHolder.setLayerListener(this.poiActionCallback);


      poiItemHolder.setDislikeListener(this.dislikeCallback);


      // Long-pressing the row opens the pop layer just like a long click on the dislike area;
      // returning true consumes the event.
      view.setOnLongClickListener(new View.OnLongClickListener()
          {
            @Override
            public boolean onLongClick(View clickedView) {
              KingKongPoiListAdapter.this.showLayer((PoiItemHolder)controller, poi);
              return true;
            }
          });

      // A plain click passes the adapter row position to dislikeListener when one is set.
      view.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View clickedView) {
              if (KingKongPoiListAdapter.this.dislikeListener != null) {
                KingKongPoiListAdapter.this.dislikeListener.onDislike(position);
              }
            }
          });
    }

    return baseController.getContentView();
  }

  /**
   * A recycled view carries its controller as its tag and is reused as is; otherwise a controller
   * is made for the row type. Types 6, 5 and 1 have their own controllers, and every other type,
   * including 0, gets a PoiListItemHolder.
   */
  private BaseController obtainController(int position, View convertView, ViewGroup parent) {
    BaseController baseController;
    int itemViewType = getItemViewType(position);

    // Reuse relies on ListView handing back only views of the same row type, so the tagged
    // controller matches the row.
    if (convertView != null && convertView.getTag() != null) {

      baseController = (BaseController)convertView.getTag();

    } else {

      switch (itemViewType) {

        case 6:
          baseController = ControllerFactory.createController(this.activity, this.tagFactory, this.viewPool);
          break;

        case 5:
          baseController = new SearchKeywordCardHolder(this.activity, this.keywordClickListener);
          break;

        case 1:
          baseController = new BannerPoiItem(this.activity);
          break;

        default:
          baseController = new PoiListItemHolder(this.activity, this.tagFactory);
          break;
      }


      // Tagging the view lets the reuse branch above find this controller when the view is
      // recycled.
      baseController.obtainView(parent).setTag(baseController);
    }
    return baseController;
  }

  /**
   * Card rows are checked first, then rendered ad rows, then the store's template type. For
   * example, a card row gives 5, a row with a valid MachHolder gives 7, and a store with template
   * 2 gives 6 inside the experiment and 2 outside it. A missing store gives 0.
   */
  @Override
  public final int getItemViewType(int position) {
    if (isAdPosition(position)) {
      return 5;
    }

    if (isMachItem(position)) {
      return 7;
    }

    Poi poi = (Poi)getWithBounds(position);
    if (poi == null) {
      return 0;
    }

    if (ControllerFactory.isExperimentGroupGToL() && (poi

      .getTemplateType() == 0 || poi

      .getTemplateType() == 2 || poi

      .getTemplateType() == 4)) {

      return 6;
    }

    return poi.getTemplateType();
  }

  /**
   * Applies a favorite result only to a store tapped earlier; the entry is removed, so a second
   * result for the same id does nothing.
   */
  @Override
  public final void setCollectState(long poiId, boolean favorite) {
    Poi poi = this.favoritePois.get(poiId);
    if (poi != null) {

      poi.setFavorite(favorite);
      this.favoritePois.remove(poiId);
    }
  }

  /**
   * Appends a page. Cards are first inserted into the incoming list as store placeholders, then
   * merged and deduplicated in mData, their rows are recorded, and the placeholders are dropped
   * from mData again. Ad views are then loaded for the incoming list, and once they settle the
   * list refreshes and callback.onDone runs. Always returns true.
   */
  @MainThread
  public final boolean appendData(@Nullable List<CityDeliveryPoi> list, @Nullable List<SearchKeywordCard> cards, final ResultCallback callback) {
    if (!CollectionUtils2.isEmpty(list)) {
      insertKeywordCards(list, cards);

      this.mData.addAll(list);
      DeDuplicate.deleteDuplicate(this.mData);

      // indexAdCards reads the placeholders' positions in mData, so it must run before
      // removeAdItems drops them.
      indexAdCards();
      removeAdItems(this.mData);
    }

    // Runs for every call, including an empty or null list; a null list goes straight to onDone,
    // which still refreshes the list and calls the caller back.
    loadAdViews(list, new ResultCallback<SparseArray<MachHolder>>() {
          @Override
          public void onResult(SparseArray<MachHolder> results) {
            KingKongPoiListAdapter.restoreViews(KingKongPoiListAdapter.this, results);
          }

          @Override
          public void onDone() {
            KingKongPoiListAdapter.this.notifyDataSetChanged();
            callback.onDone();
          }
        });

    return true;
  }

  /**
   * Turns each card into a SearchKeywordAdPoi placeholder placed in the incoming list after the
   * store at the card's index. Nothing happens when the list or the card list is empty.
   */
  private void insertKeywordCards(@Nullable List<CityDeliveryPoi> list, @Nullable List<SearchKeywordCard> cards) {
    if (list == null || list.size() == 0) {
      return;
    }
    int count = (cards == null) ? 0 : cards.size();
    if (count == 0) {
      return;
    }

    // Card ids start above every poi id already in the list
    long maxId = Long.MIN_VALUE;
    List<Poi> allPois = new ArrayList<Poi>(this.mData);
    allPois.addAll(list);
    for (Poi poi : allPois) {
      long id = poi.getId();
      if (id > maxId) {
        maxId = id;
      }
    }
    // If the largest id is 900 and there are two cards, the card at i = 0 gets 901 and the card at
    // i = 1 gets 902.
    long firstId = maxId + 1L;

    if (count > 1) {
      // Cards are sorted by their natural order before any insertion.
      Collections.sort(cards);
    }
    // Going from the last card to the first means that, when later cards have larger indices,
    // inserting them first leaves the insert points of earlier cards unchanged.
    for (int i = count - 1; i >= 0; i--) {
      SearchKeywordCard card = cards.get(i);
      SearchKeywordAdPoi adPoi = new SearchKeywordAdPoi();
      adPoi.setId(i + firstId);
      adPoi.card = card;
      // Inserted after the poi at the card's index, clamped to the list bounds
      list.add(Math.max(Math.min(card.index, list.size() - 1), 0) + 1, adPoi);
    }
  }

  /**
   * Replaces the data with a list that holds no placeholders and takes card rows exactly as given.
   * If the list is the adapter's own list, nothing happens. Otherwise the list is copied and
   * deduplicated, the card structures are rebuilt, the list refreshes and every queued dislike is
   * sent. Ad views are left as they are.
   */
  public final void setDataWithCards(@Nullable List<CityDeliveryPoi> list, @Nullable Map<Integer, SearchKeywordAdPoi> cards) {
    if (list == this.mData) {
      return;
    }

    this.mData.clear();
    if (!ListUtils.isEmpty(list)) {
      this.mData.addAll(new ArrayList(list));
      DeDuplicate.deleteDuplicate(this.mData);
    }

    resetAdCards();
    addAdCards(this.mData, cards);
    notifyDataSetChanged();
    dislikeAll();
  }

  /**
   * Replaces the data and reloads ad views for the new list. If the list is the adapter's own
   * list, the data and cards are kept, but the ad holders are still released and reloaded. The
   * refresh, dislikeAll and callback.onDone wait until the loads settle. Always returns true.
   */
  @MainThread
  public final boolean replaceData(@Nullable List<CityDeliveryPoi> list, final ResultCallback callback) {
    if (list != this.mData) {
      this.mData.clear();
      resetAdCards();

      if (!CollectionUtils2.isEmpty(list)) {
        this.mData.addAll(list);
      }
      DeDuplicate.deleteDuplicate(this.mData);
    }

    // The old holders are keyed by positions in the old list, so each one is released and dropped
    // before the new loads start.
    releaseMachHolders();
    loadAdViews(list, new ResultCallback<SparseArray<MachHolder>>() {
          @Override
          public void onResult(SparseArray<MachHolder> results) {
            KingKongPoiListAdapter.restoreViews(KingKongPoiListAdapter.this, results);
          }

          @Override
          public void onDone() {
            KingKongPoiListAdapter.this.notifyDataSetChanged();
            KingKongPoiListAdapter.this.dislikeAll();
            callback.onDone();
          }
        });

    return true;
  }

  /**
   * Releases every held Mach and empties machHolders, so isMachItem answers false for every row
   * until restoreViews adds new holders.
   */
  private void releaseMachHolders() {
    for (int i = 0, size = this.machHolders.size(); i < size; i++) {
      MachHolder machHolder = this.machHolders.valueAt(i);
      if (machHolder != null && machHolder.mach != null) {
        machHolder.mach.release();
      }
    }
    this.machHolders.clear();
  }

  /**
   * Sends queued dislikes whose position falls outside the window from first to first + count - 1.
   * For example, first 3 and count 4 keep positions 3 to 6 queued and send those at 1 or 8.
   */
  public final void dislikeOutsideRange(int first, int count) {
    count = first + count;
    // Walk backwards: committing removes the entry from dislikePois
    for (int i = this.dislikePois.size() - 1; i >= 0; i--) {
      int key = this.dislikePois.keyAt(i);
      if (key < first || key > count - 1) {
        commitDislike(key);
      }
    }
  }

  /**
   * Sends every queued dislike, whatever its position.
   */
  public final void dislikeAll() {
    // Walk backwards: committing removes the entry from dislikePois
    for (int i = this.dislikePois.size() - 1; i >= 0; i--) {
      commitDislike(this.dislikePois.keyAt(i));
    }
  }

  /**
   * Marks the store's reason-show state as 2, sends the dislike for its id and drops the queue
   * entry. Callers pass only keys read from dislikePois, so the store is present.
   */
  private void commitDislike(int position) {
    Poi poi = this.dislikePois.get(position);
    poi.setDislikeReasonShow(2);

    this.dislikeManager.sendDislike(poi.getId(), "", false);
    this.dislikePois.remove(position);
  }

  @Override
  public final int getCount() {
    // Shown rows equal stores plus cards, so 10 stores and 2 cards give 12 rows.
    return this.mData.size() + this.adCards.size();
  }

  /**
   * Maps a shown row to its index in mData, returning -1 for a card row. When there are no cards,
   * the row itself is the answer.
   */
  public final int toDataPosition(int position) {
    if (this.adCards.isEmpty()) {
      return position;
    }

    Integer cached = this.positionCache.get(Integer.valueOf(position));
    if (cached != null) {
      return cached.intValue();
    }

    // A hit means the row is a card; a miss returns minus the insertion point minus one, where the
    // insertion point counts the card rows before this row.
    int searchIndex = Collections.binarySearch(this.adPositions, Integer.valueOf(position));
    if (searchIndex >= 0) {

      this.positionCache.put(Integer.valueOf(position), Integer.valueOf(-1));
      return -1;
    }

    // This equals the row minus the card rows before it: with card rows [2, 5], row 4 gets -3 from
    // binarySearch, giving 4 + (-3) + 1 = 2.
    Integer dataPosition = Integer.valueOf(position - (searchIndex + 1) * -1);
    this.positionCache.put(Integer.valueOf(position), dataPosition);

    return dataPosition.intValue();
  }

  /**
   * Card rows come from adCards and every other row goes through toDataPosition into mData.
   */
  public final CityDeliveryPoi getItemAt(int position) {
    if (isAdPosition(position)) {
      return this.adCards.get(Integer.valueOf(position));
    }

    return (CityDeliveryPoi)super.getItem(toDataPosition(position));
  }

  /**
   * A row is a card only if adCards holds an entry under it.
   */
  public final boolean isAdPosition(int position) {
    if (this.adCards.isEmpty()) return false;

    return (this.adCards.get(Integer.valueOf(position)) != null);
  }

  /**
   * Records each placeholder now in mData at its shown row. cardCount is the number of cards
   * recorded before this pass; those cards are not in mData, so each row is shifted down by that
   * many.
   */
  private void indexAdCards() {
    int skipped = 0;
    int cardCount = this.adCards.size();

    for (int k = 0; k < this.mData.size(); k++) {
      Poi poi = (Poi)this.mData.get(k);

      // For example, with one card already recorded and mData [s0, s1, s2, P, s4], P at k 3 gets
      // row 3 + 1 - 0 = 4.
      int row = k + cardCount - skipped;

      if (poi instanceof SearchKeywordAdPoi) {
        // A placeholder right after an existing card row is dropped instead of shown. skipped then
        // rises, so later placeholders move up one row, because the dropped one still sits in
        // mData and counted in k but will never be shown.
        if (this.adCards.get(Integer.valueOf(row - 1)) != null) {
          skipped++;
        } else {

          SearchKeywordAdPoi searchKeywordAdPoi = (SearchKeywordAdPoi)poi;
          searchKeywordAdPoi.card.rowIndex = row;
          this.adCards.put(Integer.valueOf(row), searchKeywordAdPoi);
          // Within one pass, rows are appended in increasing order.
          this.adPositions.add(Integer.valueOf(row));
        }
      }
    }
  }

  /**
   * Removes every placeholder, leaving only stores; after this, cards are reached only through
   * adCards.
   */
  private void removeAdItems(@NonNull List<CityDeliveryPoi> list) {
    Iterator<CityDeliveryPoi> iterator = list.iterator();
    while (iterator.hasNext()) {
      Poi poi = (Poi)iterator.next();
      if (poi instanceof SearchKeywordAdPoi) {
        iterator.remove();
      }
    }
  }

  /**
   * Clears all three card structures together, so toDataPosition never answers from a cache built
   * for other card rows.
   */
  private void resetAdCards() {
    this.adPositions.clear();
    this.adCards.clear();
    this.positionCache.clear();
  }

  /**
   * The position must be a card row, because its card is read from adCards without a check. The
   * index uses the same math as a keyword click. Keywords from all displayed lists are flattened
   * into one JSON array, and an entry whose JSON building throws is skipped.
   */
  public final void reportKeywordExposure(int position) {
    int index = position - Collections.binarySearch(this.adPositions, Integer.valueOf(position)) - 1;
    SearchKeywordCard searchKeywordCard = this.adCards.get(Integer.valueOf(position)).card;
    JSONArray keywords = new JSONArray();
    Iterator<List<SearchKeywordCard.SearchKeyword>> iterator = searchKeywordCard.displayedSearchKeywordLists.iterator();

    while (iterator.hasNext()) {
      for (SearchKeywordCard.SearchKeyword searchKeyword : iterator.next()) {
        try {
          keywords.put((new JSONObject()).put("word_index", searchKeyword.index).put("keyword", searchKeyword.keyword));
        } catch (JSONException jsonException) {
          jsonException.printStackTrace();
        }
      }
    }

    Map<String, Object> params = new HashMap<String, Object>();
    params.put("", Long.valueOf(this.listId));
    params.put("index", Integer.valueOf(index));
    params.put("", keywords);
    params.put("", searchKeywordCard.recommendLogId);
    params.put("rank_trace_id", this.rankTraceId);
    params.put("stid", searchKeywordCard.stid);

    JudasLogger.view("").putAll(params).send();

    LogUtils2.info("KingKongPoiListAdapter", "onSearchKeywordCardExposed. Words=" + keywords.toString());
  }




  /**
   * Card structures are cleared along with the stores, so getCount falls back to the stores alone.
   */
  @Override
  public final boolean clear() {
    resetAdCards();
    return super.clear();
  }



  /**
   * Records given cards at their rows. Entries with no card, or with a row outside 0 to total - 1,
   * are skipped: with 10 stores and 2 cards, total is 12, so row 11 is kept while row 12 or -1 is
   * dropped. An empty list or no cards records nothing.
   */
  private void addAdCards(@Nullable List<CityDeliveryPoi> list, @Nullable Map<Integer, SearchKeywordAdPoi> cards) {
    if (ListUtils.isEmpty(list)) {
      return;
    }
    if (cards == null || cards.size() == 0) {
      return;
    }
    int total = list.size() + cards.size();

    for (Map.Entry<Integer, SearchKeywordAdPoi> entry : cards.entrySet()) {
      int row = entry.getKey().intValue();
      SearchKeywordAdPoi searchKeywordAdPoi = entry.getValue();
      if (searchKeywordAdPoi == null || row < 0 || row >= total) {
        continue;
      }

      this.adPositions.add(Integer.valueOf(row));
      this.adCards.put(Integer.valueOf(row), searchKeywordAdPoi);
    }

    // Sorted so that binarySearch works whatever order the map returned its entries in.
    Collections.sort(this.adPositions);
  }

  /**
   * Only one row shows the layer at a time: the previous one is restored first, and then this
   * store is marked with false and its row refreshed.
   */
  private void showLayer(PoiItemHolder holder, Poi poi) {
    dismissLayer();

    this.layerHolder = holder;
    this.layerPoi = poi;
    this.layerPoi.setIsShowingLayer(false);
    this.layerHolder.refreshLayer(this.layerPoi);
  }

  /**
   * Does nothing when no layer is shown; otherwise it marks the store with true, refreshes its row
   * and forgets both.
   */
  public final void dismissLayer() {
    if (this.layerHolder != null && this.layerPoi != null) {
      this.layerPoi.setIsShowingLayer(true);
      this.layerHolder.refreshLayer(this.layerPoi);
      this.layerHolder = null;
      this.layerPoi = null;
    }
  }

  /**
   * True only for a row that holds a holder with both a Mach and a container.
   */
  public final boolean isMachItem(int position) {
    MachHolder machHolder = this.machHolders.get(position);
    return (machHolder != null && machHolder.isValid());
  }

  public MachHolder getMachHolder(int position) {
    return this.machHolders.get(position);
  }

  /**
   * Starts one template load for each store with complete ad data, each with its own listener
   * bound to that store's index in this list and sharing loadStates and results. A null list skips
   * everything and calls only onDone.
   */
  private void loadAdViews(List<CityDeliveryPoi> list, ResultCallback<SparseArray<MachHolder>> callback) {
    if (list == null) {
      callback.onDone();
      return;
    }

    SparseIntArray loadStates = new SparseIntArray();
    SparseArray<MachHolder> results = new SparseArray<MachHolder>();

    int i = 0;
    for (CityDeliveryPoi cityDeliveryPoi : list) {
      if (cityDeliveryPoi != null && hasAdData(cityDeliveryPoi)) {

        loadAdView(i, cityDeliveryPoi, new com.sankuai.waimai.business.page.kingkong.adapter.CachedLoadListener(this, results, i, loadStates, callback));


        // The row is marked as loading (state 1) after its load starts, and its listener later
        // moves it to 0 or 2.
        loadStates.put(i, 1);
      }
      i++;
    }

    // When no store has ad data, the state array is empty, so this call finishes the callback at
    // once, running onEmpty then onDone.
    notifyResult(loadStates, callback, results);
  }

  /**
   * Builds a Mach for one ad store, wires its image, event and tap handlers, then loads the
   * template asynchronously and renders it into the row's container. A store without ad data,
   * empty template content or a failed template load ends in callback.finish.
   */
  private void loadAdView(final int position, final CityDeliveryPoi poi, final ResultCallback<MachHolder> callback) {
    if (poi == null || !hasAdData(poi)) {
      callback.finish();
      return;
    }

    final MachPoiItem machPoiItem = new MachPoiItem(this.activity);
    // Compact mode is on for experiment groups G through L.
    machPoiItem.setCompactMode(isAbTestGroup());

    // Inflated against the ListView as parent; the found frame is the one Mach renders into.
    View view = machPoiItem.obtainView(this.listView);
    final FrameLayout container = (FrameLayout)view.findViewById(R.id.mach_container);

    Mach.Builder machBuilder = new Mach.Builder();
    machBuilder.activity = this.activity;
    machBuilder.imageBinder = new ImageBinder()
        {
          @Override
          public void bindImage(ImageBinder.ImageInfo imageInfo, ImageView imageView) {
            MachImageUtil.loadImage(imageInfo, imageView);
          }
        };
    machBuilder.eventListener = new EventListener()
        {
          // Rebuilds tracking data from the event params and the rendered node tree, then sends a
          // click or exposure for a copy of this store.
          @Override
          public void onEvent(String action, String eventName, int eventType, Map<String, Object> eventParams, Node node)
          {
            // adType is taken from a Number or a numeric string, and any other value counts as 0.
            Integer adTypeValue = KingKongPoiListAdapter.parseIntegerValue(KingKongPoiListAdapter.this, eventParams.get("adType"));
            int adType = (adTypeValue != null) ? adTypeValue.intValue() : 0;

            String chargeInfo = "";
            Object chargeInfoValue = eventParams.get("adChargeInfo");
            if (chargeInfoValue instanceof String) {
              chargeInfo = (String)chargeInfoValue;
            }

            Object extraValue = eventParams.get("");

            Map<String, Object> extras;
            // Only entries with String keys are kept; a value that is not a Map leaves extras
            // null.
            if (extraValue instanceof Map) {
              extras = new HashMap<String, Object>();
              for (Object item : ((Map)extraValue).entrySet()) {
                if (item instanceof Map.Entry) {
                  Map.Entry entry = (Map.Entry)item;
                  Object key = entry.getKey();
                  Object value = entry.getValue();
                  if (key instanceof String) {
                    extras.put((String)key, value);
                  }
                }
              }
            } else {
              extras = null;
            }

            Object levelValue = eventParams.get("recommend_level_type");
            Integer levelInteger = KingKongPoiListAdapter.parseIntegerValue(KingKongPoiListAdapter.this, levelValue);
            int recommendLevelType = (levelInteger != null) ? levelInteger.intValue() : 0;

            String rankLabelInfo = "";

            Object rankLabelValue = eventParams.get("rank_label_info");
            if (rankLabelValue instanceof String) {
              rankLabelInfo = (String)rankLabelValue;
            }

            // Each list item is used as is when already typed, or converted from a Map through a
            // Gson JSON round trip; items that fail conversion are dropped.
            ArrayList<Poi.RecommendListItem> recommendList = new ArrayList<Poi.RecommendListItem>();

            Object recommendValue = eventParams.get("recommend_level_list");
            if (recommendValue instanceof List) {
              for (Object item : (List)recommendValue) {
                if (item instanceof Poi.RecommendListItem) {
                  recommendList.add((Poi.RecommendListItem)item); continue;
                }  if (item instanceof Map) {
                  Poi.RecommendListItem recommendListItem = null;
                  try {
                    recommendListItem = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(item), Poi.RecommendListItem.class);
                  }
                  catch (Exception exception) {}

                  if (recommendListItem != null) {
                    recommendList.add(recommendListItem);
                  }
                } 
              } 
            } 
            // Label info items are gathered the same way as the recommend list.
            ArrayList<Poi.LabelInfoListItem> labelInfoList = new ArrayList<Poi.LabelInfoListItem>();

            Object labelValue = eventParams.get("label_info");
            if (labelValue instanceof List) {
              for (Object item : (List)labelValue) {
                if (item instanceof Poi.LabelInfoListItem) {
                  labelInfoList.add((Poi.LabelInfoListItem)item); continue;
                }  if (item instanceof Map) {
                  Poi.LabelInfoListItem labelInfoListItem = null;
                  try {
                    labelInfoListItem = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(item), Poi.LabelInfoListItem.class);
                  }
                  catch (Exception exception) {}

                  if (labelInfoListItem != null) {
                    labelInfoList.add(labelInfoListItem);
                  }
                } 
              } 
            } 

            final ArrayList<Integer> shownRecommendTags = new ArrayList<Integer>();
            final ArrayList<Integer> shownTags = new ArrayList<Integer>();
            final ArrayList<String> firstLineTags = new ArrayList<String>();


            // Walks the whole rendered tree to collect the recommend tag types, offer service
            // types and offer texts actually shown.
            Node.traverse(node.getRoot(), new Node.NodeVisitor()
                {
                  @Override
                  public void visit(Node child) {
                    if (child == null || child.getAttributes() == null) {
                      return;
                    }


                    Map attributes = child.getAttributes();

                    Object rankLabel = attributes.get("rank-label");
                    // A label counts as shown only on a node visible within its parent at a 2dp
                    // threshold.
                    if (rankLabel != null && KingKongPoiListAdapter.this.isValidNode(child)) {
                      Poi.RecommendListItem recommendListItem = null;

                      try {
                        recommendListItem = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(rankLabel), Poi.RecommendListItem.class);
                      }
                      catch (Exception exception) {}


                      if (recommendListItem != null) {
                        shownRecommendTags.add(Integer.valueOf(recommendListItem.type));
                      }


                    }


                    Object offerLabel = attributes.get("offer-label");
                    if (offerLabel != null && KingKongPoiListAdapter.this.isValidNode(child)) {
                      Poi.LabelInfoListItem labelInfoListItem = null;

                      try {
                        labelInfoListItem = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(offerLabel), Poi.LabelInfoListItem.class);
                      }
                      catch (Exception exception) {}


                      if (labelInfoListItem != null) {
                        shownTags.add(Integer.valueOf(labelInfoListItem.poiServiceType));

                        // The tag text is preContent followed by content, so "A" and "B" give
                        // "AB"; an empty result is not added.
                        StringBuilder stringBuilder = new StringBuilder();

                        if (!TextUtils.isEmpty(labelInfoListItem.preContent)) {
                          stringBuilder.append(labelInfoListItem.preContent);
                        }

                        if (!TextUtils.isEmpty(labelInfoListItem.content)) {
                          stringBuilder.append(labelInfoListItem.content);
                        }

                        String tag = stringBuilder.toString();

                        if (!TextUtils.isEmpty(tag)) {
                          firstLineTags.add(tag);
                        }
                      } 
                    } 
                  }
                });

            Poi trackedPoi = null;
            try {
              // A new store built from the original's JSON form, so event data never changes the
              // store held in the list; if the copy fails, nothing is tracked.
              trackedPoi = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(poi), poi.getClass());
            } catch (Exception exception) {}

            if (trackedPoi != null) {
              trackedPoi.adType = adType;
              trackedPoi.chargeInfo = chargeInfo;
              trackedPoi.setRecommendLevelType(recommendLevelType);
              trackedPoi.setRankLabelInfo(rankLabelInfo);
              trackedPoi.setLabelInfoList(labelInfoList);
              trackedPoi.setNewRecommendList(recommendList);
              trackedPoi.shownRecommendTagList = shownRecommendTags;
              trackedPoi.shownTagList = shownTags;
              trackedPoi.firstLineTags = firstLineTags;

              // Event type 1 tracks a click and 2 tracks an exposure; other types, or a missing
              // list controller, track nothing.
              switch (eventType) {
                case 1:
                  if (KingKongPoiListAdapter.this.listController != null) {
                    KingKongPoiListAdapter.this.listController.trackPoiClick(position, trackedPoi, extras);
                    return;
                  }
                  break;
                case 2:
                  if (KingKongPoiListAdapter.this.listController != null) {
                    KingKongPoiListAdapter.this.listController.trackPoiExpose(position, trackedPoi, extras, true);

                    // Exposures also report a Mach show, using the same page key format as the
                    // load monitor, when the node's host has a template id.
                    String exposedTemplateId = node.host.getTemplateId();
                    if (!TextUtils.isEmpty(exposedTemplateId)) {
                      MonitorEvent.Builder monitorEventBuilder = new MonitorEvent.Builder();
                      monitorEventBuilder.templateId = exposedTemplateId;
                      monitorEventBuilder.type = "ad_type_4";
                      monitorEventBuilder.pageKey = KingKongPoiListAdapter.this.buildPageKey();
                      MonitorEvent monitorEvent = monitorEventBuilder.build();

                      MachMonitor.getInstance().reportShow(monitorEvent, eventParams);
                    }
                  }
                  break;
                default:
                  break;
              } 
            } 
          }
        };
    machBuilder.eventHandler = new EventHandler()
        {
          @Override
          public boolean onTapEvent(String url, View tappedView, Node node) {
            boolean handled = false;

            // Any non-empty URL counts as handled: the layer URL opens the pop layer on this ad
            // row, and any other URL is opened as a scheme. An empty URL is left unhandled.
            if (!TextUtils.isEmpty(url)) {

              if ("machoperation://www.foodshop.example/poilistpoplayer".equals(url)) {
                KingKongPoiListAdapter.this.showLayer(machPoiItem, poi);
              } else {

                Router.openScheme(KingKongPoiListAdapter.this.activity, url);
              }
              handled = true;
            }
            return handled;
          }

          @Override
          public boolean onLongPressEvent(String url, View pressedView, Node node) {
            boolean handled = false;

            // A long press is handled only for the layer URL.
            if ("machoperation://www.foodshop.example/poilistpoplayer".equals(url)) {

              KingKongPoiListAdapter.this.showLayer(machPoiItem, poi);
              handled = true;
            } 
            return handled;
          }
        };
    Mach mach = machBuilder.build();


    final String templateId = poi.poiAdDynamicInfo.templateId;
    String templateContent = poi.poiAdDynamicInfo.templateContent;

    final MachHolder holder = new MachHolder();
    holder.container = machPoiItem;
    holder.mach = mach;

    final long startTime = SystemClock.elapsedRealtime();


    // The holder is built before this check, but with empty content it is simply dropped and the
    // row finishes as empty.
    if (TextUtils.isEmpty(templateContent)) {
      callback.finish();
      return;
    } 
    MonitorEvent.Builder monitorEventBuilder = new MonitorEvent.Builder();
    monitorEventBuilder.templateId = templateId;
    monitorEventBuilder.type = "ad_type_4";
    monitorEventBuilder.pageKey = buildPageKey();

    final MonitorEvent monitor = monitorEventBuilder.build();

    // The content is parsed into a map once and later passed to render under the templateContent
    // key.
    final Map params = com.sankuai.waimai.mach.utils.JsonUtils.parseMap(templateContent);
    MachMonitor.getInstance().startRecord(templateId);

    // Success hands the template to renderAdView; failure finishes the row so the batch does not
    // wait for it.
    TemplateManager.getInstance().loadTemplateAsync(templateId, "sub_channel_gold_point", new TemplateCacheManager.LoadCallback()
        {
          @Override
          public void onSuccess(@NonNull CachedTemplate template)
          {
            MachMonitor.getInstance().addEvent(monitor);

            KingKongPoiListAdapter.this.renderAdView(template, holder, container, params, position, poi, callback, "sub_channel_gold_point", templateId, startTime, monitor);
          }

          @Override
          public void onFailure(@NonNull CacheException exception) {
            if (callback != null)
              callback.finish(); 
          }
        });
  }

  /**
   * Runs after an asynchronous load, so every input is checked again, and any missing piece
   * finishes the row as empty. Otherwise it binds the Mach to the container and renders with the
   * store's ad position, its cart count and a saved switch.
   */
  private void renderAdView(CachedTemplate template, MachHolder holder, ViewGroup container, Map templateContent, int position, CityDeliveryPoi poi, ResultCallback<MachHolder> callback, String subChannel, String templateId, long startTime, MonitorEvent monitor) {
    if (template == null || holder == null || !holder.isValid() || container == null || poi == null || !hasAdData(poi)) {


      if (callback != null) {
        callback.finish();
      }
      return;
    }

    holder.mach.initWithBundle(this.activity, container, template);
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("templateContent", templateContent);
    params.put("api_pos", String.valueOf(poi.poiAdDynamicInfo.apiPos));
    params.put("ordered_foodcount", String.valueOf(GlobalCartManager.getInstance().getOrderedNum(poi.id)));
    // The switch defaults to false when nothing has been saved.
    params.put("poi_list_show_similar_and_favorite_switch ", Boolean.valueOf(SpUtils.getBoolean(this.activity, "poi_list_show_similar_and_favorite_switch", false)));

    MachRenderListener machRenderListener = new MachRenderListener(callback, subChannel, templateId, params, startTime, monitor, holder.mach);

    holder.mach.addRenderListener(machRenderListener);

    // A successful render ends in RenderCompleteTask and completeWith; a failed one ends in
    // MachRenderListener.failed and finish.
    holder.mach.render(params, new RenderCompleteTask(holder, callback));
  }

  /** Hands the load states on to the adapter: the callback hears once no ad row is loading. */
  public static void dispatchResult(KingKongPoiListAdapter adapter, SparseIntArray loadStates, ResultCallback<SparseArray<MachHolder>> callback, SparseArray<MachHolder> results) {
    adapter.notifyResult(loadStates, callback, results);
  }

  /**
   * Acts only once no row is in state 1. If no row reached state 2 it finishes, otherwise it
   * completes with all stored holders. For example, {0: 2, 3: 0} completes, {3: 0} finishes, and
   * {0: 1, 3: 2} waits for row 0.
   */
  private void notifyResult(SparseIntArray loadStates, ResultCallback<SparseArray<MachHolder>> callback, SparseArray<MachHolder> results) {
    if (noPendingLoads(loadStates)) {
      if (noneLoaded(loadStates)) {
        if (callback != null)
          callback.finish();
      } else if (callback != null) {
        callback.completeWith(results);
      } 
    }
  }

  // State 1 marks a template that is still loading
  private boolean noPendingLoads(SparseIntArray loadStates) {
    if (loadStates != null) {
      for (int i = 0, size = loadStates.size(); i < size; i++) {
        if (loadStates.valueAt(i) == 1) {
          return false;
        }
      } 
      return true;
    } 

    // A null state array counts as nothing pending.
    return true;
  }

  // State 2 marks a template that was loaded
  private boolean noneLoaded(SparseIntArray loadStates) {
    if (loadStates != null) {
      for (int i = 0, size = loadStates.size(); i < size; i++) {
        if (loadStates.valueAt(i) == 2) {
          return false;
        }
      } 
      return true;
    } 

    // A null state array counts as having loads, so notifyResult then completes with the results.
    return false;
  }

  /**
   * Copies holders with a non-negative key that pass isValid into the adapter's machHolders,
   * replacing any holder already stored under the same key.
   */
  private static void restoreViews(KingKongPoiListAdapter adapter, SparseArray<MachHolder> holders) {
    if (holders != null) {
      for (int i = 0, size = holders.size(); i < size; i++) {
        int key = holders.keyAt(i);
        MachHolder machHolder = holders.valueAt(i);
        if (key >= 0 && machHolder != null && machHolder.isValid()) {
          adapter.machHolders.put(key, machHolder);
        }
      } 
    }
  }

  /**
   * A store has ad data only when its dynamic info exists and its api position, template id and
   * template content are all non-empty.
   */
  private boolean hasAdData(CityDeliveryPoi cityDeliveryPoi) {
    return (cityDeliveryPoi.poiAdDynamicInfo != null &&
      !TextUtils.isEmpty(cityDeliveryPoi.poiAdDynamicInfo.apiPos) &&
      !TextUtils.isEmpty(cityDeliveryPoi.poiAdDynamicInfo.templateId) &&
      !TextUtils.isEmpty(cityDeliveryPoi.poiAdDynamicInfo.templateContent));
  }

  /**
   * For example, prefix "home" and listId 7 give "home_7".
   */
  private String buildPageKey() {
    return this.pageKeyPrefix + "_" + this.listId;
  }

  /**
   * True for experiment groups G, H, I, J, K and L, and false for every other group.
   */
  private boolean isAbTestGroup() {
    switch (PageAbTest.getListNewStyleExp()) {
      case "G":

      case "H":

      case "I":

      case "J":

      case "K":

      case "L":
        return true;
    }
    return false;
  }

  /**
   * For example, the string "12" gives 12, the number 3.9 gives 3, and the string "abc" or null
   * gives null.
   */
  @Nullable
  private static Integer parseIntegerValue(KingKongPoiListAdapter adapter, Object value) {
    Integer integer = null;
    if (value instanceof Number) {
      integer = Integer.valueOf(((Number)value).intValue());
    } else if (value instanceof String) {
      try {
        integer = Integer.valueOf(Integer.parseInt((String)value));
      } catch (Exception exception) {}
    } 
    return integer;
  }

  /**
   * Marks every product of every store as not exposed and resets the report state of the product
   * strips now attached, so later checks report them again.
   */
  public final void resetExposure() {
    List<CityDeliveryPoi> list = getData();
    if (ListUtils.isEmpty(list)) {
      return;
    }


    for (CityDeliveryPoi cityDeliveryPoi : list) {
      if (cityDeliveryPoi == null || ListUtils.isEmpty(cityDeliveryPoi.getProductList())) {
        continue;
      }

      for (Product product : cityDeliveryPoi.getProductList()) {
        if (product != null) {
          product.isExposed = false;
        }
      } 
    } 

    for (StatisticsRecyclerView statisticsRecyclerView : getRecyclerViews()) {
      statisticsRecyclerView.resetReportState();
    }
  }

  /**
   * Runs an exposure check on each product strip currently attached to the list.
   */
  public final void reportExposure() {
    for (StatisticsRecyclerView statisticsRecyclerView : getRecyclerViews()) {
      statisticsRecyclerView.checkExposure();
    }
  }

  /**
   * Looks only at children currently attached to the ListView, tries the main strip id and then
   * the alternate one, and skips views that are not StatisticsRecyclerView. With no ListView, the
   * result is an empty list.
   */
  private List<StatisticsRecyclerView> getRecyclerViews() {
    ArrayList<StatisticsRecyclerView> recyclerViews = new ArrayList<StatisticsRecyclerView>();
    if (this.listView == null) {
      return recyclerViews;
    }

    for (int i = 0; i < this.listView.getChildCount(); i++) {
      View child = this.listView.getChildAt(i);
      if (child == null)
        continue;
      View view = child.findViewById(R.id.products_scroll_layout);
      if (view == null) {
        view = child.findViewById(R.id.viewstub_products_scroll_layout_temp_b_bottom);
      }
      if (view instanceof StatisticsRecyclerView) {
        recyclerViews.add((StatisticsRecyclerView)view);
      }
    }

    return recyclerViews;
  }

  @Override
  public final int getViewTypeCount() {
    // Row types run from 0 to 7, so every value getItemViewType returns must stay below 8.
    return 8;
  }

  /**
   * Pairs a Mach with the row controller it renders into; only the adapter can create one.
   */
  public static final class MachHolder
  {
    public Mach mach;
    public MachPoiItem container;

    private MachHolder() {}

    /**
     * A holder is usable only when it has both a Mach and a container.
     */
    public boolean isValid() {
      return (this.mach != null && this.container != null);
    }
  }

  /**
   * A node counts as visible when it shows within its parent at a 2dp threshold; a node without a
   * parent always counts.
   */
  private boolean isValidNode(Node node) {
    int threshold = DisplayUtils.dp2px(this.activity, 2.0F);
    if (node.parent != null) {
      return Node.isVisibleInParent(node.parent, node, threshold);
    }

    return true;
  }
}
