/*
 * Turns a view node's string fields into Android view state: visibility, layout params,
 * background, padding and click handling. applyViewStyle is the main entry. It sets visibility
 * and, only for a visible BaseNode, reapplies the parent's layout params, then the background,
 * then padding, then click handling. The background step merges gradient, corner radii, stroke,
 * fill and pressed color into one drawable, then may start an image load. BackgroundBitmapCallback
 * later calls setNinePatchBackground with the loaded bitmap, which sets the background again.
 * parseStyleMap and applyLayoutParams separately turn a "key: value;" style string into margin
 * layout params.
 */
package com.meituan.android.dynamiclayout.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.NodeClickListener;
import com.meituan.android.dynamiclayout.controller.UriClickListener;
import com.meituan.android.dynamiclayout.controller.presenter.ImagePresenter;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.android.dynamiclayout.widget.ChildLayoutManager;
import com.meituan.android.dynamiclayout.widget.DynamicFlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class ViewStyleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * State sets for the StateListDrawable built in setViewBackgroundDrawable. The empty set
     * matches every state, so it serves as the fallback entry.
     */
    private static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    private static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Builds a background from a loaded bitmap and a spec such as "2x 10 20 8 16". A valid spec
     * yields a NinePatchDrawable; any other spec shows the bitmap as a plain BitmapDrawable. A
     * null reference, a null bitmap or a collected view returns without touching the background.
     */
    public static void setNinePatchBackground(WeakReference<View> viewReference, Bitmap bitmap, String ninePatchSpec) {
        Bitmap ninePatchBitmap = bitmap;
        Drawable drawable = null;
        if(viewReference == null || bitmap == null) {
            return;
        }

        View view = viewReference.get();
        if(view == null) {
            return;
        }

        // Source density of the bitmap. It stays 320 (2x) when there is no prefix or an
        // unrecognised one such as "4x".
        int density = 320;
        boolean validSpec = false;
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        String[] ninePatchArray;
        // Optional density prefix (1x, 2x, 3x) followed by the left, right, top and bottom bounds.
        if(!TextUtils.isEmpty(ninePatchSpec) && (ninePatchArray = ninePatchSpec.split("\\s+")).length >= 4 && ninePatchArray.length <= 5) {
            // With five tokens, the first is the density prefix and the bounds start at index 1.
            // With four tokens, they start at index 0.
            int index = 0;
            if(ninePatchArray.length == 5) {
                if("1x".equals(ninePatchArray[0])) {
                    density = 160;
                } else if("2x".equals(ninePatchArray[0])) {
                    density = 320;
                } else if("3x".equals(ninePatchArray[0])) {
                    density = 480;
                }

                index = 1;
            }

            left = ValueParser.parseIntOrDefault(ninePatchArray[index], -1);
            right = ValueParser.parseIntOrDefault(ninePatchArray[index + 1], -1);
            top = ValueParser.parseIntOrDefault(ninePatchArray[index + 2], -1);
            bottom = ValueParser.parseIntOrDefault(ninePatchArray[index + 3], -1);
            // Any bound below zero, including the -1 default, marks the whole spec invalid.
            validSpec = left >= 0 && right >= 0 && top >= 0 && bottom >= 0;
        }

        int densityDpi = view.getContext().getResources().getDisplayMetrics().densityDpi;
        if(validSpec) {
            // Maps the source density to the screen's. For example, a 2x spec (320) on a 480 dpi
            // screen gives 1.5.
            float scale = ((float)densityDpi) / density;
            // A bitmap that already carries a valid compiled chunk is used as it is, and the spec
            // bounds and scale are ignored.
            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
            if(ninePatchChunk != null && NinePatch.isNinePatchChunk(ninePatchChunk)) {
                drawable = new NinePatchDrawable(new NinePatch(bitmap, ninePatchChunk, ""));
            } else {
                int width = bitmap.getWidth();
                // Example at scale 1.5 with a 100px wide bitmap: width becomes 150, left 10
                // becomes (int)(15.5) = 15, and right 120 scales to 180 but is clamped to 149. If
                // left reaches right, it is pulled to right - 1.
                if(scale != 1.0F) {
                    width = (int)(bitmap.getWidth() * scale);
                    left = (int)(left * scale + 0.5F);
                    int scaledRight = (int)(right * scale + 0.5F);
                    right = width - 1;
                    if(scaledRight < right) {
                        right = scaledRight;
                    }

                    if(left >= right) {
                        left = right - 1;
                    }
                }

                // Height, top and bottom follow the same scaling and clamping as the horizontal
                // bounds.
                int height = bitmap.getHeight();
                if(scale != 1.0F) {
                    height = (int)(bitmap.getHeight() * scale);
                    top = (int)(top * scale + 0.5F);
                    int scaledBottom = (int)(bottom * scale + 0.5F);
                    bottom = height - 1;
                    if(scaledBottom < bottom) {
                        bottom = scaledBottom;
                    }

                    if(top >= bottom) {
                        top = bottom - 1;
                    }
                }

                // A new bitmap is made only when a dimension actually changed, so the encoded
                // bounds line up with the pixels of the bitmap used.
                if(width != bitmap.getWidth() || height != bitmap.getHeight()) {
                    ninePatchBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }

                // Arguments go top, bottom, left, right, then height and width. If the result is
                // null or not a valid chunk, drawable stays null.
                byte[] chunk = GridHeaderEncoder.encodeGridHeader(top, bottom, left, right, height, width);
                if(chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                    drawable = new NinePatchDrawable(new NinePatch(ninePatchBitmap, chunk, ""));
                }
            }
        } else {
            // Invalid or missing spec. The bitmap is tagged with the parsed density, and the
            // drawable targets the screen density, so a 2x bitmap 100px wide draws 150px wide on a
            // 480 dpi screen.
            bitmap.setDensity(density);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(view.getContext().getResources(), bitmap);
            drawable = bitmapDrawable;
            bitmapDrawable.setTargetDensity(densityDpi);
        }

        // Also runs when drawable is null, which leaves the view with no background.
        ViewStyleUtils.setBackgroundCompat(view, drawable);
    }

    /**
     * setBackground is available from API 16. Older versions use setBackgroundDrawable with the
     * same drawable.
     */
    @TargetApi(value=16) public static void setBackgroundCompat(View view, Drawable drawable) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
            return;
        }

        view.setBackgroundDrawable(drawable);
    }

    /**
     * Parses "width: 10dp; height: 20dp" into a map of trimmed keys and values. A null or empty
     * string returns null. So does a string of only semicolons, since split drops trailing empty
     * pieces. Later duplicates overwrite earlier ones.
     */
    public static Map<String, String> parseStyleMap(String style) {
        if(TextUtils.isEmpty(style)) {
            return null;
        }

        String[] split = style.split(";");
        if(split.length > 0) {
            HashMap<String, String> styleMap = new HashMap<>(split.length);
            int length = split.length;
            for(int i = 0; i < length; ++i) {
                String s = split[i];
                if(TextUtils.isEmpty(s)) {
                    continue;
                }

                // Only the first colon separates the key, so "a: b:c" maps "a" to "b:c".
                int separatorIndex = s.indexOf(":");
                int entryLength = s.length();
                // At least one character must follow the colon, so "a:" is dropped. However, "a: "
                // is kept with an empty value after trimming, and ": b" is kept with an empty key.
                if(separatorIndex >= 0 && separatorIndex < entryLength - 1) {
                    styleMap.put(s.substring(0, separatorIndex).trim(), s.substring(separatorIndex + 1, entryLength).trim());
                }
            }

            return styleMap;
        }

        return null;
    }

    /**
     * Creates WRAP_CONTENT margin params when none are passed. Width, height and the four margins
     * are then each parsed from the map, with the current value as the default.
     */
    public static ViewGroup.LayoutParams applyLayoutParams(Context context, Map<String, String> styleMap, ViewGroup.MarginLayoutParams marginLayoutParams) {
        if(marginLayoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        }

        if(styleMap != null) {
            marginLayoutParams.width = ValueParser.parseDimension(context, styleMap.get("width"), marginLayoutParams.width);
            // For flexbox children, a positive width is also used as both min and max, so the
            // flexbox layout keeps that exact size. WRAP_CONTENT and MATCH_PARENT are negative and
            // skip this.
            if(marginLayoutParams.width > 0 && marginLayoutParams instanceof DynamicFlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexParams = (DynamicFlexboxLayout.LayoutParams)marginLayoutParams;
                flexParams.setMinWidth(marginLayoutParams.width);
                flexParams.setMaxWidth(marginLayoutParams.width);
            }

            marginLayoutParams.height = ValueParser.parseDimension(context, styleMap.get("height"), marginLayoutParams.height);
            if(marginLayoutParams.height > 0 && marginLayoutParams instanceof DynamicFlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexParams = (DynamicFlexboxLayout.LayoutParams)marginLayoutParams;
                flexParams.setMinHeight(marginLayoutParams.height);
                flexParams.setMaxHeight(marginLayoutParams.height);
            }

            marginLayoutParams.leftMargin = ValueParser.parseDimension(context, styleMap.get("margin-left"), marginLayoutParams.leftMargin);
            marginLayoutParams.rightMargin = ValueParser.parseDimension(context, styleMap.get("margin-right"), marginLayoutParams.rightMargin);
            marginLayoutParams.topMargin = ValueParser.parseDimension(context, styleMap.get("margin-top"), marginLayoutParams.topMargin);
            marginLayoutParams.bottomMargin = ValueParser.parseDimension(context, styleMap.get("margin-bottom"), marginLayoutParams.bottomMargin);
        }

        return marginLayoutParams;
    }

    /**
     * Returns true only when the view is non-null and the node's value equals View.VISIBLE.
     */
    public static boolean applyViewStyle(View view, ViewNode node) {
        boolean visible = true;
        if(view == null) {
            return false;
        }

        // The value goes straight to setVisibility. Any value other than View.VISIBLE skips the
        // rest of the styling, and false is returned.
        int visibility = node.getOrder();
        view.setVisibility(visibility);
        if(visibility != View.VISIBLE) {
            return false;
        }

        // Only BaseNode exposes the string fields the styling steps read. Other ViewNode types get
        // visibility alone.
        if(node instanceof BaseNode) {
            ViewStyleUtils.resetLayoutParams(view, node);
            BaseNode baseNode = (BaseNode)node;
            ViewStyleUtils.setViewBackgroundDrawable(view, baseNode);
            ViewStyleUtils.setViewPadding(view, baseNode);
            ViewStyleUtils.setViewClick(view, baseNode);
        }

        return visible;
    }

    /**
     * Acts only when the parent is a ChildLayoutManager. The parent rewrites the view's existing
     * params from the node, and requestLayout makes the change take effect. A view with no params
     * is left alone.
     */
    private static void resetLayoutParams(View view, ViewNode node) {
        ViewParent parent = view.getParent();
        if(!(parent instanceof ChildLayoutManager)) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams != null) {
            ((ChildLayoutManager)parent).applyLayoutParams(layoutParams, node);
            view.requestLayout();
        }
    }

    /**
     * Reads paddingLeft as the gradient, fontFamilyName as the fill color, width as the stroke
     * color, extraValue as the stroke width and height as the shared corner radius. minWidth,
     * minHeight, maxWidth and maxHeight are the per-corner radii, and paddingBottom is the pressed
     * color.
     */
    private static void setViewBackgroundDrawable(View view, BaseNode node) {
        Context context = view.getContext();
        Drawable drawable = null;
        GradientDrawable gradientDrawable = null;
        boolean hasGradient = false;
        // Gradient spec: "linear <direction> <color> <color> ..."
        String background = node.paddingLeft;
        if(!TextUtils.isEmpty(background)) {
            String[] parts = background.split("\\s+");
            // Fewer than four tokens (under two colors), or a first token other than "linear",
            // leaves no gradient.
            if(parts.length >= 4) {
                String linear = parts[0];
                String direct = parts[1];
                if(!TextUtils.isEmpty(linear) && !TextUtils.isEmpty(direct) && TextUtils.equals(linear, "linear")) {
                    GradientDrawable.Orientation orientation;
                    switch(direct) {
                        case "bl-tr":
                            orientation = GradientDrawable.Orientation.BL_TR;
                            break;
                        case "top-bottom":
                            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                            break;
                        case "br-tl":
                            orientation = GradientDrawable.Orientation.BR_TL;
                            break;
                        case "bottom-top":
                            orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                            break;
                        case "left-right":
                            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                            break;
                        case "tr-bl":
                            orientation = GradientDrawable.Orientation.TR_BL;
                            break;
                        case "tl-br":
                            orientation = GradientDrawable.Orientation.TL_BR;
                            break;
                        case "right-left":
                            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                            break;
                        // An unknown direction name falls back to bottom-to-top rather than
                        // dropping the gradient.
                        default:
                            orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                            break;
                    }

                    int[] colors = new int[parts.length - 2];
                    boolean parseFailed = false;
                    // Any color that throws while parsing discards the whole gradient, not just
                    // that color.
                    for(int i = 2; i < parts.length; ++i) {
                        try {
                            colors[i - 2] = ValueParser.parseColor(parts[i]);
                        }
                        catch(Throwable ignored) {
                            parseFailed = true;
                            break;
                        }
                    }

                    if(!parseFailed) {
                        gradientDrawable = new GradientDrawable(orientation, colors);
                        drawable = gradientDrawable;
                        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        hasGradient = true;
                    }
                }
            }
        }

        // Zero means "not set". A fill color that parses to 0 is treated the same as no fill.
        int fillColor = ValueParser.parseColorOrDefault(node.fontFamilyName, 0);
        int strokeColor = ValueParser.parseColorOrDefault(node.width, 0);
        int strokeWidth = ValueParser.parseDimension(context, node.extraValue, 0);
        int radius = ValueParser.parseDimension(context, node.height, 0);
        // Each corner defaults to the shared radius, so the shared value applies wherever a
        // per-corner value does not override it.
        int topLeftRadius = ValueParser.parseDimension(context, node.minWidth, radius);
        int bottomLeftRadius = ValueParser.parseDimension(context, node.minHeight, radius);
        int topRightRadius = ValueParser.parseDimension(context, node.maxWidth, radius);
        int bottomRightRadius = ValueParser.parseDimension(context, node.maxHeight, radius);
        if(topLeftRadius > 0 || bottomLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0) {
            // Until the ColorDrawable fallback below, drawable is either null or the same object
            // as gradientDrawable. Corners and stroke therefore reuse the gradient when there is
            // one, or create a plain shape.
            if(drawable == null) {
                gradientDrawable = new GradientDrawable();
                drawable = gradientDrawable;
            }

            // The array holds x,y radius pairs clockwise from the top-left: top-left, top-right,
            // bottom-right, bottom-left.
            gradientDrawable.setCornerRadii(new float[]{((float)topLeftRadius), ((float)topLeftRadius), ((float)topRightRadius), ((float)topRightRadius), ((float)bottomRightRadius), ((float)bottomRightRadius), ((float)bottomLeftRadius), ((float)bottomLeftRadius)});
        }

        // A stroke needs both a nonzero color and a positive width; either one alone is ignored.
        if(strokeColor != 0 && strokeWidth > 0) {
            if(drawable == null) {
                gradientDrawable = new GradientDrawable();
                drawable = gradientDrawable;
            }

            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }

        // Gradient colors are left as they are. A shape built only for corners or stroke gets the
        // fill color or transparent, so a stroke-only border has a see-through middle.
        if(drawable != null && !hasGradient) {
            if(fillColor != 0) {
                gradientDrawable.setColor(fillColor);
            }else {
                gradientDrawable.setColor(Color.TRANSPARENT);
            }
        }

        // With no shape at all, a nonzero fill becomes a plain ColorDrawable.
        if(drawable == null && fillColor != 0) {
            drawable = new ColorDrawable(fillColor);
        }

        int pressedColor = ValueParser.parseColorOrDefault(node.paddingBottom, 0);
        ColorDrawable pressedDrawable = null;
        if(pressedColor != 0) {
            pressedDrawable = new ColorDrawable(pressedColor);
        }

        // A pressed color produces a state list: the pressed state shows that color, and every
        // other state shows the normal drawable, or a transparent one if there is none. The
        // pressed entry must be added first because the first matching state wins, and the empty
        // set also matches pressed.
        if(pressedDrawable != null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(ViewStyleUtils.PRESSED_STATE_SET, pressedDrawable);
            Drawable normalDrawable = drawable == null ? new ColorDrawable(0) : drawable;
            stateListDrawable.addState(ViewStyleUtils.EMPTY_STATE_SET, normalDrawable);
            ViewStyleUtils.setBackgroundCompat(view, stateListDrawable);
        }else if(drawable != null) {
            ViewStyleUtils.setBackgroundCompat(view, drawable);
        }

        // Runs after the background above is set. If an image is named, its bitmap later replaces
        // that background through BackgroundBitmapCallback.
        ViewStyleUtils.setBackgroundNinePatchImg(view, node);
    }

    /**
     * paddingRight is the image to load and paddingTop its nine-patch spec. Nothing is loaded
     * without an image, a controller and its presenter.
     */
    private static void setBackgroundNinePatchImg(View view, BaseNode node) {
        String backgroundImg = node.paddingRight;
        String bgNinePatch = node.paddingTop;
        if(TextUtils.isEmpty(backgroundImg)) {
            return;
        }

        DynamicLayoutManager manager = node.controller;
        ImagePresenter imagePresenter = manager != null ? manager.presenter : null;
        if(imagePresenter != null) {
            WeakReference<View> viewReference = new WeakReference<>(view);
            imagePresenter.loadImage(backgroundImg, null, -1, -1, new BackgroundBitmapCallback(viewReference, bgNinePatch));
        }
    }

    /**
     * Padding comes from backgroundColor (left), borderColor (right), borderWidth (top) and
     * borderRadius (bottom). When all four resolve to 0, the existing padding is kept, so this
     * step never resets padding to zero.
     */
    private static void setViewPadding(View view, BaseNode node) {
        Context context = view.getContext();
        int paddingLeft = TextUtils.isEmpty(node.backgroundColor) ? 0 : ValueParser.parseDimension(context, node.backgroundColor, 0);
        int paddingRight = TextUtils.isEmpty(node.borderColor) ? 0 : ValueParser.parseDimension(context, node.borderColor, 0);
        int paddingTop = TextUtils.isEmpty(node.borderWidth) ? 0 : ValueParser.parseDimension(context, node.borderWidth, 0);
        int paddingBottom = TextUtils.isEmpty(node.borderRadius) ? 0 : ValueParser.parseDimension(context, node.borderRadius, 0);
        if(paddingLeft != 0 || paddingRight != 0 || paddingTop != 0 || paddingBottom != 0) {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * marginTop, parsed as a Uri, takes priority over marginBottom. A Uri with a scheme gets a
     * UriClickListener; one without a scheme removes click handling. A non-empty marginBottom
     * alone gets a NodeClickListener, and with neither, the view is made unclickable.
     */
    private static void setViewClick(View view, BaseNode node) {
        Context context = view.getContext();
        if(!TextUtils.isEmpty(node.marginTop)) {
            try {
                Uri uri = Uri.parse(node.marginTop);
                if(uri == null || TextUtils.isEmpty(uri.getScheme())) {
                    // Clearing the listener does not reset clickable, hence the explicit
                    // setClickable(false).
                    view.setOnClickListener(null);
                    view.setClickable(false);
                }else {
                    view.setOnClickListener(new UriClickListener(context, uri, node));
                }
            }
            catch(Throwable ignored) {
            }

            // Also returns after a swallowed parse failure. marginBottom is not consulted, and any
            // earlier listener stays in place.
            return;
        }

        if(!TextUtils.isEmpty(node.marginBottom)) {
            view.setOnClickListener(new NodeClickListener(context, node));
            return;
        }

        view.setOnClickListener(null);
        view.setClickable(false);
    }
}
