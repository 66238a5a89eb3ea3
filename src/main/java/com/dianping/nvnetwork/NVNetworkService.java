package com.dianping.nvnetwork;

import rx.Observable;

/**
 * The network service: runs a request through its steps and answers with its response.
 */
public interface NVNetworkService {

    Observable<Response2> exec(Request request);

    Response2 execSync(Request request);
}
