/*
 * Title bar for the special price area that replaces the view handling of TitleBar with its own
 * copies of the views and the hidden flag. bindViews must run first, because updateTitle and
 * setMoreAction write to the views it finds. updateTitle chooses between a locally stored title
 * picture and a text title that has a default. setMoreAction shows or clears the "more" link, and
 * reset clears only that link. TitleBar.showTitle is final, but it still reaches this updateTitle
 * through dynamic dispatch.
 */
package com.sankuai.waimai.business.page.home.head.livetiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.controller.ResourceController;
import com.sankuai.waimai.foundation.utils.ColorUtils;

public final class SpecialPriceTitleBar extends TitleBar {
    public static ChangeQuickRedirect patchRedirect12;
    /**
     * These fields shadow the private views of TitleBar. The parent's own container, image, search
     * bar and title views stay unset, because bindViews is overridden without calling super.
     */
    private View container2;
    private ImageView imageView2;
    private TextView moreView2;
    private View searchBar2;
    private TextView titleView2;
    private TextView subTitleView2;
    /**
     * The field is private and is only ever assigned false, so the minimum height always uses the
     * normal title height and setMoreAction depends only on its arguments.
     */
    private boolean hidden2;

    @Override
    public final void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect12, false, "1e542e4217775760dabcf9bb46b8620f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect12, false, "1e542e4217775760dabcf9bb46b8620f");
            return;
        }
        this.container2 = view;
        this.searchBar2 = view.findViewById(R.id.action_bar_poi_search);
        this.titleView2 = (TextView) view.findViewById(R.id.txt_title);
        this.subTitleView2 = (TextView) view.findViewById(R.id.txt_sub_title);
        this.moreView2 = (TextView) view.findViewById(R.id.txt_more);
        this.imageView2 = (ImageView) view.findViewById(R.id.img);
    }

    @Override
    public final void updateTitle(boolean isHit, String titleImageUrl, String title, String subTitle, String titleTxtColor) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isHit ? (byte) 1 : 0), titleImageUrl, title, subTitle, titleTxtColor}, this, patchRedirect12, false, "1fea9e24cddc8a55788e6552415c56ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isHit ? (byte) 1 : 0), titleImageUrl, title, subTitle, titleTxtColor}, this, patchRedirect12, false, "1fea9e24cddc8a55788e6552415c56ab");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            // A null or empty title falls back to the string resource, so with no picture the text
            // branch below runs unless that resource is empty too.
            title = this.context.getString(R.string.wm_page_home_special_price_area);
        }
        // A configured title picture takes the place of the text title
        boolean isShow = false;
        if (isHit) {
            // titleImageUrl is not read. The picture comes from ResourceController under a fixed
            // key, and only when isHit is true. For example, isHit true with no stored bitmap
            // leaves isShow false, and the text branch runs with the default title.
            Bitmap bitmap = new ResourceController(this.context).getShowBitmap("block_area_title_picture");
            if (bitmap != null) {
                isShow = true;
                // This path shows the image view and hides the search bar that holds the text
                // title. INVISIBLE keeps its space, as in TitleBar, so the "more" link stays put.
                this.imageView2.setImageBitmap(bitmap);
                this.imageView2.setVisibility(View.VISIBLE);
                this.searchBar2.setVisibility(View.INVISIBLE);
                this.hidden2 = false;
            }
        }
        // The text branch also clears and hides the image view, so a picture from an earlier call
        // does not stay beside the text.
        if (!isShow && !TextUtils.isEmpty(title)) {
            this.titleView2.setText(title);
            // The colour string is parsed with titleColor as the second argument; titleColor is
            // read from a colour resource in the TitleBar constructor.
            int color = ColorUtils.parseColor(titleTxtColor, this.titleColor);
            this.titleView2.setTextColor(color);
            this.imageView2.setImageBitmap(null);
            this.imageView2.setVisibility(View.GONE);
            this.searchBar2.setVisibility(View.VISIBLE);
            this.hidden2 = false;
            if (!TextUtils.isEmpty(subTitle)) {
                this.subTitleView2.setVisibility(View.VISIBLE);
                this.subTitleView2.setText(subTitle);
            } else {
                this.subTitleView2.setVisibility(View.GONE);
            }
        }
        if (this.hidden2) {
            this.container2.setMinimumHeight(this.context.getResources().getDimensionPixelSize(R.dimen.wm_page_main_home_title_hide_height));
        } else {
            this.container2.setMinimumHeight(this.context.getResources().getDimensionPixelSize(R.dimen.wm_page_main_home_title_height));
        }
    }

    @Override
    public final void setMoreAction(String moreText, View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{moreText, listener}, this, patchRedirect12, false, "57cc0992bc890a8a73b30fb03d2a93e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{moreText, listener}, this, patchRedirect12, false, "57cc0992bc890a8a73b30fb03d2a93e9");
        } else if (this.hidden2 || TextUtils.isEmpty(moreText) || listener == null) {
            // Empty text or a null listener clears the link and removes the click listener from
            // the whole bar, not only the link. INVISIBLE keeps the link's space.
            this.moreView2.setText("");
            this.moreView2.setVisibility(View.INVISIBLE);
            this.container2.setOnClickListener(null);
        } else {
            this.moreView2.setVisibility(View.VISIBLE);
            this.moreView2.setText(moreText);
            this.container2.setOnClickListener(listener);
        }
    }

    public SpecialPriceTitleBar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect12, false, "9c9f0b699930efda6588da2dd166078d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect12, false, "9c9f0b699930efda6588da2dd166078d");
            return;
        }
        // This is skipped when a replacement takes over the constructor, because that path returns
        // first.
        this.hidden2 = false;
    }

    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect12, false, "05280e4a1dd9a09f7b30fc23f0745ae5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect12, false, "05280e4a1dd9a09f7b30fc23f0745ae5");
        } else {
            // Only the more link is reset. The title, the picture and the minimum height keep
            // their last values.
            setMoreAction(null, null);
        }
    }
}
