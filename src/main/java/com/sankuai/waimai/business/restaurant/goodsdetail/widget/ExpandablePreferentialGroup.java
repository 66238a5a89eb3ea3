/*
 * Builds a vertical list that shows only the first defaultItemCount children (4 unless the XML
 * attribute sets it) and hides the rest behind a tappable bar of grey text with an arrow drawable.
 * onFinishInflate builds that bar only when an arrow resource is given. The bar joins the layout
 * as the last child once the child count passes the limit. For children inflated from XML this
 * happens in onMeasure, and for items added in code it happens in addItemView, which also keeps
 * the bar last by inserting new items in front of it. onClick switches between showing every child
 * and hiding the overflow again, using the shared expanded and expandBarAdded flags.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

/**
 * LinearLayout的"Vertical"包装器。最多能显示[defaultItemCount]条item
 * 页面最底部带有 “展开” 或 “收起” ，做点击事件处理。
 */
public class ExpandablePreferentialGroup extends LinearLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ExpandablePreferentialGroup";
    private boolean hasExpandBar;//是否存在 “展开/收起” icon
    public boolean expanded;//默认不展开

    //默认展示 item 个数,"展开/收起" 文案不算在 item
    private int defaultItemCount;

    /**
     * Text of the bar; it stays null when no arrow resource was given, and setBottomTv then does
     * nothing.
     */
    private TextView bottomTv;

    /**
     * Row holding bottomTv that receives taps; it stays null without an arrow resource, so no bar
     * is ever added and the overflow stays hidden.
     */
    private LinearLayout bottomLayout;

    /**
     * Set once the bar is the last child; from then on index getChildCount() - 1 is the bar and
     * new items are inserted before it.
     */
    public boolean expandBarAdded;

    //展开/收起 图片
    private int arrowResId;

    /**
     * Chains down to the three-argument constructor, where all setup happens.
     */
    public ExpandablePreferentialGroup(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fa84772900f24380649e3cf3e2fc9d0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fa84772900f24380649e3cf3e2fc9d0");
        }
    }

    public ExpandablePreferentialGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "657f5e79815d931556c4f881133eb894", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "657f5e79815d931556c4f881133eb894");
        }
    }

    /**
     * Reads the item limit and arrow drawable from XML and fixes the orientation to vertical.
     */
    public ExpandablePreferentialGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e914f6094715821ac64af05380ca331", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e914f6094715821ac64af05380ca331");
            return;
        }
        this.expanded = false;
        this.defaultItemCount = 1;
        this.hasExpandBar = true;
        // The attributes are read by their position in this array: index 0 is the item limit,
        // whose default 4 replaces the 1 set above, and index 1 is the arrow drawable, whose
        // default -1 means none.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.defaultItemCount, R.attr.arrowDownImg});
        this.defaultItemCount = obtainStyledAttributes.getInt(0, 4);
        this.arrowResId = obtainStyledAttributes.getResourceId(1, -1);
        obtainStyledAttributes.recycle();
        // The overridden setOrientation rejects horizontal.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e8c2218c078bacfb2afbad0ac790351", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e8c2218c078bacfb2afbad0ac790351");
            return;
        }
        super.onFinishInflate();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e089ad4fcd36ba9d00867c29810425b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e089ad4fcd36ba9d00867c29810425b2");
            return;
        }
        // An unset arrow attribute leaves -1 here, so the bar is never built, and every later use
        // of bottomLayout or bottomTv checks for null.
        if (this.arrowResId > 0) {
            this.bottomLayout = new LinearLayout(getContext());
            // Full width, wrap height and centred, so the text and arrow sit in the
            // middle.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            this.bottomLayout.setLayoutParams(layoutParams);
            this.bottomLayout.setGravity(Gravity.CENTER);
            this.bottomTv = new TextView(getContext());
            this.bottomTv.setTextSize(12.0f);
            this.bottomTv.setTextColor(Color.parseColor("#999794"));
            Drawable drawable = getResources().getDrawable(this.arrowResId);
            // The arrow sits to the right of the text at its own size, 4.5dp away from it.
            this.bottomTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            this.bottomTv.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 4.5f));
            this.bottomLayout.addView(this.bottomTv);
            // The whole centred row, not just the text, takes the taps handled by onClick.
            this.bottomLayout.setOnClickListener(this);
        }
    }

    public void setBottomTv(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95328c865251675956947f44f9e6fa0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95328c865251675956947f44f9e6fa0c");
            return;
        }
        // Null or empty text is ignored, as is any call made before onFinishInflate has built the
        // text view or when no arrow was configured.
        if (!TextUtils.isEmpty(str) && this.bottomTv != null) {
            this.bottomTv.setText(str);
        }
    }

    public void setBottomVisible(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a44dc6d612e34e432ed4bd5f260704e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a44dc6d612e34e432ed4bd5f260704e8");
        } else if (this.bottomLayout != null) {
            // A hidden bar is GONE, so it takes no space.
            this.bottomLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    public final void addItemView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c6bf795af87c4ff68a95922b6b8a8011", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c6bf795af87c4ff68a95922b6b8a8011");
        } else if (!this.hasExpandBar) {
            addView(view);
            if (getChildCount() > this.defaultItemCount) {
                hideOverflowItems();
            }
        } else {
            if (!this.expandBarAdded) {
                addView(view);
            } else {
                // Index getChildCount() - 1 is the bar, so inserting there keeps the bar as the
                // last child.
                addView(view, getChildCount() - 1);
            }
            // With the limit 4, the fifth item makes five children, so hideIfOverflow adds the bar
            // and hides that item; a sixth item goes in before the bar and is hidden on its own.
            hideIfOverflow(view);
        }
    }

    @Override
    public void setOrientation(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "121e38945961bbd63d789eb98ae9ff4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "121e38945961bbd63d789eb98ae9ff4f");
        } else if (i == 0) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        } else {
            super.setOrientation(i);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abc6e5259db58b3d04c6824a4d35e31c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abc6e5259db58b3d04c6824a4d35e31c");
            return;
        }
        // Runs before measuring so that children inflated from XML, which never pass through
        // addItemView, still get the bar and have their overflow hidden; once expandBarAdded is
        // set, later passes do nothing here.
        addBottomLayoutIfNeeded(getChildCount());
        super.onMeasure(i, i2);
    }

    private void addBottomLayoutIfNeeded(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3362d8867bb4f70bc610ad4a3008e54f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3362d8867bb4f70bc610ad4a3008e54f");
        } else if (i > this.defaultItemCount && this.hasExpandBar && !this.expandBarAdded && this.bottomLayout != null) {
            // The bar is appended before hiding, because hideOverflowItems treats the last child
            // as the bar and hides only the children from the limit up to it.
            addView(this.bottomLayout);
            hideOverflowItems();
            this.expandBarAdded = true;
        }
    }

    private void hideIfOverflow(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b64f03e2ff8d702344906d839ffd2c66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b64f03e2ff8d702344906d839ffd2c66");
            return;
        }
        int childCount = getChildCount();
        if (childCount <= this.defaultItemCount) {
            return;
        }
        // Only the first overflowing item adds the bar; with the limit 4 that is the call where
        // childCount is 5.
        if (childCount - this.defaultItemCount == 1) {
            addBottomLayoutIfNeeded(childCount);
        }
        // The new view is hidden in every overflow case, even when no bar could be built.
        view.setVisibility(View.GONE);
    }

    private void hideOverflowItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "148b667d6250e0ad5bf6e3399a831ba4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "148b667d6250e0ad5bf6e3399a831ba4");
            return;
        }
        // The last child is left out as the bar: with limit 4 and seven children, indexes 4 and 5
        // are hidden and the bar at 6 stays visible.
        int childCount = this.hasExpandBar ? getChildCount() - 1 : getChildCount();
        for (int i = this.defaultItemCount; i < childCount; i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "102bae551db56fb84777c4fd32e1d247", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "102bae551db56fb84777c4fd32e1d247");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1011fa23cb47ffc0b45264ca0e379738", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1011fa23cb47ffc0b45264ca0e379738");
            return;
        }
        if (this.expanded) {
            // Collapsing hides every item past the limit again but leaves the bar's own visibility
            // as it is.
            hideOverflowItems();
        } else {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "00c7033ee32c7e121195db88b58703fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "00c7033ee32c7e121195db88b58703fe");
            } else {
                // The listener hears only expansions, and it hears them before the items are
                // shown.
                if (this.expandClickListener != null) {
                    this.expandClickListener.onExpand();
                }
                // This loop runs to the last child, so it also makes the bar visible; the step
                // below then hides it again.
                for (int i = this.defaultItemCount; i < getChildCount(); i++) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "1e5c8cc35bcdb7b669af958696ef22db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "1e5c8cc35bcdb7b669af958696ef22db");
        } else if (!this.expanded) {
            this.bottomLayout.setVisibility(View.GONE);
        }
        this.expanded = !this.expanded;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateChangeListener = onStateChangeListener;
    }

    private OnStateChangeListener stateChangeListener;

    private OnExpandClickListener expandClickListener;

    public void setOnExpandClickListener(OnExpandClickListener onExpandClickListener) {
        this.expandClickListener = onExpandClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        Object[] objArr = {onItemClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57dfa41aa27a5cec7f0d58c308e59399", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57dfa41aa27a5cec7f0d58c308e59399");
            return;
        }
        int i = 0;
        // Leaves out the last child as the bar, the same way hideOverflowItems does.
        int childCount = this.hasExpandBar ? getChildCount() - 1 : getChildCount();
        while (true) {
            if (i < childCount) {
                // Each item gets a new listener of its own, which replaces any click listener it
                // already had.
                getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7faa87b9dae0a55b30594454f7e19d9a", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7faa87b9dae0a55b30594454f7e19d9a");
                            return;
                        }
                    }
                });
                i++;
            } else {
                return;
            }
        }
    }

    public int getDefaultItemCount() {
        // Returns one less than the configured limit, so the default of 4 gives 3.
        return this.defaultItemCount - 1;
    }

    public interface OnStateChangeListener {
    }

    /**
     * Called from onClick each time the group expands, before the hidden items become visible.
     */
    public interface OnExpandClickListener {
        void onExpand();
    }

    public interface OnItemClickListener {
    }
}
