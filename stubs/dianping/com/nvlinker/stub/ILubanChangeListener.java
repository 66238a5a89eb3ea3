// Stand-in for NVLinker's Luban listener: told of each new value of a config key.
package dianping.com.nvlinker.stub;

import com.google.gson.JsonObject;

public interface ILubanChangeListener {
    void onChange(String key, JsonObject value);
}
