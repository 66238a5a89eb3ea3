package com.dianping.dataservice.mapi;

/**
 * The app's mobile API service, as the React Native container is given it.
 */
public interface MApiService {
}
