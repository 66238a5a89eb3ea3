/*
 * Base layout that inflates a subclass-chosen layout resource into itself at construction, then
 * looks up children through contentView. Each constructor stores the context and calls initView.
 * initView reads getLayoutId, inflates that resource with this layout as the attached parent
 * unless the id is -1, and passes the result through resolveView. The constructors, initView and
 * findView first ask PatchProxy whether to redirect; when it reports support, they hand their
 * arguments to accessDispatch and skip their own body.
 */
package com.sankuai.waimai.store.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseCustomRelativeLayout extends RelativeLayout {

    protected View contentView;

    /**
     * Static, so all instances share one value; every PatchProxy check in this class receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context context;

    public BaseCustomRelativeLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "35e9c2419f95fbcd7b93e83758595ae0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "35e9c2419f95fbcd7b93e83758595ae0");
            return;
        }
        contentView = null;
        this.context = context;
        // Runs during a subclass's super call, so overridden getLayoutId and resolveView execute
        // before that subclass's field initializers.
        initView(null);
    }

    public BaseCustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8ed3b3ef336361ad24d0104e21199a4d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8ed3b3ef336361ad24d0104e21199a4d");
            return;
        }
        contentView = null;
        this.context = context;
        initView(attrs);
    }

    public BaseCustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "9f1679a7603226399fd80fe3ab34ec42", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "9f1679a7603226399fd80fe3ab34ec42");
            return;
        }
        contentView = null;
        this.context = context;
        initView(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseCustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "ace7ed1d9769c718a4b73eff5bf0dff8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "ace7ed1d9769c718a4b73eff5bf0dff8");
            return;
        }
        contentView = null;
        this.context = context;
        initView(attrs);
    }

    /**
     * attrs only feeds the PatchProxy check; the body never reads it.
     */
    private void initView(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, "2b9b0e6cc4c96e97783a88624d195ca5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, "2b9b0e6cc4c96e97783a88624d195ca5");
            return;
        }
        int layoutId = getLayoutId();
        if (-1 != layoutId) {
            // With attachToRoot true, inflate returns the root, which is this layout, not the
            // resource's top view.
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
        // With the default resolveView, contentView ends as this layout after inflation, or null
        // when the id stays -1.
        contentView = resolveView(contentView);
    }

    /**
     * Calls findViewById on contentView, so it needs a non-null contentView: either a layout id
     * other than -1 or an overriding resolveView. The generic return is an unchecked cast to the
     * caller's target type.
     */
    public final <T extends View> T findView(@IdRes int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "24b829a46ef39fc9c3c9d82e9f7817c0", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "24b829a46ef39fc9c3c9d82e9f7817c0");
        }
        return contentView.findViewById(id);
    }

    /**
     * Subclasses override this to name a layout resource; -1 skips inflation.
     */
    public int getLayoutId() {
        return -1;
    }

    /**
     * Ignores its argument and reads the field instead: a non-null contentView becomes this
     * layout, and a null one stays null.
     */
    public View resolveView(View view) {
        if (this.contentView != null) {
            return this;
        }
        return this.contentView;
    }
}
