// Stand-in for the Gryphon resource library's client (not in the first commit): the local copy of
// a url is a file named by the url's md5 in the kind's folder of Gryphon's cache; nothing downloads
// one here, so a url has a local path only where a file was put there.
package com.dianping.gryphon;

import com.dianping.starman.util.Md5Helper;

import java.io.File;

public final class ResourceClient {

    private final ResourceType type;

    ResourceClient(ResourceType type) {
        this.type = type;
    }

    public String getLocalPath(String url) {
        File dir = Gryphon.getCacheDir();
        if (dir == null || url == null) {
            return null;
        }
        File file = new File(new File(dir, type.name().toLowerCase()), Md5Helper.md5(url));
        return file.isFile() ? file.getPath() : null;
    }
}
