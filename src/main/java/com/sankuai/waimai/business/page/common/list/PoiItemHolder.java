/*
 * Binds a Poi list item to an inflated row view and manages two optional per-row overlays: a float
 * layer of actions (PoiFloatLayer) and a dislike-reason panel (DislikeReasonView). Subclasses
 * supply the layout, then receive onViewCreated and onPositionChanged callbacks. The
 * setLayerEnabled and setDislikeEnabled methods create or drop the helpers, createView attaches
 * them to the new view, and bindItem pushes the current Poi and position into each one before
 * reapplying the Poi's stored dislike state. Static and final helpers load an ad icon, record
 * which recommend tags were drawn, and fill recommend tags with icons. In every method, when
 * PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch and the rest of
 * the body is skipped.
 */
package com.sankuai.waimai.business.page.common.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.list.callback.CancelDislikeClickListener;
import com.sankuai.waimai.business.page.common.list.callback.DislikeClickListener;
import com.sankuai.waimai.business.page.common.list.callback.FavoriteClickListener;
import com.sankuai.waimai.business.page.common.list.callback.HideLayerClickListener;
import com.sankuai.waimai.business.page.common.list.callback.PrimaryActionClickListener;
import com.sankuai.waimai.business.page.common.list.callback.SecondaryActionClickListener;
import com.sankuai.waimai.business.page.common.list.callback.ShowLayerLongClickListener;
import com.sankuai.waimai.business.page.common.list.callback.TertiaryActionClickListener;
import com.sankuai.waimai.business.page.common.list.callback.DislikeCallback;
import com.sankuai.waimai.business.page.common.list.callback.DislikeReasonView;
import com.sankuai.waimai.business.page.common.list.callback.PoiActionCallback;
import com.sankuai.waimai.business.page.common.list.callback.PoiFloatLayer;
import com.sankuai.waimai.business.page.common.list.model.DislikeReasonInfo;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.base.BaseViewBinder;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract row binder for a Poi that is also the dislike listener of its own DislikeReasonView, so
 * a reason chosen in the panel comes back through onDislikeSelected.
 */
