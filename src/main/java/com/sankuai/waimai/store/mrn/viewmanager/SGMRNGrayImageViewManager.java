// The store's gray image component of its React Native pages (no first-commit file
// is in this package): an image drawn without colour.
package com.sankuai.waimai.store.mrn.viewmanager;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class SGMRNGrayImageViewManager extends SimpleViewManager<ImageView> {

    @Override
    public String getName() {
        return "SGMRNGrayImageView";
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext) {
        ImageView view = new ImageView(reactContext);
        ColorMatrix gray = new ColorMatrix();
        gray.setSaturation(0);
        view.setColorFilter(new ColorMatrixColorFilter(gray));
        return view;
    }
}
