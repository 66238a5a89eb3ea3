/*
 * Builds the banner view for the IM session UI through IBannerAdapter. onCreateView inflates
 * legwork_im_banner, keeps it hidden by default, and shows it with imData.opMsg as its title only
 * when imData is present and opMsg is non-empty. The view and title references are cached on each
 * creation, and isOverlay always returns false.
 */
package com.meituan.android.legwork.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.legwork.bean.im.IMInitializeData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.imui.common.adapter.IBannerAdapter;

public class IMBannerAdapter implements IBannerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private TextView titleText;
    private IMInitializeData imData;

    /**
     * Leaves imData null, so onCreateView always returns a hidden banner.
     */
    public IMBannerAdapter() {
    }

    public IMBannerAdapter(IMInitializeData imData) {
        if (PatchProxy.isSupport(new Object[]{imData}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{imData}, this, changeQuickRedirect, false, "");
            return;
        }
        this.imData = imData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "");
        }
        // Each call inflates a new view and replaces the cached view and titleText.
        view = inflater.inflate(R.layout.legwork_im_banner, parent, false);
        // Starts as GONE, so a missing or empty message shows nothing.
        view.setVisibility(View.GONE);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        if (imData != null && !TextUtils.isEmpty(imData.opMsg)) {
            titleText.setText(imData.opMsg);
            titleText.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Apart from the PatchProxy dispatch, nothing is released here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
    }

    @Override
    public boolean isOverlay() {
        return false;
    }
}
