/*
 * Shows one Tip at a time inside an inflated layout: its icon, title and content, plus a "more"
 * arrow when the tip has a skip URL. The view also holds the state for rotating through a list of
 * tips. The constructors start with an empty list and index 0 and inflate the layout. setTip fills
 * the child views, and reset stops a rotation. Static accessors let TipViewAnimationListener read
 * the list and index and show a tip from outside the view.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.legwork.bean.orderDetail.Tip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 用于显示类、型、功能一致, 内容可变的文本提示信息. 可以显示多个提示, 轮播展示
 */
public class TipView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    private TextView contentTextView;
    private TextView titleTextView;
    private ImageView iconView;
    private ImageView moreIconView;

    /**
     * These public fields form the rotation state. reset clears isAnimating and currentIndex,
     * unsubscribes the subscription and cancels the animator set, but leaves the tips list
     * untouched.
     */
    public View rootView;
    public List<Tip> tips;
    public int currentIndex;
    public boolean isAnimating;
    public rx.Subscription subscription;
    public AnimatorSet animatorSet;


    /**
     * Stays null until setTipOnClickListener is called.
     */
    OnTipClickListener tipClickListener;

    /**
     * Always resets the index to 0, whatever is passed.
     */
    public static int resetIndex(TipView view, int index) {
        view.currentIndex = 0;
        return 0;
    }

    public static List<Tip> getTips(TipView view) {
        return view.tips;
    }

    public static void showTip(TipView view, Tip tip) {
        view.setTip(tip);
    }

    public static int getCurrentIndex(TipView view) {
        return view.currentIndex;
    }

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so
     * initialisation happens once there. Their own PatchProxy checks run only after it.
     */
    public TipView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "4a885bfb6093dce13f65f3c6a186900a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "4a885bfb6093dce13f65f3c6a186900a");
            return;
        }
    }

    public TipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "90091b3bbe315bfeb56de4eb412266d6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "90091b3bbe315bfeb56de4eb412266d6");
            return;
        }
    }
 
    public TipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "8fc33949cda71e8ae2c8569c6d86acda", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "8fc33949cda71e8ae2c8569c6d86acda");
            return;
        }

        // The list starts empty rather than null, so a size check sees 0 before any tips are
        // added.
        tips = new ArrayList<>();
        currentIndex = 0;
        isAnimating = false;
        initView();
    }


    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f6fd6e97894a85612fe4804f96459f2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f6fd6e97894a85612fe4804f96459f2f");
            return;
        }
        // Removing all children first lets initView run again without stacking a second copy of
        // the layout. Inflating with attachToRoot true adds the layout to this view and returns
        // this view.
        removeAllViews();
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.legwork_order_detail_tip_view_layout, this, true);

        contentTextView = rootView.findViewById(R.id.legwork_order_detail_card_security_tip_tv);
        titleTextView = rootView.findViewById(R.id.legwork_order_detail_card_security_tip_title);
        iconView = rootView.findViewById(R.id.legwork_order_detail_card_security_tip_icon);
        moreIconView = rootView.findViewById(R.id.img_tip_more);
        // Title text auto-sizes uniformly between 2sp and 14sp in 1sp steps, and content between
        // 2sp and 12sp, so long text shrinks to fit the view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleTextView, 2, 14, 1,
                TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(contentTextView, 2, 12, 1,
                TypedValue.COMPLEX_UNIT_SP);

        bindClickListener();

    }

    private void bindClickListener() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b3300521c5dedcc274c5a1e7380e0a84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b3300521c5dedcc274c5a1e7380e0a84");
            return;
        }
        // The click listener goes on the whole view, not only on the more icon.
        setOnClickListener(TipViewClickListener.create(this));
    }

    /**
     * 设置当前展示的Tip上
     */
    public void setTip(@NonNull Tip tip) {

        if (PatchProxy.isSupport(new Object[]{tip}, this, patchRedirect, false, "fbaa051479972a95d1c4f4a33eecaa16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tip}, this, patchRedirect, false, "fbaa051479972a95d1c4f4a33eecaa16");
            return;
        }
        // Picasso loads the icon asynchronously into iconView, while the title and content are set
        // at once.
        Picasso.with(getContext()).load(tip.icon).into(iconView);
        titleTextView.setText(tip.title);
        contentTextView.setText(tip.content);
        // A null or empty skipUrl hides the arrow as GONE, so it takes no space. Any non-empty URL
        // shows it.
        if (!TextUtils.isEmpty(tip.skipUrl)) {
            moreIconView.setVisibility(VISIBLE);
        } else {
            moreIconView.setVisibility(GONE);
        }

    }

    /**
     * Errors are ignored.
     */
    public static void handleError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, patchRedirect, true, "b2a3c85e1bfe59d4e70c1479e3b5fc4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, patchRedirect, true, "b2a3c85e1bfe59d4e70c1479e3b5fc4c");
            return;
        }
    }

    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c70e66641240f24598ca34d81202471e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c70e66641240f24598ca34d81202471e");
            return;
        }
        isAnimating = false;
        currentIndex = 0;
        // The null and isUnsubscribed checks let reset be called repeatedly, or before any
        // rotation has started.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }


    /**
     * 点击 tip
     */
    public interface OnTipClickListener {
        void onTipClick(String url);
    }

    public void setTipOnClickListener(OnTipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

}
