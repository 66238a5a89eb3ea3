/*
 * Builds a one-line list row that shows a single label followed by an arrow, with no description,
 * tag, icon or extension support. inflate creates the root LinearLayout, bindView looks up the
 * label, arrow and icon views inside a given root, and initAttribute reads XML attributes and
 * applies them through the setters. initAttribute and the setters dereference the fields that
 * bindView fills, so bindView must run first. One color drives both the label text and the arrow
 * tint, and the show-more style switches between a right arrow after a stretched label and a down
 * arrow right after a wrapped label.
 */
package com.meituan.android.common.ui.listview.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.ui.listview.extension.BaseMtListItemExtension;
import com.sankuai.meituan.flashbuy.R;

/**
 * MtListItemShowMoreHolder 单行显示菜单向右（向下）一箭头即可，无需再设图标，可选颜色（比如红色）
 */
public class MtListItemShowMoreHolder extends BaseMtListItemHolder {

    public TextView showmore;//普通文本
    public AppCompatImageView arrow;
    public ImageView image;
    public LinearLayout rootView;

    @Override
    public boolean allowExtension(BaseMtListItemExtension extension) {
        // Every extension is refused, whatever its type.
        return false;
    }

    @Override
    public void bindView(View rootView) {
        // With a null root nothing is looked up and the view fields keep whatever they held
        // before.
        if (rootView == null) {
            return;
        }
        showmore = (TextView) rootView.findViewById(R.id.commonui_list_item_title);
        arrow = (AppCompatImageView) rootView.findViewById(R.id.commonui_list_item_rightarrow);
        image = (ImageView) rootView.findViewById(R.id.commonui_list_item_image);
    }

    @Override
    public View inflate(Context context, ViewGroup root) {
        // Passing false for attachToRoot keeps the row detached while root still supplies layout
        // params; the cast requires the layout's top element to be a LinearLayout.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.commonui_list_item_oneline, root, false);
        return rootView;
    }

    @Override
    public void initAttribute(Context context, AttributeSet attrs) {
        // The order of this array fixes the indices read below: 1 is the title, 2 the title color
        // and 3 the show-more style; the other attributes are not read here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.itemStyle,
                R.attr.itemMainTitle,
                R.attr.itemTitleColor,
                R.attr.itemShowMoreStyle,
                R.attr.itemDescription,
                R.attr.itemDescription2,
                R.attr.itemMainTag,
                R.attr.itemTagColor,
                R.attr.showRightArrow,
                R.attr.itemImage,
                R.attr.itemImageStyle,
                R.attr.itemDescriptionColorStyle
        });

        // Without a title color the default is Color.rgb(153, 153, 153), an opaque grey of
        // 0xFF999999.
        int colorRes = typedArray.getColor(2, Color.rgb(153, 153, 153));
        // A missing style gives 0, which setShowMoreStyle treats as the downward-arrow layout.
        int moreStyle = typedArray.getInteger(3, 0);
        String title = typedArray.getString(1);

        // All values are copied out first because a TypedArray must not be read after recycle.
        typedArray.recycle();

        // The single-argument setTextSize uses scaled pixels, so the label is 14sp.
        showmore.setTextSize(14);
        image.setVisibility(View.GONE);//不显示图标
        setText(title);//显示文本
        setShowMoreStyle(moreStyle);
        setTextColor(colorRes);
    }

    @Override
    public String getText() {
        return toString(showmore.getText());
    }

    @Override
    public void setText(String text) {
        showmore.setText(text);
    }

    @Override
    public void setTextColor(int color) {
        showmore.setTextColor(color);
        // The arrow drawable is set as the view background in setShowMoreStyle, so the color is
        // applied as a background tint rather than an image tint.
        ViewCompat.setBackgroundTintList(arrow, ColorStateList.valueOf(color));
    }

    @Override
    public void setDescription(String description) {
        //不支持其他文本
    }

    @Override
    public String getDescription() {
        // Returns null here, while getDescription2 returns an empty string.
        return null;//不支持其他文本
    }

    @Override
    public void setDescription2(String description2) {
        //不支持其他文本
    }

    @Override
    public String getDescription2() {
        return "";//不支持
    }

    @Override
    public void setImage(Drawable drawable) {
        //不支持
    }

    @Override
    public void setImageSize(int sizeType) {
        //不支持

    }

    @Override
    public Drawable getImage() {
        //不支持
        return null;
    }

    @Override
    public void showRightArrow(boolean isShow) {
        //不支持
    }

    @Override
    public boolean isShowRightArrow() {
        //不支持
        return false;
    }

    @Override
    public void setShowMoreStyle(int style) {
        // Only the value 1 selects the right arrow; every other value, including the default 0,
        // takes the downward branch.
        if (style == 1) {
            arrow.setBackgroundResource(R.drawable.commonui_list_item_ic_arrow_right);//变向右
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) showmore.getLayoutParams();
            // Width 0 with weight 1 makes the label fill the remaining row width, which pushes the
            // arrow to the far end.
            params.weight = 1;
            params.width = 0;
            showmore.setLayoutParams(params);
        } else {
            arrow.setBackgroundResource(R.drawable.commonui_list_item_ic_arrow_right_down);//变向下
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) showmore.getLayoutParams();
            params.weight = 0;//取消占满整行
            // Wrapping the label places the arrow directly after the text.
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            // The other branch does not set rightMargin, so once this branch runs the margin stays
            // zero even if style 1 is applied later.
            params.rightMargin = 0;
            showmore.setLayoutParams(params);
        }
    }

    @Override
    public void setDescriptionColorStyle(int colotStyle) {
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void setTag(String tag) {
    }

    @Override
    public void setTagColor(int tagColor) {
    }
}
