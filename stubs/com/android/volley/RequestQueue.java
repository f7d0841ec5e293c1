// Small working replacement for Volley in the package layout Edit_Activity imports: runs each
// request's HTTP call on a worker thread and delivers the result on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestQueue {

    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Uses one worker thread with no cache and no retries, so requests run strictly one after
     * another. Volley uses a cache thread and a pool of network threads with a retry policy.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = fetch(request);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(result);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(new VolleyError(e));
                        }
                    });
                }
            }
        });
        return request;
    }

    private static <T> T fetch(Request<T> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod("GET");
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + request.getUrl());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            String contentType = connection.getContentType();
            Matcher charset = CHARSET.matcher(contentType == null ? "" : contentType);
            return request.parseResponse(body.toByteArray(), charset.find() ? charset.group(1) : "UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
