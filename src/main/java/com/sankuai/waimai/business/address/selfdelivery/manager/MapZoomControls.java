/*
 * Wires the zoom-in and zoom-out buttons under a given root view to an AMap camera, and lets
 * callers center the map on a point. The constructor finds both buttons, attaches the two click
 * listeners, and moves the zoom-in button down by a top margin derived from the screen size. The
 * listeners and moveCameraTo all act on the map set in the constructor.
 */
package com.sankuai.waimai.business.address.selfdelivery.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

/**
 * 在地图界面和列表界面都可以显示的放大缩小按钮的逻辑管理
 */
public final class MapZoomControls {
  /**
   * Checked at the start of each method: when PatchProxy reports support, the call goes to
   * accessDispatch and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public AMap map;
    public CameraUpdate cameraUpdate;

    private View rootView;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it; map is read at click time.
     */
    private View.OnClickListener zoomInListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (PatchProxy.isSupport(
              new Object[] { v },
              this,
              changeQuickRedirect,
              false,
              "17509ad91ca0072abb0851b490365e8e",
              4611686018427387906L)) {
            PatchProxy.accessDispatch(
                new Object[] { v },
                this,
                changeQuickRedirect,
                false,
                "17509ad91ca0072abb0851b490365e8e");
            return;
          }
          map.moveCamera(CameraUpdateFactory.zoomIn());
        }
    };

    private View.OnClickListener zoomOutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (PatchProxy.isSupport(
              new Object[] { v },
              this,
              changeQuickRedirect,
              false,
              "c0d1fc08b2979c70ac8f9c460ad8e354",
              4611686018427387906L)) {
            PatchProxy.accessDispatch(
                new Object[] { v },
                this,
                changeQuickRedirect,
                false,
                "c0d1fc08b2979c70ac8f9c460ad8e354");
            return;
          }
          map.moveCamera(CameraUpdateFactory.zoomOut());
        }
    };

    public MapZoomControls(Activity activity, AMap map, View rootView) {
      if (PatchProxy.isSupport(
          new Object[] { activity, map, rootView },
          this,
          changeQuickRedirect,
          false,
          "de1cfc85a54e119c0ee5745c186220be",
          6917529027641081856L)) {
        PatchProxy.accessDispatch(
            new Object[] { activity, map, rootView },
            this,
            changeQuickRedirect,
            false,
            "de1cfc85a54e119c0ee5745c186220be");
        return;
      }
      this.map = map;
        this.context = AppContextHolder.appContext;
        this.rootView = rootView;

        // Both ids must exist under rootView, since the results are used without a null check.
        zoomInButton = (ImageView) rootView.findViewById(R.id.img_zoom_in);
        zoomOutButton = (ImageView) rootView.findViewById(R.id.img_zoom_out);
        zoomInButton.setOnClickListener(zoomInListener);
        zoomOutButton.setOnClickListener(zoomOutListener);

        // For example, a 1920 px screen, a 72 px status bar and 318 dp at density 3, which is 954
        // px, give a top margin of 1920 - 72 - 954 = 894 px.
        int height = DisplayUtils.getScreenHeight(activity) - DisplayUtils.getStatusBarHeight(context) - DisplayUtils.dp2px(activity, 318.0F);
        // The cast needs the button's parent to supply margin layout params; only the top margin
        // changes, and requestLayout applies it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) zoomInButton.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, height, layoutParams.rightMargin, layoutParams.bottomMargin);
        zoomInButton.requestLayout();
    }

    /**
     * 移动摄像头
     *
     * @param center 经纬度
     */
    public void moveCameraTo(LatLng center) {
      if (PatchProxy.isSupport(
          new Object[] { center },
          this,
          changeQuickRedirect,
          false,
          "738f584dbf61dd507a03ee8b753e8d89",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(
            new Object[] { center },
            this,
            changeQuickRedirect,
            false,
            "738f584dbf61dd507a03ee8b753e8d89");
        return;
      }
      // Sets the center and zoom level 15 in one update, whatever the zoom was before.
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15.0F));
    }
}
