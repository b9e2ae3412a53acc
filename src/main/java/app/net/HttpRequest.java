/*
 * Sends one HTTP request over HttpURLConnection and leaves its status and response stream in
 * public fields. The constructor calls connect, which opens the connection, applies the headers
 * and then lets the subclass set the method. Before calling execute, a caller may fill the body
 * with encodeParams, or set file and fileField for a multipart upload. execute writes the body and
 * reads the status. It retries on EOFException and follows redirects by reconnecting and calling
 * itself again. Subclasses may wrap the input or output stream to report progress.
 */
package app.net;

import android.util.Log;
import android.util.Pair;

import logging.ExceptionLogger;

import util.StreamUtils;

import core.LogConfig;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import common.IoUtils;

import progress.ProgressListener;

public abstract class HttpRequest implements Request {
    public HttpURLConnection urlConnection;
    /**
     * Set by execute; it stays 0 until then.
     */
    public int responseCode;
    /**
     * Holds the error stream for a 4xx/5xx status or -1, and otherwise the normal stream, which a
     * subclass may wrap.
     */
    public InputStream inputStream;

    public ProgressListener progressListener;

    public String fileField;
    /**
     * A non-null file makes execute send multipart/form-data, with the file under the part name
     * held in fileField.
     */
    public File file;
    public Map<String, Object> formData;
    public Map<String, String> headers;
    public String body;
    /**
     * Used in both directions. During a multipart upload it is the total request size; after a
     * successful response it becomes the response Content-Length.
     */
    public int contentLength;
    /**
     * Counts EOF retries over the whole life of this object and is never reset, so retries before
     * and after a redirect share the limit of three.
     */
    public int retryCount = 0;

    public HttpRequest(URL url, Map<String, String> headers) throws IOException {
        connect(url, headers);
    }

    /**
     * Encode params for request's body.
     *
     * @param formData form fields to send in the request's body
     * @param nvps     params pairs of form key value
     */
    public final void encodeParams(Map<String, Object> formData, List<Pair<String, Object>> nvps) {
        // When formData is null, buf stays null and body becomes null; nvps are read only inside
        // that branch.
        StringBuilder buf = null;

        if (formData != null) {
            buf = new StringBuilder();
            this.formData = formData;
            int i = 0;
            for (Map.Entry<String, Object> entry : formData.entrySet()) {
                try {
                    // For example, {a=1, b="x y"} gives "a=1&b=x+y". The index check adds "&"
                    // between entries but not after the last one.
                    buf.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    ExceptionLogger.log(e);
                }
                if (i != formData.size() - 1)
                    buf.append("&");
                i++;
            }


            if (nvps != null) {
                int paramIndex = 0;
                for (final Pair<String, Object> param : nvps) {
                    String key = param.first.toString();
                    String value = param.second != null ? param.second.toString() : null;
                    // A pair with a null value is dropped completely, along with its separator.
                    if (value != null) {
                        // A separator goes before a pair whenever anything precedes it, so with
                        // form fields present every written pair starts with "&".
                        if (paramIndex != 0 || buf.length() > 0) {
                            buf.append("&");
                        }
                        try {
                            buf.append(URLEncoder.encode(key, "UTF-8"))
                                    .append("=")
                                    .append(URLEncoder.encode(value, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            ExceptionLogger.log(e);
                        }
                    }
                    paramIndex++;
                }
            }
        }
        body = buf != null ? buf.toString() : null;
    }

    /**
     * Sends the request, retrying up to three times on EOFException and following 301/302/303 redirects.
     */
    public final void execute() throws IOException {
        // Asks the server to close the connection after this response, so it is not kept for
        // reuse.
        urlConnection.setRequestProperty("Connection", "close");
        OutputStream os = null;
        // The boundary is the current time in hex. The header, every part and the closing line
        // must all use this same value.
        final String boundary = Long.toHexString(System.currentTimeMillis());
        if (file != null) {
            urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // A dry run into memory measures everything except the file bytes: the form parts, the
            // file part headers and the closing boundary. For example, 180 envelope bytes plus a
            // 1000-byte file give a fixed length of 1180, which the real write must match exactly.
            writeMultipart(boundary, outputStream, false);
            contentLength = (outputStream.toByteArray()).length;
            contentLength = (int) (file.length() + contentLength);
            urlConnection.setFixedLengthStreamingMode(contentLength);
            os = openOutputStream();
            // The second pass writes the same envelope plus the file bytes. It goes through
            // openOutputStream so a subclass can count progress against contentLength.
            writeMultipart(boundary, os, true);

        } else if (body != null) {
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // URL-encoded text is pure ASCII, so its char length equals its UTF-8 byte count.
            urlConnection.setFixedLengthStreamingMode(body.length());
            os = urlConnection.getOutputStream();
            try {
                os.write(body.getBytes("UTF-8"));
                os.flush();
            } catch (IOException e) {
                // A failed write still closes the stream and the connection.
                IoUtils.closeQuietly(os);
                urlConnection.disconnect();
                throw e;
            }
        }

        // Closing the request body before getResponseCode completes the upload; a failure on close
        // is only printed.
        final OutputStream[] closeables = {os};
        for (int i = 0, l = closeables.length; i < l; i++) {
            final OutputStream stream = closeables[i];
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // On EOFException, execute reconnects to the same URL with the last headers and calls
            // itself again, which resends the body. After three retries the exception propagates.
            responseCode = urlConnection.getResponseCode();
        } catch (EOFException e) {
            String message = new StringBuilder().append("EOFException, retrying the request, retry count: ").append(this.retryCount).toString();
            if (LogConfig.getInstance().logLevel == 2) {
                Log.e("QBASDK", message);
            }
            if (this.retryCount >= 3) {
                throw e;
            }
            this.retryCount += 1;

            URL url = urlConnection.getURL();

            connect(url, headers);
            execute();

        } catch (IOException e) {
            // Any other IOException gets one more attempt at reading the status; if that also
            // throws, the exception leaves execute.
            responseCode = urlConnection.getResponseCode();
        }
        boolean redirection = false;
        // Only 301, 302 and 303 responses that still arrive after the connection's own redirect
        // handling reach the manual path.
        if (responseCode != HttpURLConnection.HTTP_OK && (responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_SEE_OTHER)) {
            redirection = true;
        }
        if (redirection) {
            final String location = urlConnection.getHeaderField("Location");
            final URL current = urlConnection.getURL();
            // Resolving against the current URL handles a relative Location such as "/next".
            final URL target = new URL(current, location);
            if ("https".equalsIgnoreCase(current.getProtocol()) && !"https".equalsIgnoreCase(target.getProtocol())) {
                throw new ProtocolException("Redirect from https to " + target.getProtocol() + " is not allowed");
            }
            // Headers are passed on only to a target with the same protocol, host and port; a
            // cross-origin target gets none. The body and file fields are kept, so the recursive
            // execute sends them again.
            connect(target, isSameOrigin(current, target) ? headers : null);
            execute();
        } else if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST || responseCode == -1) {
            inputStream = urlConnection.getErrorStream();
        } else {
            // Read before openInputStream so GetRequest can report progress against it.
            contentLength = urlConnection.getContentLength();
            inputStream = openInputStream();
        }
    }

    private static boolean isSameOrigin(URL a, URL b) {
        int portA = a.getPort() != -1 ? a.getPort() : a.getDefaultPort();
        int portB = b.getPort() != -1 ? b.getPort() : b.getDefaultPort();
        return a.getProtocol().equalsIgnoreCase(b.getProtocol())
                && a.getHost().equalsIgnoreCase(b.getHost())
                && portA == portB;
    }

    public final void connect(URL url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Sets 30-second limits for connecting and for each read.
        connection.setConnectTimeout(30000);

        connection.setReadTimeout(30000);
        connection.setInstanceFollowRedirects(true);

        // Each call replaces urlConnection and headers. After a retry or redirect they describe
        // only the last connection.
        urlConnection = connection;
        this.headers = headers;

        if (headers != null) {
            for (String key : headers.keySet()) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }
        }
        // Runs last so the subclass sets the method and input/output flags on the newly opened
        // connection.
        setMethod();
    }

