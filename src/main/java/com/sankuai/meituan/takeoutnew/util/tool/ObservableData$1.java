package com.sankuai.meituan.takeoutnew.util.tool;

/**
 * Takes the fetched result back into its ObservableData.
 */
public final class ObservableData$1<T> implements ObservableData.Callback<T> {
    public final ObservableData<T> data;

    public ObservableData$1(ObservableData<T> data) {
        this.data = data;
    }

    @Override
    public final void onResult(T result) {
        data.set(result);
    }
}
