// Stand-in for the iFlytek speech engine (com.iflytek.cloud): told once the recognizer is set up.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 means the engine is ready. */
    void onInit(int code);
}
