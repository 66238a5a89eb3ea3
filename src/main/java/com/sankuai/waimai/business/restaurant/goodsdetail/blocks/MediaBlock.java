/*
 * Abstract base for the media pager at the top of a goods detail page. Subclasses supply the
 * layout, the indicator block and the pager adapter, and this class wires them together.
 * setupViews finds the comment and indicator containers, attaches the indicator and installs a
 * controller listener and a page-change listener. Those listeners keep currentPosition,
 * pictureMode and the visibility of both containers in step, and setupViews also sizes the root
 * view. bindResponse creates a CommentBlockSwitcher on its first call and only rebinds afterwards;
 * it and refreshPage use commentContainer and adapter, so setupViews must run first.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.MediaPagerAdapter;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.LonelyViewPager;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;

public abstract class MediaBlock extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    public LonelyViewPager viewPager;
    public MediaPagerAdapter adapter;
    /**
     * Layout inflated by createView; it must hold the ids comment_info, indicator_banner_container
     * and pager_picture, which setupViews casts and uses.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Created on the first bindResponse and reused for later ones.
     */
    public CommentBlockSwitcher detailSwitchBlock;
    public BaseBlock indicatorBlock;
    private Fragment fragment;
    OrderManager orderManager;
    /**
     * Index of the page last handled by onPageSelected; starts at 0.
     */
    public int currentPosition;
    /**
     * Last value passed to onPictureModeChanged.
     */
    boolean pictureMode;
    /**
     * When true, the next time scrolling goes idle the pager jumps back to currentPosition without
     * animation and the flag is cleared.
     */
    boolean pendingSelect;
    ViewGroup commentContainer;

    public MediaBlock(Fragment fragment, OrderManager orderManager) {
        // fragment is dereferenced for its context first, so it must not be null; orderManager may
        // be null, which only turns off the page-view log.
        super(fragment.getContext());
        Object[] objArr = {fragment, orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.pictureMode = false;
        this.pendingSelect = false;
        this.fragment = fragment;
        this.orderManager = orderManager;
    }

    public abstract BaseBlock createIndicatorBlock();

    public abstract MediaPagerAdapter createAdapter(Fragment fragment2, OrderManager orderManager);

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // getLayoutId is called here, so a subclass must return its value by view creation; the
        // view is returned unattached.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public final void setupViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        View parent = getView();
        this.commentContainer = (ViewGroup) parent.findViewById(R.id.comment_info);
        ViewGroup indicatorContainer = (ViewGroup) parent.findViewById(R.id.indicator_banner_container);
        // The indicator is created and attached before the adapter; its container is captured by
        // both listeners below to toggle visibility.
        this.indicatorBlock = createIndicatorBlock();
        this.indicatorBlock.attachToParent(indicatorContainer);
        this.adapter = createAdapter(this.fragment, this.orderManager);
        // Hides the indicator and comment containers only when picture mode is on and the current
        // item's minCount is 1. For example, pictureModeShow true with minCount 1 gives GONE,
        // while minCount 2 or picture mode off gives VISIBLE.
        this.adapter.playerListener = new MediaPagerAdapter.ControllerListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPictureModeChanged(boolean pictureModeShow) {
                boolean showInfo = false;
                Object[] objArr = {pictureModeShow ? (byte) 1 : 0};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                MediaBlock.this.pictureMode = pictureModeShow;
                if (!pictureModeShow || MediaBlock.this.adapter.getMediaItem(MediaBlock.this.currentPosition).minCount != 1) {
                    showInfo = true;
                }
                indicatorContainer.setVisibility(showInfo ? View.VISIBLE : View.GONE);
                MediaBlock.this.commentContainer.setVisibility(showInfo ? View.VISIBLE : View.GONE);
            }
        };
        this.viewPager = (LonelyViewPager) parent.findViewById(R.id.pager_picture);
        this.viewPager.setLimitX(1.0f);
        this.viewPager.setLimitY(1.732f);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                Object[] objArr = {Integer.valueOf(position)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                // Work is done only when the page really changes: the containers follow the same
                // rule as the controller listener, the page left is reset and a view log is sent.
                // The indicator is told the position either way.
                if (MediaBlock.this.currentPosition != position) {
                    int last = MediaBlock.this.currentPosition;
                    MediaBlock.this.currentPosition = position;
                    if (MediaBlock.this.adapter.getMediaItem(MediaBlock.this.currentPosition).minCount != 1 || !MediaBlock.this.pictureMode) {
                        indicatorContainer.setVisibility(View.VISIBLE);
                        MediaBlock.this.commentContainer.setVisibility(View.VISIBLE);
                    } else {
                        indicatorContainer.setVisibility(View.GONE);
                        MediaBlock.this.commentContainer.setVisibility(View.GONE);
                    }
                    MediaBlock.this.adapter.resetItem(last);
                    // The log needs the order manager for the poi id, so it is skipped without one
                    // or without a media item at that position.
                    if (MediaBlock.this.orderManager != null) {
                        GoodsState goodsState = MediaBlock.this.adapter.getMediaItem(position);
                        if (goodsState != null) {
                            JudasLogger.view("").setCid("").addParam("", MediaBlock.this.orderManager.getPoiId()).addParam("", GoodsManager.getInstance().getSpuId()).addParam("", position).addParam("", goodsState.minCount).send();
                        }
                    }
                }
                MediaBlock.this.indicatorBlock.selectPosition(position);
            }

            @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
                Object[] objArr = {Integer.valueOf(state)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (state == 0 && MediaBlock.this.pendingSelect) {
                    MediaBlock.this.pendingSelect = false;
                    MediaBlock.this.viewPager.setCurrentItem(MediaBlock.this.currentPosition, false);
                }
            }
        });
        // Height is three quarters of the screen width less 30dp, plus 10dp. A 1080px screen at
        // density 3 gives (int)((1080 - 90) * 0.75) + 30 = 742 + 30 = 772px, with the width set to
        // the full screen and centered.
        int imageHeight = (int) (((float) (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30.0f))) * 0.75f) + DisplayUtils.dp2px(getContext(), 10.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(getContext()), imageHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        getView().setLayoutParams(params);
    }

    /**
     * Resets the adapter item at currentPosition, the same call onPageSelected makes for the page
     * being left.
     */
    public final void refreshPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        MediaPagerAdapter mediaPagerAdapter = this.adapter;
        int i = this.currentPosition;
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect3 = MediaPagerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, mediaPagerAdapter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, mediaPagerAdapter, changeQuickRedirect3, false, "");
            return;
        }
        mediaPagerAdapter.resetItem(i);
    }

    /**
     * The first call builds a CommentBlockSwitcher from this response, inflates whichever of its
     * two blocks useGoodsBlock picks against commentContainer, adds that block's view and binds.
     * Later calls only rebind, so the block choice stays as the first response set it.
     */
    public final void bindResponse(GoodDetailResponse response) {
        Object obj;
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.detailSwitchBlock == null) {
            CommentBlockSwitcher commentBlockSwitcher = new CommentBlockSwitcher(this.mContext, response);
            this.detailSwitchBlock = commentBlockSwitcher;
            CommentBlockSwitcher commentBlockSwitcher2 = this.detailSwitchBlock;
            ViewGroup container = this.commentContainer;
            Object[] objArr2 = {container};
            ChangeQuickRedirect changeQuickRedirect3 = CommentBlockSwitcher.patchRedirect;
            if (PatchProxy.isSupport(objArr2, commentBlockSwitcher2, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, commentBlockSwitcher2, changeQuickRedirect3, false, "");
            } else if (commentBlockSwitcher2.useGoodsBlock) {
                commentBlockSwitcher2.goodsBlock.inflateView(container);
            } else {
                commentBlockSwitcher2.legacyBlock.inflateView(container);
            }
            ViewGroup viewGroup = this.commentContainer;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = CommentBlockSwitcher.patchRedirect;
            if (PatchProxy.isSupport(objArr3, commentBlockSwitcher, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                obj = PatchProxy.accessDispatch(objArr3, commentBlockSwitcher, changeQuickRedirect4, false, "");
            } else if (commentBlockSwitcher.useGoodsBlock) {
                obj = commentBlockSwitcher.goodsBlock.getView();
            } else {
                obj = commentBlockSwitcher.legacyBlock.getView();
            }
            // addView runs only on this first-call branch, so later responses never add a second
            // comment view.
            viewGroup.addView((View) obj);
            this.detailSwitchBlock.bindResponse(response);
        } else {
            this.detailSwitchBlock.bindResponse(response);
        }
    }
}
