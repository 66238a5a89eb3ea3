/*
 * Describes a service config identified by name and channel. Instances come only from Builder,
 * whose setters fill the fields and return the builder for chaining. equals and hashCode look only
 * at name and channel, so configs that differ in timestamp, cached, noQuery or callback count as
 * the same in sets and as map keys.
 */
package com.dianping.titans.service;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 服务配置信息
 */
public final class ServiceConfig2 {
    public static ChangeQuickRedirect patchRedirect;
    public String name;
    public String channel;
    public long timestamp;
    public boolean cached;
    public boolean noQuery;
    public Callback2 callback;

    /**
     * Private, so Builder is the only way to create an instance.
     */
    private ServiceConfig2() {
    }

    @Override
    public final boolean equals(Object o) {
        Object[] objects = {o};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "49885977f7f642dd0a2141a90456f75f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "49885977f7f642dd0a2141a90456f75f");
        }
        // instanceof is false for null, so a null argument returns false.
        if (!(o instanceof ServiceConfig2)) {
            return false;
        }
        ServiceConfig2 serviceConfig = (ServiceConfig2) o;
        // TextUtils.equals treats two null strings as equal.
        return TextUtils.equals(name, serviceConfig.name) && TextUtils.equals(channel, serviceConfig.channel);
    }

    @Override
    public final int hashCode() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "7dffadba2d2094643613ad011df8ca40", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "7dffadba2d2094643613ad011df8ca40");
        }
        // Null or empty parts add nothing. For example, name "a" with a null channel gives 97, and
        // name "a" with channel "b" gives 97*31+98 = 3105.
        int hash = 0;
        if (!TextUtils.isEmpty(name)) {
            hash += name.hashCode();
        }
        if (!TextUtils.isEmpty(channel)) {
            hash = hash * 31 + channel.hashCode();
        }
        return hash;
    }

    public interface Callback2 {
        void onFailure(ServiceConfig2 config, Throwable error);
    }

    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Created once in the constructor and handed out as is; setters change this same object,
         * so using the builder after taking config still alters that config.
         */
        public ServiceConfig2 config;

        public Builder() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "a3d63235f53af203f4bcfb3f8e774760", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "a3d63235f53af203f4bcfb3f8e774760");
            } else {
                config = new ServiceConfig2();
            }
        }

        public final Builder setName(String name) {
            config.name = name;
            return this;
        }

        public final Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public final Builder setCallback(Callback2 callback) {
            config.callback = callback;
            return this;
        }

        /**
         * timestamp and cached have no setter here and stay at 0 and false unless they are
         * assigned directly.
         */
        public final Builder setNoQuery(boolean noQuery) {
            config.noQuery = noQuery;
            return this;
        }
    }
}
