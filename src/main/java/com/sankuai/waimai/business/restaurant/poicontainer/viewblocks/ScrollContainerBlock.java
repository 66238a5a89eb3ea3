/*
 * Builds a scrolling page container that inflates a coordinator layout holding a fixed action-bar
 * slot, a header slot driven by an ExpandableHeaderBehavior, and a content slot for a paged block.
 * Subclasses supply the action bar, header and paged blocks through factory methods. The action
 * bar is made in the constructor, while the header and paged blocks are created on the first
 * bindMenuResponse and only rebound afterwards. That first bind expects onSetup and onCreateView
 * to have run, since it uses poiHelper, headerContainer and headerBehavior. ScrollController turns
 * view-state requests into scrolls to the behavior's min, default or max position, and
 * HeaderClickHandler and PagedHost route header and paged callbacks into it and into
 * ContainerCallback. Most methods first offer the call to PatchProxy.isSupport and, when it
 * accepts, return through accessDispatch instead of running their body.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.interfaces.SpuActionListener;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GetMenuResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.framework.BlockContext;
import com.sankuai.waimai.business.restaurant.poicontainer.mach.MachBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.paged.PagedBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.HeaderBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.views.AnchoredImageHelper;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.imbase.UnreadCountListener;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.sankuai.waimai.platform.widget.coordinator.BehaviorUtils;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.coordinator.ExpandableHeaderBehavior;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 统一容器的滚动容器, 将 {@link HeaderBlock} 和 paged 放在一起
 */
public abstract class ScrollContainerBlock extends BaseBlock implements UnreadCountListener {
    /**
     * Redirect handle that this class's guarded methods pass to PatchProxy.isSupport; a method's
     * own body runs only when that check declines the call.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once in the constructor and passed to createHeaderBlock and createPagedBlock when those
     * blocks are first built.
     */
    @NonNull
    private Activity activity;
    /**
     * Receives onExpandChanged from setPinned and the getPageHost and onHeightChanged calls that
     * PagedHost forwards from the paged block.
     */
    @NonNull
    ContainerCallback containerCallback;

    /**
     * Passed to all three factory methods and used as the token for BlockUtils.post when
     * ScrollController.setEmpty(false) defers its jump.
     */
    String poiId;
    /**
     * Applied to the header block only once, right after the header is created in setupHeader.
     */
    private HeaderBlock.HeaderBlockConfig headerConfig;
    /**
     * Stays null until the first setupPaged; the scroll listener, updateMinPosition, getGoodsList
     * and hasPagedItems each check for null before using it.
     */
    @Nullable
    public PagedBlock pagedBlock;
    /**
     * Assigned on the first setupHeader; the scroll listener and the position providers that
     * dereference it are registered on the behavior only after it exists.
     */
    @NonNull
    HeaderBlock headerBlock;
    /**
     * Built by the subclass in the constructor, so it exists before any view does; onCreateView
     * attaches it to the fixed container unless isFixedHeader returns true.
     */
    protected ActionBarBlock actionBarBlock;
    /**
     * Looked up from the block context under "poi_helper" in onSetup; passed to the header and
     * paged factories and read by the header event logger.
     */
    OrderManager poiHelper;

    /**
     * Root view from onCreateView; bindMenuResponse checks it to decide whether to reset the
     * header to its default position.
     */
    private View containerView;
    public EmptyLayout emptyLayout;
    private ViewGroup headerContainer;
    private ViewGroup fixedActionBarContainer;
    private ViewGroup contentContainer;

