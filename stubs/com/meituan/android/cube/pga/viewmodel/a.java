// Stand-in for the cube block framework (pga), obfuscated name a: the data of a block. a(data) keeps
// it and runs b(), where a view model derives what its view shows; c() is the data.
package com.meituan.android.cube.pga.viewmodel;

public class a<T> {
    private T data;

    public void a(T data) {
        this.data = data;
        b();
    }

    public void b() {
    }

    public T c() {
        return data;
    }
}
