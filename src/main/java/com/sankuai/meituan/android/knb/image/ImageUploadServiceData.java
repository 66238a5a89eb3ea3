package com.sankuai.meituan.android.knb.image;

/**
 * The "data" of the web container's image upload answer (GsonProvider reads it through
 * ImageUploadDeserializer); no first-commit file reads a field of it.
 */
public class ImageUploadServiceData {
}
