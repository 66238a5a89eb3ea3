/*
 * Renders the merchant header from a MerchantInfoModel. onViewCreated looks up the child views in
 * the inflated layout and sets vertical padding. setMerchantInfo then writes the name, picks a
 * delivery icon, and shows either a tappable tag strip or a bottom spacer. onViewCreated has to
 * run before setMerchantInfo, because the view fields stay null until it does. Tapping the tag
 * strip opens a PoiServiceDialog for the tags and logs a click, and showing the strip logs a view
 * event.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantinfo;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.submit.model.PoiTag;
import com.sankuai.waimai.bussiness.order.confirm.adapter.PoiTagAdapter;
import com.sankuai.waimai.bussiness.order.confirm.helper.PatchHolder;
import com.sankuai.waimai.bussiness.order.confirm.widget.PoiServiceDialog;
import com.sankuai.waimai.dyres.DynamicImageLoader;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;

import java.util.List;

public final class MerchantInfoView extends com.meituan.android.cube.pga.view.BlockView {
  /**
   * PatchedByRobust
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * These references are found once in onViewCreated and reused on every render; tagsLayout and
   * bottomSpace are always left in opposite visibility states.
   */
  private LinearLayout merchantInfoLayout;
  private TextView poiNameText;
  private ImageView deliveryIcon;
  private ViewGroup tagsLayout;
  private FlowTextTagsView tagsView;
  private View bottomSpace;

  public MerchantInfoView(@NonNull final Context context) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context}, this, MerchantInfoView.changeQuickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, MerchantInfoView.changeQuickRedirect, false, "");
      return;
    }
  }

  @Override
  public final int getLayoutId() {
    return R.layout.wm_order_confirm_layout_merchant_info;
  }

  @Override
  public final void onViewCreated() {
    if (PatchProxy.isSupport(new Object[0], this, MerchantInfoView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, MerchantInfoView.changeQuickRedirect, false, "");
      return;
    }
    super.onViewCreated();
    this.poiNameText = (TextView) this.rootView.findViewById(R.id.txt_poi_name);
    this.deliveryIcon = (ImageView) this.rootView.findViewById(R.id.img_deliver_info);
    this.tagsLayout = (ViewGroup) this.rootView.findViewById(R.id.layout_poi_tags);
    this.tagsView = (FlowTextTagsView) this.rootView.findViewById(R.id.flowlayout_poi_tags);
    this.bottomSpace = this.rootView.findViewById(R.id.poi_bottom_space);
    this.merchantInfoLayout = (LinearLayout) this.rootView.findViewById(R.id.merchant_info);
    // Only top and bottom padding are overridden, each to 7dp converted to pixels for the screen
    // density; the layout's own left and right padding are read back and kept.
    this.merchantInfoLayout.setPadding(this.merchantInfoLayout.getPaddingLeft(), DisplayUtils.dpToPx(this.context, 7.0f), this.merchantInfoLayout.getPaddingRight(), DisplayUtils.dpToPx(this.context, 7.0f));
  }

  public final void setMerchantInfo(@NonNull final MerchantInfoModel merchantInfoModel) {
    if (PatchProxy.isSupport(new Object[] { merchantInfoModel }, this, MerchantInfoView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { merchantInfoModel }, this, MerchantInfoView.changeQuickRedirect, false, "");
      return;
    }
    // This is the entry point used by MerchantInfoBlock.refreshView. It hands everything to
    // renderInfo, so each refresh redraws the name, icon and tags from the model.
    this.renderInfo(merchantInfoModel);
  }

  private void renderInfo(@NonNull final MerchantInfoModel merchantInfoModel) {
    if (PatchProxy.isSupport(new Object[] { merchantInfoModel }, this, MerchantInfoView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { merchantInfoModel }, this, MerchantInfoView.changeQuickRedirect, false, "");
      return;
    }
    // A null poiName clears the text rather than leaving the previous shop's name in place.
    this.poiNameText.setText(merchantInfoModel.poiName);
    this.renderDeliveryIcon(merchantInfoModel);
    // With tags, the strip replaces the spacer. When CollectionUtils2 reports the tags empty, the
    // else branch swaps them back, so exactly one of the two is visible after each render.
    if (!CollectionUtils2.isEmpty(merchantInfoModel.poiTags)) {
      this.tagsLayout.setVisibility(View.VISIBLE);
      this.bottomSpace.setVisibility(View.GONE);
      // The listener is replaced on every render and reads merchantInfoModel.poiTags at click
      // time, not at bind time. The view model rewrites one model instance in place, so a tap
      // shows the tags from the latest data change.
      this.tagsLayout.setOnClickListener(new View.OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public final void onClick(final View view) {
          if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, "");
            return;
          }
          final Context context = MerchantInfoView.this.context;
          final List<PoiTag> poiTags = merchantInfoModel.poiTags;
          // shows the service dialog for the shop's tags
          if (PatchProxy.isSupport(new Object[] { context, poiTags }, null, PatchHolder.changeRedirect, true, "", 4611686018427387904L)) {
            final Dialog dialog = (Dialog) PatchProxy.accessDispatch(new Object[] { context, poiTags }, null, PatchHolder.changeRedirect, true, "");
          } else if (context != null && !CollectionUtils2.isEmpty(poiTags)) {
            new PoiServiceDialog(context, poiTags).show();
          }
          JudasLogger.click("").with("").send();
        }
      });
      // A new adapter is made on each render, so the flow view lays out the current tag list
      // rather than one from an earlier bind.
      final PoiTagAdapter poiTagAdapter = new PoiTagAdapter(this.context, merchantInfoModel.poiTags);
      this.tagsView.setAdapter(poiTagAdapter);
      JudasLogger.view("").with("").send();
    }
    else {
      this.tagsLayout.setVisibility(View.GONE);
      this.bottomSpace.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Chooses one icon source in priority order: the bundled city-delivery drawable when
   * cityDelivery is true, otherwise the remote image at deliveryIconUrl, otherwise no icon. For
   * example, cityDelivery false with a non-empty URL loads the URL, while cityDelivery true
   * ignores any URL.
   */
  private void renderDeliveryIcon(@NonNull final MerchantInfoModel merchantInfoModel) {
    if (PatchProxy.isSupport(new Object[] { merchantInfoModel }, this, MerchantInfoView.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { merchantInfoModel }, this, MerchantInfoView.changeQuickRedirect, false, "");
      return;
    }
    if (merchantInfoModel.cityDelivery) {
      this.deliveryIcon.setVisibility(View.VISIBLE);
      DynamicImageLoader.load(this.deliveryIcon, R.drawable.wm_order_confirm_city_delivery_icon_new);
      return;
    }
    if (!TextUtils.isEmpty(merchantInfoModel.deliveryIconUrl)) {
      this.deliveryIcon.setVisibility(View.VISIBLE);
      // The request takes this view's context and the model's URL, and into() targets deliveryIcon
      // with it.
      final ImageConfig.ImageLoadRequest newRequest = ImageLoaderFactory.newRequest();
      newRequest.context = this.context;
      newRequest.url = merchantInfoModel.deliveryIconUrl;
      newRequest.into(this.deliveryIcon);
      return;
    }
    // Neither source is available, so the icon is removed from layout and no earlier image stays
    // on screen.
    this.deliveryIcon.setVisibility(View.GONE);
  }
}
