// Stand-in for the video cache library's FileNameGenerator: names the cache file of a URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