public abstract class PoiItemHolder extends BaseViewBinder<Poi, Nullable> implements DislikeReasonView.DislikeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false.
     */
    protected boolean enabled;
    /**
     * Root view inflated by createView; it stays null until then, so helpers bound earlier get a
     * null view.
     */
    private View itemView;
    /**
     * Float-layer helper; it is non-null only while the layer is enabled, and every use checks for
     * null first.
     */
    private PoiFloatLayer layerHelper;
    /**
     * Dislike-panel helper; it is non-null only while dislike is enabled, and every use checks for
     * null first.
     */
    private DislikeReasonView dislikeHelper;

    /**
     * Only sets enabled to false, and only on the path where PatchProxy does not take the call.
     */
    public PoiItemHolder(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77c7890aafb726db1d8d2631e3def269", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77c7890aafb726db1d8d2631e3def269");
            return;
        }
        this.enabled = false;
    }

    /**
     * Final, so subclasses give only the layout id and the onViewCreated hook. It inflates the
     * row, attaches whichever helpers already exist, and then runs the hook, so the hook sees a
     * view the helpers have already bound.
     */
    @Override // com.sankuai.waimai.platform.base.BaseViewBinder
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the call, its returned view is used and itemView is not assigned
        // here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ac4d964871c6028938dfcd4ae43df1a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ac4d964871c6028938dfcd4ae43df1a");
        }
        // attachToRoot is false because the parent container adds the returned view itself; the
        // parent is still passed so layout params resolve.
        this.itemView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        // Helpers enabled before inflation were bound to a null itemView, so this binds them again
        // to the real view.
        if (this.layerHelper != null) {
            this.layerHelper.bindView(this.itemView);
        }
        // The dislike panel is bound here with a null model, unlike setDislikeEnabled, which
        // passes its model argument.
        if (this.dislikeHelper != null) {
            DislikeReasonView dislikeReasonView = this.dislikeHelper;
            View view = this.itemView;
            Object[] objArr2 = {view};
            ChangeQuickRedirect changeQuickRedirect3 = DislikeReasonView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, dislikeReasonView, changeQuickRedirect3, false, "85d449cbc4768dae7e6402db91377095", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, dislikeReasonView, changeQuickRedirect3, false, "85d449cbc4768dae7e6402db91377095");
            } else {
                dislikeReasonView.bind(view, null);
            }
        }
        // Runs after the helpers are bound, so subclasses can rely on their views being wired.
        onViewCreated(this.itemView);
        return this.itemView;
    }

    /**
     * Layout resource inflated by createView for every row.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Receives View.VISIBLE or View.GONE from onDislikeSelected as the dislike state changes.
     */
    public abstract void onPositionChanged(int i);

    /**
     * Called once per createView with the freshly inflated, helper-bound view.
     */
    public abstract void onViewCreated(@NonNull View view);

    /**
     * Enabling creates the layer only once; a second enable call keeps the existing helper and
     * ignores a new showDislike value. Disabling drops the helper, so later bindItem and
     * refreshLayer calls skip it.
     */
    public void setLayerEnabled(boolean enable, boolean showDislike) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : 0), Byte.valueOf(showDislike ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "410a7240985d6fdc87406c011a7b4876", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "410a7240985d6fdc87406c011a7b4876");
        } else if (enable) {
            // The null check keeps an existing layer and its listener across repeated enable
            // calls.
            if (this.layerHelper == null) {
                this.layerHelper = new PoiFloatLayer();
                this.layerHelper.showDislike = showDislike;
                // Binds to whatever itemView holds now, which is null if createView has not run
                // yet.
                this.layerHelper.bindView(this.itemView);
                this.layerHelper.actionListener = this;
            }
        } else {
            // A later enable builds a new helper, which loses any listener set through
            // setLayerListener.
            this.layerHelper = null;
        }
    }

    /**
     * Delegates to setDislikeEnabled with a null model, so it creates or drops the dislike panel
     * and not the float layer.
     */
    public void setLayerEnabled(boolean enable) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca18024b0ff2f1c0bd6f1b3f112417d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca18024b0ff2f1c0bd6f1b3f112417d1");
        } else {
            setDislikeEnabled(enable, null);
        }
    }

    /**
     * Same create-once or drop rule as setLayerEnabled, applied to the dislike panel; the model is
     * used only when the panel is first created.
     */
    public void setDislikeEnabled(boolean enable, DislikeReasonInfo model) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : 0), model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "acd46de73eb1a359e4e98228a5a5fc0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "acd46de73eb1a359e4e98228a5a5fc0c");
        } else if (enable) {
            if (this.dislikeHelper == null) {
                this.dislikeHelper = new DislikeReasonView();
                // Binds before the listener is set, and binds to a null itemView if the view has
                // not been inflated yet.
                this.dislikeHelper.bind(this.itemView, model);
                this.dislikeHelper.dislikeListener = this;
            }
        } else {
            // Dropping the helper makes onDislikeSelected skip the panel visibility updates.
            this.dislikeHelper = null;
        }
    }

    /**
     * Must be called after setLayerEnabled(true, …); with no layer present the callback is
     * silently discarded.
     */
    public void setLayerListener(PoiActionCallback poiActionCallback) {
        Object[] objArr = {poiActionCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fbb00efc845f1253340e2fdb98d93b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fbb00efc845f1253340e2fdb98d93b8");
        } else if (this.layerHelper != null) {
            this.layerHelper.listener = poiActionCallback;
        }
    }

    /**
     * Must be called after the dislike panel is enabled; otherwise the callback is silently
     * discarded.
     */
    public void setDislikeListener(DislikeCallback dislikeCallback) {
        Object[] objArr = {dislikeCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "163210349011e6ab195c0b1e4cddf750", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "163210349011e6ab195c0b1e4cddf750");
        } else if (this.dislikeHelper != null) {
            this.dislikeHelper.reasonListener = dislikeCallback;
        }
    }

    /**
     * Called for each bind of a possibly recycled row, so every listener is recreated with the
     * current position and Poi rather than kept from an earlier item.
     */
    @Override // com.sankuai.waimai.platform.base.BaseViewBinder
    public void bindItem(int i, @NonNull Poi poi) {
        Object[] objArr = {Integer.valueOf(i), poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdad4b3015626f595f2f703497fe3832", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdad4b3015626f595f2f703497fe3832");
            return;
        }
        // Inlined float-layer bind: it stores the Poi and position, shows or hides the layer from
        // the Poi's own flag, and installs fresh listeners.
        if (this.layerHelper != null) {
            PoiFloatLayer poiFloatLayer = this.layerHelper;
            Object[] objArr2 = {Integer.valueOf(i), poi};
            ChangeQuickRedirect changeQuickRedirect3 = PoiFloatLayer.patchRedirect;
            if (PatchProxy.isSupport(objArr2, poiFloatLayer, changeQuickRedirect3, false, "34971f7490bba46eeb201b86a070eb98", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, poiFloatLayer, changeQuickRedirect3, false, "34971f7490bba46eeb201b86a070eb98");
            } else {
                poiFloatLayer.poi = poi;
                poiFloatLayer.position = i;
                Object[] objArr3 = {poi};
                ChangeQuickRedirect changeQuickRedirect4 = PoiFloatLayer.patchRedirect;
                if (PatchProxy.isSupport(objArr3, poiFloatLayer, changeQuickRedirect4, false, "14ce4957ca7f21756df9d332972e4478", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, poiFloatLayer, changeQuickRedirect4, false, "14ce4957ca7f21756df9d332972e4478");
                } else {
                    // Visibility comes from the Poi's flag, so a recycled row shows the layer only
                    // if this item had it open.
                    if (poi.getIsShowingLayer()) {
                        poiFloatLayer.floatLayer.setVisibility(View.VISIBLE);
                    } else {
                        poiFloatLayer.floatLayer.setVisibility(View.GONE);
                    }
                    poiFloatLayer.floatLayer.setOnClickListener(new HideLayerClickListener(poiFloatLayer, poi));
                    poiFloatLayer.floatLayer.setOnLongClickListener(new ShowLayerLongClickListener(poiFloatLayer, poi));
                }
                // Each action listener captures position i and this Poi, so a click reports the
                // item bound at the time of the click.
                poiFloatLayer.collectView.setOnClickListener(new PrimaryActionClickListener(poiFloatLayer, i, poi));
                poiFloatLayer.similarView.setOnClickListener(new SecondaryActionClickListener(poiFloatLayer, i, poi));
                poiFloatLayer.moreIcon.setOnClickListener(new TertiaryActionClickListener(poiFloatLayer, i, poi));
                // The dislike view gets a FavoriteClickListener, while the cancel view gets a
                // CancelDislikeClickListener that takes its arguments in a different order.
                poiFloatLayer.dislikeView.setOnClickListener(new FavoriteClickListener(poiFloatLayer, i, poi));
                poiFloatLayer.cancelDislikeView.setOnClickListener(new CancelDislikeClickListener(poiFloatLayer, poi, i));
            }
        }
        // Inlined dislike bind: it stores the Poi and position and rewires the cancel text with a
        // DislikeClickListener for this item.
        if (this.dislikeHelper != null) {
            DislikeReasonView dislikeReasonView = this.dislikeHelper;
            Object[] objArr4 = {Integer.valueOf(i), poi};
            ChangeQuickRedirect changeQuickRedirect5 = DislikeReasonView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, dislikeReasonView, changeQuickRedirect5, false, "770a5fb5b1c4d330883ff2daa1710b27", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, dislikeReasonView, changeQuickRedirect5, false, "770a5fb5b1c4d330883ff2daa1710b27");
            } else {
                dislikeReasonView.poi = poi;
                dislikeReasonView.position = i;
                dislikeReasonView.cancelText.setOnClickListener(new DislikeClickListener(dislikeReasonView, i, poi));
            }
        }
        // Reapplies the Poi's stored dislike state, which writes the same value back to the Poi
        // and sets the row and panel visibility to match it.
        onDislikeSelected(poi, poi.getIsDislikeReasonShow());
    }

    /**
     * Toggles the float layer from the Poi's current flag; it does nothing when the layer is
     * disabled.
     */
    public void refreshLayer(@NonNull Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae9720d54cc800fa40b1f19bec74115c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae9720d54cc800fa40b1f19bec74115c");
        } else if (this.layerHelper != null) {
            PoiFloatLayer poiFloatLayer = this.layerHelper;
            Object[] objArr2 = {poi};
            ChangeQuickRedirect changeQuickRedirect3 = PoiFloatLayer.patchRedirect;
            if (PatchProxy.isSupport(objArr2, poiFloatLayer, changeQuickRedirect3, false, "a22961403de679262183f664d722a580", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, poiFloatLayer, changeQuickRedirect3, false, "a22961403de679262183f664d722a580");
            } else if (poi.getIsShowingLayer()) {
                poiFloatLayer.hideFloatLayer(poi);
            } else {
                poiFloatLayer.showFloatLayer(poi);
            }
        }
    }

    /**
     * Stores state i on the Poi and then maps it to visibility. With 0, the row content is visible
     * and the panel is gone. With 1, the content is gone and the panel is visible. With 2, both
     * are gone. Any other value is only stored.
     */
    @Override // com.sankuai.waimai.business.page.common.list.callback.DislikeReasonView.DislikeListener
    public void onDislikeSelected(Poi poi, int i) {
        Object[] objArr = {poi, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a20db6eb62f04fcd73b38349da788951", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a20db6eb62f04fcd73b38349da788951");
            return;
        }
        // Written before branching so the state survives rebinding; bindItem reads it back through
        // getIsDislikeReasonShow.
        poi.setDislikeReasonShow(i);
        if (i == 0) {
            onPositionChanged(View.VISIBLE);
            if (this.dislikeHelper != null) {
                this.dislikeHelper.setFloatLayerVisibility(View.GONE);
            }
        } else if (i == 1) {
            onPositionChanged(View.GONE);
            if (this.dislikeHelper != null) {
                this.dislikeHelper.setFloatLayerVisibility(View.VISIBLE);
            }
        } else if (i == 2) {
            onPositionChanged(View.GONE);
            if (this.dislikeHelper != null) {
                this.dislikeHelper.setFloatLayerVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, so it holds no binder state. It shows the image view and loads iconUrl into it when
     * the Poi allows an ad icon; otherwise it hides the view.
     */
    public static void loadAdIcon(@NonNull Poi poi, ImageView imageView, Context context, String iconUrl, boolean adjustMargin) {
        Object[] objArr = {poi, imageView, context, iconUrl, Byte.valueOf(adjustMargin ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a46af4b87d0875957dd2248787b81d1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a46af4b87d0875957dd2248787b81d1e");
        } else if (!poi.showAdIcon() || TextUtils.isEmpty(iconUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (adjustMargin) {
                // The cast requires the image view's parent to be a FrameLayout; any other
                // parent's params throw ClassCastException. The margins become 2dp on the left and
                // 17dp on the bottom, converted to pixels for the context.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.setMargins(DisplayUtils.dp2px(context, 2.0f), 0, 0, DisplayUtils.dp2px(context, 17.0f));
                imageView.setLayoutParams(layoutParams);
            }
            ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
            request.context = context;
            request.url = iconUrl;
            ImageConfig.ImageLoadRequest viewRequest = request.target((View) imageView);
            viewRequest.quality = ImageQualityUtil.getQuality();
            // The callback captures imageView, so the result lands on whatever view instance was
            // passed, even if it has since been rebound.
            viewRequest.load(new ImageConfig.ImageLoadCallback() { // from class: com.sankuai.waimai.business.page.common.list.PoiItemHolder.1
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
                public final void onSuccess(Bitmap bitmap) {
                    Object[] objArr2 = {bitmap};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "cdaf709718dc689dac280174989c9c88", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "cdaf709718dc689dac280174989c9c88");
                        return;
                    }
                    imageView.setImageBitmap(bitmap);
                }

                @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
                public final void onFailure() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3f983e7830e6185ca5b4417509c1f72e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3f983e7830e6185ca5b4417509c1f72e");
                    } else {
                        // A failed download hides the view instead of leaving an empty slot.
                        imageView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Records, on the Poi, the recommend-tag types the tags view actually displayed; this is only
     * known after layout, so the work waits for the next pre-draw.
     */
    public final void trackRecommendTags(FlowTextTagsView flowTextTagsView, Poi poi) {
        Object[] objArr = {flowTextTagsView, poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cdf460c3b30320d7fd1e1a1b93e0248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cdf460c3b30320d7fd1e1a1b93e0248");
            return;
        }
        // The listener fires on the next pre-draw pass of this view's tree, when getShownTagList
        // reflects the laid-out tags.
        flowTextTagsView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { // from class: com.sankuai.waimai.business.page.common.list.PoiItemHolder.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public final boolean onPreDraw() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "6d9d08f37c1959101051479deca94f07", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "6d9d08f37c1959101051479deca94f07")).booleanValue();
                }
                // Removed at once so the recording runs only once per trackRecommendTags call.
                flowTextTagsView.getViewTreeObserver().removeOnPreDrawListener(this);
                List<FlowTextTagsView.Tag> shownTagList = flowTextTagsView.getShownTagList();
                // An empty or null shown list clears any earlier record and leaves a null record
                // as null.
                if (shownTagList != null && shownTagList.size() != 0) {
                    if (poi.shownRecommendTagList == null) {
                        poi.shownRecommendTagList = new LinkedList<>();
                    } else if (poi.shownRecommendTagList.size() == shownTagList.size()) {
                        return true;
                    } else {
                        poi.shownRecommendTagList.clear();
                    }
                    // Only tags whose data is a Poi.RecommendListItem add a type, so the record
                    // can be shorter than the shown list.
                    for (FlowTextTagsView.Tag tag : shownTagList) {
                        if (tag.data != null && (tag.data instanceof Poi.RecommendListItem)) {
                            poi.shownRecommendTagList.add(Integer.valueOf(((Poi.RecommendListItem) tag.data).type));
                        }
                    }
                    return true;
                } else if (poi.shownRecommendTagList != null) {
                    poi.shownRecommendTagList.clear();
                    return true;
                } else {
                    return true;
                }
            }
        });
    }

    /**
     * Fills a tag from a recommend item. The text always comes from recommendReason and the style
     * is 0, while the icon is a placeholder that a downloaded bitmap later replaces.
     */
    public final void bindRecommendItem(Poi.RecommendListItem recommendListItem, @NonNull final FlowTextTagsView.Tag tag) {
        Object[] objArr = {recommendListItem, tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e635d87862caaa25d860cfa45d540a79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e635d87862caaa25d860cfa45d540a79");
            return;
        }
        // A finishing activity or an empty icon URL leaves the tag without an icon and starts no
        // download.
        if (ActivityUtils2.isFinishing(getContext()) || StringUtils2.isEmpty(recommendListItem.icon)) {
            tag.icon = null;
        } else {
            // The placeholder is set before the asynchronous load, so the tag has an icon straight
            // away.
            tag.icon = getContext().getResources().getDrawable(R.drawable.wm_ic_poi_list_recommond);
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = context;
            request.url = recommendListItem.icon;
            request.load(new ImageConfig.ImageLoadCallback() { // from class: com.sankuai.waimai.business.page.common.list.PoiItemHolder.3
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
                public final void onSuccess(Bitmap bitmap) {
                    Object[] objArr2 = {bitmap};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "dcf5bcc24a582c7b80e7fe5e8e7f9086", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "dcf5bcc24a582c7b80e7fe5e8e7f9086");
                    } else {
                        // Replaces the placeholder on the tag object.
                        tag.icon = new BitmapDrawable(bitmap);
                    }
                }

                // A failed load leaves the placeholder icon in place.
                @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
                public final void onFailure() {
                }
            });
        }
        // Applied whether or not an icon was requested.
        tag.style = 0;
        tag.text = recommendListItem.recommendReason;
    }
}
