/*
 * Opens the connection for the Request, writes any body before asking for the response code, and
 * reads the whole reply as UTF-8 text. The connection is disconnected in finally, even when
 * writing or the status check throws. encodeParams is package-visible and builds both the GET
 * query string and the form body.
 */
package com.fendetia.facesdk.net.framework.httpstacks;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * HttpURLConnection 实现: GET 参数放在地址上, POST 有文件时用 multipart/form-data, 否则用表单
 */
public class HttpUrlConnStack implements HttpStack {

    @Override
    public String performRequest(Request request) throws IOException {
        String url = request.getUrl();
        if (request.getMethod() == Request.HttpMethod.GET && !request.getParams().isEmpty()) {
            // Appends with & when the URL already has a query, e.g. "/x?a=1" plus {b: 2} gives
            // "/x?a=1&b=2"; with no params the URL is left alone.
            url = url + (url.contains("?") ? "&" : "?") + encodeParams(request.getParams());
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s per read, both in milliseconds.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setUseCaches(false);
        try {
            if (request.getMethod() == Request.HttpMethod.POST) {
                conn.setRequestMethod("POST");
                // setDoOutput must be set before getOutputStream, which is what starts sending the
                // request.
                conn.setDoOutput(true);
                if (request.getFiles().isEmpty()) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    // The body is encoded in UTF-8, matching the charset declared in the header
                    // and used by encodeParams.
                    out.write(encodeParams(request.getParams()).getBytes("UTF-8"));
                    out.close();
                } else {
                    // A random UUID with its dashes removed gives a new boundary for each request,
                    // making a clash with the uploaded bytes unlikely.
                    String boundary = "----superid" + UUID.randomUUID().toString().replace("-", "");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    writeMultipart(out, boundary, request);
                    out.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            // getResponseCode completes the exchange; any status other than 200 becomes
            // IOException, so an error body is never read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return read(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    static String encodeParams(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The separator goes before every pair except the first, e.g. {a: 1, b: "x y"} gives
            // "a=1&b=x+y".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Writes every text field, then every file streamed 8 KB at a time, then the closing boundary
     * ending in --. Each part ends with CRLF before the next boundary line.
     */
    private static void writeMultipart(DataOutputStream out, String boundary, Request request) throws IOException {
        for (Map.Entry<String, String> e : request.getParams().entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n").getBytes("UTF-8"));
            out.write(e.getValue().getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> e : request.getFiles().entrySet()) {
            File file = e.getValue();
            // The part header carries the form name, the file's own name and a generic binary
            // content type, followed by a blank line before the bytes.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The final delimiter, with its trailing --, marks the end of the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        // The bytes are decoded as UTF-8 whatever charset the server declares.
        return bos.toString("UTF-8");
    }
}
