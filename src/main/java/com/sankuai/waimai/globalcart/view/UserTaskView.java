/*
 * A LinearLayout for a user-task row that binds its icon, content and button children once
 * inflation finishes. It also offers two string helpers. abbreviate shortens long text to three
 * characters plus an ellipsis, and fillPlaceholders replaces bracketed keys in a template with
 * red-coloured values taken from a JSON object. The child fields stay null until onFinishInflate
 * runs, which only happens when the view is inflated from XML, so a view built in code has none of
 * them.
 */
package com.sankuai.waimai.globalcart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户任务布局
 */
public class UserTaskView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    TextView buttonView;
    TextView contentView;
    ImageView iconView;

    public UserTaskView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The constructors only consult the patch and have nothing after the check. The view is
        // built by the LinearLayout constructor whether or not a patch is present.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public UserTaskView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public UserTaskView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    static String abbreviate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        } else if (TextUtils.isEmpty(str) || str.length() <= 4) {
            return str;
        } else {
            String substring = str.substring(0, 3);
            return substring + "...";
        }
    }

    @Override
    public void onFinishInflate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The superclass call comes first, then the three children are resolved among this
        // layout's descendants.
        super.onFinishInflate();
        this.iconView = (ImageView) findViewById(R.id.iv_icon);
        this.contentView = (TextView) findViewById(R.id.txt_content);
        this.buttonView = (TextView) findViewById(R.id.txt_button);
    }

    /**
     * Replaces each "[key]" in the template with that key's JSON value wrapped in a red font tag,
     * as markup meant for HTML rendering. For example, "Get [n] off" with {"n":"5"} becomes "Get "
     * followed by the tagged 5, then " off".
     */
    String fillPlaceholders(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (TextUtils.isEmpty(str2)) {
                return str;
            }
            try {
                JSONObject values = new JSONObject(str2);
                Iterator<String> keys = values.keys();
                // String.replace substitutes every occurrence of a key's placeholder. Keys with
                // empty values, and bracketed names absent from the JSON, are left in the text as
                // written.
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (!TextUtils.isEmpty(next)) {
                        String value = values.optString(next);
                        if (!TextUtils.isEmpty(value)) {
                            str = str.replace("[" + next + "]", "<font color=\"#FB4E44\">" + value + "</font>");
                        }
                    }
                }
                return str;
            } catch (JSONException e) {
                LogUtils2.logException(e);
                return str;
            }
        }
    }
}
