package com.sankuai.waimai.business.page.home.upload;

import java.io.Serializable;

/**
 * The server's answer to a location upload; the app reads nothing from it.
 */
public class LocationUploadResponse implements Serializable {
}
