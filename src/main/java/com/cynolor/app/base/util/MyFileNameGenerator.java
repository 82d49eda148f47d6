/*
 * Names each video-cache file by the MD5 hash of its full URL, so identical URLs share one file.
 */
package com.cynolor.app.base.util;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        return ProxyCacheUtils.computeMD5(url);
    }
}
