/*
 * Plain latitude and longitude pair that the other map models use as their coordinate type, with
 * Parcelable support so it can pass through Android Parcels. Equality is by ground distance:
 * equals asks Location.distanceBetween for the metres between two points and accepts anything
 * under one, so hashCode is constant. writeToParcel and CREATOR write and read the two doubles in
 * the same order, latitude first, and that order must stay matched.
 */
package com.meituan.qcs.android.map.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LatLng implements Parcelable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Degrees; the fields are public and mutable, and the constructor checks no ranges.
     */
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        Object[] objArr = {Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy takes the call, both fields keep their default 0.0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "507e11621a3dcae547d9cbe9ad865acc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "507e11621a3dcae547d9cbe9ad865acc");
            return;
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e72bd175f24d7658ca97bcc2ef4eb37a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e72bd175f24d7658ca97bcc2ef4eb37a");
        }
        StringBuilder sb = new StringBuilder();
        // Example: LatLng{latitude=30.0, longitude=120.0}.
        sb.append("LatLng{latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "594e2bae526872ad840288735294b1ce", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "594e2bae526872ad840288735294b1ce")).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so an instance of a subclass never equals a plain
        // LatLng.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LatLng latLng = (LatLng) obj;
        // distanceBetween writes the distance in metres into results[0]. A one-element array is
        // enough because only that slot is read.
        float[] results = new float[1];
        // Points closer than one metre are treated as equal
        Location.distanceBetween(latLng.latitude, latLng.longitude, this.latitude, this.longitude, results);
        // Strict comparison: points 0.5 m apart are equal, but points exactly 1.0 m apart are not.
        if (results[0] < 1.0f) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54192f8fbcaa21ec5f7cfe5870f37ca7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54192f8fbcaa21ec5f7cfe5870f37ca7")).intValue();
        }
        // equals treats points closer than one metre as equal, so any hash derived from the exact
        // coordinates could differ for equal points; a constant keeps the hashCode contract.
        return 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Object[] objArr = {parcel, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f3dee2163100ef9294b0122a5c88b77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f3dee2163100ef9294b0122a5c88b77");
            return;
        }
        // Latitude first, then longitude; createFromParcel reads them back in this order.
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }

    /**
     * Rebuilds each LatLng through the public constructor, so the PatchProxy check there applies
     * as well.
     */
    public static final Creator<LatLng> CREATOR = new Creator() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final LatLng createFromParcel(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b9d865c6364c983bedaf7839b56c4b7", 4611686018427387904L)) {
                return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b9d865c6364c983bedaf7839b56c4b7");
            }
            // Reads latitude then longitude, mirroring writeToParcel; swapping either side would
            // swap the coordinates.
            double readDouble = parcel.readDouble();
            double readDouble2 = parcel.readDouble();
            return new LatLng(readDouble, readDouble2);
        }

        @Override
        public final LatLng[] newArray(int size) {
            // An array of nulls for the Parcelable machinery to fill.
            return new LatLng[size];
        }
    };
}
