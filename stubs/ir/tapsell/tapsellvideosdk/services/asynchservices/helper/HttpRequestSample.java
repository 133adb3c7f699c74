// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.services.asynchservices.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import ir.tapsell.tapsellvideosdk.services.RequestHeaders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One POST to an ad service: the params go out as a JSON object with the SDK's request headers.
 * A 2xx reply goes to successfull(body, null), anything else to failed(code, null), with code -1
 * when the request itself fails. Both run on a background thread; postPorcess then runs on the
 * main thread with their result.
 */
public abstract class HttpRequestSample<T, R> {
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final Map params;
    private final String developerKey;
    protected Context context;

    public HttpRequestSample(String url, Map params, String developerKey, Context context) {
        this.url = url;
        this.params = params;
        this.developerKey = developerKey;
        this.context = context;
    }

    public abstract R successfull(String result, T object);

    public abstract R failed(int code, T object);

    public void postPorcess(boolean sucess, R result) {
    }

    /**
     * Headers and body are built on the calling thread; the request runs on a daemon thread.
     */
    public void execute() {
        final Map<String, String> headers = new HashMap<String, String>(new RequestHeaders(context).headers);
        if (developerKey != null)
            headers.put(RequestHeaders.KEY_DEVELOPER_KEY, developerKey);
        final byte[] body = new Gson().toJson(params == null ? new HashMap() : params).getBytes(StandardCharsets.UTF_8);
        Thread worker = new Thread(() -> {
            boolean success = false;
            R result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setRequestProperty("Accept", "application/json");
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        if (header.getValue() != null)
                            connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    connection.setFixedLengthStreamingMode(body.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                    int code = connection.getResponseCode();
                    if (code >= 200 && code < 300) {
                        String reply = readAll(connection.getInputStream());
                        success = true;
                        result = successfull(reply, null);
                    } else {
                        result = failed(code, null);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                success = false;
                result = failed(-1, null);
            }
            final boolean done = success;
            final R outcome = result;
            new Handler(Looper.getMainLooper()).post(() -> postPorcess(done, outcome));
        }, "tapsell-request");
        worker.setDaemon(true);
        worker.start();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; )
                buffer.write(chunk, 0, n);
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
