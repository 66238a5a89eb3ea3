/*
 * Inline text span that loads its image lazily on first draw, then draws it in a fixed box resting
 * on the text baseline. The load request is built from the source's uri, resource id or file; the
 * first result is stored and the attached TextView is invalidated so the next draw shows it.
 * Window attach and detach callbacks resume or pause Glide requests for the span's context.
 * getSize reserves width pixels and sets line metrics so the image rises height pixels above the
 * baseline.
 */
package com.facebook.react.views.text.glidesupport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.image.ReactImageSource;
import com.facebook.react.views.text.TextInlineImageSpan;
import com.squareup.picasso.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoDrawableTarget;
import com.squareup.picasso.RequestCreator;

import javax.annotation.Nullable;

public final class GlideBasedTextInlineImageSpan extends TextInlineImageSpan {

  private Context context;
  private ReactImageSource source;
  private int width;
  private int height;

  /**
   * Null until the first load completes; once set it is kept, since the load callback fills it
   * only while null.
   */
  @Nullable private Drawable drawable;
  /**
   * Set through setTextView; it is invalidated after a load and used as the drawable's callback.
   */
  @Nullable private TextView textView;

  public GlideBasedTextInlineImageSpan(Context context, ReactImageSource source, int width, int height) {
    this.context = context;
    this.source = source;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void onDetachedFromWindow() {
    if (context != null) {
      boolean destroyed = false;
      // Activity.isDestroyed exists only from API 17, so on older versions the activity is treated
      // as live.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Activity activity = null;
        if (context instanceof Activity) {
          activity = (Activity) context;
        } else if (context instanceof ThemedReactContext) {
          Context baseContext = ((ThemedReactContext) context).getBaseContext();
          if (baseContext instanceof Activity) {
            activity = (Activity) baseContext;
          }
        }
        if (activity != null && activity.isDestroyed()) {
          destroyed = true;
        }
      }
      // Glide refuses requests for a destroyed activity, so pausing is skipped in that case.
      if (!destroyed) {
        com.bumptech.glide.Glide.with(context).pauseRequests();
      }
    }
  }

  @Override
  public final void onStartTemporaryDetach() {
    // Unlike the full detach above, no destroyed-activity check is made here.
    if (context != null) {
      com.bumptech.glide.Glide.with(context).pauseRequests();
    }
  }

  @Override
  public final void onAttachedToWindow() {
    if (context != null) {
      com.bumptech.glide.Glide.with(context).resumeRequests();
    }
  }

  @Override
  public final void onFinishTemporaryDetach() {
    if (context != null) {
      com.bumptech.glide.Glide.with(context).resumeRequests();
    }
  }

  @Override
  @Nullable
  public final Drawable getDrawable() {
    return drawable;
  }

  @Override
  public final int getSize(
      Paint paint,
      CharSequence text,
      int start,
      int end,
      @Nullable Paint.FontMetricsInt fontMetricsInt) {
    // The metrics are null when only the width is wanted; otherwise the image spans from minus
    // height up to the baseline, e.g. height 40 gives ascent and top of -40, descent and bottom of
    // 0.
    if (fontMetricsInt != null) {
      fontMetricsInt.ascent = -height;
      fontMetricsInt.descent = 0;

      fontMetricsInt.top = fontMetricsInt.ascent;
      fontMetricsInt.bottom = 0;
    }
    return width;
  }

  @Override
  public final void setTextView(TextView textView) {
    this.textView = textView;
  }

  @Override
  public final void draw(
      Canvas canvas,
      CharSequence text,
      int start,
      int end,
      float x,
      int top,
      int y,
      int bottom,
      Paint paint) {

    // A request is issued on a draw while no drawable is stored and a context exists.
    if (drawable == null && context != null) {
      RequestCreator requestCreator = null;
      // The first available source wins, in this order: uri, then the resource id when isResource
      // is set, then the file.
      if (source != null) {
        Uri uri = source.uri;
        if (uri != null) {
          requestCreator =
              Picasso.with(context.getApplicationContext()).load(uri);
        } else if (source.isResource) {
          requestCreator =
              Picasso.with(context.getApplicationContext()).load(source.resourceId);
        } else if (source.file != null) {
          requestCreator =
              Picasso.with(context.getApplicationContext()).load(source.file);
        }
      }
      if (requestCreator != null) {
        // A zero id means none was given, so the request keeps its own default.
        if (source.placeholderResId != 0) {
          requestCreator.placeholderResId = source.placeholderResId;
        }
        if (source.errorResId != 0) {
          requestCreator.errorResId = source.errorResId;
        }
        // Resizing happens only when both dimensions are set; adding .5 before truncating rounds
        // to nearest, e.g. 40.6 and 30.2 give resize(41, 30).
        if (source.width != 0.0 && source.height != 0.0) {
          requestCreator.resize(
              (int) (source.width + .5),
              (int) (source.height + .5));
        }

        requestCreator.diskCacheStrategy = DiskCacheStrategy.SOURCE;
        requestCreator.into(
            new PicassoDrawableTarget() {
              @Override
              public final void onResourceReady(PicassoDrawable drawable, Picasso.LoadedFrom from) {
                // Only the first result is kept; later callbacks leave the stored drawable
                // untouched.
                if (GlideBasedTextInlineImageSpan.this.drawable == null) {
                  GlideBasedTextInlineImageSpan.this.drawable = drawable;
                  if (textView != null) {
                    // Triggers a redraw that takes the drawing branch below.
                    textView.invalidate();
                  }
                }
              }
            });
      }
    }
    if (drawable != null) {
      // Bounds are reset every draw so the image always fills exactly the reserved width by height
      // box.
      drawable.setBounds(0, 0, width, height);
      // Lets the drawable ask the TextView to redraw, for example when it animates.
      drawable.setCallback(textView);
      // Saving and restoring keeps the translation from leaking into later text drawing on the
      // same canvas.
      canvas.save();
      // Shifts up by the height so the image bottom sits on baseline y, e.g. y 100 and height 40
      // start drawing at 60.
      canvas.translate(x, y - drawable.getBounds().bottom);
      drawable.draw(canvas);
      canvas.restore();
    }
  }

  @Override
  public final int getHeight() {
    // Matches the height used for the ascent in getSize.
    return height;
  }
}
