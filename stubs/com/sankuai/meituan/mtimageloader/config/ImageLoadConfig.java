// Stand-in for the maker's image loader (com.sankuai.meituan.mtimageloader): another name of
// ImageConfig, whose request, builder and callback types it shares.
package com.sankuai.meituan.mtimageloader.config;

public class ImageLoadConfig extends ImageConfig {
}
