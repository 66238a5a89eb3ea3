/*
 * Fills one coupon row of a delivery coupon list and turns taps on it into selection changes. The
 * constructor resolves colors once and looks up every child view. `bind` then writes the texts,
 * splits the use rule over two lines, lists disable reasons, and styles the row in full color for
 * valid coupons or gray for invalid ones. It also installs a `CouponClickListener` that records a
 * tracking event and calls the caller-supplied `selectListener` with the flipped selection state.
 * `GrayscaleTransformation` routes loaded icons of invalid coupons through `toGrayscale`. Most
 * methods first ask `PatchProxy` whether to redirect, and skip their own body when it does.
 */
package com.sankuai.waimai.store.delivery.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.store.coupons.CouponLabelRenderer;
import com.sankuai.waimai.store.delivery.expose.DeliveryExposeRedirect;
import com.sankuai.waimai.store.delivery.listener.DeliveryCouponListener;
import com.sankuai.waimai.store.delivery.model.DeliveryCouponInfo;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.HashMap;
import java.util.Map;

public final class CouponViewHolder extends DeliveryViewHolder {
  /**
   * Layout resource for this row; every id that the constructor looks up through `findView` is
   * read from the view inflated with it.
   */
  public static final int itemLayoutRes = R.layout.wm_sc_order_confirm_adapter_coupon_delivery;
  
  /**
   * Checked at the top of the constructor, `bind` and the helpers. When `PatchProxy.isSupport`
   * accepts it, `accessDispatch` runs instead and the code after that check is skipped.
   */
  public static ChangeQuickRedirect patchRedirect;
  
  public ImageView disableArrowImage;
  
  public ViewGroup disableHolder;
  
  public View disableLayout;
  
  /**
   * Public and set from outside; it stays null until a caller assigns it. While it is null, taps
   * do nothing and `bind` sends no notification.
   */
  public DeliveryCouponListener selectListener;
  
  public View chosenView;
  
  private Context context;
  
  public LinearLayout containerLayout;
  
  public ViewGroup couponItemLayout;
  
  private LayoutInflater inflater;
  
  private CouponLabelRenderer labelRenderer;
  
  public TextView moneyValue;
  
  /**
   * Overwritten by each `bind` call, even one with a null coupon, and compared with
   * `poiCouponViewId` to decide whether the bound coupon counts as selected.
   */
  private String selectedCouponId;
  
  /**
   * The colors are resolved once in the constructor so that `bind` only applies ints. Valid
   * coupons mix the title, money, 666666 and 999999 colors, while invalid ones use
   * `lightGrayColor` for every text.
   */
  private int titleColor;

  private int moneyColor;
  
  private int subTextColor;
  
  private int lightGrayColor;
  
  private int highlightColor;
  
  public TextView useConditionView;
  
  public TextView priceLimitView;
  
  public TextView moneySign;
  
  public TextView moneyDecimal;
  
  public TextView expireDateView;
  
  public LinearLayout amountContainer;
  
  private Resources resources;
  
  public RoundedImageView poiImage;
  
  private HorizontalFlowLayout flowLayout;

  public TextView useRuleView2;

  public TextView useRuleView;

  public TextView titleView;

  public ImageView statusImage;

