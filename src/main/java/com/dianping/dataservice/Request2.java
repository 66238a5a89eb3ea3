package com.dianping.dataservice;

/**
 * A request of the data service, known by its key.
 */
public interface Request2 {

    String getKey();
}
