/*
 * Wraps a Baidu map view, either a MapView or a TextureMapView, behind one facade, so callers
 * drive the map, its lifecycle and its on-screen controls the same way for both view kinds. A
 * constructor picks the matching inner adapter and stores it in control. Every facade method then
 * forwards to that adapter, which calls the wrapped view or the BaiduMap the view returns. The
 * constructors, the facade's getMap and every adapter method first ask PatchProxy whether the
 * class's static changeQuickRedirect supports the call; if it does, accessDispatch runs instead of
 * the normal body. The facade keeps no state beyond control and imposes no call order, so
 * lifecycle calls reach the view in whatever order the host makes them.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Its public methods all route through control, and it holds no view reference of its own, so the
 * view kind chosen at construction is fixed for the object's life.
 */
public final class MapAdapter  {
    /**
     * Static hook that every PatchProxy check in this class reads; while isSupport returns false,
     * each method runs its normal body. Each nested adapter class has its own separate field of
     * the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The inner adapter chosen by a constructor. Only a constructor's normal branch assigns it,
     * and every forwarding method reads it without a null check.
     */
    ButtonAdapter control;

    /**
     * Wraps a MapView in a MapViewAdapter. The static hook is copied to a local, then the argument
     * array, this, the hook and a string key go to isSupport. When that returns true,
     * accessDispatch takes the call and this body does not assign control.
     */
    public MapAdapter(@NonNull MapView mapView) {
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ad1d50f8ac9a902c058d8f0448023ab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ad1d50f8ac9a902c058d8f0448023ab");
        } else {
            this.control = new MapViewAdapter(mapView);
        }
    }

    /**
     * Same flow as the MapView constructor, with its own key, but it stores a
     * TextureMapViewAdapter, so later calls reach a TextureMapView.
     */
    public MapAdapter(@NonNull TextureMapView textureMapView) {
        Object[] objArr = {textureMapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f072f931cc095a79704f889b2553075f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f072f931cc095a79704f889b2553075f");
        } else {
            this.control = new TextureMapViewAdapter(textureMapView);
        }
    }

    public final BaiduMap getMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The ternary returns the dispatched value, cast to BaiduMap, when isSupport is true.
        // Otherwise it asks control, whose own getMap runs a second, separate check on the adapter
        // class's hook before reaching view.getMap().
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "090b29e150a83115f288585a8e2ceba6", 4611686018427387904L) ? (BaiduMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "090b29e150a83115f288585a8e2ceba6") : this.control.getMap();
    }

    /**
     * Unlike the constructors and getMap, this method and the ones below have no PatchProxy check
     * of their own; the only check on each path is the one inside the adapter method they call.
     * Context and bundle pass through unread, so a null bundle reaches the view unchanged.
     */
    public final void onCreate(Context context, Bundle bundle) {
        this.control.onCreate(context, bundle);
    }

    /** The Baidu views have no start step. */
    public final void onStart() {
    }

    /**
     * Forwards straight to the view's onResume. The facade keeps no resumed flag, so calling it
     * twice reaches the view twice.
     */
    public final void onResume() {
        this.control.onResume();
    }

    /**
     * Forwards straight to the view's onPause, with the same lack of local state as onResume.
     */
    public final void onPause() {
        this.control.onPause();
    }

    /**
     * Forwards destruction to the view. control is not cleared afterwards, so any later call still
     * goes to the same adapter and view.
     */
    public final void onDestroy() {
        this.control.onDestroy();
    }

    /**
     * The view writes its state into the caller's bundle. Passing that bundle back to onCreate is
     * left to the host.
     */
    public final void onSaveInstanceState(Bundle bundle) {
        this.control.onSaveInstanceState(bundle);
    }

    /**
     * The type is not stored here. Each call fetches the BaiduMap through control.getMap(), which
     * passes the adapter's PatchProxy check, then sets the type on it. The int goes through with
     * no range check in this class.
     */
    public final void setMapType(int mapType) {
        this.control.getMap().setMapType(mapType);
    }

    /**
     * Same route as setMapType: it fetches the BaiduMap through control.getMap() and toggles
     * traffic on that map rather than on the view.
     */
    public final void setTrafficEnabled(boolean enabled) {
        this.control.getMap().setTrafficEnabled(enabled);
    }

    /**
     * Acts on the view rather than the BaiduMap, unlike setMapType. The adapter boxes the flag
     * before its own check.
     */
    public final void showZoomControls(boolean show) {
        this.control.showZoomControls(show);
    }

    /**
     * Goes to the view through the adapter, like showZoomControls.
     */
    public final void showScaleControl(boolean show) {
        this.control.showScaleControl(show);
    }

    /**
     * Reads the position from the view on each call. Nothing is cached here, so the result follows
     * the latest setLogoPosition made on the same view.
     */
    public final LogoPosition getLogoPosition() {
        return this.control.getLogoPosition();
    }

    /**
     * Passes the position unchanged to the view, with no null check in this class.
     */
    public final void setLogoPosition(LogoPosition logoPosition) {
        this.control.setLogoPosition(logoPosition);
    }

    /**
     * Common surface of the two view adapters, so MapAdapter can hold either behind one field. It
     * declares more than the facade calls: context, size, visibility and the custom-style switch
     * are reachable only by code that holds a ButtonAdapter directly.
     */
    public interface ButtonAdapter {
        Context getContext();

        LogoPosition getLogoPosition();

        BaiduMap getMap();

        /**
         * Height and width come from the wrapped Android view, in pixels, so both are 0 until the
         * view has been laid out.
         */
        int getHeight();

        int getWidth();

        void onCreate(Context context, Bundle bundle);

        void onDestroy();

        void onPause();

        void onResume();

        void onSaveInstanceState(Bundle bundle);

        void setLogoPosition(LogoPosition logoPosition);

        /**
         * Both implementations pass this flag to a static method on their view class rather than
         * to the held view.
         */
        void setMapCustomEnable(boolean z);

        /**
         * Takes an Android View visibility constant, such as View.VISIBLE or View.GONE, and passes
         * it on unchanged.
         */
        void setVisibility(int i);

        void showScaleControl(boolean z);

        void showZoomControls(boolean z);
    }

    /**
     * Each method has the same two-way shape. It builds an Object[] of the arguments and asks
     * PatchProxy.isSupport with this class's own hook and a per-method key. It then either uses
     * accessDispatch's result or calls the matching TextureMapView method.
     */
    public static final class TextureMapViewAdapter implements ButtonAdapter {
        /**
         * Hook for this class only, separate from the fields of the same name in MapAdapter and
         * MapViewAdapter.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Only the constructor's normal branch assigns it, and nothing replaces it afterwards.
         */
        private TextureMapView view;

        public TextureMapViewAdapter(TextureMapView textureMapView) {
            Object[] objArr = {textureMapView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54d6b624983b776fd0c17b845a9dc359", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54d6b624983b776fd0c17b845a9dc359");
            } else {
                this.view = textureMapView;
            }
        }

        @Override
        public final int getWidth() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Both branches produce an Integer so the ternary has one type. A dispatched result is
            // cast to Integer, then unboxed with intValue() for the int return.
            return ((Integer) (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7be476f51636535337c678eb5648bbe1", 4611686018427387904L) ? (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7be476f51636535337c678eb5648bbe1") : Integer.valueOf(this.view.getWidth()))).intValue();
        }

        @Override
        public final int getHeight() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return ((Integer) (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "255d80fef0b70a72bb390d88f9d14130", 4611686018427387904L) ? (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "255d80fef0b70a72bb390d88f9d14130") : Integer.valueOf(this.view.getHeight()))).intValue();
        }

        @Override
        public final Context getContext() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Returns the context the wrapped view was built with, or the dispatched value when
            // the hook takes the call.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6dfb9bd34cda6442a5edd8eff281a5f", 4611686018427387904L) ? (Context) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6dfb9bd34cda6442a5edd8eff281a5f") : this.view.getContext();
        }

        @Override
        public final BaiduMap getMap() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // This is the check MapAdapter.getMap, setMapType and setTrafficEnabled reach when the
            // facade wraps a TextureMapView.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1149270bc3d7fdafa5d5a954b5ae1b8b", 4611686018427387904L) ? (BaiduMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1149270bc3d7fdafa5d5a954b5ae1b8b") : this.view.getMap();
        }

        @Override
        public final void showScaleControl(boolean z) {
            // The boolean is packed as a Byte, 1 for true and 0 for false, before it goes into the
            // argument array. For example, showScaleControl(true) passes {Byte 1} to the check,
            // while the view call below still gets the original boolean.
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a409218f919894a8163e4561c7799bff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a409218f919894a8163e4561c7799bff");
            } else {
                this.view.showScaleControl(z);
            }
        }

        @Override
        public final LogoPosition getLogoPosition() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3515101f9cc020111f94760a8e279f30", 4611686018427387904L) ? (LogoPosition) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3515101f9cc020111f94760a8e279f30") : this.view.getLogoPosition();
        }

        @Override
        public final void setLogoPosition(LogoPosition logoPosition) {
            Object[] objArr = {logoPosition};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e92bffb322f94ff77fcafe1dc497963", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e92bffb322f94ff77fcafe1dc497963");
            } else {
                this.view.setLogoPosition(logoPosition);
            }
        }

        @Override
        public final void showZoomControls(boolean z) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0154fc5b24c769e1cc6655a080f9fbad", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0154fc5b24c769e1cc6655a080f9fbad");
            } else {
                this.view.showZoomControls(z);
            }
        }

        @Override
        public final void onCreate(Context context, Bundle bundle) {
            // Both arguments go into the array in declaration order, context first and then
            // bundle, which is the order the check receives.
            Object[] objArr = {context, bundle};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3307f225dff909ffa35c3685f01093b6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3307f225dff909ffa35c3685f01093b6");
            } else {
                this.view.onCreate(context, bundle);
            }
        }

        @Override
        public final void onResume() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0bc2e5277b2d2ede90c5417a3c90ed6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0bc2e5277b2d2ede90c5417a3c90ed6");
            } else {
                this.view.onResume();
            }
        }

        @Override
        public final void onPause() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7b816c027ca7b3eb3cf9ca7270d927e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7b816c027ca7b3eb3cf9ca7270d927e");
            } else {
                this.view.onPause();
            }
        }

        @Override
        public final void onDestroy() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a277bcd77d072d80fc1940250426dc3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a277bcd77d072d80fc1940250426dc3");
            } else {
                this.view.onDestroy();
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle bundle) {
            Object[] objArr = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38b8672b74c10d83c2c1bdcb4926001b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38b8672b74c10d83c2c1bdcb4926001b");
            } else {
                this.view.onSaveInstanceState(bundle);
            }
        }

        @Override
        public final void setVisibility(int i) {
            // The int is boxed as an Integer, not a Byte; only boolean arguments use the 1/0 byte
            // form.
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6aab27ac3fb03923a639f9ab6b308dd2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6aab27ac3fb03923a639f9ab6b308dd2");
            } else {
                this.view.setVisibility(i);
            }
        }

        @Override
        public final void setMapCustomEnable(boolean z) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56717e85bc467cbef2a2c9fc023ef5f8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56717e85bc467cbef2a2c9fc023ef5f8");
            } else {
                // Static call on the TextureMapView class. It does not go through view, so the
                // setting is not tied to this adapter's instance.
                TextureMapView.setMapCustomEnable(z);
            }
        }
    }

    /**
     * Mirror of TextureMapViewAdapter for MapView. It has the same methods, the same dispatch
     * shape and the same forwarding, and differs only in the wrapped type, the hook field and the
     * per-method keys.
     */
    public static final class MapViewAdapter implements ButtonAdapter {
        /**
         * Hook for this class only. Setting the texture adapter's hook does not affect these
         * methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Only the constructor's normal branch assigns it, and nothing replaces it afterwards.
         */
        private MapView view;

        public MapViewAdapter(MapView mapView) {
            Object[] objArr = {mapView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a84880e08ccf51ff59ef232e05b7954", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a84880e08ccf51ff59ef232e05b7954");
            } else {
                this.view = mapView;
            }
        }

        @Override
        public final int getWidth() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // As in the texture adapter, the Integer round trip lets the dispatched result and the
            // view's width share one ternary before unboxing.
            return ((Integer) (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "509318760c5393a7717177c6c9dcfb43", 4611686018427387904L) ? (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "509318760c5393a7717177c6c9dcfb43") : Integer.valueOf(this.view.getWidth()))).intValue();
        }

        @Override
        public final int getHeight() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return ((Integer) (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52cabf94a050fa95c6b88d6e05952962", 4611686018427387904L) ? (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52cabf94a050fa95c6b88d6e05952962") : Integer.valueOf(this.view.getHeight()))).intValue();
        }

        @Override
        public final Context getContext() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87525ff003024e9862064254612f42b1", 4611686018427387904L) ? (Context) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87525ff003024e9862064254612f42b1") : this.view.getContext();
        }

        @Override
        public final BaiduMap getMap() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // This is the check MapAdapter.getMap, setMapType and setTrafficEnabled reach when the
            // facade wraps a MapView.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d75a021185fee4fa7f00aa56d3635a80", 4611686018427387904L) ? (BaiduMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d75a021185fee4fa7f00aa56d3635a80") : this.view.getMap();
        }

        @Override
        public final void showScaleControl(boolean z) {
            // The flag is packed as Byte 1 or 0 for the check, and the original boolean goes to
            // the view.
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96fde181d0c7cefa9037122faf23eecd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96fde181d0c7cefa9037122faf23eecd");
            } else {
                this.view.showScaleControl(z);
            }
        }

        @Override
        public final LogoPosition getLogoPosition() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d686b692e931e23b7945b7ca3a3d2076", 4611686018427387904L) ? (LogoPosition) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d686b692e931e23b7945b7ca3a3d2076") : this.view.getLogoPosition();
        }

        @Override
        public final void setLogoPosition(LogoPosition logoPosition) {
            Object[] objArr = {logoPosition};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e5e7cef2f14e202ac48c6377c4790fda", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e5e7cef2f14e202ac48c6377c4790fda");
            } else {
                this.view.setLogoPosition(logoPosition);
            }
        }

        @Override
        public final void showZoomControls(boolean z) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85012426fe2c5d67f87d0f1258ca80b8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85012426fe2c5d67f87d0f1258ca80b8");
            } else {
                this.view.showZoomControls(z);
            }
        }

        @Override
        public final void onCreate(Context context, Bundle bundle) {
            // Context, then bundle, in the array; the view receives both unchanged.
            Object[] objArr = {context, bundle};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f3fdaa715335a3f5ba3a025765c577e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f3fdaa715335a3f5ba3a025765c577e");
            } else {
                this.view.onCreate(context, bundle);
            }
        }

        @Override
        public final void onResume() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "223148bc31f0df3b73c309724fde690f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "223148bc31f0df3b73c309724fde690f");
            } else {
                this.view.onResume();
            }
        }

        @Override
        public final void onPause() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28d7f4cb70e4f89f1933e2870299e3eb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28d7f4cb70e4f89f1933e2870299e3eb");
            } else {
                this.view.onPause();
            }
        }

        @Override
        public final void onDestroy() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a67f9f81af7910e64900b194b0dd924b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a67f9f81af7910e64900b194b0dd924b");
            } else {
                // Nothing is cleared after the view is destroyed; view keeps pointing at it.
                this.view.onDestroy();
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle bundle) {
            Object[] objArr = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d4b9b02d7d48555913f089b23974af7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d4b9b02d7d48555913f089b23974af7");
            } else {
                this.view.onSaveInstanceState(bundle);
            }
        }

        @Override
        public final void setVisibility(int i) {
            // The visibility int goes into the array as an Integer for the check.
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd2b60e859595f02114731933df2e389", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd2b60e859595f02114731933df2e389");
            } else {
                this.view.setVisibility(i);
            }
        }

        @Override
        public final void setMapCustomEnable(boolean z) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ff7c66b8b53b867ccc239ea839caaf9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ff7c66b8b53b867ccc239ea839caaf9");
            } else {
                // Static call on the MapView class rather than on view, so the setting is not tied
                // to this adapter's instance.
                MapView.setMapCustomEnable(z);
            }
        }
    }
}