  public CouponViewHolder(View paramView) {
    super(paramView);
    Object[] arrayOfObject = {paramView};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, "");
      return;
    } 
    this.context = paramView.getContext();
    this.inflater = LayoutInflater.from(paramView.getContext());
    this.resources = paramView.getContext().getResources();
    this.titleColor = this.resources.getColor(R.color.wm_st_common_text_title);
    this.moneyColor = this.resources.getColor(R.color.wm_st_common_text_money);
    this.subTextColor = this.resources.getColor(R.color.wm_sg_color_666666);
    this.lightGrayColor = this.resources.getColor(R.color.wm_sg_color_999999);
    this.highlightColor = this.resources.getColor(R.color.wm_st_common_text_money);
    // A second redirect check sits between the color setup and the view lookups. When it
    // dispatches, the constructor returns and every view field below stays null.
    Object[] objArr = new Object[0];
    changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    } 
    this.couponItemLayout = (ViewGroup)findView(R.id.coupon_item_layout);
    this.poiImage = (RoundedImageView)findView(R.id.img_poi);
    this.moneySign = (TextView)findView(R.id.txt_coupon_money_sign);
    this.moneyValue = (TextView)findView(R.id.txt_coupon_money_value);
    this.moneyDecimal = (TextView)findView(R.id.txt_coupon_amount_decimal);
    this.titleView = (TextView)findView(R.id.txt_coupon_title);
    this.priceLimitView = (TextView)findView(R.id.txt_coupon_price_limit);
    this.useConditionView = (TextView)findView(R.id.txt_coupon_use_condition);
    this.useRuleView = (TextView)findView(R.id.txt_coupon_use_rule);
    this.useRuleView2 = (TextView)findView(R.id.txt_coupon_use_rule_2);
    this.statusImage = (ImageView)findView(R.id.img_coupon_status);
    this.containerLayout = (LinearLayout)findView(R.id.layout_adapter_coupon);
    this.expireDateView = (TextView)findView(R.id.txt_coupon_expire_date);
    this.amountContainer = (LinearLayout)findView(R.id.amount_container);
    this.chosenView = findView(R.id.view_coupon_chosen);
    this.disableArrowImage = (ImageView)findView(R.id.img_coupon_disable_arrow);
    ImageView imageView = this.disableArrowImage;
    Object[] objArr1 = new Object[1];
    objArr1[0] = imageView;
    changeQuickRedirect = patchRedirect;
    // The disable arrow gets an upward arrow drawable built from dimension and color resources
    // rather than an image asset. It is applied only when the view was found.
    if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect, false, "");
    } else if (imageView != null) {
      Context context = imageView.getContext();
      ArrowDrawableFactory.ArrowDirection arrowDirection = ArrowDrawableFactory.ArrowDirection.UP;
      imageView.setImageDrawable(ArrowDrawableFactory.create(context, R.dimen.wm_sc_common_dimen_8, R.dimen.wm_sc_common_dimen_5, R.color.wm_sg_color_b1b1b1, R.dimen.wm_sc_common_dimen_1, arrowDirection));
    } 
    this.disableLayout = findView(R.id.layout_coupon_disable);
    this.disableHolder = (ViewGroup)findView(R.id.layout_coupon_disable_holder);
    this.flowLayout = (HorizontalFlowLayout)findView(R.id.hf_coupon_label_list);
    // One renderer stays bound to the flow layout for the holder's lifetime, and `bind` refills it
    // for each coupon.
    this.labelRenderer = new CouponLabelRenderer(this.context.getResources().getColor(R.color.wm_order_confirm_coupon_footer_color), this.context.getResources().getColor(R.color.wm_order_confirm_coupon_driver_color), this.flowLayout);
  }
  
  /**
   * Static accessors through which `CouponViewHolder`.`CouponClickListener` reads the holder's
   * listener and its private context.
   */
  public static DeliveryCouponListener getSelectListener(CouponViewHolder paramCouponViewHolder) {
    return paramCouponViewHolder.selectListener;
  }
  
  public static Context getContext(CouponViewHolder paramCouponViewHolder) {
    return paramCouponViewHolder.context;
  }
  
  /**
   * Gives one color to the condition, second rule line and expiry views. `bind` passes
   * `subTextColor` for valid coupons and `lightGrayColor` for invalid ones.
   */
  private void setTextColors(int paramInt) {
    Object[] arrayOfObject = {Integer.valueOf(paramInt)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, "");
      return;
    } 
    this.useConditionView.setTextColor(paramInt);
    this.useRuleView2.setTextColor(paramInt);
    this.expireDateView.setTextColor(paramInt);
  }
  
  private void showDisableReasons(String[] paramArrayOfString) {
    Object[] arrayOfObject = {paramArrayOfString};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, "");
      return;
    } 
    // Clearing first keeps a rebound row from piling up reasons from an earlier coupon. A null or
    // empty array leaves the holder empty.
    this.disableHolder.removeAllViews();
    if (CollectionUtils2.isNotEmpty(paramArrayOfString))
      for (String str : paramArrayOfString) {
        // Empty entries are skipped, so for example {"A", "", "B"} yields two reason rows. Each
        // row is inflated without attaching and then added once by `addView`.
        if (!TextUtils.isEmpty(str)) {
          View view = this.inflater.inflate(R.layout.wm_sc_order_confirm_view_coupon_disable_reason_wm_new, this.disableHolder, false);
          ((TextView)view.findViewById(R.id.txt_reason)).setText(str);
          this.disableHolder.addView(view);
        } 
      }  
  }
  
  // Returns a desaturated copy used for the icon of an invalid coupon.
  public static Bitmap toGrayscale(Bitmap paramBitmap) {
    Object[] arrayOfObject = {paramBitmap};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(arrayOfObject, null, changeQuickRedirect, true, "", 4611686018427387904L))
      return (Bitmap)PatchProxy.accessDispatch(arrayOfObject, null, changeQuickRedirect, true, ""); 
    if (paramBitmap != null) {
      Paint paint = new Paint();
      int i = paramBitmap.getHeight();
      // The copy has the source's width and height. It is `RGB_565`, which has no alpha channel. A
      // zero-saturation color matrix makes each pixel drawn through the paint gray. A null input
      // is returned as is.
      Bitmap bitmap = Bitmap.createBitmap(paramBitmap.getWidth(), i, Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(bitmap);
      ColorMatrix colorMatrix = new ColorMatrix();
      colorMatrix.setSaturation(0.0F);
      paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
      canvas.drawBitmap(paramBitmap, 0.0F, 0.0F, paint);
      return bitmap;
    } 
    return paramBitmap;
  }
  
  /**
   * `paramInt1` is the row position, used only for the top padding. `paramString` is the currently
   * chosen coupon id. `paramInt2` is handed to the click listener as the tracked index. With a
   * null coupon only `selectedCouponId` is updated.
   */
  @Override
  public final void bind(Object paramObject, int paramInt1, String paramString, int paramInt2) {
    final DeliveryCouponInfo coupon = (DeliveryCouponInfo)paramObject;
    Object[] objArr = {coupon, Integer.valueOf(paramInt1), paramString, Integer.valueOf(paramInt2)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    } 
    this.selectedCouponId = paramString;
    if (coupon != null) {
      boolean bool;
      // Selection needs a valid coupon with a non-empty id equal to the chosen id. For example, id
      // "A" with chosen "A" but `isValid` false gives false, and a null chosen id never matches.
      objArr = new Object[] { coupon, paramString };
      changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        bool = ((Boolean)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
      } else if (coupon.isValid && !TextUtils.isEmpty(coupon.poiCouponViewId) && coupon.poiCouponViewId.equals(this.selectedCouponId)) {
        bool = true;
      } else {
        bool = false;
      } 
      // If this redirect dispatches, the rest of `bind` is skipped, so none of the views are
      // updated.
      objArr = new Object[] { Integer.valueOf(paramInt1), coupon, Byte.valueOf((byte)(bool ? 1 : 0)), Integer.valueOf(paramInt2) };
      changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        return;
      } 
      objArr = new Object[] { Integer.valueOf(paramInt1) };
      changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      } else if (paramInt1 == 0) {
        paramInt1 = DisplayUtils.dp2px(this.context, 12.0F);
        this.couponItemLayout.setPadding(0, paramInt1, 0, 0);
      } else {
        this.couponItemLayout.setPadding(0, 0, 0, 0);
      } 
      TextViewUtils.setText(this.expireDateView, coupon.validTimeDesc);
      String str = coupon.useRule;
      objArr = new Object[] { str };
      changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      } else {
        // The first line of the rule goes to the first rule view, the rest to the second one.
        String firstLine = null;
        if (TextUtils.isEmpty(str)) {
          str = null;
        } else {
          // A newline splits the rule only when it is neither the first nor the last character.
          // "Min 30\nToday only" gives "Min 30" and "Today only", while "Rule\n" or "\nRule" goes
          // whole to the first view and the second view gets null.
          int i = str.indexOf("\n");
          if (i > 0 && i < str.length() - 1) {
            firstLine = str.substring(0, i);
            str = str.substring(i + 1, str.length());
          } else {
            firstLine = str;
            str = null;
          } 
        } 
        TextViewUtils.setText(this.useRuleView, firstLine);
        TextViewUtils.setText(this.useRuleView2, str);
      } 
      // Labels are rebuilt on every bind from `couponLabelList`, together with the coupon's
      // validity.
      this.labelRenderer.bindLabels(this.context, coupon.couponLabelList, coupon.isValid);
      objArr = new Object[] { coupon };
      changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      } else {
        // The sign is made visible again on every bind. The amount is split into an integer part
        // and a decimal part shown in separate views.
        this.moneySign.setVisibility(View.VISIBLE);
        this.moneyValue.setText(NumberUtils.getIntegerPart(coupon.money));
        this.moneyDecimal.setText(NumberUtils.formatDecimalPart(coupon.money));
      } 
      TextViewUtils.setText(this.priceLimitView, coupon.priceLimit);
      TextViewUtils.setTextOrDefault(this.titleView, coupon.title, "");
      // The background depends only on `isHighLight`, not on the computed selection flag.
      if (coupon.isHighLight) {
        this.containerLayout.setBackgroundResource(R.drawable.wm_sc_order_confirm_bg_coupon_poi_selected_new);
      } else {
        this.containerLayout.setBackgroundResource(R.drawable.wm_sc_order_confirm_bg_coupon_poi_new);
      } 
      objArr = new Object[] { coupon };
      changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      } else {
        boolean showDisable;
        objArr = new Object[] { coupon };
        changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
          showDisable = ((Boolean)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        } else if (coupon.isValid || !CollectionUtils2.isNotEmpty(coupon.disableDesc)) {
          showDisable = false;
        } else {
          showDisable = true;
        } 
        this.disableLayout.setVisibility(showDisable ? View.VISIBLE : View.GONE);
        this.disableHolder.setVisibility(showDisable ? View.VISIBLE : View.GONE);
        if (showDisable) {
          showDisableReasons(coupon.disableDesc);
          objArr = new Object[] { coupon, Byte.valueOf((byte)1) };
          changeQuickRedirect = patchRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
          } else if (!CollectionUtils2.isEmpty(coupon.disableDesc)) {
            this.disableHolder.setVisibility(View.VISIBLE);
            coupon.isExpandDisableReason = true;
          } else {
            this.disableHolder.setVisibility(View.GONE);
            coupon.isExpandDisableReason = false;
          } 
        } 
      } 
      objArr = new Object[] { coupon };
      changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      } else if (coupon.isValid) {
        objArr = new Object[] { coupon };
        changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
          objArr = new Object[] { coupon };
          changeQuickRedirect = patchRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
          } else {
            // The icon request is resized to the dimen_58 dimension, truncated to whole pixels,
            // and shows a placeholder until the image loads.
            ImageConfig.Builder builder = ImageLoader.load(coupon.iconUrl);
            builder.context = this.context;
            float f = this.context.getResources().getDimension(R.dimen.wm_sc_common_dimen_58);
            builder = builder.resize((int)f);
            builder.placeholderResId = R.drawable.wm_sc_comment_img_load_placeholder;
            builder.quality = ImageQualityUtil.getQualityMode(0);
            builder.into(this.poiImage);
          } 
          this.moneySign.setTextColor(this.moneyColor);
          this.moneyValue.setTextColor(this.moneyColor);
          this.moneyDecimal.setTextColor(this.moneyColor);
          this.priceLimitView.setTextColor(this.subTextColor);
          this.titleView.setTextColor(this.titleColor);
          this.useRuleView.setTextColor(this.lightGrayColor);
          setTextColors(this.subTextColor);
        } 
      } else {
        objArr = new Object[] { coupon };
        changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
          objArr = new Object[] { coupon };
          changeQuickRedirect = patchRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
          } else {
            ImageConfig.Builder builder = ImageLoader.load(coupon.iconUrl);
            builder.context = this.context;
            float f = this.context.getResources().getDimension(R.dimen.wm_sc_common_dimen_58);
            builder = builder.resize((int)f);
            builder.placeholderResId = R.drawable.wm_sc_comment_img_load_placeholder;
            builder.quality = ImageQualityUtil.getQualityMode(0);
            BitmapTransformation[] arrayOfBitmapTransformation = new BitmapTransformation[1];
            // Invalid coupons load the same icon but pass it through `GrayscaleTransformation`, so
            // the image view shows the gray copy made by `toGrayscale`.
            arrayOfBitmapTransformation[0] = new GrayscaleTransformation(this);
            builder.transform(arrayOfBitmapTransformation).into(this.poiImage);
          } 
          this.moneySign.setTextColor(this.lightGrayColor);
          this.moneyValue.setTextColor(this.lightGrayColor);
          this.moneyDecimal.setTextColor(this.lightGrayColor);
          this.priceLimitView.setTextColor(this.lightGrayColor);
          this.titleView.setTextColor(this.lightGrayColor);
          this.useRuleView.setTextColor(this.lightGrayColor);
          setTextColors(this.lightGrayColor);
        } 
      } 
      // The amount container is reset to wrap its content on every bind, whatever width it had
      // before.
      ViewGroup.LayoutParams layoutParams = this.amountContainer.getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      this.amountContainer.setLayoutParams(layoutParams);
      // A new listener replaces the previous one on each bind and freezes the selection flag and
      // index from this call. A tap therefore acts on the state as of the last bind.
      this.itemView.setOnClickListener(new CouponClickListener(this, coupon, bool, paramInt2));
      // A selected row shows the chosen marker, and if a listener is set it receives
      // `onCouponDeselected`(coupon, true) on every bind of that row. Unselected rows hide the
      // marker.
      if (bool) {
        this.chosenView.setVisibility(View.VISIBLE);
        DeliveryCouponListener deliveryCouponListener = this.selectListener;
        if (deliveryCouponListener != null)
          deliveryCouponListener.onCouponDeselected(coupon, true); 
      } else {
        this.chosenView.setVisibility(View.GONE);
      } 
    } 
  }

  /**
   * Handles a tap on one coupon row using the coupon, selection flag and index captured at bind
   * time. It reaches the holder's listener and context through the static accessors.
   */
  public static final class CouponClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final CouponViewHolder holder;

    private final DeliveryCouponInfo coupon;

    private final boolean selected;

    private final int index;

    public CouponClickListener(CouponViewHolder holder, DeliveryCouponInfo coupon, boolean selected, int index) {
      this.holder = holder;
      this.coupon = coupon;
      this.selected = selected;
      this.index = index;
    }

    @Override
    public final void onClick(View param1View) {
      Object[] arrayOfObject = { param1View };
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
        PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, "");
        return;
      } 
      // A tap does nothing while the holder has no listener, and invalid coupons are ignored even
      // when a listener is present.
      if (CouponViewHolder.getSelectListener(this.holder) != null) {
        if (!this.coupon.isValid)
          return; 
        Context context = CouponViewHolder.getContext(this.holder);
        String str = this.coupon.poiCouponViewId;
        int status;
        // The status is the state the tap moves to. An unselected row sends status 1 and then
        // `onCouponSelected`(coupon, true), while a selected row sends 0 and false.
        if (!this.selected) {
          status = 1;
        } else {
          status = 0;
        } 
        int i = this.index;
        Object[] exposeArgs = { context, str, Integer.valueOf(status), Integer.valueOf(i) };
        ChangeQuickRedirect exposeRedirect = DeliveryExposeRedirect.redirect;
        // The tracking call can itself be redirected through `DeliveryExposeRedirect`. Otherwise
        // an event carrying `coupon_id`, status and index is sent with the cid taken from the
        // holder's context.
        if (PatchProxy.isSupport(exposeArgs, null, exposeRedirect, true, "", 4611686018427387904L)) {
          PatchProxy.accessDispatch(exposeArgs, null, exposeRedirect, true, "");
        } else {
          String cid = JudasTracker.getCid((Object)context);
          Map<String, Object> map = new HashMap<>();
          map.put("coupon_id", str);
          map.put("status", Integer.valueOf(status));
          map.put("index", Integer.valueOf(i));
          JudasTracker.event("", "").setValues(map).setCid(cid).send();
        } 
        CouponViewHolder.getSelectListener(this.holder).onCouponSelected(this.coupon, !this.selected);
      } 
    }
  }

  /**
   * Image-loader step for invalid coupon icons. It ignores the two int arguments and returns
   * `toGrayscale`'s copy, so the output keeps the loaded bitmap's own size.
   */
  public static class GrayscaleTransformation implements BitmapTransformation {
    public static ChangeQuickRedirect patchRedirect;

    private final CouponViewHolder holder;

    public GrayscaleTransformation(CouponViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public Bitmap transform(Bitmap param1Bitmap, int param1Int1, int param1Int2) {
      Object[] arrayOfObject = { param1Bitmap, Integer.valueOf(param1Int1), Integer.valueOf(param1Int2) };
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "", 4611686018427387904L))
        return (Bitmap)PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, ""); 
      return CouponViewHolder.toGrayscale(param1Bitmap);
    }
  }
}
