/*
 * Builds and drives a one-line list row that shows an optional leading image, a title, a hint
 * (description) and a right arrow. inflate creates the row from its layout. bindView then caches
 * the four child views into the public fields, which every later getter and setter reads, so it
 * must run on the inflated row before any of them. initAttribute reads XML attributes and pushes
 * each value through the matching setter. Most methods first ask the patch dispatcher whether a
 * replacement is registered, and if so they return its result instead of running their own body.
 */
package com.meituan.android.common.ui.listview.holder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.ui.utils.UIUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class MtListItemOneLineHolder extends BaseMtListItemHolder {
    /**
     * Static hook passed to every patch check in this class, so one value is shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView text;
    public TextView hint;
    public ImageView image;
    public ImageView rightArrow;

    @Override
    public void bindView(View view) {
        // When a patch is registered for this method, the dispatcher runs it with the same
        // arguments and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8940fef0f8bd19ef00dbc1e577e8c0fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8940fef0f8bd19ef00dbc1e577e8c0fb");
            return;
        }
        // A null view leaves the cached fields as they were, so the setters keep using whatever an
        // earlier bind stored.
        if (view == null) return;
        image = view.findViewById(R.id.commonui_list_item_image);
        text = view.findViewById(R.id.commonui_list_item_title);
        hint = view.findViewById(R.id.commonui_list_item_hint);
        rightArrow = view.findViewById(R.id.commonui_list_item_rightarrow);
    }

    @Override
    public View inflate(Context context, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, parent}, this, changeQuickRedirect, false, "91e4a30250f91c9c74a93b042c527149", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, parent}, this, changeQuickRedirect, false, "91e4a30250f91c9c74a93b042c527149");
        }
        // Passing false for attachToRoot returns the row itself, not attached to parent; parent
        // only supplies layout params, so the caller adds the view.
        return LayoutInflater.from(context).inflate(R.layout.commonui_list_item_oneline, parent, false);
    }

    @Override
    public void initAttribute(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a8bc789d6ab83de3be586877e04b9338", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a8bc789d6ab83de3be586877e04b9338");
            return;
        }
        // The getters below use positions in this array, not attribute ids: 1 is the title, 4 the
        // description, 8 the arrow flag, 9 the image, 10 the image size and 11 the description
        // color style. Reordering the array silently changes what each read returns.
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
        Drawable image = typedArray.getDrawable(9);
        // The image size is taken as a dp value, defaulting to 22, and is converted to pixels at
        // the setImageSize call.
        int imageStyle = typedArray.getInteger(10, 22);
        // The arrow is shown unless the attribute explicitly sets it to false.
        boolean showRightArrow = typedArray.getBoolean(8, true);

        int descriptionColorStyle = typedArray.getInteger(11, 0);
        // All reads happen before recycle, because the TypedArray must not be used after it is
        // returned to the pool.
        typedArray.recycle();
        setText(text);
        setDescription(description);
        // setImage must run before setImageSize, since setImageSize returns early when the image
        // is not visible; with no itemImage the size is never applied.
        setImage(image);
        showRightArrow(showRightArrow);
        setImageSize(UIUtil.dip2px(context, imageStyle));
        setDescriptionColorStyle(descriptionColorStyle);
    }

    @Override
    public String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e45c91e26dda2372c52f4404e93c1a9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e45c91e26dda2372c52f4404e93c1a9");
        }
        // toString, from the base holder, turns the TextView's CharSequence into the String this
        // getter returns.
        return toString(text.getText());
    }

    @Override
    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "d0c8d5fff04f920518e0e420e229e670", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "d0c8d5fff04f920518e0e420e229e670");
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f777c66302d36ca5b1455c32c1c9003d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f777c66302d36ca5b1455c32c1c9003d");
        }
        return toString(hint.getText());
    }

    @Override
    public void setDescription(String description) {
        if (PatchProxy.isSupport(new Object[]{description}, this, changeQuickRedirect, false, "82ad326c86641e0f6b2a810f95769219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{description}, this, changeQuickRedirect, false, "82ad326c86641e0f6b2a810f95769219");
            return;
        }
        this.hint.setText(description);
    }

    @Override
    public Drawable getImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f3b51191bb3cbbb0280bc9c81b7f7b8", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f3b51191bb3cbbb0280bc9c81b7f7b8");
        }
        return image.getDrawable();
    }

    @Override
    public void setImage(Drawable image) {
        if (PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false, "483494e0d2555aa855be0b9a0a0170e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{image}, this, changeQuickRedirect, false, "483494e0d2555aa855be0b9a0a0170e0");
            return;
        }
        // A null drawable hides the image with GONE, so it takes no space and the title shifts to
        // the start of the row.
        if (image == null) {
            this.image.setVisibility(View.GONE);
            return;
        }
        this.image.setVisibility(View.VISIBLE);
        this.image.setImageDrawable(image);
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void setTag(String tag) {

    }

    @Override
    public boolean isShowRightArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d66be3d16ad3dd58a2fe27504084e9e3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d66be3d16ad3dd58a2fe27504084e9e3");
        }
        // Only VISIBLE counts as shown; a view set to INVISIBLE elsewhere reports false.
        return rightArrow.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showRightArrow(boolean show) {
        // the patch dispatcher receives the flag boxed as a Byte
        Object[] args = {Byte.valueOf(show ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d392c944123fddb41cc78bc0f7242927", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d392c944123fddb41cc78bc0f7242927");
            return;
        }
        rightArrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowMoreStyle(int style) {

    }

    @Override
    public void setImageSize(int px) {
        if (PatchProxy.isSupport(new Object[]{px}, this, changeQuickRedirect, false, "46386c2f897dba5feb624da96527a5c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{px}, this, changeQuickRedirect, false, "46386c2f897dba5feb624da96527a5c6");
            return;
        }
        // The size is applied only while the image is visible; a later setImage call does not
        // apply it again.
        if (image.getVisibility() != View.VISIBLE) return;
        // The existing LayoutParams object is edited and reassigned so the row re-lays out with a
        // square image of px by px.
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = px;
        params.width = px;
        image.setLayoutParams(params);
    }

    @Override
    public void setTagColor(int color) {

    }

    @Override
    public void setDescriptionColorStyle(int descriptionColorStyle) {
        if (PatchProxy.isSupport(new Object[]{descriptionColorStyle}, this, changeQuickRedirect, false, "9579ec2c57b317533cd4d838e0c63d24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{descriptionColorStyle}, this, changeQuickRedirect, false, "9579ec2c57b317533cd4d838e0c63d24");
            return;
        }
        // Style 1 gives an orange-red hint (236, 83, 48), style 2 dark gray (51, 51, 51), and any
        // other value, including the attribute default 0, light gray (153, 153, 153).
        if (descriptionColorStyle == 1) {
            hint.setTextColor(Color.rgb(236, 83, 48));
        } else if (descriptionColorStyle == 2) {
            hint.setTextColor(Color.rgb(51, 51, 51));
        } else {
            hint.setTextColor(Color.rgb(153, 153, 153));
        }
    }
}
