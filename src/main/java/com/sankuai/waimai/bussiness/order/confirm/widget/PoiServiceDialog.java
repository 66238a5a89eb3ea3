/*
 * Shows a list of PoiTag entries in a bottom-anchored dialog that spans the screen width and three
 * quarters of its height, and logs how it was closed. The constructor only stores the context and
 * tags and builds the dismiss listener; views, adapter, window size and every listener are set up
 * in onCreate, which Dialog runs when the dialog is first shown. The close image and confirm
 * button each dismiss and log an event. onTouchEvent records in touchedOutside whether the latest
 * touch it received lay outside the window, so the dismiss listener can log an extra event for
 * outside touches. PatchProxy checks at the top of methods may route a call to
 * PatchProxy.accessDispatch instead of the body.
 */
package com.sankuai.waimai.bussiness.order.confirm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.PoiTag;
import com.sankuai.waimai.bussiness.order.confirm.adapter.PoiServiceAdapter;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;

import java.util.List;

public class PoiServiceDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    private Button confirmButton;
    private Context context;
    private ImageView closeImage;
    /**
     * Sends a JudasLogger event only when touchedOutside is true at dismiss time; it takes effect
     * only once onCreate has registered it.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private List<PoiTag> poiTags;
    private RecyclerView tagRecyclerView;
    /**
     * Holds the result of the last touch event that reached onTouchEvent and is not reset
     * elsewhere. Touches consumed by the dialog's own views, such as the buttons, do not reach
     * onTouchEvent, so they leave the previous value in place.
     */
    private boolean touchedOutside;

    public PoiServiceDialog(Context context2, List<PoiTag> list) {
        super(context2, R.style.wm_order_confirm_service_dialog);
        Object[] objArr = {context2, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.dismissListener = new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                Object[] objArr = {dialogInterface};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                } else if (PoiServiceDialog.isTouchedOutside(PoiServiceDialog.this)) {
                    JudasLogger.create("").tag("").send();
                }
            }
        };
        this.context = context2;
        this.poiTags = list;
    }

    /**
     * Static accessor through which the anonymous dismiss listener reads the flag of the dialog
     * that owns it.
     */
    public static boolean isTouchedOutside(PoiServiceDialog poiServiceDialog) {
        return poiServiceDialog.touchedOutside;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        // Inflated with a null parent, so the root's own layout parameters are not applied; the
        // window attributes set below decide the size.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.wm_order_confirm_poi_service_dialog_layout, null);
        this.confirmButton = (Button) inflate.findViewById(R.id.confirm_btn);
        this.closeImage = (ImageView) inflate.findViewById(R.id.close_img);
        // Integer math multiplies before dividing, e.g. a screen height of 1921 gives 5763 / 4 =
        // 1440 pixels for the window height.
        int n = PlatformInfo.getInstance().getScreenHeight() * 3 / 4;
        this.tagRecyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_poi_tags);
        this.tagRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.tagRecyclerView.setAdapter(new PoiServiceAdapter(this.context, this.poiTags));
        setContentView(inflate);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The attributes are read, changed and written back through setAttributes, which is what
        // makes the new width and height take effect.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = n;
        window.setAttributes(attributes);
        // dismiss() from either button also notifies this listener, so a button dismissal logs its
        // own event and, if touchedOutside is still true from an earlier touch, the listener's
        // event as well.
        setOnDismissListener(this.dismissListener);
        this.closeImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // Dismisses first, then logs; the dismiss listener is notified as a result and
                // checks touchedOutside independently of this click.
                PoiServiceDialog.this.dismiss();
                JudasLogger.create("").tag("").send();
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // Same dismiss-then-log sequence as the close image, with its own logger call.
                PoiServiceDialog.this.dismiss();
                JudasLogger.create("").tag("").send();
            }
        });
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // Outside means past the decor view's bounds by more than the window touch slop: with a
        // slop of 16 and a width of 1080, x = -20 or x = 1100 counts as outside, while x = -10 or
        // x = 1090 does not. A second PatchProxy check, given the context and event, can replace
        // this test on its own.
        Context context2 = this.context;
        Object[] objArr2 = {context2, motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // Remembers whether the touch landed outside the dialog window (beyond the touch slop)
        this.touchedOutside = PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "")).booleanValue() : ((int) motionEvent.getX()) < (-ViewConfiguration.get(context2).getScaledWindowTouchSlop()) || ((int) motionEvent.getY()) < (-ViewConfiguration.get(context2).getScaledWindowTouchSlop()) || ((int) motionEvent.getX()) > getWindow().getDecorView().getWidth() + ViewConfiguration.get(context2).getScaledWindowTouchSlop() || ((int) motionEvent.getY()) > getWindow().getDecorView().getHeight() + ViewConfiguration.get(context2).getScaledWindowTouchSlop();
        // The flag is set before super runs, so if super cancels the dialog for an outside touch,
        // the resulting dismissal sees the updated value.
        return super.onTouchEvent(motionEvent);
    }
}
