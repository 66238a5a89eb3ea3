package com.dianping.imagemanager.utils;

/**
 * An observer of the image manager, kept in ImageManager.getObservers().
 */
public interface ImageObserver {
}
