// Stand-in for the maker's archive library (not served): makes a model object from decoded data.
package com.dianping.archive;

public interface DecodingFactory<T> {

    T[] createArray(int size);

    T createInstance(int hash);
}
