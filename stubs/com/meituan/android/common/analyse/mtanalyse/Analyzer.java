// Stand-in for the analysis SDK's Analyzer interface: the app hands an implementation in through
// its factory (MtAnalyzer.init); no implementation is in the first commit.
package com.meituan.android.common.analyse.mtanalyse;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface Analyzer {

    void onStart(Activity activity);

    void onStop(Activity activity);

    void logEvent(String name, Map<String, Object> values);

    void reportInfo(Map<String, Object> info, String type);

    /** Makes the analyzer for the app. */
    interface AnalyzerFactory {
        Analyzer getAnalyzer(Context context);
    }
}