    public abstract void setMethod() throws ProtocolException;

    /**
     * These base streams report no progress; GetRequest and PostRequest override them.
     */
    public OutputStream openOutputStream() throws IOException {
        return urlConnection.getOutputStream();
    }

    public InputStream openInputStream() throws IOException {
        return urlConnection.getInputStream();
    }

    /**
     * Writes the form parts only when encodeParams produced a body, then the file part header.
     * With writeFileDataMultipart false the file bytes are left out, which is how execute measures
     * the envelope.
     */
    public final void writeMultipart(String mBoundary, OutputStream os, boolean writeFileDataMultipart) throws IOException {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(os, Charset.forName("UTF-8")), 8192);
            if (body != null)
                writeFormFields(mBoundary, writer);
            writeFileField(mBoundary, writer);
            if (writeFileDataMultipart) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    // The file bytes bypass the writer and go straight to os. writeFileField
                    // flushed the writer first, so the part header comes before the data.
                    StreamUtils.copy(fis, os);
                    os.flush();
                } catch (IOException e) {
                    // A file read failure ends the request; no closing boundary follows a
                    // truncated file.
                    e.printStackTrace();
                    throw e;
                } finally {
                    IoUtils.closeQuietly(fis);
                }
            }
            // A CRLF ends the file part, then "--boundary--" closes the multipart body.
            writer.write("\r\n");
            writer.flush();
            writer.write("--" + mBoundary + "--");
            writer.write("\r\n");
            writer.flush();
        } finally {
            // Closing the writer also closes os, so the caller's stream is closed here.
            if (writer != null)
                writer.close();
        }
    }

    public final void writeFormFields(String mBoundary, BufferedWriter writer) throws IOException {
        // Writes one text/plain part for each formData entry; values are written with toString and
        // are not URL-encoded.
        for (Map.Entry<String, Object> entry : formData.entrySet()) {
            writer.write("--" + mBoundary);
            writer.write("\r\n");
            writer.write("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
            writer.write("\r\n");

            writer.write("Content-Type: text/plain; charset=UTF-8");
            writer.write("\r\n");
            writer.write("\r\n");
            writer.write(entry.getValue().toString());
            writer.write("\r\n");
            writer.flush();
        }
    }

    public final void writeFileField(String mBoundary, BufferedWriter writer) throws IOException {
        writer.write("--" + mBoundary);
        writer.write("\r\n");
        writer.write("Content-Disposition: form-data; name=\"" + fileField +
                "\"; filename=\"" + file.getName() + "\"");
        writer.write("\r\n");
        // An unknown extension goes as generic binary data.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        // For example, "photo.jpg" maps to image/jpeg.
        writer.write("Content-Type: " + (contentType != null ? contentType : "application/octet-stream"));
        writer.write("\r\n");
        writer.write("Content-Transfer-Encoding: binary");
        writer.write("\r\n");
        writer.write("\r\n");
        writer.flush();
    }
}
