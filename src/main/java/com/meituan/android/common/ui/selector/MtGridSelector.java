/*
 * Shows a vertical block with an optional single-line title above a single-choice GridView whose
 * cells come from the string list in an MtSelectorModel. Construction reads the title size, title
 * color and column count from styled attributes and builds the GridView, which is not yet
 * attached. setData then rebuilds the children, binds the model to a GridViewAdapter stored on the
 * model, and installs a click listener that forwards taps to the model's listener. The adapter
 * creates ItemView cells, which style themselves from the outer selector's model and write missing
 * defaults back into it. Most methods first offer the call to PatchProxy and skip their own body
 * when PatchProxy.isSupport reports a redirect.
 */
package com.meituan.android.common.ui.selector;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class MtGridSelector extends LinearLayout {
    /**
     * Returns null until setData has accepted a model with non-null data.
     */
    public MtSelectorModel getData() {
        return mData;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private MtSelectorModel mData;
    private TextView mTitle;
    /**
     * Kept so the GridView and every ItemView cell are built with the same context the selector
     * was created with.
     */
    private Context mContext;
    private GridView mGridView;
    private float mTitleTextSize;
    private int mTitleTextColor;
    /**
     * Read once during construction and applied to the GridView in init, so changing it later has
     * no effect on the grid.
     */
    private int mGridColumnCount;

    /**
     * Delegates through the two-argument constructor to the three-argument one, where the
     * attributes are read and init runs.
     */
    public MtGridSelector(Context context) {
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "577681b364084c34402f056c2e383dac",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "577681b364084c34402f056c2e383dac");
            return;
        }
    }

    public MtGridSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8ead3d01bf7668ec945f89820ffaa1ce",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8ead3d01bf7668ec945f89820ffaa1ce");
            return;
        }
    }

    public MtGridSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f349791d0bc1baf3b89f3d9a639ae8c1",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f349791d0bc1baf3b89f3d9a639ae8c1");
            return;
        }
        mData = null;
        mContext = null;
        mGridView = null;
        mContext = context;
        // The order of this array sets the indices initTypedArray reads: 3 is title_textSize, 5 is
        // title_color and 6 is column_count, so reordering entries silently shifts those reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.background,
                R.attr.item_background,
                R.attr.item_textColorStateList,
                R.attr.title_textSize,
                R.attr.item_textSize,
                R.attr.title_color,
                R.attr.column_count,
                R.attr.row_height
        }, defStyleAttr, 0);
        // Must run before init, because init passes mGridColumnCount to the GridView.
        initTypedArray(typedArray);
        // Values have already been copied into fields, so the TypedArray can be returned to the
        // pool here.
        typedArray.recycle();
        init();
    }

    /**
     * Same steps as the three-argument constructor, with defStyleRes also passed to attribute
     * resolution; only usable from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MtGridSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] args = {context, attrs, defStyleAttr, defStyleRes};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d57d0ba7eac28c962f67d60030e2469d",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d57d0ba7eac28c962f67d60030e2469d");
            return;
        }
        mData = null;
        mContext = null;
        mGridView = null;
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.background,
                R.attr.item_background,
                R.attr.item_textColorStateList,
                R.attr.title_textSize,
                R.attr.item_textSize,
                R.attr.title_color,
                R.attr.column_count,
                R.attr.row_height
        }, defStyleAttr, defStyleRes);
        initTypedArray(typedArray);
        typedArray.recycle();
        init();
    }

    private void initTypedArray(TypedArray typedArray) {
        Object[] args = {typedArray};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "300e71520af61684d8a24ea3b500fc19",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "300e71520af61684d8a24ea3b500fc19");
            return;
        }
        // When the attribute is absent, the title size falls back to the commonui_text_size_h5
        // dimension, converted to whole pixels.
        mTitleTextSize = typedArray.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.commonui_text_size_h5));
        mTitleTextColor = typedArray.getColor(5, ContextCompat.getColor(getContext(), R.color.commonui_title_color));
        mGridColumnCount = typedArray.getColor(6, 4);
    }

    private void init() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "df12318e914d3f29785f63d901021c0a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "df12318e914d3f29785f63d901021c0a");
            return;
        }
        setOrientation(VERTICAL);
        // The grid is attached to this layout only in setData, so a selector that never receives
        // data shows nothing.
        mGridView = new GridView(mContext);
        mGridView.setNumColumns(mGridColumnCount);
        // Spacing values are raw pixels, not density-scaled.
        mGridView.setHorizontalSpacing(10);
        mGridView.setVerticalSpacing(10);
        // Single-choice mode lets the grid keep one position marked as chosen.
        mGridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public void setData(@Nullable MtSelectorModel data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ce140beea30b587ed86519f660b4f6ea",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ce140beea30b587ed86519f660b4f6ea");
            return;
        }
        // A null model or a model without data is ignored, leaving the previous title, grid and
        // listener in place.
        if (data == null || data.data == null) {
            return;
        }
        mData = data;
        // Children are cleared and re-added with the title first and the grid second, so in this
        // vertical layout the title always sits above the grid.
        removeAllViews();
        if (!TextUtils.isEmpty(mData.data.title)) {
            // The title TextView is created once and reused across later setData calls.
            if (mTitle == null) {
                mTitle = new TextView(getContext());
                mTitle.setSingleLine(true);
                mTitle.setEllipsize(TextUtils.TruncateAt.END);
                mTitle.setGravity(Gravity.CENTER);
            }
            mTitle.setText(mData.data.title);
            // A size of zero or less keeps the TextView's default size.
            if (mTitleTextSize > 0) {
                // the size was read in pixels
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            }
            try {
                mTitle.setTextColor(mTitleTextColor);
            } catch (Exception e) {
            }

            if (indexOfChild(mTitle) < 0) {
                addView(mTitle);
            }

        }
        // An adapter already on the model is reused; otherwise a new one is created and stored
        // back on the model, so passing the same model again keeps its adapter.
        if (mData.adapter == null) {
            mData.adapter = new GridViewAdapter();
        }
        mData.adapter.setData(mData);
        mGridView.setAdapter(mData.adapter);
        mData.adapter.notifyDataSetChanged();
        if (indexOfChild(mGridView) < 0) {
            LayoutParams gridViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mGridView, gridViewParams);
        }
        // A new listener replaces the previous one on each accepted setData call; it reads mData
        // at click time, so it always reports to the most recent model's listener.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!PatchProxy.isSupport(new Object[]{parent, view, new Integer(position),
                                new Long(id)}, this, changeQuickRedirect, false, "786e5277d5bea65c2087236a88da4282",
                        4611686018427387904L)) {
                    mGridView.requestFocusFromTouch();
                    mGridView.setSelection(position);
                    if (mData.onSelectorItemClickListener != null) {
                        // The first argument is always 0 here; only the position identifies the
                        // tapped cell.
                        mData.onSelectorItemClickListener.onItemClick(0, position);
                    }
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position),
                        new Long(id)}, this, changeQuickRedirect, false, "786e5277d5bea65c2087236a88da4282");
                return;
            }
        });

    }

    /**
     * Cell view: a horizontal, centered container holding one lazily created TextView. It reads
     * the enclosing selector's mData, not the adapter's copy.
     */
    public class ItemView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView mText;

        private ItemView(Context context) {
            super(context);
            Object[] args = {MtGridSelector.this, context};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2d129ef4435c6cb0989765415ff801e1",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2d129ef4435c6cb0989765415ff801e1");
                return;
            }
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
        }

        /**
         * The selected state is passed on to the text so its color state list can switch with the
         * cell.
         */
        @Override
        public void setSelected(boolean selected) {
            if (!PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    "9bcfe58b54c122621abc05e20ddc5181", 4611686018427387904L)) {
                super.setSelected(selected);
                if (mText != null) {
                    mText.setSelected(selected);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    "9bcfe58b54c122621abc05e20ddc5181");
        }

        public void setContent(@Nullable CharSequence content) {
            if (!PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false,
                    "d7a25a3341724e8700e3c11ca903cbb4", 4611686018427387904L)) {
                // With null content, or before the selector has a model, the cell stays empty.
                if (content == null || mData == null) {
                    return;
                }
                if (mText == null) {
                    mText = new TextView(getContext());
                    mText.setSingleLine(true);
                    mText.setEllipsize(TextUtils.TruncateAt.END);
                    mText.setGravity(Gravity.CENTER);
                }
                mText.setText(content);
                // A positive itemTextSize goes through setTextSize(float), which uses scaled-pixel
                // units, while the fallback dimension is applied in raw pixels.
                if (mData.itemTextSize <= 0.0f) {
                    mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.commonui_text_size_h5));
                } else {
                    mText.setTextSize(mData.itemTextSize);
                }
                // Missing styling is written into the shared model, so the first cell fills in the
                // defaults and later cells and later setData calls reuse them.
                if (mData.itemBackgroundResId <= 0) {
                    mData.itemBackgroundResId = R.drawable.commonui_gridselector_item_background;
                }
                // mutate gives this cell its own drawable state, so state changes on one cell's
                // background do not spread to other drawables loaded from the same resource.
                setBackground(ContextCompat.getDrawable(getContext(), mData.itemBackgroundResId).mutate());
                if (mData.itemTextColors == null) {
                    mData.itemTextColors = ContextCompat.getColorStateList(getContext(), R.color.commonui_tab_text_selecter_color_default);
                }
                mText.setTextColor(mData.itemTextColors);
                if (mData.itemHeight <= 0) {
                    mData.itemHeight = getResources().getDimension(R.dimen.commonui_listselector_item_height);
                }
                // A recycled cell keeps its params and only the height is updated; a new cell gets
                // full width. The float height is truncated, for example 88.7 becomes 88 pixels.
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) getLayoutParams();
                if (params == null) {
                    params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) mData.itemHeight);
                } else {
                    params.height = (int) mData.itemHeight;
                }

                setLayoutParams(params);

                if (indexOfChild(mText) < 0) {
                    addView(mText);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false,
                    "d7a25a3341724e8700e3c11ca903cbb4");
        }
    }

    /**
     * Exposes the strings in model.data.data to the GridView; its own mData is set only through
     * setData.
     */
    public class GridViewAdapter extends MtSelectorBaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MtSelectorModel mData;

        private GridViewAdapter() {
            Object[] args = {MtGridSelector.this};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d3c8478a38912847905929bd609579e8",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d3c8478a38912847905929bd609579e8");
            }
        }

        @Override
        public void setData(MtSelectorModel data) {
            this.mData = data;
        }

        @Override
        public int getCount() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "456e55a4320542b621174e1b2237a2fb",
                    4611686018427387904L)) {
                // The count is 0 when the model, its data or the string list is null.
                return (mData == null || mData.data == null || mData.data.data == null) ? 0 : mData.data.data.size();
            }
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "456e55a4320542b621174e1b2237a2fb")).intValue();
        }

        @Override
        public String getItem(int position) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8c378ff27f419e621d8ff1285bc422b8",
                    4611686018427387904L)) {
                // A position outside the list yields null; with 3 strings, position 3 or -1
                // returns null.
                return (mData == null || mData.data == null || mData.data.data == null) ? null : (position < 0 || position >= mData.data.data.size()) ? null : mData.data.data.get(position);
            }
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                    "8c378ff27f419e621d8ff1285bc422b8");
        }

        @Override
        public long getItemId(int position) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d3acdeda7bf07f397fc05ac27dd67cbc",
                    4611686018427387904L)) {
                // The id equals the position, and is 0 for an out-of-range position or a missing
                // list.
                return (mData == null || mData.data == null || mData.data.data == null) ? 0 : (position < 0 || position >= mData.data.data.size()) ? 0 : position;
            }
            return (Long) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                    "d3acdeda7bf07f397fc05ac27dd67cbc");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect,
                    false, "13b93a4285f231b4e630cb200dce6616", 4611686018427387904L)) {
                if (getItem(position) == null) {
                    return null;
                }
                // A recycled convertView is reused, and setContent restyles it for the new string.
                if (convertView == null) {
                    convertView = new ItemView(MtGridSelector.this.mContext);
                }
                ((ItemView) convertView).setContent(getItem(position));
                return convertView;
            }
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent},
                    this, changeQuickRedirect, false, "13b93a4285f231b4e630cb200dce6616");
        }
    }
}
