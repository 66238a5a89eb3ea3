/*
 * Binds an image view to a TextNode describing an image. On node delivery, setData picks a
 * placeholder drawable, records the URL, chooses a scale type and requests layout. onLayout then
 * hands the URL and the laid-out size to the ImagePresenter once. The loaded flag is shared:
 * setData clears it for each new allowed URL, and loadImage sets it after the single presenter
 * call. setImageDrawable filters which drawables may replace the current one, and uses inLayout to
 * defer any relayout asked for during onLayout. onDraw hands drawing to RoundCornerClipper, and in
 * this class super.onDraw is reached only through drawOverlay.
 */
package com.meituan.android.dynamiclayout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.presenter.ImagePresenter;
import com.meituan.android.dynamiclayout.controller.viewhook.DrawableHook;
import com.meituan.android.dynamiclayout.controller.viewhook.ViewHook;
import com.meituan.android.dynamiclayout.utils.RoundCornerClipper;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.android.dynamiclayout.viewnode.TextNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * An image view bound to a view node. The image URL is handed to the presenter
 * once the view has been laid out.
 */
public class DynamicImageView extends ImageView implements CanvasPainter,
        HookableImageView, NodeContainer {
    /**
     * Shared by every instance. When PatchProxy reports support for a method against this value,
     * the call goes to accessDispatch and that method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private ImagePresenter presenter;
    /**
     * Resolves placeholder names from the node into drawables; when null, setData sets no
     * placeholder.
     */
    private DrawableProvider resourceLoader;

    /**
     * Null when the node gave no URL or one rejected by ValueParser.hasAllowedScheme; while
     * non-null, setImageDrawable accepts any drawable.
     */
    private String imageUrl;
    /**
     * Resolved from the node's extraValue; once found, setData skips both the fallback drawable
     * and the URL handling.
     */
    private Drawable loadingDrawable;
    /**
     * Fallback resolved from fallbackValue; it is also what loadImage receives as the drawable to
     * show while loading.
     */
    private Drawable resourceDrawable;
    /**
     * True once loadImage has handed the current URL to the presenter, so later layouts do not
     * reload it; setData clears it on each new allowed URL.
     */
    private boolean loaded;
    private ViewHook hook;
    /**
     * Positive radius from the node, or -1 when the node gives none; passed unchanged to the
     * presenter.
     */
    private int cornerRadius;
    /**
     * True only for the fit-xy-aspect style; switches onMeasure to sizing from the drawable's
     * aspect ratio.
     */
    private boolean fitAspect;
    /**
     * True only while onLayout runs, so that setImageDrawable posts its relayout instead of
     * requesting it inside the pass.
     */
    private boolean inLayout;

    private RoundCornerClipper viewHelper;

    /**
     * Either presenter or resourceLoader may be null, and each then disables its matching step in
     * setData.
     */
    public DynamicImageView(Context context, ImagePresenter presenter, DrawableProvider
            resourceLoader) {
        super(context);
        Object[] objArr = {context, presenter, resourceLoader};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "81b74f8b3cb7465d179028772e1c5ef0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "81b74f8b3cb7465d179028772e1c5ef0");
            return;
        }
        viewHelper = new RoundCornerClipper(this);
        this.presenter = presenter;
        this.resourceLoader = resourceLoader;
    }

    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "dbb9de7ada81ccb70abd20aea121301b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "dbb9de7ada81ccb70abd20aea121301b");
            return;
        }
        if (getDrawable() != null) {
            if (hook instanceof DrawableHook) {
                getDrawable();
            }
        }
    }

    @Override
    public void setHook(ViewHook hook) {
        this.hook = hook;
    }

    /**
     * Applies a node only when it is a TextNode and a context exists; any other node leaves the
     * view unchanged. The steps run in a fixed order: clipper setup, corner radius, placeholders,
     * URL, scale type. The closing requestLayout lets onLayout load the image with the new size.
     */
    private void setData(ViewNode tupple) {
        Object[] objArr = {tupple};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "c62861ffd96d0c350556b53e9544846f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c62861ffd96d0c350556b53e9544846f");
            return;
        }
        Context context = getContext();
        if (!(tupple instanceof TextNode) || context == null) {
            return;
        }

        TextNode uric = (TextNode) tupple;
        viewHelper.prepare(context, uric);

        // For example, a sizeValue of 8 is kept as the radius.
        cornerRadius = uric.sizeValue;
        if (cornerRadius <= 0) {
            // non-positive values are normalized to -1
            cornerRadius = -1;
        }

        // handle resource image
        boolean hasLoadingDrawable = false;
        if (resourceLoader != null) {
            // When this placeholder resolves, hasLoadingDrawable turns off both the fallback below
            // and the URL block.
            String loadingHolder = uric.extraValue;
            if (!TextUtils.isEmpty(loadingHolder)) {
                // Assigned before setImageDrawable so the filter there accepts it even while
                // imageUrl is null.
                loadingDrawable = resourceLoader.getDrawable(loadingHolder);
                if (loadingDrawable != null) {
                    setImageDrawable(loadingDrawable);
                    hasLoadingDrawable = true;
                }
            }
            if (!hasLoadingDrawable) {
                String defaultHolder = uric.fallbackValue;
                if (!TextUtils.isEmpty(defaultHolder)) {
                    // Assigned before setImageDrawable for the same reason: the filter accepts a
                    // drawable equal to resourceDrawable.
                    resourceDrawable = resourceLoader.getDrawable(defaultHolder);
                    if (resourceDrawable != null) {
                        setImageDrawable(resourceDrawable);
                    }
                }
            }
        }

        // handle image URL
        if (presenter != null && !hasLoadingDrawable) {
            // Reached only without a loading drawable; otherwise imageUrl and loaded keep their
            // previous values.
            String url = uric.dataValue;
            if (!TextUtils.isEmpty(url)) {
                // Only URLs passing hasAllowedScheme are kept, and clearing loaded lets the next
                // onLayout hand this URL to the presenter once.
                if (ValueParser.hasAllowedScheme(url)) {
                    imageUrl = url;
                    loaded = false;
                } else {
                    // With no usable URL the fallback, possibly null, is shown; a null clears the
                    // image, since the filter always accepts null.
                    imageUrl = null;
                    setImageDrawable(resourceDrawable);
                }
            } else {
                imageUrl = null;
                setImageDrawable(resourceDrawable);
            }
        }

        String style = uric.labelValue;
        if (!TextUtils.isEmpty(style)) {
            // Computed before the switch, so an unlisted style leaves fitAspect false and the
            // scale type unchanged.
            fitAspect = TextUtils.equals(style, "fit-xy-aspect");
            ScaleType scaleType = null;
            switch (style) {
                case "fit-xy":
                // Shares FIT_XY with fit-xy; the aspect ratio comes from onMeasure through
                // fitAspect.
                case "fit-xy-aspect":
                    scaleType = ScaleType.FIT_XY;
                    break;
                case "fit-start":
                    scaleType = ScaleType.FIT_START;
                    break;
                case "fit-center":
                    scaleType = ScaleType.FIT_CENTER;
                    break;
                case "fit-end":
                    scaleType = ScaleType.FIT_END;
                    break;
                case "center":
                    scaleType = ScaleType.CENTER;
                    break;
                case "center-crop":
                    scaleType = ScaleType.CENTER_CROP;
                    break;
                case "center-inside":
                    scaleType = ScaleType.CENTER_INSIDE;
                    break;
            }
            if (scaleType != null) {
                setScaleType(scaleType);
            }
        }
        // Forces a layout pass, whose onLayout performs the pending load.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {widthMeasureSpec, heightMeasureSpec};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "809f0bb970ec95688a9a04199cba3a87", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "809f0bb970ec95688a9a04199cba3a87");
            return;
        }
        // Only the fit-xy-aspect style measures here; every other style uses the ImageView
        // measurement.
        if (fitAspect) {
            if (getDrawable() == null) {
                // Without a drawable the view measures 0 by 0.
                setMeasuredDimension(0, 0);
            } else {
                int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                int resWidth = getDrawable().getIntrinsicWidth();
                int resHeight = getDrawable().getIntrinsicHeight();
                int width;
                int height;
                // The exact side is kept, and the other side follows the drawable's ratio, capped
                // by an AT_MOST limit. For example, a 200x100 drawable in an exact width of 300
                // gets height 150, or 120 under an AT_MOST height of 120.
                if (widthSpecMode == MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = resHeight * width / resWidth;
                    if (heightSpecMode == MeasureSpec.AT_MOST) {
                        height = Math.min(height, heightSpecSize);
                    }
                    setMeasuredDimension(width, height);
                } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                    width = resWidth * heightSpecSize / resHeight;
                    if (widthSpecMode == MeasureSpec.AT_MOST) {
                        width = Math.min(width, widthSpecSize);
                    }
                    height = heightSpecSize;
                    setMeasuredDimension(width, height);
                } else {
                    // Neither side is exact, so the ImageView measurement is used.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left),
                new Integer(top), new Integer(right), new Integer(bottom)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "52a03662c014222118c0ad4d8d3a2321", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "52a03662c014222118c0ad4d8d3a2321");
            return;
        }
        // Set before super.onLayout and cleared after loadImage, so a drawable delivered during
        // either call posts its relayout.
        inLayout = true;
        super.onLayout(changed, left, top, right, bottom);
        viewHelper.updateBounds(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Passes resourceDrawable as the placeholder with the laid-out size; later layouts do
        // nothing while loaded is true.
        loadImage(presenter, imageUrl, resourceDrawable, width, height);
        inLayout = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "260f15be62ce24e7ae2d9953421c5467", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "260f15be62ce24e7ae2d9953421c5467");
            return;
        }
        // Drawing is delegated wholly to the clipper, with the current scroll offset.
        viewHelper.draw(canvas, getScrollX(), getScrollY());
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "fb104f7dc1f40c02ba8d1ae4b91902a5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "fb104f7dc1f40c02ba8d1ae4b91902a5");
            return;
        }
        // A non-null drawable is accepted only while a URL is pending, or when it is one of the
        // two placeholders; otherwise the call is ignored. For example, after a disallowed URL any
        // other drawable is dropped.
        if (drawable == null || imageUrl != null || drawable == loadingDrawable || drawable ==
                resourceDrawable) {
            super.setImageDrawable(drawable);
            // During onLayout the relayout is posted, so it runs after the current pass instead of
            // within it.
            if (inLayout) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                    }
                });
            }
        }
    }

    public void loadImage(ImagePresenter presenter, String imageUrl,
            Drawable loadingDrawable, int width, int height) {
        Object[] objArr = {presenter, imageUrl, loadingDrawable, new Integer(width), new Integer
                (height)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "0d4371ac6330a6e26831b3368fda8a39", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "0d4371ac6330a6e26831b3368fda8a39");
            return;
        }
        // Uses the passed presenter and URL but the fields loaded and cornerRadius. A null
        // presenter, an empty URL or a set loaded flag makes the call do nothing.
        if (presenter != null && !loaded && !TextUtils.isEmpty(imageUrl)) {
            presenter.loadImageInto(imageUrl, this, loadingDrawable, width, height, cornerRadius);
            // Set after the call, so the presenter is asked again only after setData clears it.
            loaded = true;
        }
    }

    @SuppressLint("WrongCall")
    @Override
    public final void drawOverlay(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "c6097b2d21105e8c71e48f4c67ee2e7d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c6097b2d21105e8c71e48f4c67ee2e7d");
            return;
        }
        // Runs the plain ImageView drawing, which onDraw itself does not call.
        super.onDraw(canvas);
    }

    @Override
    public void onNodeReady(ViewNode viewNode) {
        Object[] objArr = {viewNode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "8d04f3d51a4798d1b5fe4a55cd3da61c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "8d04f3d51a4798d1b5fe4a55cd3da61c");
            return;
        }
        // All binding happens in setData.
        setData(viewNode);
    }
}
