/*
 * Renders the cart's shop-contact entry and sends a tap either to an IM chat with the shop or to a
 * flow for dialing the shop. bindView looks up the entry's views and two more views found through
 * the root view: the guide and a second contact text. It may show the one-time guide, then calls
 * updatePoi to style the entry from the cart's IM flags and attach its click handler, and finally
 * logs a view event. The entry tap and the second text shown by showPoiEntry both end in the
 * static dialPhone. bindView must run before updatePoi or showPoiEntry, because both use the views
 * it stores.
 */
package com.sankuai.waimai.store.shopping.cart.block;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.CameraLauncher;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.shangou.stone.util.CollectionUtils2;

import java.util.ArrayList;

public final class ShopCartImBlock extends CartBlock {

    /**
     * Passed to every PatchProxy check in this class; when a check reports support, the dispatched
     * call replaces the rest of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View imLayout;

    private ImageView imIcon;

    private TextView imText;

    /**
     * Found through the root view rather than the block view, and hidden again by the delayed task
     * posted in bindView.
     */
    View guideLayout;

    /**
     * Second contact entry, also found through the root view; only showPoiEntry makes it visible
     * and gives it a click handler.
     */
    private TextView poiImText;

    Activity activity;

    public ShopCartImBlock(@NonNull final Activity activity, PoiManager poiManager, SCPageConfig pageConfig, final String
            source, CartBlockCallback cartBlockCallback) {
        super(activity, poiManager, pageConfig, source, cartBlockCallback);
        if (PatchProxy.isSupport(new Object[]{activity, poiManager, pageConfig, source, cartBlockCallback}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, poiManager, pageConfig, source, cartBlockCallback}, this, changeQuickRedirect, false, "");
            return;
        }
        // Assigned only on the normal path. If the constructor is dispatched, this stays null, and
        // the phone confirm handler in dialPhone returns early when it sees null.
        this.activity = activity;
    }

    @Override
    public final void bindView(View blockView) {
        if (PatchProxy.isSupport(new Object[]{blockView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{blockView}, this, changeQuickRedirect, false, "");
            return;
        }
        super.bindView(blockView);
        // These three lookups search the block view; the next two read the inherited blockView
        // field's root view, so they can reach views outside this block.
        imLayout = blockView.findViewById(R.id.rl_shop_im);
        imIcon = blockView.findViewById(R.id.iv_shop_cart_im_icon);
        imText = blockView.findViewById(R.id.txt_shop_cart_im);
        guideLayout = this.blockView.getRootView().findViewById(R.id.shop_cart_guide_layout);
        poiImText = this.blockView.getRootView().findViewById(R.id.txt_shopcart_poi_im);
        // The IM guide is shown only once and hidden again after 3 seconds
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
        } else if (cart.isImGuideEnabled() && QuickBuyManager.getInstance().getBoolean(activity, "key_new_shop_cart_im_guide", true)) {
            QuickBuyManager.getInstance().putBoolean(activity, "key_new_shop_cart_im_guide", false);
            guideLayout.setVisibility(View.VISIBLE);
            // The task only hides the view; it does not touch the stored flag, so the guide's
            // lifetime and the one-time rule are independent.
            AsyncTaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    guideLayout.setVisibility(View.GONE);
                }
            }, 3000, source);
        }
        // Styles the entry and sets its listener from the current cart before the view event is
        // logged, so the logged status is the one the icon shows.
        updatePoi(cart);
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        // The view event carries the shop id and the raw IM status code, for example 10 or 11.
        JudasTracker.view(pageConfig.pageKey, "")
                .put("", cart.getPoiId())
                .put("status", cart.getImStatus())
                .send();
    }

    /**
     * Reads imIcon, imText and imLayout, which bindView stores, so calling it before bindView
     * would fail on null views.
     */
    @Override
    public final void updatePoi(@NonNull PoiManager poiManager) {
        if (PatchProxy.isSupport(new Object[]{poiManager}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager}, this, changeQuickRedirect, false, "");
            return;
        }
        super.updatePoi(poiManager);
        // Only when IM is enabled is the status code checked: 11 gives the busy icon, 10 the
        // online icon, and any other value, such as 0, the plain icon. The text colour is the same
        // in all three cases.
        if (cart.isImEnabled()) {
            // IM status: 11 busy, 10 online
            if (cart.getImStatus() == 11) {
                imIcon.setImageResource(R.drawable.wm_sc_shop_cart_im_busy);
            } else if (cart.getImStatus() == 10){
                imIcon.setImageResource(R.drawable.wm_sc_shop_cart_im_online);
            }else {
                imIcon.setImageResource(R.drawable.wm_sc_shop_cart_im);
            }
            imText.setTextColor(ColorUtils2.getColor(context, R.color.wm_sg_color_c9c5c2));
        } else {
            // With IM off, the icon and text are greyed, but the entry stays clickable and leads
            // to the phone path in dialPhone.
            imIcon.setImageResource(R.drawable.wm_sc_shop_cart_im_gray);
            imText.setTextColor(ColorUtils2.getColor(context, R.color.wm_sg_color_999999));
        }

        // A new listener replaces the old one on each call, so repeated updates leave only one
        // handler; it reads cart when tapped, not when set.
        imLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The click is logged before dialPhone runs, whichever path dialPhone then takes.
                JudasTracker.click(pageConfig.pageKey, "" )
                        .put("", cart.getPoiId())
                        .put("status", cart.getImStatus())
                        .send();
                dialPhone(ShopCartImBlock.this);
            }
        });
    }

    /**
     * Static and given the block explicitly; both click handlers pass ShopCartImBlock.this. With
     * IM enabled, it opens a chat using the shop id, the page's user id and the block's source.
     * Otherwise a confirm dialog leads to a phone picker.
     */
    public static void dialPhone(final ShopCartImBlock shopCartImBlock) {
        if (PatchProxy.isSupport(new Object[0], shopCartImBlock, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], shopCartImBlock, changeQuickRedirect, false, "");
            return;
        }
        // The IM flag is read again at tap time, so a tap made after the cart turns IM off goes to
        // the phone path even if the icon still shows IM.
        if (shopCartImBlock.cart.isImEnabled()) {
            final long userId = shopCartImBlock.pageConfig.userId;
            com.sankuai.waimai.business.im.api.ImManager.getInstance().startChat(shopCartImBlock.activity, null,
                    1, 0L, shopCartImBlock.cart.getPoiId(), userId, 10, shopCartImBlock.source, false);
        } else {
            new CustomDialog.Builder(shopCartImBlock.activity).setMessage(R.string.wm_st_shop_cart_phone_dialog).setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.wm_st_shop_cart_dial, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            Poi poi = shopCartImBlock.cart.poi;
                            // A missing poi gives a null list here instead of throwing when
                            // phoneList is read.
                            final ArrayList<String> phones = poi == null ? null : poi.phoneList;
                            if (PatchProxy.isSupport(new Object[]{phones}, shopCartImBlock, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{phones}, shopCartImBlock, changeQuickRedirect, false, "");
                                return;
                            }
                            if (shopCartImBlock.activity == null) {
                                return;
                            }
                            // With no phones, the user gets a toast and no picker opens.
                            if (CollectionUtils2.isEmpty(phones)) {
                                ToastUtils.show(shopCartImBlock.activity, R.string.wm_st_shop_cart_none_phones);
                                return;
                            }
                            // Let the user pick one of the shop's phone numbers from a bottom dialog
                            CustomDialog.Builder builder = new CustomDialog.Builder(shopCartImBlock.activity).setTitle(R.string.wm_st_shop_cart_dial);
                            // The rows are the phone strings in list order, so the row index maps
                            // straight into phones; tapping the second row dials phones.get(1).
                            builder.params.adapter = new ArrayAdapter<>(shopCartImBlock.activity, android.R.layout.simple_list_item_1, phones);
                            builder.params.itemListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface phoneDialog, int index) {
                                    if (PatchProxy.isSupport(new Object[]{phoneDialog, index}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[]{phoneDialog, index}, this, changeQuickRedirect, false, "");
                                        return;
                                    }
                                    // Uses the captured list reference that fed the adapter, not a
                                    // fresh read of poi, so the dialed number matches the row
                                    // shown.
                                    CameraLauncher.dial(shopCartImBlock.activity, phones.get(index));
                                }
                            };
                            CustomDialog.Builder dialogBuilder = builder.setNegativeButton(R.string.cancel, null);
                            if (PatchProxy.isSupport(new Object[0], dialogBuilder, CustomDialog.Builder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], dialogBuilder, CustomDialog.Builder.changeQuickRedirect, false, "");
                            } else {
                                // The position goes into params just before show, so the picker
                                // opens at the bottom; the confirm dialog above keeps the
                                // builder's default position.
                                CustomDialog.Position position = CustomDialog.Position.BOTTOM;
                                if (PatchProxy.isSupport(new Object[]{position}, dialogBuilder, CustomDialog.Builder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{position}, dialogBuilder, CustomDialog.Builder.changeQuickRedirect, false, "");
                                } else {
                                    dialogBuilder.params.position = position;
                                    dialogBuilder.show();
                                }
                            }
                        }
                    }).show();
        }
    }

    @Override
    public final void showPoiEntry() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        super.showPoiEntry();
        // Unlike the main entry, this text is not restyled by IM state, and tapping it sends no
        // click event before calling dialPhone.
        poiImText.setVisibility(View.VISIBLE);
        poiImText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                dialPhone(ShopCartImBlock.this);
            }
        });
    }

    /**
     * These fixed metrics go back to the base class and do not change with cart or IM state.
     */
    @Override
    public final int getTopPadding() {
        return 10;
    }

    @Override
    public final int getBottomPadding() {
        return 10;
    }

    @Override
    public final int getLineHeight() {
        return 14;
    }

    /**
     * The icon and text sizes are returned as floats, while the paddings and line height above are
     * ints.
     */
    @Override
    public final float getIconSize() {
        return 88f;
    }

    @Override
    public final float getTitleTextSize() {
        return 14f;
    }

    @Override
    public final float getSubtitleTextSize() {
        return 12f;
    }
}
