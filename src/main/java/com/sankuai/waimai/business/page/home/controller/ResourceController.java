package com.sankuai.waimai.business.page.home.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The home page's skin pictures (such as the special-price title picture), kept by name in the
 * app's files under home_resource; a picture that is not there is shown by none.
 */
public class ResourceController {
    private final File dir;

    public ResourceController(Context context) {
        dir = new File(context.getFilesDir(), "home_resource");
    }

    public Bitmap getShowBitmap(String name) {
        File file = new File(dir, name);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
