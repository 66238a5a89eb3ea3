// Stand-in for the maker's chat SDK (not served): holds the result a task hands back to its caller.
package com.sankuai.xm.base.tinyorm;

public final class ResultHolder<T> {
    public T value;
}
