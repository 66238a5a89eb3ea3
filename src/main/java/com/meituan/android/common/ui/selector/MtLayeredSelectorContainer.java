/*
 * Builds a vertical stack with one MtGridSelector per non-null model, followed by a footer
 * inflated from a layout that holds reset and commit buttons. setData rebuilds the stack, and
 * addChildView inserts extra views just above the footer so the footer stays last. The footer's
 * click handlers are wired only when it is inflated. So setOnFooterClickListener must be called
 * before setData or addChildView first creates the footer; a listener set afterwards is stored but
 * never attached.
 */
package com.meituan.android.common.ui.selector;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public class MtLayeredSelectorContainer extends LinearLayout {
    private List<MtSelectorModel> mData;

    private RelativeLayout mFooter;

    private OnFooterClickListener mOnFooterClickListener;

    private Context mContext;

    public MtLayeredSelectorContainer(Context context) {
        this(context, null);
    }

    public MtLayeredSelectorContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MtLayeredSelectorContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }
    
    @TargetApi(21)
    public MtLayeredSelectorContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    /**
     * 设置列表的数据
     */
    public void setData(List<MtSelectorModel> data) {
        // A null or empty list returns early, leaving the previous children and mData as they
        // were.
        if (data == null || data.size() <= 0) {
            return;
        }
        mData = data;
        // This also detaches the footer; it is re-added at the end, and the existing mFooter
        // instance is reused rather than inflated again.
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == null) {
                continue;
            }
            MtSelectorModel item = mData.get(i);
            MtGridSelector gridView = new MtGridSelector(mContext);
            gridView.setData(item);
            // setMargins takes raw pixels, so the 10-unit margins do not scale with screen
            // density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置布局间距
            layoutParams.setMargins(10, 10, 10, 10);
            addView(gridView, layoutParams);
        }
        if (mFooter == null) {
            initFooter();
        }
        // The footer is added after every grid, so it is the last child; addChildView relies on
        // this.
        addView(mFooter);
    }

    public void addChildView(View view, LinearLayout.LayoutParams layoutParams) {
        if (mFooter == null) {
            initFooter();
        }
        // The index is -1 when the footer is not attached yet, for example before the first
        // setData. With children [grid, grid, footer] it is 2, so the new view goes in at 2 and
        // the footer shifts to 3.
        int index = indexOfChild(mFooter);
        if (index < 0) {
            addView(view, layoutParams);
            addView(mFooter);
        } else {
            addView(view, index, layoutParams);
        }
    }

    public void initFooter() {
        LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // It is inflated with a null root, so addView gives it default vertical LinearLayout
        // params: full width, wrap-content height.
        mFooter = (RelativeLayout) inflater.inflate(R.layout.commonui_layeredselector_container_footer, null);
        // With no listener set yet, the buttons get no handlers, and a later
        // setOnFooterClickListener call does not add them.
        if (mOnFooterClickListener != null) {
            mFooter.findViewById(R.id.reset).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnFooterClickListener.onReset();
                }
            });
            mFooter.findViewById(R.id.commit).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnFooterClickListener.onCommit();
                }
            });
        }
    }

    public void setOnFooterClickListener(OnFooterClickListener onFooterClickListener) {
        mOnFooterClickListener = onFooterClickListener;
    }

    public interface OnFooterClickListener {
        void onReset();
        void onCommit();
    }
    
}
