/*
 * Holds a POST address and its field map; send passes both to HttpPoster.postForm on the calling
 * thread and returns its string result.
 */
package com.galnoto.astrologytools.clickastro;

import java.io.IOException;
import java.util.Map;

/**
 * A form POST (address and fields) for PostThread.
 */
final class PostRequest {
    final String url;
    final Map<String, String> params;

    PostRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    String send() throws IOException {
        return HttpPoster.postForm(url, params);
    }
}
