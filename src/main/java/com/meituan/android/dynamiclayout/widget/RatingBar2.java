/*
 * Shows a row of stars whose filled share reflects a value out of a maximum, drawn from two remote
 * images, a lit star and a grey star, loaded at the measured star size. onNodeReady passes a
 * RatingNode to setData, which stores the count, max and value, records any new image URLs and
 * requests layout. The next onMeasure splits the width among the stars and asks the presenter for
 * both bitmaps. Each callback keeps its drawable only if its URL is still current, and once both
 * drawables exist buildStars recreates the RatingStar children and applies the rating. Each
 * RatingStar overlays the lit image clipped from the start and the grey image clipped from the
 * end, so a single level can split one star.
 */
package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.dynamiclayout.controller.presenter.ImagePresenter;
import com.meituan.android.dynamiclayout.viewnode.RatingNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分条，亮星和灰星图片由 presenter 按星的尺寸加载
 */
public final class RatingBar2 extends LinearLayout implements NodeContainer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * URLs from the latest node and the drawables loaded for them; a drawable is set back to null
     * when its URL changes, so stars are never built from the previous image.
     */
    private String greyUrl;
    private String lightUrl;
    private Drawable greyDrawable;
    private Drawable lightDrawable;
    /**
     * Number of stars to draw; normalizeConfig sets it to 5, and non-positive updates are ignored.
     */
    private int numStars;
    /**
     * The value at which every star is full; while it is 0, no rating is applied.
     */
    private int max;
    /**
     * Per-star size used for the last image request; 0 means RatingStar falls back to
     * wrap_content.
     */
    private int starWidth;
    private int starHeight;
    /**
     * Clamped to the range 0.1 to 1.0 by normalizeConfig.
     */
    private float scale;
    /**
     * Raw value out of max; -1 means no value has been given yet.
     */
    private float current;
    private ImagePresenter presenter;
    /**
     * Set once both image loads have been started for the current URLs, so later measure passes do
     * not reload them; setData clears it to force a new request.
     */
    private boolean imagesRequested;
    /**
     * Star children in order, tagged 1 to numStars; null until the first build.
     */
    protected List<RatingStar> stars;

    public RatingBar2(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "8788f5fa8b47469840844a47bdfb5f00", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "8788f5fa8b47469840844a47bdfb5f00");
            return;
        }
        // No drawables exist yet in either constructor, so buildStars returns at once and the bar
        // stays empty until the images load.
        current = -1;
        scale = 1.0f;
        normalizeConfig();
        buildStars();
    }

    /**
     * Only this constructor sets a presenter; without one, setData ignores nodes and no images are
     * ever loaded.
     */
    public RatingBar2(Context context, ImagePresenter presenter) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, presenter}, this, patchRedirect, false, "a1a348741f92a34097798aa85423c23d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, presenter}, this, patchRedirect, false, "a1a348741f92a34097798aa85423c23d");
            return;
        }
        current = -1;
        scale = 1.0f;

        this.presenter = presenter;
        normalizeConfig();
        buildStars();
    }

    private void normalizeConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e054b937df3373fbc207ef3cf82bb1ed", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e054b937df3373fbc207ef3cf82bb1ed");
            return;
        }

        // Applies the defaults: five stars when unset, and scale clamped so that 1.7 becomes 1.0
        // and 0.05 becomes 0.1.
        if (numStars <= 0) {
            numStars = 5;
        }

        if (scale > 1.0f) {
            scale = 1.0f;
        } else if(scale < 0.1f) {
            scale = 0.1f;
        }
    }

    private void buildStars() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "35ec494a2dad00429a7e3f04556602ef", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "35ec494a2dad00429a7e3f04556602ef");
            return;
        }
        // Both images are required because every star shows a mix of the two.
        if (lightDrawable == null || greyDrawable == null) {
            return;
        }

        // Clears the old children and the list so a rebuild after a new load never duplicates
        // stars.
        removeAllViews();
        if (stars != null) {
            stars.clear();
        } else {
            stars = new ArrayList<RatingStar>();
        }
        // Tags start at 1 so that setRating can compare them directly against the ceiling of the
        // rating.
        for (int i = 1; i <= numStars; i ++) {
            RatingStar ratingStar = createStar(i, lightDrawable, greyDrawable);
            addView(ratingStar);
            stars.add(ratingStar);
        }
        // New stars start empty, so the stored value is reapplied; for example, current 4 with max
        // 5 and 5 stars gives a rating of 4.
        if (current >= 0 && max > 0 && numStars > 0) {
            setRating(current / max * numStars);
        }
    }

    private RatingStar createStar(int index, Drawable light, Drawable grey) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), light, grey}, this, patchRedirect, false, "93161cf3ab66847c549057dea8879b6d", 6917529027641081856L)) {
            return (RatingStar) PatchProxy.accessDispatch(new Object[]{new Integer(index), light, grey}, this, patchRedirect, false, "93161cf3ab66847c549057dea8879b6d");
        }
        RatingStar ratingStar = new RatingStar(getContext(), starWidth, starHeight);
        ratingStar.setTag(index);
        ratingStar.setLightDrawable(light);
        ratingStar.setGreyDrawable(grey);
        return ratingStar;
    }

    /**
     * One star: two image views of the same size stacked in a FrameLayout, with the grey view
     * added after the lit one. Image levels from 0 to 10000 decide how much of each clip drawable
     * shows. Every setter gives the two views levels that add up to 10000, so the lit part and the
     * grey part together fill the star.
     */
    public static final class RatingStar extends FrameLayout {
        public static ChangeQuickRedirect patchRedirect;
        ImageView lightView;
        ImageView greyView;

        @SuppressWarnings("ResourceType")
        public RatingStar(@NonNull Context context, int width, int height) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context, new Integer(width), new Integer(height)}, this, patchRedirect, false, "247a1375d0ed93f1c985a7c6da413f48", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{context, new Integer(width), new Integer(height)}, this, patchRedirect, false, "247a1375d0ed93f1c985a7c6da413f48");
                return;
            }
            // A size of 0 means unknown, so the views wrap their images instead.
            if (width == 0) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (height == 0) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            lightView = new ImageView(getContext());
            lightView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(lightView, layoutParams);
            greyView = new ImageView(getContext());
            greyView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(greyView, layoutParams);

            // Starts empty, showing none of the lit image and all of the grey one; the image views
            // keep these levels and apply them to drawables set later.
            lightView.setImageLevel(0);
            greyView.setImageLevel(10000);
        }

        public final void setLightDrawable(Drawable drawable) {
            if (PatchProxy.isSupport(new Object[]{drawable}, this, patchRedirect, false, "c81039022dfe424674bde821e5c883e7", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{drawable}, this, patchRedirect, false, "c81039022dfe424674bde821e5c883e7");
                return;
            }
            // Without a constant state the drawable cannot be copied, so the view keeps whatever
            // image it already had.
            if (drawable.getConstantState() == null) {
                return;
            }

            // Each star wraps its own new instance from the constant state in a ClipDrawable
            // anchored at the start, so level L shows the leading L/10000 of the width.
            Drawable clipDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(), Gravity.START, ClipDrawable.HORIZONTAL);
            lightView.setImageDrawable(clipDrawable);
        }

        public final void setGreyDrawable(Drawable drawable) {
            if (PatchProxy.isSupport(new Object[]{drawable}, this, patchRedirect, false, "642fb86341113ff429aa71d4f6896601", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{drawable}, this, patchRedirect, false, "642fb86341113ff429aa71d4f6896601");
                return;
            }
            if (drawable.getConstantState() == null) {
                return;
            }

            // Anchored at the end, so the grey part fills the remaining trailing share; a lit
            // level of 3000 with a grey level of 7000 leaves the star 30 percent lit.
            Drawable clipDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(), Gravity.END, ClipDrawable.HORIZONTAL);
            greyView.setImageDrawable(clipDrawable);
        }

        public final void setEmpty() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2310a1538299501cc995abaa16306fd5", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2310a1538299501cc995abaa16306fd5");
                return;
            }
            lightView.setImageLevel(0);
            greyView.setImageLevel(10000);
        }

        public final void setFull() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "83e498381951156ce16178675edee96d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "83e498381951156ce16178675edee96d");
                return;
            }
            lightView.setImageLevel(10000);
            greyView.setImageLevel(0);
        }

        public final void setProgress(float progress) {
            if (PatchProxy.isSupport(new Object[]{new Float(progress)}, this, patchRedirect, false, "3f60c0d651bf905cd367061716237c6c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{new Float(progress)}, this, patchRedirect, false, "3f60c0d651bf905cd367061716237c6c");
                return;
            }
            // Uses only the fractional part: progress 3.4 gives level 4000, so the star is 40
            // percent lit and 60 percent grey. A whole number such as 3.0 has a fraction of 0 and
            // is drawn as a full star, because setRating sends this star the rating only when its
            // index equals the ceiling.
            int level = (int)((progress % 1.0f) * 10000);
            if (progress % 1.0f == 0) {
                level = 10000;
            }

            lightView.setImageLevel(level);
            greyView.setImageLevel(10000 - level);
        }
    }

    /**
     * Non-positive values are ignored, so the previous count stays; the new count takes effect at
     * the next buildStars.
     */
    public final void setNumStars(int numStars) {
        if (numStars <= 0) {
            return;
        }
        this.numStars = numStars;
    }

    /**
     * Non-positive values are ignored, which also keeps setCurrent and buildStars from dividing by
     * 0.
     */
    public final void setMax(int max) {
        if (max <= 0) {
            return;
        }
        this.max = max;
    }

    /**
     * Stores a non-negative value even while max is still unset, so buildStars can apply it later;
     * negative values are ignored. Once max and numStars are known, the value is scaled to stars:
     * 7 out of a max of 10 with 5 stars gives a rating of 3.5.
     */
    public final void setCurrent(float current) {
        if (PatchProxy.isSupport(new Object[]{new Float(current)}, this, patchRedirect, false, "449df55799ff2a7bc6381ebf0749fc0d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(current)}, this, patchRedirect, false, "449df55799ff2a7bc6381ebf0749fc0d");
            return;
        }
        if (current >= 0) {
            this.current = current;
            if (max > 0 && numStars > 0) {
                setRating(current / max * numStars);
            }
        }
    }

    /**
     * Fills the stars below the ceiling of rating, gives the star at the ceiling its fractional
     * part and empties the rest. For a rating of 3.5 the ceiling is 4, so stars 1 to 3 are full,
     * star 4 is half lit and star 5 is empty. A rating of 0 empties every star, since tags start
     * at 1.
     */
    private void setRating(float rating) {
        if (PatchProxy.isSupport(new Object[]{new Float(rating)}, this, patchRedirect, false, "f055030a40fb21a76904edea3a076dab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(rating)}, this, patchRedirect, false, "f055030a40fb21a76904edea3a076dab");
            return;
        }
        if (stars != null && stars.size() > 0) {
            for (RatingStar star : stars) {
                int taggedIndex = (Integer) star.getTag();
                double indexLimit = Math.ceil(rating);
                if (taggedIndex > indexLimit) {
                    star.setEmpty();
                } else if (taggedIndex == indexLimit) {
                    star.setProgress(rating);
                } else {
                    star.setFull();
                }
            }
        }
    }

    @Override
    public final void onNodeReady(ViewNode node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, patchRedirect, false, "7a2e63188d9be49a421dd15ad648907b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, patchRedirect, false, "7a2e63188d9be49a421dd15ad648907b");
            return;
        }
        setData(node);
    }

    private void setData(ViewNode node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, patchRedirect, false, "88f3386980da9a6f188007e487f71bfb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, patchRedirect, false, "88f3386980da9a6f188007e487f71bfb");
            return;
        }
        // Nodes are ignored when there is no presenter, because the images could never be loaded.
        if (presenter == null) {
            return;
        }

        if (node instanceof RatingNode) {
            RatingNode ratingNode = (RatingNode) node;

            // Count and max are set before the value, so setCurrent scales it with the new node's
            // figures.
            setNumStars(ratingNode.count);
            setMax(ratingNode.max);
            setCurrent(ratingNode.currentValue);

            String lightImg = ratingNode.lightImg;
            // An empty URL keeps the previous image. A new URL drops the old drawable, so the
            // stars wait for the new bitmap.
            if (!TextUtils.isEmpty(lightImg)) {
                this.lightUrl = lightImg;
                this.lightDrawable = null;
            }
            String grayImg = ratingNode.grayImg;
            if (!TextUtils.isEmpty(grayImg)) {
                this.greyUrl = grayImg;
                this.greyDrawable = null;
            }

            // Forces onMeasure to request the images again, even when the URLs have not changed.
            imagesRequested = false;
            requestLayout();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "c5238bb6285ef6dcac4e71d3677b336a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "c5238bb6285ef6dcac4e71d3677b336a");
            return;
        }
        // Requests start on the first measure pass after setData, once both URLs and a presenter
        // are known.
        if (!imagesRequested && !TextUtils.isEmpty(greyUrl) && !TextUtils.isEmpty(lightUrl) && presenter != null) {
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Star size comes from the offered size: 300 px wide with 5 stars gives 60 px per
            // star. A size of 0 keeps the previous value.
            if (measuredWidth > 0 && numStars > 0) {
                starWidth = measuredWidth / numStars;
            }
            if (measuredHeight > 0) {
                starHeight = measuredHeight;
            }

            // The URLs are captured so each callback can tell whether setData has since moved on
            // to another image, in which case the late bitmap is dropped.
            final String requestedLightUrl = lightUrl;
            final String requestedGreyUrl = greyUrl;
            presenter.loadImage(lightUrl, null, starWidth, starHeight, new ImagePresenter.BitmapCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onBitmapLoaded(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "1b8753dd50305ff555aaded3ebbcfd71", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "1b8753dd50305ff555aaded3ebbcfd71");
                        return;
                    }
                    if (!requestedLightUrl.equals(lightUrl)) {
                        return;
                    }
                    lightDrawable = new BitmapDrawable(getResources(), bitmap);
                    buildIfReady();
                }
            });
            presenter.loadImage(greyUrl, null, starWidth, starHeight, new ImagePresenter.BitmapCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onBitmapLoaded(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "0be6a0cf05388a883e978a8779b2bc43", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "0be6a0cf05388a883e978a8779b2bc43");
                        return;
                    }
                    if (!requestedGreyUrl.equals(greyUrl)) {
                        return;
                    }
                    greyDrawable = new BitmapDrawable(getResources(), bitmap);
                    buildIfReady();
                }
            });
            // Set after both requests, so later measure passes, including those caused by building
            // the stars, do not request the images again.
            imagesRequested = true;
        }
        // Normal LinearLayout measuring of the star children runs after the image request.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Called from both image callbacks, so the stars are built when the second image arrives,
     * whichever finishes last, and rebuilt if either image loads again.
     */
    private void buildIfReady() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d278c2842c6652965cdc04895a9f1643", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d278c2842c6652965cdc04895a9f1643");
            return;
        }
        if (lightDrawable != null && greyDrawable != null) {
            buildStars();
        }
    }
}
