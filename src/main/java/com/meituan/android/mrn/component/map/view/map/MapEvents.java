/*
 * Defines the React Native events a native map view sends to JavaScript, each tagged with the view
 * tag of the map it came from. BaseMapEvent stores the event name each subclass constructor passes
 * in and, by default, dispatches that name with an empty map. Camera-change events build a nested
 * camera map at dispatch time, while press and marker-press events forward a caller-built map
 * unchanged. Every constructor and dispatch first asks PatchProxy whether an installed patch
 * handles the call, and runs its own body only when none does.
 */
package com.meituan.android.mrn.component.map.view.map;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface MapEvents {

    /**
     * Self-typed so Event<T> sees the concrete subclass; the int argument is the React view tag
     * that getViewTag later returns and that every dispatch uses as the emitter target.
     */
    abstract class BaseMapEvent<T extends BaseMapEvent> extends Event<T> {
        // Robust hot-patch redirect; when a patch is installed it takes over the method body
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Set in the constructor and returned unchanged by getEventName, so it is the name
         * JavaScript listens on for this event.
         */
        protected String eventName;

        public BaseMapEvent(int i, String eventName) {
            super(i);
            // Arguments are boxed into an array because PatchProxy receives them generically; when
            // a patch handles the call, eventName is not assigned by this constructor.
            Object[] args = {Integer.valueOf(i), eventName};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7b643ec1d6154896ad7f11724a77b773", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7b643ec1d6154896ad7f11724a77b773");
            } else {
                this.eventName = eventName;
            }
        }

        @Override // com.facebook.react.uimanager.events.Event
        public final String getEventName() {
            return this.eventName;
        }

        @Override
        public void dispatch(RCTEventEmitter emitter) {
            Object[] args = {emitter};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ae676bd82d0509d5d1216e7ad8a17f5a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ae676bd82d0509d5d1216e7ad8a17f5a");
                return;
            }
            // The empty map keeps the payload non-null for events that carry no data of their own,
            // which are the map-loaded and map-ready events.
            WritableNativeMap emptyMap = new WritableNativeMap();
            emitter.receiveEvent(getViewTag(), this.eventName, emptyMap);
        }
    }

    final class CameraChangeEvent extends BaseMapEvent<CameraChangeEvent> {
        /**
         * A redirect field separate from the base class, so patch lookups for this subclass's
         * constructor and dispatch use it rather than BaseMapEvent's.
         */
        public static ChangeQuickRedirect patchRedirect2;
        private LatLng center;
        private boolean continuous;
        private float zoom;

        public CameraChangeEvent(int i, LatLng latLng, float zoom, boolean continuous) {
            super(i, "onChange");
            // The boolean travels as a Byte, 1 for true and 0 for false, in the array handed to
            // PatchProxy.
            Object[] args = {Integer.valueOf(i), latLng, Float.valueOf(zoom), Byte.valueOf(continuous ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect2;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7bff391bb0e1023ab8986236ac433544", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7bff391bb0e1023ab8986236ac433544");
                return;
            }
            this.center = latLng;
            this.continuous = continuous;
            this.zoom = zoom;
        }

        @Override
        public final void dispatch(RCTEventEmitter emitter) {
            Object[] args = {emitter};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect2;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e72b76cdf1e173939d4a9c049db0d636", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e72b76cdf1e173939d4a9c049db0d636");
                return;
            }
            // Builds {camera: {center: {latitude, longitude}, zoom}, continuous}; for center 39.9,
            // 116.4, zoom 15 and continuous true, JavaScript reads camera.center.latitude 39.9,
            // camera.zoom 15.0 and continuous true. center must be non-null here or dereferencing
            // it throws.
            WritableMap eventData = new WritableNativeMap();
            WritableMap cameraMap = new WritableNativeMap();
            WritableMap centerMap = new WritableNativeMap();
            centerMap.putDouble("latitude", this.center.latitude);
            centerMap.putDouble("longitude", this.center.longitude);
            cameraMap.putMap("center", centerMap);
            // The float zoom is widened to double because putDouble takes a double.
            cameraMap.putDouble("zoom", this.zoom);
            eventData.putMap("camera", cameraMap);
            eventData.putBoolean("continuous", this.continuous);
            emitter.receiveEvent(getViewTag(), getEventName(), eventData);
        }
    }

    /**
     * Relies on the base dispatch, so JavaScript receives on_map_loaded with an empty map.
     */
    final class MapLoadedEvent extends BaseMapEvent<MapLoadedEvent> {
        public MapLoadedEvent(int i) {
            super(i, "on_map_loaded");
        }
    }

    /**
     * Also relies on the base dispatch, sending onMapReady with an empty map.
     */
    final class MapReadyEvent extends BaseMapEvent<MapReadyEvent> {
        public MapReadyEvent(int i) {
            super(i, "onMapReady");
        }
    }

    final class PressEvent extends BaseMapEvent<PressEvent> {
        public static ChangeQuickRedirect patchRedirect4;
        /**
         * Stored by reference, so whatever the caller has put in the map by dispatch time is what
         * JavaScript receives.
         */
        private WritableMap payload;

        public PressEvent(int i, WritableMap payload) {
            super(i, "onPress");
            Object[] args = {Integer.valueOf(i), payload};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a2cdc2fbc060a6602d1b47efc4ca1227", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a2cdc2fbc060a6602d1b47efc4ca1227");
            } else {
                this.payload = payload;
            }
        }

        @Override
        public final void dispatch(RCTEventEmitter emitter) {
            Object[] args = {emitter};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect4;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4c09778e4a182d7ce67645b089c6561e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4c09778e4a182d7ce67645b089c6561e");
            } else {
                // Forwards the stored map unchanged as the body of onPress.
                emitter.receiveEvent(getViewTag(), getEventName(), this.payload);
            }
        }
    }

    /**
     * Same shape as PressEvent but with its own redirect field and the name onMarkerPress, so
     * JavaScript receives it on a separate listener.
     */
    final class MarkerPressEvent extends BaseMapEvent<MarkerPressEvent> {
        public static ChangeQuickRedirect patchRedirect3;
        private WritableMap payload;

        public MarkerPressEvent(int i, WritableMap payload) {
            super(i, "onMarkerPress");
            Object[] args = {Integer.valueOf(i), payload};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect3;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8e5ed039bf8d38cf6797639028383a87", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8e5ed039bf8d38cf6797639028383a87");
            } else {
                this.payload = payload;
            }
        }

        @Override
        public final void dispatch(RCTEventEmitter emitter) {
            Object[] args = {emitter};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect3;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "93e2c785e5d0ba18486329a43d3567b5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "93e2c785e5d0ba18486329a43d3567b5");
            } else {
                // Sends the caller's map as-is; a null payload would be passed straight to
                // receiveEvent.
                emitter.receiveEvent(getViewTag(), getEventName(), this.payload);
            }
        }
    }
}
