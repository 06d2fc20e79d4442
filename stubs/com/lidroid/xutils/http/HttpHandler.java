// Working replacement for xUtils 2 HttpHandler: runs one request with HttpURLConnection on a small
// background pool and posts every RequestCallBack call to the main looper.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * No cancel or pause is offered once start has queued the request, unlike xUtils 2, whose
 * HttpHandler can be cancelled by the caller.
 */
public class HttpHandler<T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int POOL_SIZE = 3;
    private static final int BUFFER_SIZE = 8192;
    /** Minimum time between two onLoading calls; the final progress is always reported. */
    private static final long PROGRESS_INTERVAL_MS = 300;

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(POOL_SIZE,
            new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "xUtils-http-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });

    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callBack;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final int connectTimeout;
    private final int readTimeout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastProgressNanos;
    private boolean progressPosted;

    private HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack, File target, boolean autoResume, boolean autoRename,
            int connectTimeout, int readTimeout) {
        this.method = method == null ? HttpRequest.HttpMethod.GET : method;
        this.url = url;
        this.params = params == null ? new RequestParams() : params;
        this.callBack = callBack;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * Used by HttpUtils: posts onStart, then runs the request in the background. With a null
     * target the body is delivered as a String, otherwise it is written to target and the File is
     * delivered.
     */
    public static <T> HttpHandler<T> start(HttpRequest.HttpMethod method, String url,
            RequestParams params, RequestCallBack<T> callBack, File target, boolean autoResume,
            boolean autoRename, int connectTimeout, int readTimeout) {
        HttpHandler<T> handler = new HttpHandler<T>(method, url, params, callBack, target,
                autoResume, autoRename, connectTimeout, readTimeout);
        handler.postStart();
        final HttpHandler<T> task = handler;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                task.perform();
            }
        });
        return handler;
    }

    private void perform() {
        HttpURLConnection conn = null;
        try {
            boolean isPost = method == HttpRequest.HttpMethod.POST;
            String fullUrl = isPost ? url : appendQuery(url, params.queryStringParams);
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method.name());
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);

            long resumeFrom = 0;
            if (target != null && autoResume && target.isFile() && target.length() > 0) {
                resumeFrom = target.length();
                conn.setRequestProperty("Range", "bytes=" + resumeFrom + "-");
            }
            if (isPost) {
                if (params.hasFiles()) {
                    writeMultipart(conn);
                } else {
                    writeForm(conn);
                }
            }

            int status = conn.getResponseCode();
            if (target != null && resumeFrom > 0 && status == 416) {
                // The range starts at the end of the file: it is already complete.
                closeQuietly(conn.getErrorStream());
                postSuccess(target);
                return;
            }
            if (status < 200 || status >= 300) {
                String reason = conn.getResponseMessage();
                if (reason == null) {
                    reason = "HTTP " + status;
                }
                closeQuietly(conn.getErrorStream());
                postFailure(new HttpException(status, reason), reason);
                return;
            }

            InputStream in = conn.getInputStream();
            long contentLength = conn.getContentLengthLong();
            try {
                if (target == null) {
                    byte[] body = readAll(in, contentLength);
                    postSuccess(new String(body, UTF_8));
                } else {
                    boolean append = resumeFrom > 0 && status == 206;
                    File written = writeToFile(in, contentLength, append ? resumeFrom : 0, append);
                    if (autoRename) {
                        written = rename(written, conn.getHeaderField("Content-Disposition"));
                    }
                    postSuccess(written);
                }
            } finally {
                closeQuietly(in);
            }
        } catch (Exception e) {
            String msg = e.getMessage() != null ? e.getMessage() : e.toString();
            postFailure(new HttpException(e), msg);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // ---- request building ----

    private static String appendQuery(String url, List<RequestParams.Param> query)
            throws IOException {
        if (query.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        int q = url.indexOf('?');
        if (q < 0) {
            sb.append('?');
        } else if (q != url.length() - 1 && !url.endsWith("&")) {
            sb.append('&');
        }
        sb.append(encodeForm(query));
        return sb.toString();
    }

    private static String encodeForm(List<RequestParams.Param> list) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (RequestParams.Param p : list) {
            if (p.file != null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.name == null ? "" : p.name, "UTF-8"));
            sb.append('=');
            sb.append(URLEncoder.encode(p.value == null ? "" : p.value, "UTF-8"));
        }
        return sb.toString();
    }

    private void writeForm(HttpURLConnection conn) throws IOException {
        List<RequestParams.Param> all = new ArrayList<RequestParams.Param>(params.queryStringParams);
        all.addAll(params.bodyParams);
        byte[] body = encodeForm(all).getBytes(UTF_8);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
            out.flush();
        } finally {
            out.close();
        }
    }

    private void writeMultipart(HttpURLConnection conn) throws IOException {
        String boundary = "----xUtilsFormBoundary" + UUID.randomUUID().toString().replace("-", "");
        List<RequestParams.Param> all = new ArrayList<RequestParams.Param>(params.queryStringParams);
        all.addAll(params.bodyParams);

        // Part headers are built first so the exact length is known before anything is sent.
        List<byte[]> heads = new ArrayList<byte[]>();
        long total = 0;
        for (RequestParams.Param p : all) {
            StringBuilder h = new StringBuilder();
            h.append("--").append(boundary).append("\r\n");
            h.append("Content-Disposition: form-data; name=\"").append(quote(p.name)).append('"');
            if (p.file != null) {
                if (!p.file.isFile()) {
                    throw new FileNotFoundException(p.file.getPath());
                }
                String mime = p.mimeType;
                if (mime == null) {
                    mime = URLConnection.guessContentTypeFromName(p.file.getName());
                }
                if (mime == null) {
                    mime = "application/octet-stream";
                }
                h.append("; filename=\"").append(quote(p.file.getName())).append("\"\r\n");
                h.append("Content-Type: ").append(mime).append("\r\n\r\n");
            } else {
                h.append("\r\n\r\n").append(p.value == null ? "" : p.value);
            }
            byte[] head = h.toString().getBytes(UTF_8);
            heads.add(head);
            total += head.length + 2;
            if (p.file != null) {
                total += p.file.length();
            }
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(UTF_8);
        total += end.length;

        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        try {
            long current = 0;
            byte[] crlf = "\r\n".getBytes(UTF_8);
            byte[] buffer = new byte[BUFFER_SIZE];
            for (int i = 0; i < all.size(); i++) {
                RequestParams.Param p = all.get(i);
                out.write(heads.get(i));
                current += heads.get(i).length;
                if (p.file != null) {
                    InputStream in = new FileInputStream(p.file);
                    try {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            postLoading(total, current, true, false);
                        }
                    } finally {
                        in.close();
                    }
                }
                out.write(crlf);
                current += crlf.length;
            }
            out.write(end);
            current += end.length;
            out.flush();
            postLoading(total, current, true, true);
        } finally {
            out.close();
        }
    }

    private static String quote(String s) {
        return s == null ? "" : s.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }

    // ---- response reading ----

    private byte[] readAll(InputStream in, long contentLength) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(
                contentLength > 0 && contentLength < Integer.MAX_VALUE ? (int) contentLength : 1024);
        byte[] buffer = new byte[BUFFER_SIZE];
        long current = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            bos.write(buffer, 0, n);
            current += n;
            postLoading(contentLength > 0 ? contentLength : current, current, false, false);
        }
        postLoading(contentLength > 0 ? contentLength : current, current, false, true);
        return bos.toByteArray();
    }

    private File writeToFile(InputStream in, long contentLength, long alreadyHave, boolean append)
            throws IOException {
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("cannot create directory " + parent);
        }
        long total = contentLength >= 0 ? contentLength + alreadyHave : -1;
        long current = alreadyHave;
        OutputStream out = new FileOutputStream(target, append);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                postLoading(total >= 0 ? total : current, current, false, false);
            }
            out.flush();
        } finally {
            out.close();
        }
        postLoading(total >= 0 ? total : current, current, false, true);
        return target;
    }

    /** Renames the file to the name given by a Content-Disposition filename, if any. */
    private static File rename(File file, String contentDisposition) {
        if (contentDisposition == null) {
            return file;
        }
        int i = contentDisposition.toLowerCase().indexOf("filename=");
        if (i < 0) {
            return file;
        }
        String name = contentDisposition.substring(i + "filename=".length()).trim();
        int semi = name.indexOf(';');
        if (semi >= 0) {
            name = name.substring(0, semi).trim();
        }
        if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        name = new File(name).getName();
        if (name.length() == 0 || name.equals(file.getName())) {
            return file;
        }
        File renamed = new File(file.getAbsoluteFile().getParentFile(), name);
        if (renamed.exists()) {
            return file;
        }
        return file.renameTo(renamed) ? renamed : file;
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    // ---- callbacks, always on the main looper ----

    private void postStart() {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private void postLoading(final long total, final long current, final boolean isUploading,
            boolean force) {
        if (callBack == null) {
            return;
        }
        long now = System.nanoTime();
        if (!force && progressPosted
                && now - lastProgressNanos < PROGRESS_INTERVAL_MS * 1000000L) {
            return;
        }
        progressPosted = true;
        lastProgressNanos = now;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, isUploading);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void postSuccess(Object result) {
        if (callBack == null) {
            return;
        }
        final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private void postFailure(final HttpException error, final String msg) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
