/*
 * Wraps a map polyline as a React Native child view: setters take props from JavaScript, store
 * them, and push the ones the map object supports straight to the live feature. When the view is
 * attached to a QcsMap, onMapAttached turns the stored props into a PolylineOptions2 with one of
 * three styles and calls refreshFeature, which removes any existing feature and adds a new one. A
 * texture URI is loaded asynchronously through Picasso; while it loads, textureLoading blocks
 * refreshFeature, and a finished load stores the icon and rebuilds the feature. Line conditions
 * and points together derive the per-segment colors and start indices.
 */
package com.meituan.android.mrn.component.map.view.childview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.android.mrn.component.map.utils.DisplayUtils;
import com.meituan.qcs.android.map.factory.BitmapIcons;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.robust.ChangeQuickRedirect;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PolylineView extends ReactViewGroup implements MapAttachListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The map object currently drawn; null before attach, after detach, and briefly while
   * refreshFeature replaces it.
   */
  private Polygon2 feature;

  private QcsMap map;

  private int color;
  private float width;
  private float zIndex;
  private int lineType; // 0:纯色 1:分段有色 2:不分段有色
  private boolean visible;
  private float alpha;
  private String textureUri;
  private int textureSpacing;
  private boolean clickable;
  private List<LatLng> points;
  private int[] colors;
  private int[] startIndices;
  private IconProvider bitmapDescriptor;
  private PolylineOptions2 polylineOptions;
  private Target bitmapTarget;
  /**
   * True from the start of a Picasso load until it succeeds or fails; refreshFeature returns at
   * once while it is set.
   */
  private boolean textureLoading;
  private PolylineOptions2.PolylineStyle lineStyle;
  private ReadableArray lineConditions;

  /**
   * These defaults are used as given, unlike the width and spacing setters, which convert dp to
   * pixels.
   */
  public PolylineView(Context context) {
    super(context);
    color = 0xff00ff00;
    width = 32f;
    lineType = 0;
    visible = true;
    alpha = 1f;
    textureUri = "";
    textureSpacing = 64;
    clickable = false;
    textureLoading = false;
  }

  public Object getFeature() {
    return feature;
  }

  @Override
  public void onMapAttached(QcsMap map) {
    //保存mapView
    this.map = map;

    if (map != null) {
      polylineOptions = new PolylineOptions2();
      // lineType picks the style: 1 builds per-segment colors from colors and startIndices, 2 a
      // plain texture, and any other value a gradient starting at color. All three read
      // bitmapDescriptor and textureSpacing as they are at this moment, so those props must be set
      // before attach.
      switch (lineType) {
        case 1: // 分段有色
          PolylineOptions2.ColorsStyle colorsStyle = new PolylineOptions2.ColorsStyle();
          colorsStyle.colors = colors;
          colorsStyle.indexes = startIndices;
          colorsStyle.arrowSpacing = textureSpacing;
          colorsStyle.arrowTexture = bitmapDescriptor;
          lineStyle = colorsStyle;
          break;
        case 2: // 不分段有色
          PolylineOptions2.TextureStyle textureStyle = new PolylineOptions2.TextureStyle();
          textureStyle.texture = bitmapDescriptor;
          textureStyle.size = textureSpacing;
          lineStyle = textureStyle;
          break;
        default: // 纯色
          PolylineOptions2.GradientStyle gradientStyle = new PolylineOptions2.GradientStyle();
          gradientStyle.startColor = color;
          gradientStyle.texture = bitmapDescriptor;
          gradientStyle.spacing = textureSpacing;
          lineStyle = gradientStyle;
          break;
      }
      polylineOptions.lineType = 3;
      polylineOptions.style = lineStyle;
      polylineOptions.width = width;
      polylineOptions.zIndex = zIndex;
      polylineOptions.visible = visible;
      polylineOptions.alpha = alpha;
      polylineOptions.clickable = clickable;
      // Points are copied into the options only here; later setPoints calls reach only the live
      // feature.
      if (points != null && points.size() > 0) {
        List<LatLng> pointList = new ArrayList<>();
        for (LatLng point : points) {
          pointList.add(point);
        }
        polylineOptions.points.addAll(pointList);
      }
      refreshFeature();
    }
  }

  @Override
  public void onMapDetached(QcsMap map) {
    // Removing the feature from the map before dropping the reference keeps the line from staying
    // drawn after the view leaves.
    if (map != null && feature != null) {
      feature.remove();
      feature = null;
    }
    this.map = null;
  }

  /**
   * An unparsable string is logged and the previous color kept, and that previous color is still
   * pushed to the feature.
   */
  public void setColor(String color) {
    try {
      this.color = Color.parseColor(color);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (feature != null) {
      feature.setFillColor(this.color);
    }
  }

  /**
   * @param lineType 0:纯色 1:分段有色 2:不分段有色
   */
  public void setLineType(int lineType) {
    // Only stored; the style is chosen from it at the next onMapAttached.
    this.lineType = lineType;
  }

  public void setWidth(float width) {
    // Converted from dp to pixels before being stored or sent to the feature.
    this.width = DisplayUtils.dpToPx(getContext(), width);
    if (feature != null) {
      feature.setStrokeWidth(this.width);
    }
  }

  public void setZIndex(float zIndex) {
    this.zIndex = zIndex;
    if (feature != null) {
      feature.setZIndex(this.zIndex);
    }
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
    if (feature != null) {
      feature.setPolygonVisible(this.visible);
    }
  }

  @Override
  public void setAlpha(float alpha) {
    // Stored for the next attach only; super is not called, so the view's own alpha stays
    // unchanged.
    this.alpha = alpha;
  }

  public void setTextureName(ReadableMap map) {
    if (map != null) {
      String uri = map.getString("uri");
      int width = map.getInt("width");
      int height = map.getInt("height");

      this.textureUri = uri;

      refreshBitmapDescriptor(textureUri, width, height);
    }
  }

  /**
   * 更新bitmapDescriptor
   */
  private void refreshBitmapDescriptor(String uri, int width, int height) {
    if (!TextUtils.isEmpty(uri)) {
      Uri parsedUri;
      try {
        parsedUri = Uri.parse(uri);
      } catch (Exception e) {
        return;
      }
      if (parsedUri != null) {
        if (TextUtils.equals(parsedUri.getScheme(), "file")) {
          String path;
          if (uri.length() > 7) {
            path = uri.substring(7);
          } else {
            path = null;
          }
          if (!new File(path).exists()) {
            return;
          }
        }
        // Cancelling the previous target ensures only the latest texture request can finish and
        // replace bitmapDescriptor.
        if (bitmapTarget != null) {
          Picasso.with(getContext()).cancelRequest(bitmapTarget);
        }
        RequestCreator creator = Picasso.with(getContext()).load(parsedUri);
        // The target is kept in a field because Picasso holds targets weakly, and an unreferenced
        // one could be collected before the load ends.
        bitmapTarget = new Target() {
          @Override
          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            textureLoading = false;
            bitmapDescriptor = BitmapIcons.fromBitmap(bitmap); // 创建BitmapDescriptor
            refreshFeature();
          }

          @Override
          public void onBitmapFailed(Drawable errorDrawable) {
            // A failed load only clears the flag; the feature is not rebuilt and keeps whatever
            // texture it had.
            textureLoading = false;
          }

          @Override
          public void onPrepareLoad(Drawable placeHolderDrawable) {

          }
        };
        textureLoading = true;
        // Picasso resizes the image to the width and height given in the texture prop.
        creator.into(bitmapTarget, width, height);
      }
    }
  }

  public void refreshFeature() {
    if (textureLoading) {
      return;
    }
    // An existing feature is removed first, then the recursive call, now with feature null, takes
    // the else branch and adds a fresh one.
    if (feature != null) {
      feature.remove();
      feature = null;
      refreshFeature();
    } else {
      // 必须提前设置texture
      if (polylineOptions != null && bitmapDescriptor != null) {
        // The loaded texture goes into the style's texture slot; any style that is neither
        // ColorsStyle nor TextureStyle is cast to GradientStyle.
        PolylineOptions2.PolylineStyle style = polylineOptions.style;
        if (style instanceof PolylineOptions2.ColorsStyle) {
          ((PolylineOptions2.ColorsStyle) polylineOptions.style).arrowTexture = bitmapDescriptor;
        } else if (style instanceof PolylineOptions2.TextureStyle) {
          ((PolylineOptions2.TextureStyle) polylineOptions.style).texture = bitmapDescriptor;
        } else {
          ((PolylineOptions2.GradientStyle) polylineOptions.style).texture = bitmapDescriptor;
        }
      }
      // Without a map nothing is added, so feature stays null until the next attach.
      if (map != null) {
        feature = (Polygon2) map.addPolyline(polylineOptions);
      }
    }
  }

  public void setTextureSpacing(int spacing) {
    // Converted from dp to pixels; like alpha and clickable it is read only when the options are
    // built at attach.
    this.textureSpacing = DisplayUtils.dpToPx(getContext(), spacing);
  }

  @Override
  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  public void setPoints(ReadableArray points) {
    // A null or empty array keeps the previous points, yet segments are still rebuilt against
    // them.
    if (points != null && points.size() > 0) {
      this.points = new ArrayList<LatLng>();
      for (int i = 0; i < points.size(); i++) {
        ReadableMap point = points.getMap(i);
        double latitude = point.getDouble("latitude");
        double longitude = point.getDouble("longitude");
        this.points.add(new LatLng(latitude, longitude));
      }

      if (feature != null) {
        feature.setPoints(this.points);
      }
    }
    rebuildLineSegments();
  }

  public void setLineCondition(ReadableArray conditions) {
    // A null or empty array keeps the previous conditions and skips the rebuild.
    if (conditions != null && conditions.size() > 0) {
      this.lineConditions = conditions;
      rebuildLineSegments();
    }
  }

  public List<LatLng> getPoints() {
    return points;
  }

  private void rebuildLineSegments() {
    // Segments need both conditions and at least one point, since indices are clamped against the
    // point count.
    if (lineConditions == null || points == null || points.size() <= 0) {
      return;
    }

    if (lineConditions.size() > 0) {
      colors = new int[lineConditions.size()];
      startIndices = new int[lineConditions.size()];
      int maxIndex = points.size() - 1;
      for (int i = 0; i < lineConditions.size(); i++) {
        ReadableMap condition = lineConditions.getMap(i);
        int startIndex = condition.getInt("startIndex"); // 用于分段选色
        String colorStr = condition.getString("color");
        // A string Color.parseColor rejects leaves this fallback as that segment's color.
        int color = 0xff00ba1e;
        try {
          color = Color.parseColor(colorStr);
        } catch (Exception e) {
          // ignored
        }
        colors[i] = color;
        // Clamps each start index to a valid point: with 5 points maxIndex is 4, so a startIndex
        // of 9 becomes 4 and -2 becomes 0.
        startIndices[i] = Math.max(Math.min(startIndex, maxIndex), 0);
      }
    } else { // 传进空数组时取默认值
      // A single segment starting at the first point with a fixed color.
      colors = new int[1];
      startIndices = new int[1];
      colors[0] = 0xff0097ff;
      startIndices[0] = 0;
    }
  }
}
