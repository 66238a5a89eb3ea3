/*
 * Builds and drives a list row made of a title, a hint (description), a coloured tag and a right
 * arrow. The sequence is the same as in the one-line holder: inflate creates the row, bindView
 * caches the four child views into the public fields, and initAttribute reads XML attributes and
 * sends them through the setters. All later reads and writes depend on those fields being bound
 * first. Unlike the one-line row, the hint collapses whenever the description is empty, and the
 * tag's background tint comes from itemTagColor. The image methods only return null or do nothing,
 * because this layout binds no image view.
 */
package com.meituan.android.common.ui.listview.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class MtListItemQuestionHolder extends BaseMtListItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView text;
    public TextView hint;
    public ImageView rightArrow;
    /**
     * The tag is an AppCompatTextView so that ViewCompat can apply a background tint to it on
     * older platform versions too.
     */
    public AppCompatTextView tag;

    @Override
    public void bindView(View view) {
        // When a patch is registered for this method, the dispatcher runs it with the same
        // arguments and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "aca425063a8a0bc529edace5805cddf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "aca425063a8a0bc529edace5805cddf4");
            return;
        }
        text = view.findViewById(R.id.commonui_list_item_title);
        hint = view.findViewById(R.id.commonui_list_item_hint);
        rightArrow = view.findViewById(R.id.commonui_list_item_rightarrow);
        tag = view.findViewById(R.id.commonui_list_item_tag);

    }

    @Override
    public View inflate(Context context, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, parent}, this, changeQuickRedirect, false, "b6fa5e2295d9f491926673d1dbcea890", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, parent}, this, changeQuickRedirect, false, "b6fa5e2295d9f491926673d1dbcea890");
        }
        // attachToRoot is false, so the inflated row is returned unattached and the caller adds it
        // to parent.
        return LayoutInflater.from(context).inflate(R.layout.commonui_list_item_question, parent, false);
    }

    @Override
    public void initAttribute(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4ad21640300fd3e488c3db7531645611", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4ad21640300fd3e488c3db7531645611");
            return;
        }
        // This holder uses the same attribute array as the one-line holder but reads only position
        // 1 (title), 4 (description), 7 (tag color) and 8 (arrow flag). These positions depend on
        // the order of the array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{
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
                        R.attr.itemDescriptionColorStyle,
                });
        String text = typedArray.getString(1);
        String description = typedArray.getString(4);
        // -1 is the "not set" default that setTagColor ignores; since -1 is also 0xFFFFFFFF,
        // opaque white, that color is ignored as well.
        int tagColor = typedArray.getColor(7, -1);
        boolean showRightArrow = typedArray.getBoolean(8, true);
        // Recycled only after the last read, because the TypedArray is returned to a pool.
        typedArray.recycle();
        setText(text);
        setDescription(description);
        setTagColor(tagColor);
        showRightArrow(showRightArrow);
    }

    @Override
    public String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "661ec0200707ccd0300a9693c9262f1f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "661ec0200707ccd0300a9693c9262f1f");
        }
        return toString(text.getText());
    }

    @Override
    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "2b6f05d1b4d8680eed4c0fdb2c98b08e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "2b6f05d1b4d8680eed4c0fdb2c98b08e");
            return;
        }
        this.text.setText(text);
    }

    @Override
    public void setTextColor(int color) {

    }

    @Override
    public String getDescription2() {
        return "";
    }

    @Override
    public void setDescription2(String description2) {

    }

    @Override
    public String getDescription() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "827539803ba4f0d0a6f2509c0b1105f0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "827539803ba4f0d0a6f2509c0b1105f0");
        }
        return toString(hint.getText());
    }

    @Override
    public void setDescription(String description) {
        if (PatchProxy.isSupport(new Object[]{description}, this, changeQuickRedirect, false, "eb5cf4087265cbec1a83469ba9cbf5c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{description}, this, changeQuickRedirect, false, "eb5cf4087265cbec1a83469ba9cbf5c3");
            return;
        }
        // Null or empty text hides the hint with GONE, and the previous text is left in the view.
        if (TextUtils.isEmpty(description)) {
            hint.setVisibility(View.GONE);
            return;
        }
        // The hint is made visible again here because an earlier empty description may have hidden
        // it.
        hint.setVisibility(View.VISIBLE);
        this.hint.setText(description);
    }

    @Override
    public Drawable getImage() {
        return null;
    }

    @Override
    public void setImage(Drawable image) {

    }

    @Override
    public String getTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07eb5ddeeccd3ba07fdb092b4a9c8f6a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07eb5ddeeccd3ba07fdb092b4a9c8f6a");
        }
        // Returns whatever text the tag view currently holds, converted to a String by the base
        // holder's toString.
        return toString(tag.getText());
    }

    @Override
    public void setTag(String tag) {

    }

    @Override
    public boolean isShowRightArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "167601e4609c0853fe93db970dcfc72a", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "167601e4609c0853fe93db970dcfc72a");
        }
        // Only VISIBLE counts as shown; INVISIBLE reports false.
        return rightArrow.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showRightArrow(boolean show) {
        // the patch dispatcher receives the flag boxed as a Byte
        Object[] args = {Byte.valueOf(show ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f7ca0695abcd8f4beb158663f4f327a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f7ca0695abcd8f4beb158663f4f327a6");
            return;
        }
        // GONE rather than INVISIBLE, so a hidden arrow frees its space in the row.
        rightArrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowMoreStyle(int style) {

    }

    @Override
    public void setImageSize(int px) {

    }

    @Override
    public void setTagColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "003920aba1589116273ce81cc5b4fbfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "003920aba1589116273ce81cc5b4fbfd");
            return;
        }
        // The -1 sentinel from initAttribute keeps the layout's own tag background unchanged.
        if (color == -1) return;
        // ColorStateList.valueOf uses the single color for every view state, so pressed or
        // disabled tags keep the same tint.
        ViewCompat.setBackgroundTintList(tag, ColorStateList.valueOf(color));
    }

    @Override
    public void setDescriptionColorStyle(int descriptionColorStyle) {

    }
}
