/*
 * Shows an activity image with 2dp rounded corners, stacked with two further child views, all
 * inflated from the layout resource given by getLayoutId. initView looks up the three children by
 * id and keeps them in fields. setData then loads the first URL into the image and posts a task
 * that, once the view has a width, sizes the image to this view's width, sizes the other two views
 * to fixed fractions of the image width and sets bottom margins. setData dereferences the fields
 * that initView fills, so initView must have run first.
 */
package com.sankuai.waimai.store.goods.list.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.BaseCustomFrameLayout;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.List;

public class ActivityRoundImageView extends BaseCustomFrameLayout {
    /**
     * Static field passed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three fields stay null until initView assigns them.
     */
    private View halfTransparentView;
    private View lessHalfTransparentView;
    private RoundedImageView activityImage;


    public ActivityRoundImageView(@NonNull Context context) {
        super(context);
        // When PatchProxy reports support for this constructor, the arguments are handed to
        // accessDispatch; the constructors add nothing else beyond the super call.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "248ac551fd612fca2affdbf06167901a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "248ac551fd612fca2affdbf06167901a");
        }
    }

    public ActivityRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1811ab4944635f795ff863eeb4fea03c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1811ab4944635f795ff863eeb4fea03c");
        }
    }

    public ActivityRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "30d665c85d3f4730c227299e62904c1a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "30d665c85d3f4730c227299e62904c1a");
        }
    }

    public ActivityRoundImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)}, this, changeQuickRedirect, false, "c1863660f30b3c31af46eb13291ec3d4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)}, this, changeQuickRedirect, false, "c1863660f30b3c31af46eb13291ec3d4");
        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose children initView finds by id; the ids used there must exist in it.
        return R.layout.wm_sc_goods_list_activity_shadow;
    }

    @Override
    public final View initView(View val) {
        // A supported dispatch returns its own view and skips the lookups below.
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "4ff4dc157ef520a062404540ba75fbb0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "4ff4dc157ef520a062404540ba75fbb0");
        }
        halfTransparentView = val.findViewById(R.id.half_transparent_view);
        lessHalfTransparentView = val.findViewById(R.id.less_half_transparent_view);
        activityImage = (RoundedImageView) val.findViewById(R.id.activity_img);
        // Returns this layout itself, not the inflated view passed in.
        return this;
    }

    public void setData(List<String> imgUrls){
        if (PatchProxy.isSupport(new Object[]{imgUrls}, this, changeQuickRedirect, false, "359b7131332ae873ca05af71f7e97255", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imgUrls}, this, changeQuickRedirect, false, "359b7131332ae873ca05af71f7e97255");
            return;
        }
        // Radius is set on every setData call, converting 2dp to pixels for the current density.
        activityImage.setCornerRadius(DensityUtil.dip2px(mContext,2));
        // Only the element at index 0 is loaded; any later URLs in the list are ignored.
        ImageConfig.Builder builder = ImageLoader.load(CollectionUtils2.get(imgUrls,0));
        // The same loading drawable is used both while the image loads and when loading fails.
        builder.placeholderResId = R.drawable.wm_sc_common_loading_large;
        builder.errorResId = R.drawable.wm_sc_common_loading_large;
        builder.into(activityImage);
        // Deferred with post because getWidth() and the child widths read inside are 0 until the
        // view has been laid out.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd6edd5843af4c24746803498a9d23d9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd6edd5843af4c24746803498a9d23d9");
                    return;
                }
                // Changes only the layout param; the new width takes effect at the requestLayout
                // below.
                activityImage.getLayoutParams().width = getWidth();
                // Reads the image's current laid-out width, not the param just assigned; integer
                // division truncates, so a 301px image gives 301*87/100 = 261px.
                halfTransparentView.getLayoutParams().width = activityImage.getWidth()*87/100;
                // Three quarters of the same width, for example 300px gives 225px.
                lessHalfTransparentView.getLayoutParams().width = activityImage.getWidth()*3/4;
                // Bottom margins are 3dp here and 6dp on the image, both converted to pixels.
                ViewVisibilityUtil.setMargins(halfTransparentView,0,0,0,DensityUtil.dip2px(mContext, 3.0f));
                ViewVisibilityUtil.setMargins(activityImage,0,0,0,DensityUtil.dip2px(mContext, 6.0f));
                // Needed so the changed widths and margins are measured and applied.
                requestLayout();
            }
        });
    }

}
