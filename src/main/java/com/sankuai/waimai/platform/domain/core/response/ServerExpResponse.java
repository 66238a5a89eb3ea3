package com.sankuai.waimai.platform.domain.core.response;

import java.io.Serializable;

/**
 * The base of the API's data models that the server's experiments shape; the models read nothing
 * of it yet.
 */
public class ServerExpResponse implements Serializable {
}
