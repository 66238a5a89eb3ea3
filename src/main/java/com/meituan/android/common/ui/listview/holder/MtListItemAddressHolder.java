/*
 * Binds a list row that shows a title, an optional hint line and a right arrow, mapping the shared
 * holder interface onto it. inflate creates the row from commonui_list_item_address, and bindView
 * looks up the three views. initAttribute reads the title, hint and arrow flag from XML and
 * applies them through the setters, so bindView must run before initAttribute or any getter or
 * setter. The tag, color, second-description, image and style setters do nothing, and the matching
 * getters return "" or null.
 */
package com.meituan.android.common.ui.listview.holder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

/**
 * 地址信息 样式
 */
public class MtListItemAddressHolder extends BaseMtListItemHolder {

    /*================================控件==============================*/

    public TextView text;

    public TextView hint;

    public ImageView rightArrow;

    /*================================控件==============================*/

    /*================================inflate==================================*/

    @Override
    public View inflate(Context context, ViewGroup parent) {
        // Passing false returns the row without attaching it to parent, while parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(R.layout.commonui_list_item_address, parent, false);
    }

    @Override
    public void bindView(View view) {
        text = (TextView) view.findViewById(R.id.commonui_list_item_title);
        hint = (TextView) view.findViewById(R.id.commonui_list_item_hint);
        rightArrow = (ImageView) view.findViewById(R.id.commonui_list_item_rightarrow);
    }

    @Override
    public void initAttribute(Context context, AttributeSet attrs) {
        // Twelve attributes are requested, but only three of them are read below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.itemStyle, R.attr.itemMainTitle, R.attr.itemTitleColor, R.attr.itemShowMoreStyle,
                R.attr.itemDescription, R.attr.itemDescription2, R.attr.itemMainTag, R.attr.itemTagColor,
                R.attr.showRightArrow, R.attr.itemImage, R.attr.itemImageStyle, R.attr.itemDescriptionColorStyle});
        // 下标对应上面数组中的 itemMainTitle、itemDescription、showRightArrow
        String text = typedArray.getString(1);
        String hint = typedArray.getString(4);
        // The arrow shows when the attribute is absent, because the default is true.
        boolean showArrow = typedArray.getBoolean(8, true);
        // Every value is read before recycle, and the TypedArray must not be touched afterwards.
        typedArray.recycle();

        // A missing title attribute yields null, which is passed straight to setText.
        setText(text);
        setDescription(hint);
        showRightArrow(showArrow);
    }

    /*================================inflate==================================*/


    /*================================getter & setter==================================*/


    @Override
    public String getText() {
        return toString(text.getText());
    }

    @Override
    public void setText(String text) {
        this.text.setText(text);
    }

    @Override
    public void setTextColor(int colorId) {
        // do nothing
    }

    @Override
    public String getTag() {
        // The layout has no tag view, so this always returns an empty string.
        return "";
    }

    @Override
    public void setTag(String tag) {
        // do nothing
    }

    @Override
    public void setTagColor(int colorId) {
        // do nothing
    }

    @Override
    public String getDescription() {
        return toString(hint.getText());
    }

    @Override
    public void setDescription(String description) {
        // A null or empty description hides the hint with GONE so it takes no space. For example,
        // "" hides the line, while "Gate 3" makes it visible with that text.
        if(TextUtils.isEmpty(description)){
            hint.setVisibility(View.GONE);
        }else{
            hint.setVisibility(View.VISIBLE);
            hint.setText(description);
        }
    }

    @Override
    public String getDescription2() {
        return "";
    }

    @Override
    public void setDescription2(String description) {
        // do nothing
    }

    @Override
    public Drawable getImage() {
        // The layout has no image view, so this always returns null.
        return null;
    }

    @Override
    public void setImage(Drawable image) {
        // do nothing
    }

    @Override
    public void setImageSize(int size) {
        // do nothing
    }

    @Override
    public void setShowMoreStyle(int showMoreStyle) {
        // do nothing
    }

    @Override
    public void setDescriptionColorStyle(int descriptionColorStyle) {
        // do nothing
    }

    @Override
    public boolean isShowRightArrow() {
        // Both INVISIBLE and GONE count as not shown.
        return rightArrow.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showRightArrow(boolean isShowRightArrow) {
        // GONE is used instead of INVISIBLE, so a hidden arrow gives up its space in the row.
        rightArrow.setVisibility(isShowRightArrow ? View.VISIBLE : View.GONE);
    }

    /*================================getter & setter==================================*/
}
