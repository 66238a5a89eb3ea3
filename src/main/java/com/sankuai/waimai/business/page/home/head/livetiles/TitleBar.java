/*
 * Shows a card's title row in one of three states: a picture loaded from a URL, a text title with
 * an optional subtitle, or hidden when neither is given. bindViews must run before the other
 * methods, since they write to the views it finds. setMoreAction should follow updateTitle,
 * because it reads the hidden flag that updateTitle sets. showTitle is a fixed entry for text
 * titles, and reset only clears the more link.
 */
package com.sankuai.waimai.business.page.home.head.livetiles;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

public class TitleBar {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These are public so that subclasses reuse the context and the default title colour set in
     * the constructor.
     */
    public Context context;
    public int titleColor;
    private boolean hidden;
    private View container;
    private ImageView imageView;
    public TextView moreView;
    private View searchBar;
    private TextView titleView;
    private TextView subTitleView;

    public TitleBar(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "181226956e2f1fbfcc4bb60d5ec6ffba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "181226956e2f1fbfcc4bb60d5ec6ffba");
            return;
        }
        this.hidden = false;
        this.context = context;
        this.titleColor = context.getResources().getColor(R.color.wm_common_text_title);
    }

    public void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "66bcaf6ba4298b49b9049593c5abc855", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "66bcaf6ba4298b49b9049593c5abc855");
            return;
        }
        this.container = view;
        this.searchBar = view.findViewById(R.id.action_bar_poi_search);
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.subTitleView = (TextView) view.findViewById(R.id.txt_sub_title);
        this.moreView = (TextView) view.findViewById(R.id.txt_more);
        this.imageView = (ImageView) view.findViewById(R.id.img);
    }

    public final void showTitle(String titleImageUrl, String title, String subTitle, String titleTxtColor) {
        if (PatchProxy.isSupport(new Object[]{null, title, subTitle, null}, this, patchRedirect, false, "9ff66c3541b908241190925e1abb9dbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{null, title, subTitle, null}, this, patchRedirect, false, "9ff66c3541b908241190925e1abb9dbd");
            return;
        }
        // Only title and subTitle are forwarded, with isHit false and no URL or colour. The bar
        // therefore either shows text or, with an empty title, is hidden. Because showTitle is
        // final, it still calls any overriding updateTitle.
        updateTitle(false, null, title, subTitle, null);
    }

    public void updateTitle(boolean isHit, String titleImageUrl, String title, String subTitle, String titleTxtColor) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isHit ? (byte) 1 : 0), titleImageUrl, title, subTitle, titleTxtColor}, this, patchRedirect, false, "1b02738bbf69cbea1f1190224fcd5af3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isHit ? (byte) 1 : 0), titleImageUrl, title, subTitle, titleTxtColor}, this, patchRedirect, false, "1b02738bbf69cbea1f1190224fcd5af3");
            return;
        }
        // A URL takes priority over text. The search bar becomes INVISIBLE so it keeps its space,
        // the request loads the picture into imageView, and the title and subtitle keep whatever
        // text they held.
        if (!TextUtils.isEmpty(titleImageUrl)) {
            this.searchBar.setVisibility(View.INVISIBLE);
            this.imageView.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = this.context;
            request.url = titleImageUrl;
            request.enabled = true;
            request.loadType = 1;
            request.into(this.imageView);
            this.hidden = false;
        } else if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
            int color = ColorUtils.parseColor(titleTxtColor, this.titleColor);
            this.titleView.setTextColor(color);
            this.imageView.setImageBitmap(null);
            this.imageView.setVisibility(View.GONE);
            this.searchBar.setVisibility(View.VISIBLE);
            this.hidden = false;
            if (!TextUtils.isEmpty(subTitle)) {
                this.subTitleView.setVisibility(View.VISIBLE);
                this.subTitleView.setText(subTitle);
            } else {
                this.subTitleView.setVisibility(View.GONE);
            }
        } else {
            // With neither a picture nor a title, the bar is marked hidden and the more link is
            // cleared here. A later setMoreAction then keeps the link hidden whatever it is
            // passed.
            this.hidden = true;
            this.imageView.setImageBitmap(null);
            this.moreView.setText("");
            this.moreView.setVisibility(View.INVISIBLE);
            this.searchBar.setVisibility(View.GONE);
            this.imageView.setVisibility(View.GONE);
        }
        // A hidden bar uses the smaller hide height as its minimum height, while both visible
        // paths use the normal title height.
        if (this.hidden) {
            this.container.setMinimumHeight(this.context.getResources().getDimensionPixelSize(R.dimen.wm_page_main_home_title_hide_height));
        } else {
            this.container.setMinimumHeight(this.context.getResources().getDimensionPixelSize(R.dimen.wm_page_main_home_title_height));
        }
    }

    public void setMoreAction(String moreText, View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{moreText, listener}, this, patchRedirect, false, "88741ded4754419dc6eefff397a9cded", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{moreText, listener}, this, patchRedirect, false, "88741ded4754419dc6eefff397a9cded");
        } else if (this.hidden || TextUtils.isEmpty(moreText) || listener == null) {
            // A hidden bar, empty text or a null listener clears the link and removes the
            // container's click listener. INVISIBLE keeps the link's space.
            this.moreView.setText("");
            this.moreView.setVisibility(View.INVISIBLE);
            this.container.setOnClickListener(null);
        } else {
            this.moreView.setVisibility(View.VISIBLE);
            this.moreView.setText(moreText);
            // The listener goes on the container, so a tap anywhere on the bar fires it.
            this.container.setOnClickListener(listener);
        }
    }

    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f8e649d9832d9cf795919def98c2975d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f8e649d9832d9cf795919def98c2975d");
        } else {
            // Only the more link is reset. The title, the picture and the height stay as they were
            // set.
            setMoreAction(null, null);
        }
    }
}
