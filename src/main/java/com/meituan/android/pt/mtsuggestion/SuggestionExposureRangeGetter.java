/*
 * Empty interface whose instances are passed to SuggestionView.setSuggestionExposureRangeGetter.
 */
package com.meituan.android.pt.mtsuggestion;

public interface SuggestionExposureRangeGetter {
}
