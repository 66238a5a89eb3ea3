/*
 * Adapts a Text label on the map to the SDK's TextDelegate, forwarding each getter and setter to
 * the wrapped object. Every method first asks PatchProxy whether a redirect applies and, if so,
 * passes its arguments to accessDispatch instead of touching the label. Position is the one value
 * converted between the SDK's LatLng and the library's type through ModelConverter, and the
 * converted value is cached: getPosition fills the cache on first read, and setPosition replaces
 * it after a successful update. All other properties are read live from the wrapped Text. No
 * method null-checks text, so it must be non-null for the adapter to work.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Typeface;
import android.os.RemoteException;

import com.amap.api.maps.model.Text;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.TextDelegate;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class TextAdapter implements TextDelegate {
    /**
     * SDK-side copy of the label's position; null until the first getPosition or a setPosition
     * that does not throw.
     */
    private LatLng position;
    /**
     * The wrapped label; every non-redirected method dereferences it directly.
     */
    private Text text;

    /**
     * Static, so one value governs all instances; each method copies it into a local before the
     * PatchProxy check.
     */
    public static ChangeQuickRedirect patchRedirect;

    public TextAdapter(final Text text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the redirect applies, the constructor returns before storing the label, leaving
        // text null for every later call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf4395704d88e5b202997b049e5814c1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf4395704d88e5b202997b049e5814c1");
            return;
        }
        this.text = text;
    }

    @Override
    public final void setText(String content) throws RemoteException {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "890505dc192bc07c32772831a4c1727e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "890505dc192bc07c32772831a4c1727e");
        } else {
            // Content goes straight to the label with nothing kept here, so getText reads it back
            // from the label rather than from a copy.
            this.text.setText(content);
        }
    }

    @Override
    public final String getText() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8c32bbc6d0249653614fcbd74e7844d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8c32bbc6d0249653614fcbd74e7844d");
        }
        // Read live, so changes made through another reference to the same Text are visible here.
        return this.text.getText();
    }

    @Override
    public final void setBackgroundColor(int backgroundColor) throws RemoteException {
        Object[] objArr = {backgroundColor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fea970e740ea11f104f098d229ea8b0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fea970e740ea11f104f098d229ea8b0a");
        } else {
            // The color int is passed unchanged, with no range or format check in this adapter.
            this.text.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public final int getBackgroundColor() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54a7906e33404dcccba8bb9bbb23324b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54a7906e33404dcccba8bb9bbb23324b")).intValue();
        }
        // Boxed as Integer by the redirect path, then unboxed; the direct path returns the label's
        // int as is.
        return this.text.getBackgroundColor();
    }

    @Override
    public final void setFontColor(int fontColor) throws RemoteException {
        Object[] objArr = {fontColor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7770053ea0e99d30f08ef8cbf579b7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7770053ea0e99d30f08ef8cbf579b7e");
        } else {
            // Same pattern as the background color: the value is forwarded unchanged and not
            // stored in this adapter.
            this.text.setFontColor(fontColor);
        }
    }

    @Override
    public final int getFontColor() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d48f2fd0d3de833a754c64907a5d94c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d48f2fd0d3de833a754c64907a5d94c")).intValue();
        }
        // Read from the label each call, so it matches the last successful setFontColor on the
        // same Text.
        return this.text.getFontColor();
    }

    @Override
    public final void setFontSize(int fontSize) throws RemoteException {
        Object[] objArr = {fontSize};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1692784cad50a3586470e44cdc3d138", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1692784cad50a3586470e44cdc3d138");
        } else {
            // No bounds check: zero or negative sizes reach the label unchanged, and the label
            // decides how to handle them.
            this.text.setFontSize(fontSize);
        }
    }

    @Override
    public final int getFontSize() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62df1e2c997ddf6d0c78da8183e63c7a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62df1e2c997ddf6d0c78da8183e63c7a")).intValue();
        }
        // Returns whatever size the label holds, including any value it adjusted from the one that
        // was set.
        return this.text.getFontSize();
    }

    @Override
    public final void setTypeface(Typeface typeface) throws RemoteException {
        Object[] objArr = {typeface};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c51f4dcceaadaa61fb24b38f3bb57952", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c51f4dcceaadaa61fb24b38f3bb57952");
        } else {
            // A null typeface is passed through; whether it is accepted depends on the wrapped
            // Text.
            this.text.setTypeface(typeface);
        }
    }

    @Override
    public final Typeface getTypeface() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e95ddbcee96e8597021f611b54d3d671", 4611686018427387904L)) {
            return (Typeface) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e95ddbcee96e8597021f611b54d3d671");
        }
        // Returned directly from the label, with no copy made here.
        return this.text.getTypeface();
    }

    @Override
    public final void setAlign(int alignX, int alignY) throws RemoteException {
        Object[] objArr = {alignX, alignY};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3509bc337604ebcbea4e6e4c34917f25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3509bc337604ebcbea4e6e4c34917f25");
        } else {
            // Both axes are set in one call, while getAlignX and getAlignY read them back one at a
            // time.
            this.text.setAlign(alignX, alignY);
        }
    }

    @Override
    public final int getAlignX() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f582bb9c6e6f6237bb047ddd1795fe8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f582bb9c6e6f6237bb047ddd1795fe8")).intValue();
        }
        // Read from the label so it reflects the latest setAlign.
        return this.text.getAlignX();
    }

    @Override
    public final int getAlignY() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4da7fd927e75a68b4201094af67ef529", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4da7fd927e75a68b4201094af67ef529")).intValue();
        }
        // Same as getAlignX for the vertical axis.
        return this.text.getAlignY();
    }

    @Override
    public final void remove() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3d1bff18c58d1158bc9c726c0f6162b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3d1bff18c58d1158bc9c726c0f6162b");
        } else {
            // The adapter keeps its text reference and cached position after removal, so later
            // calls still reach the same label.
            this.text.remove();
        }
    }

    @Override
    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e92dac76fd2a2c385af107660ada2cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e92dac76fd2a2c385af107660ada2cc");
        } else {
            // Unlike remove, this method declares no RemoteException; the label's destroy is
            // forwarded and the reference kept.
            this.text.destroy();
        }
    }

    @Override
    public final void setRotate(float rotate) throws RemoteException {
        // rotate is boxed as a Float only for the patch arguments; the primitive value is what
        // reaches the label.
        Object[] objArr = {new Float(rotate)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00574a4c5225b9420abdd65e471f40ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00574a4c5225b9420abdd65e471f40ed");
        } else {
            this.text.setRotate(rotate);
        }
    }

    @Override
    public final float getRotate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97fb01454c48c6e6db05781f0e4f0f80", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97fb01454c48c6e6db05781f0e4f0f80")).floatValue();
        }
        // Read live from the label, not from a local copy.
        return this.text.getRotate();
    }

    @Override
    public final void setZIndex(float zIndex) {
        Object[] objArr = {new Float(zIndex)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b066cb008648ba9867f9bc81deea7e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b066cb008648ba9867f9bc81deea7e6");
        } else {
            // The z-index is forwarded unchanged; drawing order among overlays is decided by the
            // label.
            this.text.setZIndex(zIndex);
        }
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97ff0bcb4591167d7472832435c6eb4d", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97ff0bcb4591167d7472832435c6eb4d")).floatValue();
        }
        // Returns the label's own value, so it matches the last setZIndex made on it.
        return this.text.getZIndex();
    }

    @Override
    public final String getId() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31b6d33dd958e1eacdd363513377eeb4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31b6d33dd958e1eacdd363513377eeb4");
        }
        // The id comes from the label, so two adapters wrapping the same Text report the same id.
        return this.text.getId();
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e18a9842a98de8ad89bdf55b986f13c7", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e18a9842a98de8ad89bdf55b986f13c7");
        }
        // Converted once on first read and then cached; later calls return that object without
        // asking the label, so a move made directly on the Text does not show here.
        if (this.position == null) {
            this.position = ModelConverter.toMapLatLng(this.text.getPosition());
        }
        return this.position;
    }

    @Override
    public final void setPosition(LatLng position) throws RemoteException {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25fc2a73c2cecf99e80b1dbb0be3ede3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25fc2a73c2cecf99e80b1dbb0be3ede3");
            return;
        }
        // Order matters: the cache is set only after the label accepts the converted position, so
        // if conversion or the label call throws, the stack trace is printed, nothing is rethrown,
        // and position keeps its earlier value.
        try {
            this.text.setPosition(ModelConverter.toAmapLatLng(position));
            this.position = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        // The boolean is boxed as a Byte of 1 or 0 for the patch arguments; the real boolean goes
        // to the label.
        Object[] objArr = {new Byte(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2571c2d1d38fde9139a04656c005da02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2571c2d1d38fde9139a04656c005da02");
        } else {
            // Visibility is held only by the label; isVisible reads it back from there.
            this.text.setVisible(visible);
        }
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc1f4d190da319b291eedd13b9aaef97", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc1f4d190da319b291eedd13b9aaef97")).booleanValue();
        }
        // Read live, so it reflects setVisible calls made through any reference to the same Text.
        return this.text.isVisible();
    }

    @Override
    public final void setObject(Object object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c674035facd13e36a78c18dcf2989564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c674035facd13e36a78c18dcf2989564");
        } else {
            // The attached object is stored on the label, not in this adapter, so any reference to
            // the same Text sees it.
            this.text.setObject(object);
        }
    }

    @Override
    public final Object getObject() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d0b507b810c7cecb2d52efbfd798cae", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d0b507b810c7cecb2d52efbfd798cae");
        }
        // Returns whatever the label holds, which is null if nothing was attached.
        return this.text.getObject();
    }
}
