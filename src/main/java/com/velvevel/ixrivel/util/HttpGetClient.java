/*
 * Fetches a URL with a GET request and returns the body as one string, or "" on a non-200 status
 * or an I/O failure. getInstance lazily creates one instance and shares it.
 */
package com.velvevel.ixrivel.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetClient {
    /**
     * Body text written to the request output stream on every call.
     */
    private  String postData = "0";

    private static HttpGetClient http;
    private HttpGetClient() {
    }
    public static HttpGetClient getInstance() {
        if(http == null) {
            http = new HttpGetClient();
        }
        return http;
    }


    public String httpGet(String path) {
        URL url = null;
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        String response = "";
        try {
            url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Connecting and reading each give up after 10 seconds; the timeout surfaces as an
            // IOException and an empty result.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Response-Type", "json");
            // A chunk length of 0 selects the default chunk size, so the body is streamed without
            // a fixed Content-Length.
            conn.setChunkedStreamingMode(0);
            os = conn.getOutputStream();
            // 写入占位数据
            os.write(postData.getBytes());
            int code = conn.getResponseCode();
            if (code == 200) {
                is = conn.getInputStream();
                // The response is decoded as GBK, and readLine strips line breaks, so a multi-line
                // body comes back joined on one line.
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "GBK"));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = br.readLine()) != null) {
                    buffer.append(line);
                }
                // Assigned only after the whole body is read, so a failure partway through still
                // returns "".
                response = buffer.toString();

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // 关闭输入输出流
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
