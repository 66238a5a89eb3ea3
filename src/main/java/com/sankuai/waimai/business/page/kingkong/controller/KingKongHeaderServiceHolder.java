/*
 * Fills a three-slot service strip in the category page header from a list of ChannelService
 * entries. The constructor fixes the three icon ids and the three text view ids. createView
 * inflates the layout and resolves those ids into matching ImageView and TextView arrays, and
 * onDataChanged later writes icon URLs and descriptions into them, so createView must run before
 * any data arrives. The strip is shown only when at least three entries carry both a non-empty
 * icon and a non-empty description; otherwise it is hidden.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.model.ChannelService;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class KingKongHeaderServiceHolder extends KingKongDataController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by createView, where slot i gets the view for the i-th icon id; onDataChanged writes
     * into these arrays, so they stay null until createView has run.
     */
    private ImageView[] imageViews;
    private int[] serviceIconIds;
    private int[] serviceTextIds;
    private TextView[] textViews;

    public KingKongHeaderServiceHolder(@NonNull KingKongActivity kingKongActivity) {
        super(kingKongActivity);
        Object[] objArr = {kingKongActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc6ec5ca798b335981c1d0ca1a04a4b2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc6ec5ca798b335981c1d0ca1a04a4b2");
            return;
        }
        // The two id arrays are parallel and each holds three ids; their length sets the slot
        // count everywhere else, including the minimum entry count in onDataChanged.
        this.serviceIconIds = new int[]{R.id.img_service1, R.id.img_service2, R.id.img_service3};
        this.serviceTextIds = new int[]{R.id.txt_service1, R.id.txt_service2, R.id.txt_service3};
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f7cb763d5b8a5cf539bb32fdb3a21d6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f7cb763d5b8a5cf539bb32fdb3a21d6");
        }
        // Passing the parent with attachToRoot false gives the root layout params from the parent
        // but leaves adding the view to the caller.
        View inflate = layoutInflater.inflate(R.layout.wm_page_kingkong_header_service, viewGroup, false);
        Object[] objArr2 = {inflate};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "4e4ec42e3cc463a349b343e83969284f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "4e4ec42e3cc463a349b343e83969284f");
        } else {
            // Both view arrays are sized from serviceIconIds, so serviceTextIds must be at least
            // as long for the loop to index it.
            this.imageViews = new ImageView[this.serviceIconIds.length];
            this.textViews = new TextView[this.serviceIconIds.length];
            for (int i = 0; i < this.serviceIconIds.length; i++) {
                this.imageViews[i] = (ImageView) inflate.findViewById(this.serviceIconIds[i]);
                this.textViews[i] = (TextView) inflate.findViewById(this.serviceTextIds[i]);
            }
        }
        return inflate;
    }

    @Override
    public final void onDataChanged(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2e3ce1dedd30c3191b021eff719abbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2e3ce1dedd30c3191b021eff719abbf");
        } else if (arrayList == null || arrayList.size() < this.serviceIconIds.length) {
            hideView();
        } else {
            // Entries missing an icon or a description are dropped: five entries with two
            // incomplete still leave three and are shown, while four entries with two incomplete
            // leave two and are hidden.
            ArrayList validServices = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ChannelService channelService = (ChannelService) it.next();
                if (!TextUtils.isEmpty(channelService.icon) && !TextUtils.isEmpty(channelService.desc)) {
                    validServices.add(channelService);
                }
            }
            if (validServices.size() < this.serviceIconIds.length) {
                hideView();
                return;
            }
            // Slot i takes the i-th qualifying entry in list order; qualifying entries beyond the
            // third are ignored.
            showView();
            for (int i = 0; i < this.serviceIconIds.length; i++) {
                // A fresh loader builder for each slot carries that entry's icon URL into the
                // slot's ImageView.
                ImageConfig.Builder builder = ImageLoader.newBuilder();
                builder.url = ((ChannelService) validServices.get(i)).icon;
                builder.into(this.imageViews[i]);
                TextView textView = this.textViews[i];
                String str = ((ChannelService) validServices.get(i)).desc;
                Object[] objArr2 = {textView, str};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bd526aae62ce3cffeb170bc1072a8abd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bd526aae62ce3cffeb170bc1072a8abd");
                } else if (str.length() > 5) {
                    // descriptions longer than five characters are truncated with an ellipsis
                    textView.setText(str.substring(0, 5) + "...");
                } else {
                    // A description of five characters or fewer is shown whole, so a
                    // five-character text never gets an ellipsis.
                    textView.setText(str);
                }
            }
        }
    }
}
