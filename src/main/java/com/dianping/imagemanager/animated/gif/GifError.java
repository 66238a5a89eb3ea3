package com.dianping.imagemanager.animated.gif;

/**
 * Why a GIF could not be read, as GifException tells it.
 */
public enum GifError {
    OPEN_FAILED("cannot read the GIF data"),
    FORMAT_ERROR("the data is not a GIF image"),
    NO_FRAMES("the GIF has no frames");

    private final String description;

    GifError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
