// Stand-in for the PayUmoney SDK's image download service: nothing is downloaded, so the callback is never called.
package com.payumoney.graphics;

public final class ImageLoader {

    public static void load(String name, BitmapCallback callback) {
    }
}
