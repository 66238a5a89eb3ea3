// Stand-in for NVLinker, the link between the network library and the app's other services: the
// Luban remote config (handed on to the app's Horn config, which fetches and caches it) and the
// Quakerbird log sink (none in this app, so log events go to the network log alone).
package dianping.com.nvlinker;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import dianping.com.nvlinker.stub.ILuban;
import dianping.com.nvlinker.stub.ILubanChangeListener;
import dianping.com.nvlinker.stub.IQuakerbird;

public final class NVLinker {

    private static final ILuban LUBAN = new ILuban() {
        @Override
        public JsonObject get(String key) {
            return parse(Horn.accessCache(key));
        }
    };

    private NVLinker() {
    }

    static JsonObject parse(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ILuban getLuban() {
        return LUBAN;
    }

    public static void registerLubanCallback(final String key, final ILubanChangeListener listener) {
        Horn.register(key, new HornCallback() {
            @Override
            public void onChanged(boolean exists, String result) {
                listener.onChange(key, exists ? parse(result) : null);
            }
        });
    }

    public static IQuakerbird getQuakerbird() {
        return null;
    }
}
