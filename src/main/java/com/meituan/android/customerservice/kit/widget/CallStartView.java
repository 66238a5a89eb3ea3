/*
 * Builds the incoming-call panel for a VOIP call by inflating cs_voip_view_operation_panel_call
 * into this FrameLayout and keeping references to its reject and accept icons. Each constructor
 * fills those references through initView. Callers can then route both icons' clicks to one
 * listener and swap either icon's image. Every method first asks PatchProxy whether a patch
 * replaces it, and if so dispatches there instead of running its own body.
 */
package com.meituan.android.customerservice.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Description: VOIP操作类Panel接听页面
 */
public class CallStartView extends FrameLayout {

    /**
     * Patch redirect passed to every PatchProxy check in this class; being static, one value
     * covers all instances.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Looked up once in initView; the setters below dereference it without a null check, so they
     * rely on initView having run.
     */
    private ImageView rejectIcon;

    private ImageView acceptIcon;

    public CallStartView(Context context) {
        super(context);
        // initView runs only when no patch takes over this constructor, so the icon fields are
        // filled only on that path.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "6124458a17254fbca3b14ca1c8df4a59", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "6124458a17254fbca3b14ca1c8df4a59");
        } else {
            initView();
        }
    }

    public CallStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, quickRedirect, false, "7d36b82e42ef61e95a20484490281454", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, quickRedirect, false, "7d36b82e42ef61e95a20484490281454");
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3ea6aaa0a38e4e626c224ab0b6f9e58e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3ea6aaa0a38e4e626c224ab0b6f9e58e");
            return;
        }
        // Passing this as the root attaches the inflated views to this panel, which is why the
        // findViewById calls below can reach the icons.
        inflate(getContext(), R.layout.cs_voip_view_operation_panel_call, this);
        rejectIcon = findViewById(R.id.icon_reject);
        acceptIcon = findViewById(R.id.icon_accept);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "d197ec6112d8e855f9eea713b09dac88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "d197ec6112d8e855f9eea713b09dac88");
            return;
        }
        // A null listener is ignored rather than clearing anything, so listeners set by an earlier
        // call stay attached.
        if (null == onClickListener) {
            return;
        }
        // Both icons share one listener, which receives the clicked view and can tell reject from
        // accept by its id.
        rejectIcon.setOnClickListener(onClickListener);
        acceptIcon.setOnClickListener(onClickListener);
    }

    public void setAcceptImgRes(int imgRes) {
        if (PatchProxy.isSupport(new Object[]{imgRes}, this, quickRedirect, false, "c0c1e1b6a46c83c94b9eea2229304938", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imgRes}, this, quickRedirect, false, "c0c1e1b6a46c83c94b9eea2229304938");
            return;
        }
        acceptIcon.setImageResource(imgRes);
    }

    public void setRejectImgRes(int imgRes) {
        if (PatchProxy.isSupport(new Object[]{imgRes}, this, quickRedirect, false, "37a6ee4434d3f4e5ef5e95d85edeaf12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imgRes}, this, quickRedirect, false, "37a6ee4434d3f4e5ef5e95d85edeaf12");
            return;
        }
        rejectIcon.setImageResource(imgRes);
    }
}
