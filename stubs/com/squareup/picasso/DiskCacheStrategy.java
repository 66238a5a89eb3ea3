// Stand-in for the Picasso fork's DiskCacheStrategy: which form of an image is kept on disk.
package com.squareup.picasso;

public enum DiskCacheStrategy {
    ALL, NONE, SOURCE, RESULT
}
