package com.dianping.dataservice;

/**
 * An answer of the data service, known by the key of its request.
 */
public interface Response2 {

    Object getKey();
}
