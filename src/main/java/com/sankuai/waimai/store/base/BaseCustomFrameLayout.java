package com.sankuai.waimai.store.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A frame that makes its own content: the layout of getLayoutId (none for -1), then initView,
 * which finds its parts and returns the content view. Both run in the constructor, before the
 * subclass's own fields are set.
 */
public abstract class BaseCustomFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View contentView;
    protected Context context;

    public BaseCustomFrameLayout(Context context) {
        super(context);
        init();
    }

    public BaseCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseCustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        context = getContext();
        int layoutId = getLayoutId();
        View inflated = layoutId == -1 ? null : LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        contentView = initView(inflated);
    }

    public int getLayoutId() {
        return -1;
    }

    public View initView(View view) {
        return bindViews(view);
    }

    /**
     * Finds the inflated layout's views (the hook some layouts name so).
     */
    public View bindViews(View view) {
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * The view that shows the data (the content initView returned).
     */
    public View getInnerDataView() {
        return contentView;
    }
}
