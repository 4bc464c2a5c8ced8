// Stand-in for the PayUmoney SDK's session constants: the server client handed out is the declining ServerClient.
package com.payumoney.core;

import android.content.Context;

public final class Constants {
    public static String paymentId;
    private static final ServerClient serverClient = new ServerClient();

    public static ServerClient getServerClient(Context context) {
        return serverClient;
    }
}
