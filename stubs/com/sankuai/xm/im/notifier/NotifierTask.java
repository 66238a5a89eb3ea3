// Stand-in for the maker's chat SDK (not served): a notification of listeners of one kind, run by Notifier.
package com.sankuai.xm.im.notifier;

public abstract class NotifierTask {
    public final Class<?> listenerType;
    public int priority;

    public NotifierTask(Class<?> listenerType) {
        this.listenerType = listenerType;
    }

    public abstract void execute() throws Exception;
}
