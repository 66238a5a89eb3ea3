/*
 * Backs a list view of SSOInfo entries, each shown as a row with the account's user name, mobile
 * number and the icon of the app that supplied it. Rows are looked up by position in infos, with
 * getInfo returning null instead of throwing for an out-of-range position; getItem goes through it
 * and getItemId is the position itself. getView reuses recycled rows and inflates and tints only
 * new ones.
 */
package com.meituan.passport.sso;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

public final class SSOInfoAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeRedirect;
    private Context context;
    /**
     * Filled by code elsewhere in the package; its positions are the adapter positions used by
     * getInfo and getView.
     */
    List<SSOInfo> infos;

    public SSOInfoAdapter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports a patch for the constructor, the patched code runs and returns
        // early, so the fields below are not set here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "751d6fdb56b3f991173dcca78f255e84", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "751d6fdb56b3f991173dcca78f255e84");
            return;
        }
        this.context = context;
        this.infos = new ArrayList<>();
    }

    public final SSOInfo getInfo(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5accdd7eb0c9852c1c3d4e0565c33d63", 4611686018427387904L)) {
            return (SSOInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5accdd7eb0c9852c1c3d4e0565c33d63");
        } else if (i < 0 || i >= this.infos.size()) {
            return null;
        } else {
            return this.infos.get(i);
        }
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bc910596af19804589147684e6ad332", 4611686018427387904L) ? (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1bc910596af19804589147684e6ad332") : this.infos.size();
    }

    @Override
    public final Object getItem(int i) {
        return getInfo(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {i, view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "133d49b817a950dea6346d669b4144ab", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "133d49b817a950dea6346d669b4144ab");
        }
        // Only a freshly inflated row gets the theme tint on its selection indicator; a recycled
        // row already carries it from its own inflation.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.passport_dialog_sso, viewGroup, false);
            ViewCompat.setBackgroundTintList(view.findViewById(R.id.passport_sso_selected),
                    ColorStateList.valueOf(FragmentUtils.getThemeColor(this.context)));
        }
        String ssoUserName = this.infos.get(i).getSSOUserName();
        // The icon is looked up from packagename, which SSOBindConnection sets from the service's
        // component.
        Bitmap bitmap = FragmentUtils.getAppIcon(this.context, this.infos.get(i).packagename);
        // Name, phone and icon are filled only for a non-empty user name; otherwise the row is
        // returned as it was inflated or recycled.
        if (!TextUtils.isEmpty(ssoUserName)) {
            ((TextView) view.findViewById(R.id.passport_sso_name)).setText(ssoUserName);
            ((TextView) view.findViewById(R.id.passport_sso_phonenumber)).setText(this.infos.get(i).mobile);
            ((ImageView) view.findViewById(R.id.passport_sso_icon))
                    .setImageBitmap(FragmentUtils.getRoundedBitmap(bitmap, bitmap.getWidth() / 5, 0));
        }
        return view;
    }
}
