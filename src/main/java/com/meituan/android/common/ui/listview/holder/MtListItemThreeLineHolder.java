/*
 * Builds a list row with an optional icon, a title, two description lines and an optional right
 * arrow. inflate creates the row from the three-line layout, and bindView looks up the five child
 * views. initAttribute then reads XML attributes and pushes them through the setters, which need
 * those bound views. The getters read values back from the views, so the views are the only state.
 * The icon, the first description and the arrow are hidden when no value is given.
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

public class MtListItemThreeLineHolder extends BaseMtListItemHolder {

    public ImageView image;//图标
    public TextView text;//文本
    public ImageView rightArrow;//向右箭头
    /**
     * Shows the first description line; it is hidden whenever that description is empty.
     */
    public TextView hint;
    /**
     * Shows the second description line, which stays visible even when its text is blank.
     */
    public TextView hint2;

    @Override
    public void bindView(View rootView) {
        // The root must be non-null, because this first lookup dereferences it.
        image = (ImageView) rootView.findViewById(R.id.commonui_list_item_image);
        text = (TextView) rootView.findViewById(R.id.commonui_list_item_title);
        hint = (TextView) rootView.findViewById(R.id.commonui_list_item_hint);
        rightArrow = (ImageView) rootView.findViewById(R.id.commonui_list_item_rightarrow);
        hint2 = (TextView) rootView.findViewById(R.id.commonui_list_item_hint2);
    }

    @Override
    public View inflate(Context context, ViewGroup root) {
        // The inflated row is returned without being stored; the caller passes it to bindView.
        return LayoutInflater.from(context).inflate(R.layout.commonui_list_item_threeline, root, false);
    }

    @Override
    public void initAttribute(Context context, AttributeSet attrs) {
        // Only indices 1 (title), 4 and 5 (descriptions), 8 (arrow flag) and 9 (image) are read
        // from this array.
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

        String title = typedArray.getString(1);
        String desc = typedArray.getString(4);
        String desc2 = typedArray.getString(5);
        Drawable drawable = typedArray.getDrawable(9);
        // The arrow is shown by default when the attribute is absent.
        boolean isShowArrow = typedArray.getBoolean(8, true);
        typedArray.recycle();

        setText(title);
        setDescription(desc);
        // A missing image attribute gives null, which hides the icon.
        setImage(drawable);
        setDescription2(desc2);
        showRightArrow(isShowArrow);
    }

    @Override
    public String getText() {
        return toString(text.getText());
    }

    @Override
    public void setText(String text) {
        this.text.setText(text);
    }

    @Override
    public void setDescription(String description) {
        // isEmpty covers both null and "", so either one hides the first description view.
        if (TextUtils.isEmpty(description)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
            hint.setText(description);
        }
    }

    @Override
    public String getDescription() {
        return toString(hint.getText());
    }

    @Override
    public void setDescription2(String description2) {
        // Unlike setDescription, null or empty text only blanks this line and does not hide it.
        hint2.setText(description2);
    }

    @Override
    public String getDescription2() {
        return toString(hint2.getText());
    }

    @Override
    public void setImage(Drawable drawable) {
        if (drawable == null) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageSize(int sizeType) {
        //不支持

    }

    @Override
    public Drawable getImage() {
        return image.getDrawable();
    }

    @Override
    public void showRightArrow(boolean isShow) {
        rightArrow.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isShowRightArrow() {
        // Only VISIBLE counts as shown; both INVISIBLE and GONE return false.
        return rightArrow.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setShowMoreStyle(int style) {
        //不支持
    }

    @Override
    public void setDescriptionColorStyle(int colotStyle) {
    }

    @Override
    public String getTag() {
        // Returns an empty string, whereas the one-line holder returns null.
        return "";
    }

    @Override
    public void setTag(String tag) {
    }

    @Override
    public void setTagColor(int tagColor) {

    }

    @Override
    public void setTextColor(int textColor){

    }

}
