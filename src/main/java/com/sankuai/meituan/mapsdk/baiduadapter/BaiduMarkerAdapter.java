/*
 * Wraps a Baidu map Marker behind the IMarker interface, converting coordinates, icons and
 * animations to Baidu types and forwarding most calls to the platform marker. The constructor
 * registers the adapter in the controller's marker manager under its Baidu marker, and remove
 * takes that entry out again. refreshInfoWindow builds the info window from the manager's
 * InfoWindowAdapter or a default title and snippet view, places it above the tallest icon and
 * hands it to the controller. Setters that change what the window shows rebuild it while this
 * adapter is the manager's active marker. The window's touch and click listeners share
 * touchPosition, so a click can report where it was touched.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.animation.AlphaAnimation;
import com.baidu.mapapi.animation.AnimationSet;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLog;
import com.sankuai.meituan.mapsdk.maps.DensityUtils;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;

import java.util.List;

/**
 * Title and position live on the Baidu marker, while snippet, icons, tag and info window settings
 * are kept only in this adapter.
 */
public final class BaiduMarkerAdapter implements IMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    BaiduMTMap mapController;
    private Marker marker;
    private Object tag;
    /**
     * Extra icons from the options; refreshInfoWindow only reads their heights, to lift the window
     * above the tallest one.
     */
    private List<BitmapDescriptor> icons;
    /**
     * The current icon. It is read for its height on every refresh, and setIcon replaces it.
     */
    private BitmapDescriptor icon;
    /**
     * Starts empty so the default window has text to show before a snippet is set; the constructor
     * then overwrites it from the options.
     */
    private String snippet = "";
    private boolean infoWindowEnable = true;
    boolean autoRefresh = true;
    boolean clickable = true;
    /**
     * A single default window view, built once and reused on every refresh whenever the
     * InfoWindowAdapter supplies no view.
     */
    private InfoWindowContent infoWindowContent;
    /**
     * The Baidu InfoWindow from the latest refresh. It is rebuilt each time and never updated in
     * place.
     */
    private InfoWindow infoWindow;
    /**
     * Extra vertical pixels added to the computed window offset, taken from
     * MarkerOptions.getInfoWindowOffsetY.
     */
    private int infoWindowOffsetY = 0;
    /**
     * The view chosen by the latest refresh. The click listener reads its measured size.
     */
    View infoWindowView;

    /**
     * Filled by touchListener and read by clickListener, so a click reports the coordinates of the
     * touch that came just before it.
     */
    TouchPosition touchPosition = new TouchPosition();

    /**
     * A holder for the last touch point inside the info window, in the view's own coordinates from
     * MotionEvent.getX and getY.
     */
    public static final class TouchPosition {
        private TouchPosition() {
        }

        public float touchX;
        public float touchY;
    }

    /**
     * Records the touch point on the info window.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // If PatchProxy.isSupport returns true, accessDispatch handles the call and the body
            // below is skipped. Many methods below open with this same check and return the
            // dispatched result.
            if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "84d173a72352fb86e96cf02cc14e5764", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "84d173a72352fb86e96cf02cc14e5764");
            }
            touchPosition.touchX = event.getX();
            touchPosition.touchY = event.getY();
            // Returning false leaves the event unconsumed, so the view still runs its normal click
            // handling and clickListener fires with the point saved above.
            return false;
        }
    };

    /**
     * Forwards a click on the info window to the manager's infoWindowClickListener, if one is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d55faabcd903f333299c9e727045b280", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d55faabcd903f333299c9e727045b280");
                return;
            }

            // With no listener registered, the click is ignored.
            if (mapController.markerManager.infoWindowClickListener != null) {
                mapController.markerManager.infoWindowClickListener.onInfoWindowClick(getMarker());
                // Reports the window's measured width and height with the last touch point
                // truncated to int. For example, a touch at (120.7, 33.2) on a 300x90 window is
                // reported as 300, 90, 120, 33.
                mapController.markerManager.infoWindowClickListener.onInfoWindowClickLocation(infoWindowView.getMeasuredWidth(), infoWindowView.getMeasuredHeight(), (int) touchPosition.touchX, (int) touchPosition.touchY);
            }
        }
    };

    /**
     * Copies the info window settings from markerOptions, then registers the adapter with
     * mapController's marker manager. The Baidu marker must already exist on the map.
     */
    public BaiduMarkerAdapter(@NonNull Marker marker, @NonNull MarkerOptions markerOptions,
                              BaiduMTMap mapController, Context context) {
        if (PatchProxy.isSupport(new Object[]{marker, markerOptions, mapController, context}, this, changeQuickRedirect, false, "59b448999e26a12990fecf49ca0a2650", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{marker, markerOptions, mapController, context}, this, changeQuickRedirect, false, "59b448999e26a12990fecf49ca0a2650");
            return;
        }

        this.context = context;
        this.mapController = mapController;
        this.marker = marker;
        // Created before setSnippet runs, so the default window view exists before any refresh can
        // use it.
        this.infoWindowContent = new InfoWindowContent(context);
        // The manager's activeMarker cannot be this new adapter yet, so this only stores the text.
        // It skips the refresh, which would read icon before it is assigned below.
        this.setSnippet(markerOptions.getSnippet());

        // Copied from the options here. Later changes go through setInfoWindowEnable, setIcon and
        // so on, not back into markerOptions.
        this.infoWindowEnable = markerOptions.isInfoWindowEnable();
        this.icon = markerOptions.getIcon();
        this.icons = markerOptions.getIcons();
        this.infoWindowOffsetY = markerOptions.getInfoWindowOffsetY();

        // register this adapter under its Baidu marker
        BaiduMarkerManager markerManager = mapController.markerManager;
        if (PatchProxy.isSupport(new Object[]{marker, this}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "ff401a44381a5eff363a0d9b9b307df9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, this}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "ff401a44381a5eff363a0d9b9b307df9");
            return;
        }
        // Maps the Baidu marker to this adapter, so the manager can find the adapter from a
        // platform marker. remove deletes the same key.
        markerManager.markerMap.put(marker, this);
    }

    /**
     * Drawing order is not changed by this call; use setZIndex to change it.
     */
    @Override
    public void setToTop() {
        //do nothing
    }

    /**
     * Always returns null; the adapter keeps no MarkerOptions to rebuild.
     */
    @Override
    public MarkerOptions getOptions(Context context) {
        return null;
    }

    @Override
    public void setMarkerOptions(MarkerOptions markerOptions) {
    }

    /**
     * Removes the marker from the map and unregisters the adapter. destroy calls this same method.
     */
    @Override
    public void remove() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2b2d5147ebe579a1886381ad71db2143", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2b2d5147ebe579a1886381ad71db2143");
            return;
        }

        // The info window is hidden before the marker is removed. hideMarkerInfoWindow takes no
        // marker, so it is called only while this adapter's window is the one shown.
        if (isInfoWindowShown()) {
            hideInfoWindow();
        }
        // The Baidu marker is removed before the manager entry, and the entry is still keyed by
        // this same marker object.
        marker.remove();

        // unregister this adapter from the marker manager
        BaiduMarkerManager markerManager = mapController.markerManager;
        if (PatchProxy.isSupport(new Object[]{marker}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "3a33d9db698f2a17660f78ee9d158a88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker}, markerManager, BaiduMarkerManager.changeQuickRedirect, false, "3a33d9db698f2a17660f78ee9d158a88");
            return;
        }
        markerManager.markerMap.remove(marker);
    }

    /**
     * Holds an opaque caller object; the map never reads it.
     */
    @Override
    public void setObject(Object o) {
        tag = o;
    }

    @Override
    public Object getObject() {
        return tag;
    }

    /**
     * The id comes straight from the Baidu marker.
     */
    @Override
    public String getId() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "4d31c057b11ea9ffe27a3731ba7e1bd5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "4d31c057b11ea9ffe27a3731ba7e1bd5");
        }

        return marker.getId();
    }

    /**
     * Reads the Baidu position and converts it back through MapObjectConverter, so callers always
     * get the SDK's own LatLng type.
     */
    @Override
    public LatLng getPosition() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "97216ba7a8114e60759bb394a7ab5b45", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "97216ba7a8114e60759bb394a7ab5b45");
        }

        return MapObjectConverter.LatLngConverter.toMeituanLatLng(marker.getPosition());
    }

    /**
     * Moves the marker and, when its window is showing, rebuilds the window so it follows the new
     * point.
     */
    @Override
    public void setPosition(@NonNull LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "000be3b5caadc17c7d8b7260771232ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "000be3b5caadc17c7d8b7260771232ea");
            return;
        }
        // A null position is ignored, even though the parameter is marked NonNull.
        if (latLng == null) {
            return;
        }
        marker.setPosition(MapObjectConverter.LatLngConverter.toBaiduLatLng(latLng));
        // The refresh is needed because each InfoWindow takes the marker's position when it is
        // built.
        if (isInfoWindowShown()) {
            refreshInfoWindow();
        }
    }

    @Override
    public String getTitle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "35b16b2ddb53563ec0e9bf78b856d2c6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "35b16b2ddb53563ec0e9bf78b856d2c6");
        }

        return marker.getTitle();
    }

    /**
     * The title is stored on the Baidu marker. getTitle reads it back from there, and the default
     * window shows it on the next refresh.
     */
    @Override
    public void setTitle(@NonNull String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "6fd23f3fde34c68dc04f6582592032fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "6fd23f3fde34c68dc04f6582592032fe");
            return;
        }

        marker.setTitle(s);
        if (isInfoWindowShown()) {
            refreshInfoWindow();
        }
    }

    /**
     * Returns the locally stored snippet; the Baidu marker has no copy of it.
     */
    @Override
    public String getSnippet() {
        return snippet;
    }

    /**
     * Stores the snippet and redraws the window if this marker's window is showing, so the new
     * text appears at once.
     */
    @Override
    public void setSnippet(@NonNull String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "d324d6588f463e1235a238ce4f36b192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "d324d6588f463e1235a238ce4f36b192");
            return;
        }

        this.snippet = s;
        if (isInfoWindowShown()) {
            refreshInfoWindow();
        }
    }

    @Override
    public void setIcon(@NonNull BitmapDescriptor bitmapDescriptor) {
        if (PatchProxy.isSupport(new Object[]{bitmapDescriptor}, this, changeQuickRedirect, false, "51b6c90ba9b68a959e41bc5bc26136ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmapDescriptor}, this, changeQuickRedirect, false, "51b6c90ba9b68a959e41bc5bc26136ba");
            return;
        }
        if (bitmapDescriptor == null) {
            return;
        }
        // The platform icon is rebuilt from the descriptor's Bitmap through the Baidu
        // BitmapDescriptorFactory.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor.getBitmap()));
        // Kept so the next refresh measures the new icon's height when placing the window.
        this.icon = bitmapDescriptor;

        if (isInfoWindowShown()) {
            refreshInfoWindow();
        }
    }

    /**
     * anchorV feeds the window's vertical offset through marker.getAnchorY(), so the window is
     * rebuilt when it is showing.
     */
    @Override
    public void setAnchor(float anchorU, float anchorV) {
        if (PatchProxy.isSupport(new Object[]{anchorU, anchorV}, this, changeQuickRedirect, false, "dbab97fb228a89703b623f1080ad8ecb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{anchorU, anchorV}, this, changeQuickRedirect, false, "dbab97fb228a89703b623f1080ad8ecb");
            return;
        }

        marker.setAnchor(anchorU, anchorV);
        if (isInfoWindowShown()) {
            refreshInfoWindow();
        }
    }

    @Override
    public boolean isDraggable() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "552932370356c2403049d26f8f00bbe1", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "552932370356c2403049d26f8f00bbe1");
        }

        return marker.isDraggable();
    }

    /**
     * Draggability is held only by the Baidu marker; isDraggable reads it back from there.
     */
    @Override
    public void setDraggable(boolean draggable) {
        if (PatchProxy.isSupport(new Object[]{(byte) (draggable ? 1 : 0)}, this, changeQuickRedirect, false, "8df575a8ddfe03ab3a9382290dbfca67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (draggable ? 1 : 0)}, this, changeQuickRedirect, false, "8df575a8ddfe03ab3a9382290dbfca67");
            return;
        }

        marker.setDraggable(draggable);
    }

    /**
     * Does nothing while the info window is disabled; otherwise it builds and shows the window
     * through refreshInfoWindow.
     */
    @Override
    public void showInfoWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "83988da1e71efa199c6254870b254c73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "83988da1e71efa199c6254870b254c73");
            return;
        }
        // infoWindowEnable is checked only here. Setters that refresh an already shown window do
        // not check it.
        if (infoWindowEnable) {
            refreshInfoWindow();
        }
    }

    /**
     * Builds a new info window view and a new Baidu InfoWindow, then asks the controller to show
     * it. This runs on every show and whenever a shown window's data changes.
     */
    public void refreshInfoWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "51f9a12b2fe42fdb69395afe8a032b2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "51f9a12b2fe42fdb69395afe8a032b2a");
            return;
        }
        View infoWindow = null;
        // The view is chosen in this order: the adapter's full window, then the adapter's contents
        // wrapped in a box, then the default title and snippet view.
        MTMap.InfoWindowAdapter infoWindowAdapter = mapController.markerManager.infoWindowAdapter;

        if (infoWindowAdapter != null) {
            // getInfoWindow gets a fresh wrapper from getMarker, so the adapter sees the SDK
            // Marker type, not this class.
            infoWindow = mapController.markerManager.infoWindowAdapter.getInfoWindow(getMarker());
            // getInfoContents is asked only when getInfoWindow returned null.
            if (infoWindow == null && mapController.markerManager.infoWindowAdapter.getInfoContents(getMarker()) != null) {
                View contentView = mapController.markerManager.infoWindowAdapter.getInfoContents(getMarker());
                if (contentView != null) {
                    // The contents view is placed inside a view inflated from
                    // R.layout.info_window_box, which supplies the surrounding frame.
                    ViewGroup infoWindowContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.info_window_box, null);
                    infoWindowContainer.addView(contentView);
                    infoWindow = infoWindowContainer;
                }
            }
        }

        // Fallback: the shared default view, refreshed with the current title and snippet.
        if (infoWindow == null) {
            infoWindowContent.setTitle(getTitle());
            infoWindowContent.setSnippet(snippet);
            infoWindow = infoWindowContent;
        }
        // Both listeners are set on whichever view was chosen, so clicks on custom windows also
        // reach infoWindowClickListener.
        infoWindow.setOnTouchListener(touchListener);
        infoWindow.setOnClickListener(clickListener);

        // Uses the tallest of icon and every entry in icons. For example, heights 60, 40 and 80
        // give 80.
        int iconHeightDiff = icon.getHeight();
        if (icons != null) {
            for (BitmapDescriptor expandIcon : icons) {
                iconHeightDiff = Math.max(iconHeightDiff, expandIcon.getHeight());
            }
        }
        // Offset = -(anchorY * height + 2dp in px) + infoWindowOffsetY. With anchorY 1.0, height
        // 80, 2dp = 4px and offset 0, that gives -84; with anchorY 0.5 and offset 10, it gives
        // -(40 + 4) + 10 = -34.
        int baiduYOffset = -(int) (marker.getAnchorY() * iconHeightDiff
                + DensityUtils.dip2px(context, 2.0F)) + infoWindowOffsetY;

        // Saved so the click listener can read the size of the view actually shown.
        infoWindowView = infoWindow;

        this.infoWindow = new InfoWindow(infoWindow, marker.getPosition(), baiduYOffset);
        // Passes this adapter along with the window, so the controller can tell which marker owns
        // the shown window.
        mapController.showMarkerInfoWindow(this, this.infoWindow);
    }

    /**
     * Goes through the controller's hideMarkerInfoWindow, which takes no marker argument.
     */
    @Override
    public void hideInfoWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "92fc53aff626289527e95349f1655c6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "92fc53aff626289527e95349f1655c6a");
            return;
        }

        mapController.hideMarkerInfoWindow();
    }

    /**
     * True only while the manager's activeMarker is this exact adapter instance. The setters above
     * use it to decide whether to rebuild.
     */
    @Override
    public boolean isInfoWindowShown() {
        return this == mapController.markerManager.activeMarker;
    }

    @Override
    public boolean isVisible() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "8773bfbfe5965644ef2ae9e31af916fa", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "8773bfbfe5965644ef2ae9e31af916fa");
        }

        return marker.isVisible();
    }

    /**
     * Hiding the marker also hides the info window. Showing it again does not bring the window
     * back; showInfoWindow must be called.
     */
    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, "25ccf8aa65902b644bd1d356bff48223", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, "25ccf8aa65902b644bd1d356bff48223");
            return;
        }

        // The window is hidden before the marker, and only when visibility is turned off.
        if (!visible) {
            hideInfoWindow();
        }
        marker.setVisible(visible);
    }

    /**
     * Rotates the Baidu marker and rebuilds a shown window.
     */
    @Override
    public void setRotateAngle(float rotate) {
        if (PatchProxy.isSupport(new Object[]{rotate}, this, changeQuickRedirect, false, "509b99d694ad4ac36475c96aadaa75e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rotate}, this, changeQuickRedirect, false, "509b99d694ad4ac36475c96aadaa75e9");
            return;
        }

        marker.setRotate(rotate);
        if (isInfoWindowShown()) {
            refreshInfoWindow();
        }
    }

    /**
     * destroy and remove do the same thing.
     */
    @Override
    public void destroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "fa164b9c50e31f95935305793e6da3cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "fa164b9c50e31f95935305793e6da3cd");
            return;
        }

        remove();
    }

    /**
     * Converts an SDK Animation to the matching Baidu animation and starts it on the marker.
     * Duration, interpolator and start and end callbacks are carried over.
     */
    @Override
    public void startAnimation(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "6a0a18326c1d596de08bc35b0874fb55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "6a0a18326c1d596de08bc35b0874fb55");
            return;
        }

        // A null animation is ignored and nothing starts.
        if (animation == null) {
            return;
        }

        try {

            com.baidu.mapapi.animation.Animation animationBaidu = null;
            // Any type not handled below leaves animationBaidu null, so no animation is set or
            // started.
            switch (animation.getType()) {
                case ALPHA:
                    animationBaidu = new com.baidu.mapapi.animation.AlphaAnimation(((com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation) animation).getFromAlpha(), ((com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation) animation).getToAlpha());
                    break;
                // Each angle becomes 360 minus itself before reaching the Baidu rotation. For
                // example, 30 to 90 becomes 330 to 270.
                case ROTATE:
                    float rotateFrom = ((RotateAnimation) animation).getFromdegree();
                    float rotateTo = ((RotateAnimation) animation).getTodegree();
                    animationBaidu = new com.baidu.mapapi.animation.RotateAnimation(360 - rotateFrom, 360 - rotateTo);
                    break;
                // Only the X scale endpoints, getFromX and getToX, are passed to the Baidu
                // ScaleAnimation.
                case SCALE:
                    animationBaidu = new com.baidu.mapapi.animation.ScaleAnimation(((com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation) animation).getFromX(), ((com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation) animation).getToX());
                    break;
                // A translate becomes a Baidu Transformation to the converted target point; there
                // is no start point.
                case TRANSLATE:
                    animationBaidu = new com.baidu.mapapi.animation.Transformation(MapObjectConverter.LatLngConverter.toBaiduLatLng(((TranslateAnimation) animation).getTarget()));
                    break;
                // Rebuilds the set member by member with the same rules as the single cases above,
                // including the 360-minus rotation.
                case SET:
                    AnimationSet animationSet = new AnimationSet();
                    // Members are matched by instanceof in order. A member of any other type, such
                    // as a nested set, is left out of the Baidu set.
                    for (Animation animationTemp : ((com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet) animation).getAnimationList()) {
                        if (animationTemp instanceof com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation) {
                            AlphaAnimation animationBaiduTemp = new AlphaAnimation(((com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation) animationTemp).getFromAlpha(), ((com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation) animationTemp).getToAlpha());
                            animationSet.addAnimation(animationBaiduTemp);
                        } else if (animationTemp instanceof com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation) {
                            com.baidu.mapapi.animation.RotateAnimation animationBaiduTemp = new com.baidu.mapapi.animation.RotateAnimation(360 - ((com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation) animationTemp).getFromdegree(), 360 - ((com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation) animationTemp).getTodegree());
                            animationSet.addAnimation(animationBaiduTemp);
                        } else if (animationTemp instanceof com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation) {
                            com.baidu.mapapi.animation.ScaleAnimation animationBaiduTemp = new com.baidu.mapapi.animation.ScaleAnimation(((com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation) animationTemp).getFromX(), ((com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation) animationTemp).getToX());
                            animationSet.addAnimation(animationBaiduTemp);
                        } else if (animationTemp instanceof com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation) {
                            com.baidu.mapapi.animation.Transformation animationBaiduTemp = new com.baidu.mapapi.animation.Transformation(MapObjectConverter.LatLngConverter.toBaiduLatLng(((TranslateAnimation) animationTemp).getTarget()));
                            animationSet.addAnimation(animationBaiduTemp);
                        }
                    }
                    animationBaidu = animationSet;
                    break;
                default:
                    break;
            }
            // Shared settings are applied only when a conversion produced an animation.
            if (animationBaidu != null) {
                // Only a positive duration is passed on. With zero or a negative value, the Baidu
                // animation keeps its own default.
                if (animation.getDuration() > 0) {
                    animationBaidu.setDuration(animation.getDuration());
                }
                // The interpolator object is handed to the Baidu animation unchanged.
                if (animation.getInterpolator() != null) {
                    animationBaidu.setInterpolator(animation.getInterpolator());
                }
                // Final so the anonymous Baidu listener can call it. Only the start and end events
                // reach the caller's listener.
                final com.sankuai.meituan.mapsdk.maps.model.animation.Animation.AnimationListener listener = animation.getAnimationListener();
                if (listener != null) {
                    animationBaidu.setAnimationListener(new com.baidu.mapapi.animation.Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {
                            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "e986b38823311ecd0b603fd4e9658baf", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "e986b38823311ecd0b603fd4e9658baf");
                                return;
                            }
                            listener.onAnimationStart();
                        }

                        @Override
                        public void onAnimationEnd() {
                            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "aee247a460eee5a29528a69aabf3615e", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "aee247a460eee5a29528a69aabf3615e");
                                return;
                            }
                            listener.onAnimationEnd();
                        }

                        // Cancel and repeat events from the Baidu animation are not forwarded.
                        @Override
                        public void onAnimationCancel() {

                        }

                        @Override
                        public void onAnimationRepeat() {

                        }
                    });
                }

                // The animation is attached before it is started; startAnimation runs whatever
                // animation the marker currently holds.
                marker.setAnimation(animationBaidu);
                marker.startAnimation();
            }
        } catch (Exception e) {
            // Any exception thrown during conversion or start, for example a failed cast, is
            // printed and not rethrown, so the caller never sees it.
            e.printStackTrace();
        }
    }

    /**
     * Read back from the Baidu marker, so it reflects the whole-number value setZIndex stored.
     */
    @Override
    public float getZIndex() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "64341e4f01908ad3f28f660b617b5419", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "64341e4f01908ad3f28f660b617b5419");
        }

        return marker.getZIndex();
    }

    @Override
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{zIndex}, this, changeQuickRedirect, false, "ebe3fee23b6f6feeb3086805327a3a63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{zIndex}, this, changeQuickRedirect, false, "ebe3fee23b6f6feeb3086805327a3a63");
            return;
        }

        // The float is cut to int. For example, 2.7 becomes 2 and -1.5 becomes -1.
        marker.setZIndex((int) zIndex);
    }

    /**
     * Not supported on this map. It only logs a message saying so; the marker does not move.
     */
    @Override
    public void setPositionByPixels(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "f72776c00fd494546c4b6b2f10a25e69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "f72776c00fd494546c4b6b2f10a25e69");
            return;
        }

        MapLog.log("百度地图暂不支持setPositionByPixels(int x, int y)方法。");
    }

    /**
     * autoRefresh and clickable are only stored and returned here. This class reads neither one
     * itself.
     */
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Stores the flag only; nothing in this class checks it before handling a click.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setAutoRefresh(boolean auto) {
        this.autoRefresh = auto;
    }

    /**
     * Takes effect on the next showInfoWindow call. A window that is already showing stays up.
     */
    @Override
    public void setInfoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
    }

    @Override
    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    /**
     * Returns the underlying Baidu Marker as an Object, for callers that need platform-specific
     * calls.
     */
    @Override
    public Object getPlatformMarker() {
        return marker;
    }

    /**
     * Wraps this adapter in the SDK Marker type passed to InfoWindowAdapter and click listeners.
     */
    com.sankuai.meituan.mapsdk.maps.model.Marker getMarker() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "74ab852abf702ca1ea63de0e4c32f74a", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.Marker) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "74ab852abf702ca1ea63de0e4c32f74a");
        }

        // Each call builds a new wrapper, so two results for the same adapter are separate
        // objects.
        return new com.sankuai.meituan.mapsdk.maps.model.Marker(this);
    }
}
