/*
 * Sends one form field named data to a URL, either on a background PostThread or on the calling
 * thread. postForm performs the blocking request, and both public methods return an empty string
 * when they catch an exception.
 */
package com.galnoto.astrologytools.clickastro;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class HttpPoster {

    /**
     * Returns DONE as soon as the thread starts, before the request is sent; a failure inside the
     * thread cannot reach this return value.
     */
    public static String postAsync(String data, String url) {
        String response = "";

        Map<String,String> vars = new HashMap<>();
        vars.put("data", data);

        try {
            new PostThread(new PostRequest(url, vars)).start();
            response = "DONE";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Blocks until the whole response has been read.
     */
    public static String postSync(String data, String url) {
        String response = "";

        Map<String,String> vars = new HashMap<>();
        vars.put("data", data);

        try {
            response = postForm(url, vars);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    static String postForm(String formURL, Map<String,String> params)
            throws IOException {

        HttpURLConnection conn = (HttpURLConnection) new URL(formURL).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setDoInput(true);

        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());

        int p = 0;
        String pstr = "";

        // Keys are written as they are and only values are URL-encoded as UTF-8; HashMap iteration
        // gives no fixed key order.
        for (String key : params.keySet()) {
            if (p != 0) pstr += "&";

            pstr += key + "=" + URLEncoder.encode(params.get(key), "UTF-8");
            p++;
        }

        DebugLog.print(pstr);

        // writeBytes keeps only the low byte of each char, which suffices here because the encoded
        // values are ASCII.
        wr.writeBytes(pstr);
        wr.flush();
        wr.close();

        // Only the last line of the response is returned
        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line, responseRet = "";
        while ((line = br.readLine()) != null) {
            DebugLog.print(line);
            responseRet = line;
        }
        br.close();

        return responseRet;
    }
}
