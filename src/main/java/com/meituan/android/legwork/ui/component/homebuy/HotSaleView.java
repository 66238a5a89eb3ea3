/*
 * Shows up to four tappable image-and-title slots under a title, with three fixed brand items by
 * default and a list of campaigns once one is supplied. Construction inflates the slot layout into
 * this view. onFinishInflate then looks up each slot's views into parallel arrays, wires the
 * clicks and fills the defaults. setHotSales later rewrites the title and the slots from the first
 * four campaigns. Clicks report the slot index (0 to 3) to the registered OnItemClickListener.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.meituan.android.legwork.ui.component.CircleImageView;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotSaleView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Sets the size of the three view arrays and bounds both slot loops. layoutIds, imageIds and
     * textIds must each hold at least this many entries, because initEvents indexes them by slot.
     */
    private int itemCount = 4;
    private LinearLayout[] itemLayouts = new LinearLayout[itemCount];
    private CircleImageView[] itemImages = new CircleImageView[itemCount];
    private TextView[] itemTitles = new TextView[itemCount];
    private TextView titleView;
    /**
     * Read when a click happens, not when the click handlers are wired, so a listener set after
     * inflation still receives clicks. While it is null, clicks are ignored.
     */
    OnItemClickListener onItemClickListener;
    private int[] layoutIds = {R.id.legwork_hot_sale_ly_1,R.id.legwork_hot_sale_ly_2,R.id.legwork_hot_sale_ly_3,R.id.legwork_hot_sale_ly_4};
    private int[] imageIds=  {R.id.legwork_hot_sale_img_1,R.id.legwork_hot_sale_img_2,R.id.legwork_hot_sale_img_3,R.id.legwork_hot_sale_img_4};
    private int[] textIds = {R.id.legwork_hot_sale_tv_1,R.id.legwork_hot_sale_tv_2,R.id.legwork_hot_sale_tv_3,R.id.legwork_hot_sale_tv_4};
    /**
     * iconIds and labels are parallel arrays: initData pairs entry i of each with slot i. They
     * therefore need equal length, no larger than itemCount. With three entries, the fourth slot
     * stays hidden by default.
     */
    private int[] iconIds = {R.drawable.legwork_brand_icon1,R.drawable.legwork_brand_icon2,R.drawable.legwork_brand_icon3};
    private String[] labels = {"全城跑腿","全天服务","放心帮买"};

    public HotSaleView(Context context) {
        super(context);
        // When PatchProxy reports a replacement for this call, the call is dispatched there and
        // the body below is skipped. The same guard opens every method in this class.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1ba75db7292384e34fb5c9a40ddfe684", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1ba75db7292384e34fb5c9a40ddfe684");
            return;
        }
        initView(context);
    }

    public HotSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0bfbe67a1ebea9e8505e8db1c8ee9ac3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0bfbe67a1ebea9e8505e8db1c8ee9ac3");
            return;
        }
        initView(context);
    }

    public HotSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "df2ae2093b13600802eae7d656a643d5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "df2ae2093b13600802eae7d656a643d5");
            return;
        }
        initView(context);
    }

    public HotSaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)}, this, changeQuickRedirect, false, "112d943365654abcac16183720e5fb6b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)}, this, changeQuickRedirect, false, "112d943365654abcac16183720e5fb6b");
            return;
        }
        initView(context);
    }

    /**
     * attachToRoot is true, so the inflated views become children of this RelativeLayout and
     * findViewById on this view reaches them. The context is kept for the Picasso loads in
     * setItemImage.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1d57f48ccb23507b00fb2ba96d6652e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1d57f48ccb23507b00fb2ba96d6652e9");
            return;
        }
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.legwork_hot_sale_view, this, true);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fe9d5e4d6c97b6a438c7209697a7794", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fe9d5e4d6c97b6a438c7209697a7794");
            return;
        }
        // initEvents must run before initData, because initData writes through the arrays that
        // initEvents fills. setHotSales relies on those arrays as well.
        super.onFinishInflate();
        initEvents();
        initData();
    }

    private void initEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d59b33db83991445ca4bd3de77dd76f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d59b33db83991445ca4bd3de77dd76f9");
            return;
        }
        // Fills slot i of each array from the matching id arrays, so index i always refers to the
        // same on-screen slot.
        titleView = (TextView) findViewById(R.id.legwork_hotsale_title);
        for (int i=0;i<itemCount;i++) {
            itemLayouts[i] = (LinearLayout) findViewById(layoutIds[i]);
            itemImages[i] = (CircleImageView) findViewById(imageIds[i]);
            itemTitles[i] = (TextView) findViewById(textIds[i]);
            // The index is copied into a final local so each lambda reports its own slot rather
            // than the loop variable.
            final int index = i;
            itemLayouts[i].setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
            // Every slot starts hidden. Only slots that later receive content are made visible.
            itemLayouts[i].setVisibility(GONE);
        }
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c42e07bb98398526accba9af46c1c3b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c42e07bb98398526accba9af46c1c3b0");
            return;
        }
        titleView.setText("跑腿特色");
        // Loops over labels.length rather than itemCount, so only as many slots as there are
        // default labels are filled and shown.
        for (int i=0;i<labels.length;i++) {
            itemImages[i].setImageResource(iconIds[i]);
            itemTitles[i].setText(labels[i]);
            itemLayouts[i].setVisibility(VISIBLE);
        }
    }

    public void setHotSales(List<BmCampaign> campaigns) {
        if (PatchProxy.isSupport(new Object[]{campaigns}, this, changeQuickRedirect, false, "d887bfd645c2aed5ab009360ed1cadca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{campaigns}, this, changeQuickRedirect, false, "d887bfd645c2aed5ab009360ed1cadca");
            return;
        }
        // A null or empty list returns before anything changes, so whatever title and items are
        // already showing stay on screen.
        if(campaigns == null || campaigns.size() == 0) return;
        // title
        titleView.setText("大牌代购");
        // reset
        for (int i=0;i<itemCount;i++) {
           // Hides all four slots first, so slots shown by the defaults or by an earlier call
           // don't linger. For example, with two campaigns slots 0 and 1 are shown, while slot 2,
           // shown by the defaults, goes back to hidden.
           itemLayouts[i].setVisibility(GONE);
        }
        // data N < 4 ? N: 4
        for (int i=0;i<itemCount && i< campaigns.size();i++) {
            // image
            setItemImage(itemImages[i],campaigns.get(i));
            // text
            setItemTitle(itemTitles[i],campaigns.get(i));
            // show
            itemLayouts[i].setVisibility(VISIBLE);
        }
    }

    private void setItemImage(CircleImageView imageView, BmCampaign campaign) {
        if (PatchProxy.isSupport(new Object[]{imageView, campaign}, this, changeQuickRedirect, false, "77c6580fcc7f0feee0d8d4573812a3d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, campaign}, this, changeQuickRedirect, false, "77c6580fcc7f0feee0d8d4573812a3d6");
            return;
        }
        // Picasso loads asynchronously. The image is resized to a 55dp square and centerCrop fills
        // it, cropping any overflow instead of stretching the image.
        Picasso.with(context).load(campaign.getUrl())
                .resize(DisplayUtils.dp2px(55), DisplayUtils.dp2px(55)).centerCrop()
                .into(imageView);
    }

    private void setItemTitle(TextView textView, BmCampaign campaign) {
        if (PatchProxy.isSupport(new Object[]{textView, campaign}, this, changeQuickRedirect, false, "05d22813536320c6767061453086ec6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, campaign}, this, changeQuickRedirect, false, "05d22813536320c6767061453086ec6e");
            return;
        }
        textView.setText(campaign.getTitle());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 监听item 点击
    public interface  OnItemClickListener {
        /**
         * The index is the slot position. In campaign mode it equals the campaign's index in the
         * list passed to setHotSales.
         */
        public void onItemClick(int index);
    }

}
