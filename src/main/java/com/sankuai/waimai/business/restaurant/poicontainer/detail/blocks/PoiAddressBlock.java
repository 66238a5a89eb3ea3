/*
 * Shows a restaurant's address and phone entry, letting the user open a map from the address and
 * place a call from the phone icon. createView inflates the row and wires the phone icon, and
 * bindPoi fills in the address, decides what is visible and attaches the map tap. A tap on the
 * phone while logged out shows a login prompt whose success callback asks the detail fragment to
 * reload and sets pendingCall. The next bindPoi consumes that flag to open the number chooser. The
 * click handlers and bindPoi need createView to have run first, since they use the views it looks
 * up.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.PoiDetailFragment;
import com.sankuai.waimai.foundation.utils.CameraLauncher;
import com.sankuai.waimai.foundation.utils.SystemUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.ArrayList;

public abstract class PoiAddressBlock extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView addressText;
    private LinearLayout addressLayout;
    private View phoneView;

    private View dividerView;
    OrderManager orderManager;
    PoiDetailFragment controller;
    /**
     * Set by the login success callback and cleared by bindPoi after it opens the phone chooser,
     * so a call asked for before login is offered once, on the next bind.
     */
    boolean pendingCall;
    Activity activity;
    /**
     * Built eagerly in createView; the phone click handler rebuilds it only if it is still null.
     */
    CustomDialog loginDialog;

    public PoiAddressBlock(@NonNull Activity activity, OrderManager orderManager, PoiDetailFragment controller) {
        super(activity);
        // When a hot patch is registered for this method, PatchProxy runs it instead and the
        // original body is skipped; the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[]{activity, orderManager, controller}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, orderManager, controller}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;
        this.orderManager = orderManager;
        this.controller = controller;
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, "");
        }
        View view = inflater.inflate(R.layout.wm_restaurant_detail_layout_address, viewGroup, false);
        addressLayout = (LinearLayout) view.findViewById(R.id.layout_poi_address);
        addressText = (TextView) view.findViewById(R.id.txt_poi_address);
        phoneView = view.findViewById(R.id.view_poi_phone);
        dividerView = view.findViewById(R.id.divider_poi_detail_address);
        // Built here so the login prompt is ready before the first phone tap.
        buildLoginDialog();
        phoneView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The click is logged before the login check, so taps by logged-out users are
                // counted too; primary mode also records the log extra.
                if (orderManager.isPrimaryMode()) {
                    JudasLogger.click("").put("", orderManager.getLogExtra()).put("", orderManager.getPoiId()).send();
                } else if (orderManager.isSecondaryMode()) {
                    JudasLogger.click("").put("", orderManager.getPoiId()).send();
                }
                if (UserManager.getInstance().isLoggedIn()) {
                    Poi poi = orderManager.poi;
                    // If no poi has been loaded yet, a logged-in tap only logs and does nothing
                    // else.
                    if (poi != null) {
                        callPhone(contextOf(PoiAddressBlock.this), poi.getPhoneList());
                    }
                } else {
                    if (loginDialog == null) {
                        initLoginDialog(PoiAddressBlock.this);
                    }
                    loginDialog.show();
                    JudasLogger.view("").put("", orderManager.getPoiId()).send();
                }

            }
        });
        return view;
    }

    /**
     * Static accessor so the anonymous listener can reach the block's context.
     */
    public static Context contextOf(PoiAddressBlock block) {
        return block.context;
    }

    /**
     * Subclasses supply the map screen; it is invoked only from the address tap set up in bindPoi.
     */
    public abstract void openMap(Activity activity, Poi poi);

    void callPhone(final Context context, final ArrayList<String> phones) {
        if (PatchProxy.isSupport(new Object[]{context, phones}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, phones}, this, changeQuickRedirect, false, "");
            return;
        }
        // Checks run in order: a null context returns silently, a SIM that is not ready shows a
        // toast, and a null or empty list shows another toast; the chooser opens only after all
        // three pass.
        if (context == null) {
            return;
        }
        if (!SystemUtils.isSimReady(context)) {
            ToastUtils.show(context, R.string.wm_restaurant_orderProgress_telephonyDisable);
            return;
        }
        if (phones == null || phones.size() == 0) {
            ToastUtils.show(context, R.string.wm_restaurant_no_useable_phones);
            return;

        }
        // The dialog items are built from the same list in the same order, so the clicked position
        // indexes phones directly; tapping the second entry dials phones.get(1).
        new CustomDialog.Builder(context).setTitle(R.string.wm_restaurant_order_detail_phone_call).
                setItems(phones.toArray(new String[phones.size()]), new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int position) {
                        if (PatchProxy.isSupport(new Object[]{dialog, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, position}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        JudasLogger.click("").send();
                        CameraLauncher.call(context, phones.get(position));
                    }
                })
                .setNegativeButton(R.string.wm_restaurant_dialog_btn_cancel, null)
                .show();

    }

    public static void initLoginDialog(PoiAddressBlock poiAddressBlock) {
        poiAddressBlock.buildLoginDialog();
    }

    private void buildLoginDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The positive button logs the tap and starts login; the success runnable acts only when a
        // detail fragment was passed to the constructor.
        loginDialog = new CustomDialog.Builder(context).setMessage(getContext().getString(R.string.wm_restaurant_poi_address_login_dialog_content)).setPositiveButton(getContext().getString(R.string.wm_restaurant_poi_address_login_dialog_button), new DialogInterface.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "");
                    return;
                }

                JudasLogger.click("").put("", orderManager.getPoiId()).send();
                UserManager.login(getContext(), new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            return;
                        }
                        if (controller != null) {
                            // The reload is requested and the flag set, but no call is placed
                            // here; the chooser waits for the next bindPoi and uses the phone list
                            // of the poi bound then.
                            controller.requestReload();
                            pendingCall = true;
                        }
                    }
                });
            }
        }).setAlignment(CustomDialog.Alignment.CENTER).create();
    }

    public final void bindPoi(final Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "");
            return;
        }
        // poi must not be null here, because its phone list is read without a check.
        ArrayList<String> phoneArray = poi.getPhoneList();
        boolean hasPhone = (phoneArray != null && phoneArray.size() > 0);
        // 没有地址和电话，不显示本栏
        if (TextUtils.isEmpty(poi.getAddress()) && !hasPhone) {
            addressLayout.setVisibility(View.GONE);
            return;
        }
        addressLayout.setVisibility(View.VISIBLE);
        // Reached only when there are phones or an address; an empty address then shows a
        // placeholder string instead of a blank line.
        if (TextUtils.isEmpty(poi.getAddress())) {
            addressText.setText(R.string.wm_restaurant_none_for_now);
        } else {
            addressText.setText(poi.getAddress());
        }

        // 地址跳转，经纬度为0就不加OnClickListener
        if (poi.getLatitude() != 0 && poi.getLongitude() != 0) {
            // Both coordinates must be non-zero, so a poi with latitude 0 gets no map tap whatever
            // its longitude is.
            addressText.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    openMap(activity, poi);
                    if (orderManager.isPrimaryMode()) {
                        JudasLogger.click("").put("", orderManager.getLogExtra()).put("", poi.getId()).send();
                    } else if (orderManager.isSecondaryMode()) {
                        JudasLogger.click("").put("", poi.getId()).send();
                    }
                }
            });
        } else {
            // Clearing the listener stops a tap from opening the map for an earlier bound poi
            // whose coordinates were valid.
            addressText.setOnClickListener(null);
        }

        // 已登录且没有电话的时候隐藏分隔线和电话图标
        if (!hasPhone && UserManager.getInstance().isLoggedIn()) {
            dividerView.setVisibility(View.GONE);
            phoneView.setVisibility(View.GONE);
        } else {
            // Logged-out users still see the icon even without phones, so a tap can still bring up
            // the login prompt.
            dividerView.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.VISIBLE);
        }

        // Consumes the flag set after login: the chooser opens with this poi's phones, and
        // clearing the flag stops later binds from opening it again.
        if (pendingCall) {
            callPhone(context, poi.getPhoneList());
            pendingCall = false;
        }
    }
}
