/*
 * Axis-aligned bounds in latitude and longitude, stored as a southwest and a northeast corner. The
 * constructor feeds its two points through the nested Builder. The Builder tracks the lowest and
 * highest latitude and grows a longitude range that may wrap across ±180°. The static helpers
 * longitudeDistanceWest and longitudeDistanceEast measure how far that range would widen on each
 * side, and include picks the smaller widening. The corners are then built from the builder's
 * south and west values and its north and east values.
 */
package com.meituan.qcs.android.map.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 具有东北角和西南角的长方形
 */
public final class LatLngBounds2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     该长方形的西南角
     */
    public LatLng southwest;

    /**
     该长方形的东北角
     */
    public LatLng northeast;

    @Override // java.lang.Object
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23bfb445e9adaf6d4e170efb9cf711ea", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23bfb445e9adaf6d4e170efb9cf711ea");
        }
        // A null corner adds nothing after its label. Example:
        // LatLngBounds{southwest:La30.0,Lng100.0 || northeast:La40.0,Lng120.0}.
        StringBuilder sb = new StringBuilder();
        sb.append("LatLngBounds{");
        sb.append("southwest:");
        LatLng latLng = this.southwest;
        String none = "";
        if (latLng != null) {
            sb.append("La" + latLng.latitude + ",Lng" + this.southwest.longitude);
        } else {
            sb.append(none);
        }
        sb.append(" || ");
        sb.append("northeast:");
        LatLng latLng2 = this.northeast;
        if (latLng2 != null) {
            sb.append("La" + latLng2.latitude + ",Lng" + this.northeast.longitude);
        } else {
            sb.append(none);
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Builds bounds one point at a time. South and north start at +∞ and −∞, so the first point
     * sets both, and a NaN in west marks that no point has been included yet.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;

        public double south;

        public double north;

        public double west;

        public double east;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6eb866ee4b6aa1704a8d29aaf620aa1a", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6eb866ee4b6aa1704a8d29aaf620aa1a");
                return;
            }
            this.south = Double.POSITIVE_INFINITY;
            this.north = Double.NEGATIVE_INFINITY;
            this.west = Double.NaN;
            this.east = Double.NaN;
        }

        public final Builder include(LatLng latLng) {
            Object[] objArr = {latLng};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8eae2eb0e2b3a33a33b09ed1b709bde6", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8eae2eb0e2b3a33a33b09ed1b709bde6");
            }
            // Latitude never wraps, so a plain min and max is enough.
            this.south = Math.min(this.south, latLng.latitude);
            this.north = Math.max(this.north, latLng.latitude);
            double longitude = latLng.longitude;
            // First point: west is set here and control falls through to set east too, leaving a
            // zero-width range.
            if (Double.isNaN(this.west)) {
                this.west = longitude;
            } else if (containsLongitude(longitude)) {
                return this;
            } else {
                // Extend towards whichever side needs the smaller widening
                if (LatLngBounds2.longitudeDistanceWest(this.west, longitude) < LatLngBounds2.longitudeDistanceEast(this.east, longitude)) {
                    this.west = longitude;
                    return this;
                }
            }
            // Reached for the first point, and whenever widening east is no larger than widening
            // west.
            this.east = longitude;
            return this;
        }

        /**
         * Called only from include after west and east are set, so neither is NaN here. Both ends
         * count as inside: west 100, east 120 contains 100 and 120.
         */
        private boolean containsLongitude(double longitude) {
            Object[] objArr = {Double.valueOf(longitude)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb7655b29006dd70e86260df33af0a45", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb7655b29006dd70e86260df33af0a45")).booleanValue();
            } else if (this.west <= this.east) {
                if (this.west > longitude || longitude > this.east) {
                    return false;
                }
                return true;
            } else {
                // Range crosses the antimeridian
                return this.west <= longitude || longitude <= this.east;
            }
        }
    }

    /**
     * Degrees from `from` westward to `to`, in [0, 360) for inputs in [-180, 180]. Adding 360
     * keeps the left operand of % non-negative, since Java's % keeps the sign of the dividend.
     * Example: from 100 to 120 gives 340.
     */
    public static double longitudeDistanceWest(double from, double to) {
        Object[] objArr = {Double.valueOf(from), Double.valueOf(to)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "63aebee7eb293118c3184b911d011abc", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "63aebee7eb293118c3184b911d011abc")).doubleValue();
        }
        return (from - to + 360.0d) % 360.0d;
    }

    /**
     * Degrees from `from` eastward to `to`, in the same range. Example: from 100 to 120 gives 20,
     * and from 170 to -170 gives (-170-170+360)%360 = 20.
     */
    public static double longitudeDistanceEast(double from, double to) {
        Object[] objArr = {Double.valueOf(from), Double.valueOf(to)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "da636875003df6903c9826caabe21713", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "da636875003df6903c9826caabe21713")).doubleValue();
        }
        return (to - from + 360.0d) % 360.0d;
    }

    /**
     * Example: (40,120) and (30,100) give southwest (30,100) and northeast (40,120).
     */
    public LatLngBounds2(@NonNull LatLng latLng, @NonNull LatLng otherLatLng) {
        Object[] objArr = {latLng, otherLatLng};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e54e286e308eccb67dd0c93b380f9d9d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e54e286e308eccb67dd0c93b380f9d9d");
            return;
        }
        // Two includes set both west and east, so neither corner gets a NaN longitude.
        Builder builder = new Builder().include(latLng).include(otherLatLng);
        this.southwest = new LatLng(builder.south, builder.west);
        this.northeast = new LatLng(builder.north, builder.east);
    }
}
