/*
 * Lays out one ListView per non-null model side by side, each a single-choice column of the
 * strings in model.data.data. A model's adapter is created only on its first setData and kept
 * afterwards, which lets model.refresh() notify the same list. A tap highlights the row and
 * reports the column index and row position to the model's listener. Rows are ItemView instances
 * that style themselves from the model, writing defaults back into it on first use.
 */
package com.meituan.android.common.ui.selector;

import android.annotation.TargetApi;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

import java.util.List;
import java.util.UUID;

public class MtListSelector extends LinearLayout {
    private List<MtSelectorModel> mData;
    private Context mContext;

    public MtListSelector(Context context) {
        this(context, null);
    }

    public MtListSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MtListSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @TargetApi(21)
    public MtListSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setData(@Nullable List<MtSelectorModel> data) {
        // A null or empty list returns early and keeps the current columns.
        if (data == null || data.size() <= 0) {
            return;
        }
        mData = data;
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == null) {
                continue;
            }
            // This is the index in the full list, so null entries still count. For [a, null, b],
            // b's column reports layered 2 although it is the second child view.
            final int layered = i;
            MtSelectorModel item = mData.get(i);
            final ListView listView = new ListView(mContext);
            // An existing adapter is kept and only rebound to the model.
            if (item.adapter == null) {
                item.adapter = new ListViewAdapter();
            }
            item.adapter.setData(item);
            listView.setAdapter(item.adapter);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // With equal weights and MATCH_PARENT width, each column ends up at width/n. For two
            // columns: W + (W − 2W)/2 = W/2.
            layoutParams.weight = 1;
            addView(listView, layoutParams);
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            final MtSelectorModel model = item;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Leaving touch mode first lets setSelection draw the highlight, because
                    // ListView does not show a selection in touch mode.
                    listView.requestFocusFromTouch();
                    listView.setSelection(position);
                    if (model.onSelectorItemClickListener != null) {
                        model.onSelectorItemClickListener.onItemClick(layered, position);
                    }
                }
            });
        }
    }

    /**
     * Wraps a single model. getCount, getItem and getItemId treat a null model, null data or null
     * list as empty, so an unbound adapter shows zero rows.
     */
    public class ListViewAdapter extends MtSelectorBaseAdapter {

        private MtSelectorModel mData;

        private ListViewAdapter() {
            mData = null;
        }

        @Override
        public void setData(@Nullable MtSelectorModel data) {
            mData = data;
        }

        @Override
        public int getCount() {
            if (mData == null || mData.data == null || mData.data.data == null) {
                return 0;
            }
            return mData.data.data.size();
        }

        @Override
        public String getItem(int position) {
            if (mData == null || mData.data == null || mData.data.data == null) {
                return null;
            }
            // An out-of-range position yields null instead of throwing.
            if (position >= 0 && position < mData.data.data.size()) {
                return mData.data.data.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (mData == null || mData.data == null || mData.data.data == null) {
                return 0;
            }
            if (position >= 0 && position < mData.data.data.size()) {
                return position;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // An ItemView is still created so the list always receives a non-null row. With a null
            // model, setContent returns without changing the view; otherwise the text is set to
            // empty.
            if (mData == null || getItem(position) == null) {
                if (convertView == null) {
                    convertView = new ItemView(MtListSelector.this.mContext);
                }
                ((ItemView) convertView).setContent(mData, "");
                return convertView;
            }
            if (convertView == null) {
                convertView = new ItemView(MtListSelector.this.mContext);
            }
            ((ItemView) convertView).setContent(mData, getItem(position));
            return convertView;
        }
    }

    /**
     * One row: an optional icon followed by single-line text, centred horizontally.
     */
    public class ItemView extends LinearLayout {
        private TextView mText;
        private ImageView mIcon;

        private MtSelectorModel mData;

        private ItemView(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void setSelected(boolean isSelected) {
            super.setSelected(isSelected);
            if (mText != null) {
                mText.setSelected(isSelected);
            }
            if (mIcon != null) {
                mIcon.setSelected(isSelected);
            }
        }

        public void setContent(@Nullable MtSelectorModel data, @Nullable CharSequence content) {
            // Null input leaves the view unchanged, including any content from a recycled row.
            if (data == null || content == null) {
                return;
            }
            mData = data;

            // Turning iconVisiable off later does not remove an icon that was already added.
            if (mData.iconVisiable) {
                if (mIcon == null) {
                    mIcon = new ImageView(getContext());
                }
                mIcon.setScaleType(ImageView.ScaleType.CENTER);
                mIcon.setBackgroundResource(R.drawable.commonui_listselector_item_icon);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                iconParams.setMargins(0, 0, 0, 0);
                // The indexOfChild checks keep a recycled row from adding the same child twice.
                if (indexOfChild(mIcon) < 0) {
                    addView(mIcon, iconParams);
                }
            }
            if (mText == null) {
                mText = new TextView(getContext());
                mText.setSingleLine(true);
                mText.setEllipsize(TextUtils.TruncateAt.END);
                mText.setId(UUID.randomUUID().hashCode());
                mText.setGravity(Gravity.CENTER);
            }
            mText.setText(content);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (indexOfChild(mText) < 0) {
                addView(mText, textParams);
            }
            // getDimension returns pixels, so the default uses COMPLEX_UNIT_PX. A custom size goes
            // through setTextSize(float), which treats it as sp, so 14 means 14sp.
            if (mData.itemTextSize <= 0) {
                mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.commonui_text_size_h5));
            } else {
                mText.setTextSize(mData.itemTextSize);
            }

            // The defaults here, and for colours and height below, are written back into the
            // shared model. Every later row of that column reuses them.
            if (mData.itemBackgroundResId <= 0) {
                mData.itemBackgroundResId = R.drawable.commonui_listselector_item_layered1_background;
            }
            // mutate gives this row its own drawable state, so selecting one row does not change
            // others built from the same resource.
            setBackground(ContextCompat.getDrawable(getContext(), mData.itemBackgroundResId).mutate());

            if (mData.itemTextColors == null) {
                mData.itemTextColors = ContextCompat.getColorStateList(getContext(),
                        R.color.commonui_tab_text_selecter_color_default);
            }
            mText.setTextColor(mData.itemTextColors);

            if (mData.itemHeight <= 0) {
                mData.itemHeight = getResources().getDimension(R.dimen.commonui_listselector_item_height);
            }
            // A fresh view has no params until the ListView assigns AbsListView params. The height
            // is cast to int, which truncates: 48.75 becomes 48.
            AbsListView.LayoutParams p = (AbsListView.LayoutParams) getLayoutParams();
            if (p == null) {
                p = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        (int) mData.itemHeight);
            } else {
                p.height = (int) mData.itemHeight;
            }
            setLayoutParams(p);
        }

    }

    /**
     * Returns the last list passed to setData that was non-null and non-empty, or null if there
     * was none.
     */
    public List<MtSelectorModel> getData() {
        return mData;
    }

}
