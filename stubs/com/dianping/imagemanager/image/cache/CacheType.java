// Stand-in for the image manager's cache kinds (its cache packages are not in the first commit).
package com.dianping.imagemanager.image.cache;

public enum CacheType {
    DEFAULT
}
