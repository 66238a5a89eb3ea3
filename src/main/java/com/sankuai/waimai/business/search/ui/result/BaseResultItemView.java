/*
 * Base for search result item blocks whose view comes from one layout resource: onCreateView
 * inflates the layout a subclass names, keeps it in itemView and passes it to the subclass hook,
 * while binding is left as an empty default to override.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.base.BaseViewBlock;

public abstract class BaseResultItemView<T> extends BaseViewBlock<T, Nullable> {
    public static ChangeQuickRedirect patchRedirect;
    protected View itemView;

    public abstract int getLayoutId();

    public abstract void onItemViewCreated(View view);

    public BaseResultItemView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a redirect is installed in patchRedirect and accepts this call, accessDispatch runs
        // it; the super constructor has already run either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Inflated with attachToRoot false so the parent still decides when the view is added;
        // onItemViewCreated runs after itemView is set, so subclasses can read it.
        this.itemView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        onItemViewCreated(this.itemView);
        return this.itemView;
    }

    @Override
    public void onBindItem(int i, @NonNull T t) {
    }
}