    /**
     * Both of the following are filled in onCreateView; ScrollController methods check both for
     * null and do nothing, or report loading, until then.
     */
    CoordinatorLayout coordinatorLayout;
    ExpandableHeaderBehavior headerBehavior;
    /**
     * Single instance shared as the ViewStateListener of the header block and, through PagedHost,
     * of the paged block.
     */
    @NonNull
    public ScrollController scrollController = new ScrollController();
    /**
     * Starts true, so the setPinned(true) that follows the first setupPaged reports no change;
     * only transitions reach ContainerCallback.onExpandChanged.
     */
    private boolean pinned = true;
    /**
     * Wraps the activity_tag_tip image view; assigned in onCreateView and left for subclasses to
     * drive.
     */
    protected AnchoredImageHelper activityTagTip;
    /**
     * Reinstalled on the paged block on every setupPaged; its only job is to pass pin changes to
     * setPinned.
     */
    private PagedBlock.PagedListener pagedListener = new PagedBlock.PagedListener() {
        public ChangeQuickRedirect patchRedirect;

        @Override
        public final void onPinnedChanged(boolean pinned) {
            Object[] objArr = {Byte.valueOf(pinned ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e60755a930c4d05a740a5869719d24c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e60755a930c4d05a740a5869719d24c");
            } else {
                // Goes through setPinned so the container callback hears about the change only
                // when the value actually flips.
                ScrollContainerBlock.this.setPinned(pinned);
            }
        }
    };
    /**
     * Created lazily by getPagedCallback and reused afterwards.
     */
    private PagedHost pagedCallback;
    /**
     * Added to the header behavior in setupHeader and removed again in onDetach, so it must stay
     * the same instance for the removal to match.
     */
    private ExpandableHeaderBehavior.OnScrollListener scrollListener = new ExpandableHeaderBehavior.OnScrollListener() {
        public ChangeQuickRedirect patchRedirect;

        @Override
        public final void onScrollStateChanged(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "222b7e522ebcdd957f3ce763316da0d6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "222b7e522ebcdd957f3ce763316da0d6");
            } else if (i == 0) {
                // Header onShow fires only when it rests past its default position, e.g. default
                // 600 and current 800 calls it, while current 600 does not.
                if (ScrollContainerBlock.this.headerBehavior.getCurrentPosition() > ScrollContainerBlock.this.headerBehavior.getDefaultPosition()) {
                    ScrollContainerBlock.this.headerBlock.onShow();
                }
                if (ScrollContainerBlock.this.pagedBlock != null) {
                    ScrollContainerBlock.this.pagedBlock.onScrollIdle();
                }
            }
        }

        @Override
        public final void onScrolled(int i, int i2, int i3, int i4, int i5) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd43a2aa7c9e544ff16462d15971c868", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd43a2aa7c9e544ff16462d15971c868");
                return;
            }
            // Each scroll step fans out in a fixed order: the header gets all five values, then
            // the paged scroll handler, then the header's offset update.
            ScrollContainerBlock.this.headerBlock.onScrollChanged(i, i2, i3, i4, i5);
            if (ScrollContainerBlock.this.pagedBlock != null) {
                PagedBlock paged = ScrollContainerBlock.this.pagedBlock;
                // The paged handler takes the first, third and second values in that order, e.g.
                // onScrolled(10, 20, 30, …) reaches onHeaderScrolled(10, 30, 20).
                Object[] pagedArgs = {Integer.valueOf(i), Integer.valueOf(i3), Integer.valueOf(i2)};
                ChangeQuickRedirect pagedRedirect = PagedBlock.patchRedirect;
                // The same redirect check PagedBlock applies to its own method, made here against
                // PagedBlock's handle before its scroll handler is called directly.
                if (PatchProxy.isSupport(pagedArgs, paged, pagedRedirect, false, "87e2330e779dbbace16c844e45bb0865", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(pagedArgs, paged, pagedRedirect, false, "87e2330e779dbbace16c844e45bb0865");
                } else {
                    paged.scrollHandler.onHeaderScrolled(i, i3, i2);
                }
            }
            // Runs after the paged block has seen the scroll, with the first and third values.
            ScrollContainerBlock.this.headerBlock.onOffsetChanged(i, i3);
        }
    };

    /**
     * Called from the constructor, so a subclass's own field initializers have not yet run when
     * this executes and must not be relied on here.
     */
    public abstract ActionBarBlock createActionBar(@NonNull Activity activity, String str, OrderManager orderManager);

    /**
     * Called once, on the first setupHeader, with the shared scrollController as the view-state
     * listener and a fresh HeaderClickHandler.
     */
    public abstract HeaderBlock createHeaderBlock(@NonNull Activity activity, String str, @NonNull ViewStateListener viewStateListener, @NonNull HeaderBlock.HeaderCallback headerCallback, OrderManager orderManager, @NonNull RestMenuResponse restMenuResponse);

    /**
     * Called once, on the first setupPaged, after onSetup has filled poiHelper.
     */
    public abstract PagedBlock createPagedBlock(Activity activity, OrderManager orderManager);

    /**
     * When overridden to true, onCreateView skips attaching the action bar to the fixed container
     * and setupHeader tells the behavior not to scroll the header.
     */
    public boolean isFixedHeader() {
        return false;
    }

    /**
     * Hook that ScrollController.setLoading calls after every request, whether or not the views
     * existed to scroll.
     */
    public void onHeaderScrolled(boolean z) {
    }

    /**
     * Only stores arguments and builds the action bar; the header and paged blocks wait for menu
     * data in bindMenuResponse.
     */
    public ScrollContainerBlock(@NonNull FragmentActivity fragmentActivity, String str, @NonNull ContainerCallback containerCallback, @NonNull HeaderBlock.HeaderBlockConfig headerBlockConfig, OrderManager orderManager) {
        Object[] objArr = {fragmentActivity, str, containerCallback, headerBlockConfig, orderManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2226ed159358fa34f93fa6351877b23f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2226ed159358fa34f93fa6351877b23f");
            return;
        }
        this.activity = fragmentActivity;
        this.poiId = str;
        this.containerCallback = containerCallback;
        this.headerConfig = headerBlockConfig;
        this.actionBarBlock = createActionBar(fragmentActivity, str, orderManager);
    }

    /**
     * Refreshes the action bar for the new poi and schedules a non-animated return of the header
     * to its default position.
     */
    public final void onPoiChanged(@Nullable Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcb23423602c24bb93710e9740a7a796", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcb23423602c24bb93710e9740a7a796");
        } else {
            this.actionBarBlock.updatePoi();
            this.scrollController.setEmpty(false);
        }
    }

    public final void setActionBarVisible(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "956f6eefdd7e15bb285bf3461a55b68c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "956f6eefdd7e15bb285bf3461a55b68c");
        } else {
            this.actionBarBlock.setVisible(z);
        }
    }

    @Override
    public final void updateCounts(@Nullable LongSparseArray<Integer> longSparseArray) {
        Object[] objArr = {longSparseArray};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b214e5b487ec62695d6541e8c35d0790", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b214e5b487ec62695d6541e8c35d0790");
        } else {
            this.actionBarBlock.updateCounts(longSparseArray);
        }
    }

    public final void bindGetMenu(GetMenuResponse getMenuResponse) {
        Object[] objArr = {getMenuResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82a766d7428fb3ba9fb005b305fcf5f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82a766d7428fb3ba9fb005b305fcf5f1");
        } else {
            this.actionBarBlock.bindGetMenu(getMenuResponse);
        }
    }

    public final void resetActionBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "013ab5d391d018950e126101abd07463", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "013ab5d391d018950e126101abd07463");
        } else {
            this.actionBarBlock.reset();
        }
    }

    @Override
    public final void onSetup(BlockContext blockContext, BaseBlock baseBlock) {
        Object[] objArr = {blockContext, baseBlock};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91d7693b2b6e79b8fbf77ad015c71a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91d7693b2b6e79b8fbf77ad015c71a4b");
            return;
        }
        super.onSetup(blockContext, baseBlock);
        this.poiHelper = (OrderManager) getService("poi_helper");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81c99d7063fff8d9753ee93515ab017f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81c99d7063fff8d9753ee93515ab017f");
        }
        // attachToRoot is false, so the parent is only used for layout params and the caller adds
        // the returned view itself.
        this.containerView = layoutInflater.inflate(R.layout.wm_restaurant_layout_scroll_container, viewGroup, false);
        this.emptyLayout = new EmptyLayout(this.containerView);
        this.coordinatorLayout = (CoordinatorLayout) this.containerView.findViewById(R.id.layout_coordinator);
        this.headerContainer = (ViewGroup) this.containerView.findViewById(R.id.layout_header_container);
        this.fixedActionBarContainer = (ViewGroup) this.containerView.findViewById(R.id.layout_fixed_action_bar_container);
        this.contentContainer = (ViewGroup) this.containerView.findViewById(R.id.layout_content_container);
        // The behavior comes from the header container's layout params; every later scroll call
        // goes through this object.
        this.headerBehavior = (ExpandableHeaderBehavior) BehaviorUtils.getBehavior(this.headerContainer);
        // With a fixed header the action bar is not attached to the fixed slot here; setupHeader
        // still hands it to the header through attachActionBar.
        if (!isFixedHeader()) {
            addChild(this.actionBarBlock);
            this.actionBarBlock.attachTo(this.fixedActionBarContainer);
        }
        this.activityTagTip = new AnchoredImageHelper((ImageView) this.containerView.findViewById(R.id.activity_tag_tip));
        return this.containerView;
    }

    /**
     * Listeners offered before onCreateView has found the behavior are dropped without error.
     */
    public final void addScrollListener(ExpandableHeaderBehavior.OnScrollListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b79c51da3691fee7bcf26a245956748", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b79c51da3691fee7bcf26a245956748");
        } else if (this.headerBehavior != null) {
            this.headerBehavior.addOnScrollListener(listener);
        }
    }

    /**
     * Returns false for a null response without touching any block; otherwise the header is bound,
     * then the paged block, and true is returned.
     */
    public final boolean bindMenuResponse(RestMenuResponse restMenuResponse) {
        Object[] objArr = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a13aa545c5281886dc964d9d72ab860c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a13aa545c5281886dc964d9d72ab860c")).booleanValue();
        }
        if (restMenuResponse == null) {
            return false;
        }
        setupHeader(restMenuResponse);
        setupPaged(restMenuResponse);
        // The reset to the default position is only requested once the container view exists.
        if (this.containerView != null) {
            this.scrollController.setEmpty(false);
        }
        return true;
    }

    /**
     * The first call builds and wires the header and its behavior; every call, the first included,
     * then binds the response to the action bar and the header.
     */
    private void setupHeader(@NonNull RestMenuResponse restMenuResponse) {
        Object[] objArr = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8b912fb5e120ff5203776c2cd59ac2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8b912fb5e120ff5203776c2cd59ac2e");
        } else {
            if (this.headerBlock == null) {
                this.headerBlock = createHeaderBlock(this.activity, this.poiId, this.scrollController, new HeaderClickHandler(), this.poiHelper, restMenuResponse);
                addChild(this.headerBlock);
                this.headerBlock.attachTo(this.headerContainer);
                this.headerBlock.setConfig(this.headerConfig);
                this.headerBlock.attachActionBar(this.actionBarBlock);
                // Only a non-fixed header is allowed to scroll with the content.
                this.headerBehavior.setScrollHeader(!isFixedHeader());
                // Immersive mode adds the status bar height to the base dimension, e.g. a 100 px
                // dimension and a 48 px status bar give 148, while non-immersive mode gives 100.
                int dimensionPixelSize = ImmersedHelper.isImmersed(getActivity()) ? getActivity().getResources().getDimensionPixelSize(R.dimen.wm_restaurant_scroll_top_max_height_with_no_immerse) + DisplayUtils.getStatusBarHeight(getContext()) : getActivity().getResources().getDimensionPixelSize(R.dimen.wm_restaurant_scroll_top_max_height_with_no_immerse);
                // This starting value is replaced later by whatever updateMinPosition computes
                // from measured heights.
                this.headerBehavior.setMinPosition(dimensionPixelSize);
                // Each behavior event sends a log event carrying the poi id, container type and
                // stid from poiHelper.
                this.headerBehavior.setEventListener(new ExpandableHeaderBehavior.EventListener() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onEvent(boolean z) {
                        Object[] objArr2 = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3e0060c6cbda246447c92b98f6f048b1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3e0060c6cbda246447c92b98f6f048b1");
                            return;
                        }
                        JudasLogger.JudasEventBuilder eventBuilder = JudasLogger.event("b_nzym5zdm").put("poi_id", ScrollContainerBlock.this.poiHelper.getPoiId()).put("container_type", ScrollContainerBlock.this.poiHelper.getContainerType()).put("stid", ScrollContainerBlock.this.poiHelper.stid);
                        Poi.PoiLabel poiLabels = ScrollContainerBlock.this.poiHelper.poi.getPoiLabels();
                        // Label types are added only for a non-empty label list; each is turned
                        // into a string, so types 1 and 3 are sent as the text ["1","3"].
                        if (poiLabels != null && !ListUtils.isEmpty(poiLabels.labels)) {
                            JSONArray labelTypes = new JSONArray();
                            Iterator<Poi.PoiImpressLabel> it = poiLabels.labels.iterator();
                            while (it.hasNext()) {
                                labelTypes.put(String.valueOf(it.next().mLabelType));
                            }
                            eventBuilder.put("label_type", labelTypes.toString());
                        }
                        eventBuilder.send();
                    }
                });
                // The default position is read from the header height on each request, so header
                // size changes after binding are picked up.
                this.headerBehavior.setDefaultPosition(new ExpandableHeaderBehavior.PositionProvider() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public final int getPosition() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        return PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e357763f4f474dde5003438c81081646", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e357763f4f474dde5003438c81081646")).intValue() : ScrollContainerBlock.this.headerBlock.getHeaderHeight();
                    }
                });
                // Max is the larger of the coordinator height and the header scroll range, e.g.
                // 1800 and 1200 give 1800.
                this.headerBehavior.setMaxPosition(new ExpandableHeaderBehavior.PositionProvider() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public final int getPosition() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        return PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7edeb3dc0f0aa55fb26d08d47d02ba81", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7edeb3dc0f0aa55fb26d08d47d02ba81")).intValue() : Math.max(ScrollContainerBlock.this.headerBehavior.getCoordinatorHeight(ScrollContainerBlock.this.coordinatorLayout), ScrollContainerBlock.this.headerBlock.getScrollRange());
                    }
                });
                // Registered inside the one-time branch, so repeated binds do not add the listener
                // twice.
                this.headerBehavior.addOnScrollListener(this.scrollListener);
                // Schedules a non-animated move to the newly provided default position.
                this.scrollController.setEmpty(false);
            }
            // The action bar is bound before the header because the header was given the action
            // bar through attachActionBar.
            this.actionBarBlock.bindData(restMenuResponse);
            this.headerBlock.bindResponse(restMenuResponse);
        }
    }

    /**
     * The collapsed position becomes the action bar's measured height minus the height of the
     * paged block's mach view when that view is not GONE.
     */
    public final void updateMinPosition() {
        int machHeight = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36d1bc400f70c1d8f757f3d02d0def0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36d1bc400f70c1d8f757f3d02d0def0f");
            return;
        }
        // Uses the current measured height, so calling this before layout yields 0 for the action
        // bar.
        int height = this.actionBarBlock.getView().getHeight();
        if (this.pagedBlock != null) {
            // The visible mach view of the paged block is left out of the collapsed height.
            PagedBlock paged = this.pagedBlock;
            Object[] pagedArgs = new Object[0];
            ChangeQuickRedirect pagedRedirect = PagedBlock.patchRedirect;
            // Redirect check against PagedBlock's handle; when accepted, its dispatched result
            // replaces the mach-height lookup below.
            if (PatchProxy.isSupport(pagedArgs, paged, pagedRedirect, false, "c37714f5497dd5dd5340df83836d5678", 4611686018427387904L)) {
                machHeight = ((Integer) PatchProxy.accessDispatch(pagedArgs, paged, pagedRedirect, false, "c37714f5497dd5dd5340df83836d5678")).intValue();
            } else if (paged.machBlock != null) {
                MachBlock machBlock = paged.machBlock;
                Object[] machArgs = new Object[0];
                ChangeQuickRedirect machRedirect = MachBlock.patchRedirect;
                // The same check against MachBlock's handle for reading the mach view height.
                if (PatchProxy.isSupport(machArgs, machBlock, machRedirect, false, "fef4b84902f7b3483bf27134d5dfd62d", 4611686018427387904L)) {
                    machHeight = ((Integer) PatchProxy.accessDispatch(machArgs, machBlock, machRedirect, false, "fef4b84902f7b3483bf27134d5dfd62d")).intValue();
                } else if (machBlock.rootView != null && machBlock.rootView.getVisibility() != View.GONE) {
                    machHeight = machBlock.rootView.getHeight();
                }
            }
            height -= machHeight;
        }
        this.headerBehavior.setMinPosition(height);
    }

    /**
     * Reports false until onCreateView has provided both the behavior and the coordinator.
     */
    public final boolean isAtMaxPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8b26d94eb7b269398a71b9d569287eb", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8b26d94eb7b269398a71b9d569287eb")).booleanValue() : this.headerBehavior != null && this.coordinatorLayout != null && this.headerBehavior.getCurrentPosition() >= this.headerBehavior.getMaxPosition(this.coordinatorLayout);
    }

    /**
     * Package-private entry used by the paged listener and setupPaged; the stored value is updated
     * after the callback, whether or not it changed.
     */
    void setPinned(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6c680cc29554b1d8697965a9bc70e5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6c680cc29554b1d8697965a9bc70e5a");
            return;
        }
        if (this.pinned != z) {
            this.containerCallback.onExpandChanged(z);
        }
        this.pinned = z;
    }

    /**
     * Returns null, not an empty list, while no paged block exists.
     */
    public final List<GoodsSpu> getGoodsList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d7fc0408b64fe5edd4176c22693bb2a", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d7fc0408b64fe5edd4176c22693bb2a") : this.pagedBlock == null ? null : this.pagedBlock.getGoodsList();
    }

    /**
     * False while no paged block exists; otherwise whatever the paged block reports.
     */
    public final boolean hasPagedItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a865da2557f2bfdb2244698402175c97", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a865da2557f2bfdb2244698402175c97")).booleanValue() : this.pagedBlock != null && this.pagedBlock.hasItems();
    }

    /**
     * Reaches max through setNetworkError(true), which smooth-scrolls the header to its max
     * position when the views exist.
     */
    public final void scrollToMax() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06bcfbf22581b2ea94ff8625e8389272", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06bcfbf22581b2ea94ff8625e8389272");
        } else {
            this.scrollController.setNetworkError(true);
        }
    }

    /**
     * At or beyond max the header animates back to default; anywhere else it animates to max.
     */
    public final void toggleScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a38f3fd72cc50a403db1e680803e1141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a38f3fd72cc50a403db1e680803e1141");
        } else if (isAtMaxPosition()) {
            this.scrollController.setEmpty(true);
        } else {
            this.scrollController.setNetworkError(true);
        }
    }

    /**
     * Creates a single PagedHost on first request and returns that same instance afterwards.
     */
    public final PagedBlock.PagedCallback getPagedCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39d1075684fe26a50bbe74976cd9a15a", 4611686018427387904L)) {
            return (PagedBlock.PagedCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39d1075684fe26a50bbe74976cd9a15a");
        }
        if (this.pagedCallback == null) {
            this.pagedCallback = new PagedHost();
        }
        return this.pagedCallback;
    }

    /**
     * The paged block is created and attached once; the listener, data bind and re-pin run on
     * every call.
     */
    private void setupPaged(@NonNull RestMenuResponse restMenuResponse) {
        Object[] objArr = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b59688396a0ea0bfe4447fa784c8aa6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b59688396a0ea0bfe4447fa784c8aa6");
        } else {
            if (this.pagedBlock == null) {
                this.pagedBlock = createPagedBlock(this.activity, this.poiHelper);
                addChild(this.pagedBlock);
                this.pagedBlock.attachTo(this.contentContainer);
            }
            this.pagedBlock.pagedListener = this.pagedListener;
            this.pagedBlock.bindData(restMenuResponse);
            // Re-pins after each bind; the container callback hears about it only if a pin change
            // had set the flag to false.
            setPinned(true);
        }
    }

    /**
     * super.onDetach runs first; the listener is removed only if onCreateView got as far as
     * finding the behavior.
     */
    @Override
    public final void onDetach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c819bb3105551464a088f75556214004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c819bb3105551464a088f75556214004");
            return;
        }
        super.onDetach();
        if (this.headerBehavior != null) {
            this.headerBehavior.removeOnScrollListener(this.scrollListener);
        }
    }

    /**
     * Implemented by the page host: supplies the SPU action listener and receives expand-state and
     * height changes.
     */
    public interface ContainerCallback {
        @NonNull
        SpuActionListener getPageHost();

        void onExpandChanged(boolean z);

        void onHeightChanged(int i);
    }

    /**
     * Maps view-state requests to header positions: loading goes to min, network error to max, and
     * empty to default, animated for true and deferred for false.
     */
    public final class ScrollController implements ViewStateListener {
        public ChangeQuickRedirect patchRedirect;

        private ScrollController() {
            Object[] objArr = {ScrollContainerBlock.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c56c426bef957a454712aaefb8ffe9f7", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c56c426bef957a454712aaefb8ffe9f7");
            }
        }

        @Override
        public final void setLoading(boolean z) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a8bd6ae9dc96ecfd90d1d7873add7fb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a8bd6ae9dc96ecfd90d1d7873add7fb");
                return;
            }
            if (ScrollContainerBlock.this.headerBehavior != null && ScrollContainerBlock.this.coordinatorLayout != null) {
                if (z) {
                    ScrollContainerBlock.this.headerBehavior.smoothScrollToMinPosition(ScrollContainerBlock.this.coordinatorLayout);
                } else {
                    ScrollContainerBlock.this.headerBehavior.scrollToMinPosition(ScrollContainerBlock.this.coordinatorLayout);
                }
            }
            // Called even when the views are missing and no scroll happened.
            ScrollContainerBlock.this.onHeaderScrolled(z);
        }

        @Override
        public final boolean isLoading() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "729ff9a5e2f58f2d3af27ef7851e7d3b", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "729ff9a5e2f58f2d3af27ef7851e7d3b")).booleanValue();
            }
            if (ScrollContainerBlock.this.headerBehavior == null || ScrollContainerBlock.this.coordinatorLayout == null) {
                return true;
            }
            // With min 90, a current position of 90 or less counts as loading and 91 does not.
            return ScrollContainerBlock.this.headerBehavior.getCurrentPosition() <= ScrollContainerBlock.this.headerBehavior.getMinPosition();
        }

        @Override
        public final void setNetworkError(boolean z) {
            Object[] objArr = {Byte.valueOf((byte) 1)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "814d961796789ff24aab0699b2c7b4ce", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "814d961796789ff24aab0699b2c7b4ce");
            } else if (ScrollContainerBlock.this.headerBehavior != null && ScrollContainerBlock.this.coordinatorLayout != null) {
                ScrollContainerBlock.this.headerBehavior.smoothScrollToMaxPosition(ScrollContainerBlock.this.coordinatorLayout);
            }
        }

        /**
         * A tap on the header: true opens it to max (as a network error does), false returns it
         * to the default position (as setEmpty(true) does).
         */
        @Override
        public final void setExpanded(boolean expanded) {
            // Reuses the two scroll paths above rather than driving the behavior itself.
            if (expanded) {
                setNetworkError(true);
            } else {
                setEmpty(true);
            }
        }

        @Override
        public final void setEmpty(boolean z) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46b3b1e23a0cf6d6c30a031beb326485", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46b3b1e23a0cf6d6c30a031beb326485");
            } else if (ScrollContainerBlock.this.headerBehavior != null && ScrollContainerBlock.this.coordinatorLayout != null) {
                if (z) {
                    ScrollContainerBlock.this.headerBehavior.smoothScrollToDefaultPosition(ScrollContainerBlock.this.coordinatorLayout);
                } else {
                    // The jump is handed to BlockUtils.post with poiId as its token instead of
                    // running inline.
                    BlockUtils.post(new Runnable() {
                        public ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void run() {
                            Object[] objArr2 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0b7bd20ea54fd304b16c2bfb0d779785", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0b7bd20ea54fd304b16c2bfb0d779785");
                            } else {
                                ScrollContainerBlock.this.headerBehavior.scrollToDefaultPosition(ScrollContainerBlock.this.coordinatorLayout);
                            }
                        }
                    }, ScrollContainerBlock.this.poiId);
                }
            }
        }
    }

    /**
     * A click on the header (or its close button) goes back to the default position; onExpose
     * collapses the header to min, exposing the content.
     */
    public final class HeaderClickHandler implements HeaderBlock.HeaderCallback {
        public ChangeQuickRedirect patchRedirect;

        private HeaderClickHandler() {
            Object[] objArr = {ScrollContainerBlock.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a9c6c551954bc7a48645f975f3876cd", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a9c6c551954bc7a48645f975f3876cd");
            }
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bb081f0bfa707a5e5445500017324df", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bb081f0bfa707a5e5445500017324df");
            } else {
                ScrollContainerBlock.this.scrollController.setEmpty(true);
            }
        }

        @Override
        public final void onExpose(View view) {
            Object[] objArr = {null};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "647f91b8bd062a5098cc692de018b029", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "647f91b8bd062a5098cc692de018b029");
            } else {
                ScrollContainerBlock.this.scrollController.setLoading(true);
            }
        }
    }

    /**
     * Gives the paged block access to the shared ScrollController and forwards its page-host and
     * height requests to ContainerCallback.
     */
    public final class PagedHost implements PagedBlock.PagedCallback {
        public ChangeQuickRedirect patchRedirect;

        private PagedHost() {
            Object[] objArr = {ScrollContainerBlock.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa4cfc0d276f577ca54af22ed27f01e3", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa4cfc0d276f577ca54af22ed27f01e3");
            }
        }

        @Override
        @NonNull
        public final ViewStateListener getScrollController() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b715a87c75f8a8486eccf0589dfd963c", 4611686018427387904L) ? (ViewStateListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b715a87c75f8a8486eccf0589dfd963c") : ScrollContainerBlock.this.scrollController;
        }

        @Override
        @NonNull
        public final SpuActionListener getPageHost() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f1df39590cff6ecd69c7fb0e5b9079c", 4611686018427387904L) ? (SpuActionListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f1df39590cff6ecd69c7fb0e5b9079c") : ScrollContainerBlock.this.containerCallback.getPageHost();
        }

        @Override
        public final void onHeightChanged(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43a34e52f3e1d2b1e7d97a80f8a5e1d8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43a34e52f3e1d2b1e7d97a80f8a5e1d8");
            } else {
                ScrollContainerBlock.this.containerCallback.onHeightChanged(i);
            }
        }
    }
}
