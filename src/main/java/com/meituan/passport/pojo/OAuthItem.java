/*
 * Holds one sign-in option shown to the user: a type key, the text to display and a drawable
 * resource id. Two items are equal, and hash alike, when their type and name match, so imageRes
 * plays no part in equality. Each method first offers its call to the PatchProxy dispatcher and
 * runs its own body only when no patch takes the call.
 */
package com.meituan.passport.pojo;

import android.support.annotation.DrawableRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OAuthItem {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    public String type;
    /**
     * 显示的文字
     */
    public String name;
    /**
     * 显示的图片
     */
    public int imageRes;

    public OAuthItem(String type, String name, @DrawableRes int imageRes) {
        Object[] args = {type, name, imageRes};
        ChangeQuickRedirect changeQuickRedirect = OAuthItem.changeQuickRedirect;
        // If PatchProxy reports a patch for this constructor, the patched code runs instead and
        // this body returns without assigning any field.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6a635957004207564af2c6abcbbb4ec3",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6a635957004207564af2c6abcbbb4ec3");
            return;
        }
        this.type = type;
        this.name = name;
        this.imageRes = imageRes;
    }

    @Override
    public boolean equals(Object o) {
        Object[] args = {o};
        ChangeQuickRedirect changeQuickRedirect = OAuthItem.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "294c22c37c363ba519607674b4b5af4a",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "294c22c37c363ba519607674b4b5af4a");
        }
        if (this == o) {
            return true;
        }
        // getClass() rather than instanceof means a subclass instance never equals an OAuthItem,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OAuthItem oAuthItem = (OAuthItem) o;

        // Null-safe comparison: two null types match, a null and a non-null type do not.
        if (type != null ? !type.equals(oAuthItem.type) : oAuthItem.type != null) {
            return false;
        }
        return name != null ? name.equals(oAuthItem.name) : oAuthItem.name == null;

    }

    @Override
    public int hashCode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OAuthItem.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e42fc9f3db46f5e81fb00e4bdeb9c280",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "e42fc9f3db46f5e81fb00e4bdeb9c280");
        }
        // Mirrors equals, so only type and name feed the hash; for example, both null gives 0, and
        // a null type with name "x" gives 31 * 0 + "x".hashCode().
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
