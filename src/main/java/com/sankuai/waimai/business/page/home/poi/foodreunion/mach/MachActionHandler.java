/*
 * Turns tap and long-press events from Mach-rendered feed cards into app actions. A tap is routed
 * by the node's biz-id attribute and then by the action string: product cards open the action as a
 * route with picture and list-id extras, the package button opens a package dialog, and any other
 * action opens as a plain route. Restaurant params are read from the owner node's extras before
 * branching, so both routing branches carry them. Long presses are passed to a listener that the
 * owner stored in its extras. Every method first lets an installed ChangeQuickRedirect take the
 * call and return its result instead.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.mach;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FeedPicConfig;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFilter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage.PackageDialogFragment;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.mach.EventHandler;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

public final class MachActionHandler implements EventHandler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Context for Router.open and, when it is a FragmentActivity, the host of the package dialog;
     * it is set only by the constructor.
     */
    private Activity activity;

    public MachActionHandler(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a redirect takes over the constructor, the method returns before the assignment
        // below, and activity stays null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e525aef9a75fdba707d935f53325b9c3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e525aef9a75fdba707d935f53325b9c3");
            return;
        }
        this.activity = activity;
    }

    @Override // com.sankuai.waimai.mach.EventHandler
    public final boolean onTapEvent(String action, View view, Node node) {
        Object[] args = {action, view, node};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3ee1fca98a45a03d824844316898c8dd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3ee1fca98a45a03d824844316898c8dd")).booleanValue();
        }
        try {
            // The owner's extras may hold the restaurant-recommend params. Any non-String value,
            // including null, leaves them as an empty string, and that empty string is still put
            // into the bundle.
            Object extra = node.getOwner().getExtra("paramsForRestaurant");
            String restaurantParams = "";
            if (extra instanceof String) {
                restaurantParams = (String) extra;
            }
            // String.valueOf turns a missing biz-id into "null", so only an attribute whose text
            // is exactly product takes this branch; the action string then serves only as the
            // route target, not for branching.
            if ("product".equals(String.valueOf(node.getAttrs().get("biz-id")))) {
                Object[] productArgs = {action, node, restaurantParams};
                ChangeQuickRedirect productRedirect = patchRedirect;
                // A separate redirect can replace only the product routing; the restaurant-params
                // lookup above has already run.
                if (PatchProxy.isSupport(productArgs, this, productRedirect, false, "6483f3eae39cf692adca0f3b2e59672d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(productArgs, this, productRedirect, false, "6483f3eae39cf692adca0f3b2e59672d");
                } else {
                    Object picAttr = node.getAttrs().get("pic-url");
                    String picUrl = picAttr == null ? "" : String.valueOf(picAttr);
                    Bundle bundle = new Bundle();
                    // The picture extras are added only when pic-url is non-empty; otherwise the
                    // bundle carries just the list id and the restaurant params.
                    if (!StringUtils2.isEmpty(picUrl)) {
                        FoodReunionFilter foodReunionFilter = FoodReunionFilter.getInstance();
                        // While the shared filter reports loading, the same isfromgoodsfeed suffix
                        // that MachImageHandler adds to image URLs is appended; for example,
                        // pic-url "p" becomes "pisfromgoodsfeed".
                        if (foodReunionFilter.loading) {
                            picUrl = picUrl + "isfromgoodsfeed";
                        }
                        bundle.putString("media_pic_url", picUrl);
                        bundle.putInt("media_pic_cdn_width", FeedPicConfig.getGoodsFeedPicWidth());
                    }
                    // Each routing branch looks up the list id under the same page key and
                    // home-page Mach feed block name.
                    bundle.putString("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.homepageMachFeed));
                    bundle.putString("extra_restaurant_recommend", restaurantParams);
                    // The action string itself is the route target that Router opens from this
                    // activity.
                    Router.open(this.activity, action, bundle);
                }
            } else if ("package-btn-click".equals(action)) {
                Object[] packageArgs = {node};
                ChangeQuickRedirect packageRedirect = patchRedirect;
                // The package branch has its own redirect; without one, the dialog needs a
                // FragmentActivity and is silently skipped for a plain Activity.
                if (PatchProxy.isSupport(packageArgs, this, packageRedirect, false, "818271c53febe09aaa04de1e35ff789e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(packageArgs, this, packageRedirect, false, "818271c53febe09aaa04de1e35ff789e");
                } else if ((this.activity instanceof FragmentActivity) && node != null) {
                    // The three ids must be stored as Long. A missing or differently typed
                    // attribute throws here, and the catch below ends the tap with no dialog.
                    long poiId = ((Long) node.getAttrs().get("poi-id")).longValue();
                    long skuId = ((Long) node.getAttrs().get("sku-id")).longValue();
                    long groupId = ((Long) node.getAttrs().get("group-id")).longValue();
                    // The dialog gets the same feed list id that the routing branches send as
                    // ref_list_id.
                    PackageDialogFragment.showPackageDialog((FragmentActivity) this.activity, poiId, skuId, groupId,
                            ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.homepageMachFeed));
                }
            } else {
                // Any other action on a non-product node opens as a plain route with only the list
                // id and the restaurant params, and no picture extras.
                Bundle bundle = new Bundle();
                bundle.putString("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.homepageMachFeed));
                bundle.putString("extra_restaurant_recommend", restaurantParams);
                Router.open(this.activity, action, bundle);
            }
        } catch (Exception ignored) {
        }
        // Reached after the catch as well, so a failed route or dialog still reports the tap as
        // handled.
        return true;
    }

    /**
     * Passes the long press to the View.OnLongClickListener stored in the owner's extras under
     * "OnLongClickListener"; a value of any other type, or none, is ignored.
     */
    @Override // com.sankuai.waimai.mach.EventHandler
    public final boolean onLongPressEvent(String action, View view, Node node) {
        Object[] args = {action, view, node};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "840447bda1321d0a083dbd0dae3c4ceb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "840447bda1321d0a083dbd0dae3c4ceb")).booleanValue();
        }
        try {
            Object listener = node.getOwner().getExtra("OnLongClickListener");
            if (listener instanceof View.OnLongClickListener) {
                ((View.OnLongClickListener) listener).onLongClick(view);
            }
        } catch (Exception ignored) {
        }
        // Returns false even after the listener runs and ignores the listener's own boolean, so
        // the event is always reported as not consumed.
        return false;
    }
}
