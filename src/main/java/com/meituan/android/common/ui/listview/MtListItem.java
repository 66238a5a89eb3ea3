package com.meituan.android.common.ui.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.common.ui.listview.extension.BaseMtListItemExtension;
import com.meituan.android.common.ui.listview.holder.BaseMtListItemHolder;
import com.meituan.android.common.ui.listview.holder.MtListItemAddressHolder;
import com.meituan.android.common.ui.listview.holder.MtListItemOneLineHolder;
import com.meituan.android.common.ui.listview.holder.MtListItemQuestionHolder;
import com.meituan.android.common.ui.listview.holder.MtListItemShowMoreHolder;
import com.meituan.android.common.ui.listview.holder.MtListItemThreeLineHolder;
import com.meituan.android.common.ui.listview.holder.MtListItemTwoLineHolder;
import com.sankuai.meituan.flashbuy.R;

/**
 * A list row whose look is a holder chosen by the itemStyle attribute (0 one line, 1 two lines,
 * 2 three lines, 3 show more, 4 question, 5 address); the holder reads the row's other
 * attributes. An extension may add a view beside the content and hears the row's clicks.
 */
public class MtListItem extends LinearLayout {

    private BaseMtListItemHolder holder;
    private BaseMtListItemExtension extension;

    public MtListItem(Context context) {
        this(context, null);
    }

    public MtListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.itemStyle});
        int style = typedArray.getInteger(0, 0);
        typedArray.recycle();
        holder = createHolder(style);
        View content = holder.inflate(context, this);
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        holder.bindView(content);
        holder.initAttribute(context, attrs);
    }

    private static BaseMtListItemHolder createHolder(int style) {
        switch (style) {
            case 1:
                return new MtListItemTwoLineHolder();
            case 2:
                return new MtListItemThreeLineHolder();
            case 3:
                return new MtListItemShowMoreHolder();
            case 4:
                return new MtListItemQuestionHolder();
            case 5:
                return new MtListItemAddressHolder();
            default:
                return new MtListItemOneLineHolder();
        }
    }

    public BaseMtListItemHolder getHolder() {
        return holder;
    }

    /** Adds the extension's view, in place of an earlier extension, when the holder allows one. */
    public void setExtension(BaseMtListItemExtension extension) {
        if (this.extension != null) {
            this.extension.removeExtensionView(this);
            this.extension = null;
        }
        if (extension != null && holder.allowExtension(extension)) {
            this.extension = extension;
            extension.addExtensionView(this);
        }
    }

    /** The row's clicks go to its extension. */
    public void setOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extension != null) {
                    extension.onClick(v);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return extension != null && extension.onLongClick(v);
            }
        });
    }

    public boolean isShowRightArrow() {
        return holder.isShowRightArrow();
    }

    public void showRightArrow(boolean show) {
        holder.showRightArrow(show);
    }
}
