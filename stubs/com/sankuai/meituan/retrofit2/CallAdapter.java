// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): turns a Call into the
// type a service method returns (an rx Observable, ...); a Factory answers null for other types.
package com.sankuai.meituan.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface CallAdapter<R> {

    /** The type of the response body. */
    Type responseType();

    <T> R adapt(Call<T> call);

    abstract class Factory {
        public abstract CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
