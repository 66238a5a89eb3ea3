// Stand-in for NVLinker's Luban config interface: the current value of a config key.
package dianping.com.nvlinker.stub;

import com.google.gson.JsonObject;

public interface ILuban {
    JsonObject get(String key);
}
