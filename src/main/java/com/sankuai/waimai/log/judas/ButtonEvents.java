package com.sankuai.waimai.log.judas;

/**
 * Told once for each drag of a list (JudasSlideScrollListener), so that the slide is logged.
 */
public interface ButtonEvents {
    void onSlide();
}
