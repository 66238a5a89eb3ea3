/*
 * Defines a list row holder that shows an optional leading image, a title, an optional hint line,
 * a tag and a trailing arrow. inflate builds the row from its layout, and bindView looks up the
 * child views and stores them in the public fields. initAttribute then reads XML attributes and
 * applies them through the same setters that callers use. Every getter and setter uses those
 * fields without a null check, so bindView must run before initAttribute or any accessor. The
 * setters for show-more style, image size, description color, second description and text color
 * accept values and change nothing.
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

public class MtListItemTwoLineHolder extends BaseMtListItemHolder {
    /**
     * Read by every PatchProxy check in this class: when isSupport returns true, the call is
     * handed to accessDispatch with the same arguments and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView image;
    public TextView text;
    public TextView hint;
    public ImageView rightArrow;
    public AppCompatTextView tag;

    @Override
    public void bindView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a9d6b1ae0b9adeccf48be6b2af612c45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a9d6b1ae0b9adeccf48be6b2af612c45");
            return;
        }
        // Each id must exist in the inflated layout, because a missing view leaves its field null
        // and the first setter that uses it throws.
        image = (ImageView) view.findViewById(R.id.commonui_list_item_image);
        text = (TextView) view.findViewById(R.id.commonui_list_item_title);
        hint = (TextView) view.findViewById(R.id.commonui_list_item_hint);
        rightArrow = (ImageView) view.findViewById(R.id.commonui_list_item_rightarrow);
        tag = (AppCompatTextView) view.findViewById(R.id.commonui_list_item_tag);
    }

    @Override
    public View inflate(Context context, ViewGroup root) {
        if (PatchProxy.isSupport(new Object[]{context, root}, this, changeQuickRedirect, false, "252e0bd73213fe2931580b420a7ca0ad", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, root}, this, changeQuickRedirect, false, "252e0bd73213fe2931580b420a7ca0ad");
        }
        // Passing false for attachToRoot lets root supply layout parameters without adding the row
        // to it, so the caller must add the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.commonui_list_item_twoline, root, false);
    }

    @Override
    public void initAttribute(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6e942bd15b00b11b7d0bbbb4a24f350d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6e942bd15b00b11b7d0bbbb4a24f350d");
            return;
        }
        // The TypedArray indices read below are positions in this array, not attribute ids: 1
        // title, 4 description, 6 tag, 7 tag color, 8 arrow flag and 9 image.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.itemStyle, R.attr.itemMainTitle, R.attr.itemTitleColor, R.attr.itemShowMoreStyle,
                R.attr.itemDescription, R.attr.itemDescription2, R.attr.itemMainTag, R.attr.itemTagColor,
                R.attr.showRightArrow, R.attr.itemImage, R.attr.itemImageStyle, R.attr.itemDescriptionColorStyle});
        String text = ta.getString(1);
        String hint = ta.getString(4);
        String tag = ta.getString(6);
        // A default of -1 marks the tag color as absent, and setTagColor then leaves the color
        // alone. Because -1 is also the int value of opaque white (0xFFFFFFFF), an explicit white
        // tag color is treated the same way.
        int tagColor = ta.getColor(7, -1);
        Drawable image = ta.getDrawable(9);
        // When the attribute is missing, the arrow is shown.
        boolean showRightArrow = ta.getBoolean(8, true);
        // The values are copied out before recycle, so the setters below no longer need the
        // TypedArray.
        ta.recycle();

        // The setters decide visibility: an empty or null description hides the hint, a null
        // drawable hides the image, and a null title or tag is passed to the TextView unchanged.
        setText(text);
        setDescription(hint);
        setTag(tag);
        setTagColor(tagColor);
        setImage(image);
        showRightArrow(showRightArrow);
    }

    @Override
    public String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a348e4ebfe193a9474873f44df380c62", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a348e4ebfe193a9474873f44df380c62");
        }
        // toString comes from the base holder and turns the TextView's CharSequence into the
        // String this contract returns.
        return toString(text.getText());
    }

    @Override
    public void setText(String mainTitle) {
        if (PatchProxy.isSupport(new Object[]{mainTitle}, this, changeQuickRedirect, false, "8a6c8210bd929ffba3cadd109b79735a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mainTitle}, this, changeQuickRedirect, false, "8a6c8210bd929ffba3cadd109b79735a");
            return;
        }
        text.setText(mainTitle);
    }

    @Override
    public String getDescription() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94ecde61ef4b07204d53b9aceece7131", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94ecde61ef4b07204d53b9aceece7131");
        }
        return toString(hint.getText());
    }

    @Override
    public void setDescription(String description) {
        if (PatchProxy.isSupport(new Object[]{description}, this, changeQuickRedirect, false, "b9c2c83b204805cbc188dca9d28f2071", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{description}, this, changeQuickRedirect, false, "b9c2c83b204805cbc188dca9d28f2071");
            return;
        }
        // isEmpty is true for both null and "". In that case only the visibility changes, so the
        // hidden hint keeps its previous text.
        if (TextUtils.isEmpty(description)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
            hint.setText(description);
        }
    }

    @Override
    public String getDescription2() {
        // This holder has no second description view, so the getter returns a constant to match
        // the setter, which does nothing.
        return "";
    }

    @Override
    public Drawable getImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eef94ec0ca7ec545413663f67403f87d", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eef94ec0ca7ec545413663f67403f87d");
        }
        return image.getDrawable();
    }

    @Override
    public void setImage(Drawable img) {
        if (PatchProxy.isSupport(new Object[]{img}, this, changeQuickRedirect, false, "9c09685f290380c95e68e08a288458ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{img}, this, changeQuickRedirect, false, "9c09685f290380c95e68e08a288458ca");
            return;
        }
        // A null argument only hides the view and does not clear its drawable. A later getImage
        // can therefore still return the earlier drawable. For example, setImage(d) followed by
        // setImage(null) leaves getImage() returning d.
        if (img == null) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageDrawable(img);
        }
    }

    @Override
    public boolean isShowRightArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2e7f386cacd1ff7a6a5d4e5b8956832", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2e7f386cacd1ff7a6a5d4e5b8956832");
        }
        // Only VISIBLE counts as shown, so a view set to INVISIBLE elsewhere would also read as
        // false.
        return rightArrow.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showRightArrow(boolean show) {
        // The boolean is packed as byte 1 or 0 in the argument array handed to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1af442beed7640d2a801d78f4fa74432", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1af442beed7640d2a801d78f4fa74432");
            return;
        }
        rightArrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowMoreStyle(int style) {
        // 不支持
    }

    @Override
    public void setImageSize(int size) {
        // 不支持
    }

    @Override
    public void setDescriptionColorStyle(int descriptionColorStyle) {
        // 不支持
    }

    @Override
    public void setDescription2(String description2) {
        // 不支持
    }

    @Override
    public void setTag(String tagText) {
        if (PatchProxy.isSupport(new Object[]{tagText}, this, changeQuickRedirect, false, "35b3cae1e891cb1be264b9abbbd7cefa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tagText}, this, changeQuickRedirect, false, "35b3cae1e891cb1be264b9abbbd7cefa");
            return;
        }
        // Unlike setDescription, an empty tag does not hide the tag view; it stays visible with
        // empty text.
        tag.setText(tagText);
    }

    @Override
    public String getTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f2f97314685a6f4618013536f38a1f6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f2f97314685a6f4618013536f38a1f6");
        }
        return toString(tag.getText());
    }

    @Override
    public void setTagColor(int tagColor) {
        if (PatchProxy.isSupport(new Object[]{tagColor}, this, changeQuickRedirect, false, "f10d19501ecae8b262a2a2f4ae5d1c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tagColor}, this, changeQuickRedirect, false, "f10d19501ecae8b262a2a2f4ae5d1c6c");
            return;
        }
        // -1 is the "no color" value that initAttribute passes when the attribute is missing. For
        // example, setTagColor(-1) returns here and keeps the layout's own text and background
        // colors.
        if (tagColor == -1) {
            return;
        }
        tag.setTextColor(tagColor);
        // The background tint uses the same color as the text, so a single value styles both the
        // tag's outline or fill and its label.
        ViewCompat.setBackgroundTintList(tag, ColorStateList.valueOf(tagColor));
    }

    @Override
    public void setTextColor(int textColor) {
        // 不支持
    }
}
