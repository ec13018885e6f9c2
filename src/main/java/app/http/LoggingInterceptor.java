/*
 * Logs each call passing through the interceptor chain at the detail chosen by level: NONE
 * forwards untouched, BASIC logs a request line and a status line with sizes, HEADERS adds
 * headers, and BODY adds bodies. All output goes through logger.logLongMessage, each line led by
 * the request's NamedValue tag when prefixEnabled. The request body is written into a fresh
 * Buffer, while the response body is buffered whole, gunzipped into a separate copy when needed,
 * and read only through clones or copies. isPlainText and isBinaryType decide whether text is
 * printed; JSON goes through LogFormatter.formatJson and other text through logPlainBody.
 */
package app.http;

import com.amap.api.col._3nsl.k0_2;
import com.tencent.cloud.huiyansdkface.okhttp3.E_2;
import com.tencent.cloud.huiyansdkface.okhttp3.I;
import com.tencent.cloud.huiyansdkface.okhttp3.K_2;
import com.tencent.cloud.huiyansdkface.okhttp3.t_2;
import com.tencent.cloud.huiyansdkface.okhttp3.v_2;
import com.tencent.cloud.huiyansdkface.okhttp3.w_2;
import com.tencent.cloud.huiyansdkface.okhttp3.x_2;
import com.tencent.cloud.huiyansdkface.okhttp3.y_2;
import com.tencent.cloud.huiyansdkface.okio.Buffer;
import com.tencent.cloud.huiyansdkface.okio.BufferedSource;
import com.tencent.cloud.huiyansdkface.okio.GzipSource;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.ui.binding.ModuleDelegate;
import body.RequestPayload;
import app.callbacks.LogFormatter;
import chain.InterceptorChain;
import chain.ResponseChecks;
import connection.ActiveConnection;

import org.json.JSONException;

public final class LoggingInterceptor implements v_2 {

    /**
     * Fallback charset, handed to the content type's a(charset) when the body declares one and
     * used as is when it does not.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final k0_2 bufferSpec = new k0_2(18);
    public Logger logSink;
    /**
     * When true, plain-text bodies go through the binary, JSON and (for requests) multipart
     * handling; when false they are printed as raw text.
     */
    public boolean logBody;
    public boolean prefixEnabled;
    /**
     * maxLength and prettyPrint are forwarded to LogFormatter when formatting JSON or plain text.
     */
    public int maxLength;
    public boolean prettyPrint;
    public ModuleDelegate logger;
    /**
     * Names whose header values logHeader masks; volatile, like level, so updates from another
     * thread are seen on the next call.
     */
    public volatile Set headerNames;
    public volatile LogLevel level;

    /**
     * Copies at most the first 64 bytes without consuming the source (a 100-byte buffer yields 64,
     * a 10-byte one all 10), then checks up to 16 code points; any ISO control character other
     * than whitespace means not plain text. An empty buffer passes, and an EOFException while
     * decoding counts as not plain text.
     */
    public static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
            buffer.copyTo(prefix, 0L, byteCount);
            for (int i = 0; i < 16 && !prefix.exhausted(); ++i) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * True when the content type's b field is video, image or audio, or when it equals the
     * constant w_2.m; a null content type is not binary.
     */
    public static boolean isBinaryType(w_2 contentType) {
        if (contentType != null) {
            String type = contentType.b;
            if ("video".equals(type) || "image".equals(type) || "audio".equals(type) ||
                    w_2.m.equals(contentType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final I a(InterceptorChain chain) throws IOException {
        // Level is read once into a local so a concurrent setLevel cannot change the detail
        // halfway through one call.
        LogLevel level = this.level;
        E_2 request = chain.request;

        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }

        // BODY implies headers too: shouldLog is true for HEADERS and BODY, false for BASIC.
        boolean logBodyEnabled = level == LogLevel.BODY;
        boolean shouldLog = logBodyEnabled || level == LogLevel.HEADERS;

        RequestPayload requestBody = request.d;
        ActiveConnection connection = chain.connection;
        String requestLine = "--> " + request.b + ' ' + request.a +
                (connection != null ? " " + connection.protocol : "");

        // Only at BASIC is the body size appended here, as " (120-byte body)" for a 120-byte body;
        // at HEADERS and BODY it is logged as its own line instead.
        if (!shouldLog && requestBody != null) {
            requestLine = requestLine + " (" + requestBody.contentLength() + "-byte body)";
        }

        // The request's e map is looked up by the NamedValue class; Class.cast of null yields
        // null, so a request without that entry gets no prefix.
        NamedValue namedValue = (NamedValue) NamedValue.class.cast(request.e.get(NamedValue.class));
        String prefix = "";
        if (this.prefixEnabled && namedValue != null) {
            prefix = namedValue.value;
        }
        this.logger.logLongMessage(prefix + requestLine);

        if (shouldLog) {
            if (requestBody != null) {
                if (requestBody.contentType() != null) {
                    this.logger.logLongMessage(prefix + "Content-Type: " + requestBody.contentType());
                }
                // A contentLength of -1 suppresses the Content-Length line.
                if (requestBody.contentLength() != -1L) {
                    this.logger.logLongMessage(prefix + "Content-Length: " + requestBody.contentLength());
                }
            }

            t_2 headers = request.c;
            int headerCount = headers.f();
            for (int i = 0; i < headerCount; ++i) {
                String name = headers.d(i);
                // Content-Type and Content-Length are skipped here because they were taken from
                // the body above; without a body they are not logged at all.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    this.logHeader(prefix, headers, i);
                }
            }

            if (logBodyEnabled && requestBody != null) {
                String encoding = request.c.c("Content-Encoding");
                // Bodies with an encoding other than identity or gzip are not printed; a gzip
                // request body is not decompressed but goes through the plain-text check below as
                // written.
                if (encoding != null && !encoding.equalsIgnoreCase("identity") &&
                        !encoding.equalsIgnoreCase("gzip")) {
                    this.logger.logLongMessage(prefix + "--> END " + request.b + " (encoded body omitted)");
                } else {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    Charset charset = UTF8;
                    w_2 contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.a(charset);
                    }
                    // Logs the prefix alone as a blank separator line before the body.
                    this.logger.logLongMessage("" + prefix);

                    // Non-plain-text bodies fall to the final else and are reported only by size;
                    // plain text is printed either through the logBody branches or raw.
                    if (isPlainText(buffer)) {
                        if (this.logBody) {
                            if (isBinaryType(contentType)) {
                                this.logger.logLongMessage(prefix + "--> END " + request.b + " (binary "
                                        + requestBody.contentLength() + "-byte body omitted)");
                            } else if (contentType != null && "json".equals(contentType.c)) {
                                // JSON is recognized only by the content type's c field equalling
                                // "json"; if formatJson throws, the unformatted string is logged
                                // instead.
                                String json = buffer.readString(charset);
                                try {
                                    String formatted = LogFormatter.formatJson(json, this.maxLength, this.prettyPrint);
                                    this.logger.logLongMessage(prefix + "\n" + formatted);
                                    this.logger.logLongMessage(prefix + "--> END " + request.b
                                            + " (" + requestBody.contentLength() + "-byte body)");
                                } catch (JSONException e) {
                                    this.logger.logLongMessage(prefix + json);
                                    this.logger.logLongMessage(prefix + "--> END " + request.b
                                            + " (" + requestBody.contentLength() + "-byte body)");
                                }
                            } else if (requestBody instanceof y_2) {
                                // multipart body
                                y_2 multipart = (y_2) requestBody;
                                List parts = multipart.l;
                                // Each part is logged as the multipart's j value, the part.a
                                // string, then its content: omitted for binary types, formatted
                                // for JSON and passed to logPlainBody otherwise; the charset of
                                // the whole body is reused for every part.
                                for (Object partObj : parts) {
                                    x_2 part = (x_2) partObj;
                                    this.logger.logLongMessage(prefix + multipart.j.utf8());
                                    RequestPayload partBody = part.b;
                                    String partHeaders = part.a.toString();
                                    this.logger.logLongMessage(prefix + partHeaders);

                                    if (isBinaryType(partBody.contentType())) {
                                        this.logger.logLongMessage(prefix + "(binary "
                                                + partBody.contentLength() + "-byte body omitted)");
                                    } else {
                                        w_2 partType = partBody.contentType();
                                        if (partType != null && "json".equals(partType.c)) {
                                            Buffer partBuffer = new Buffer();
                                            partBody.writeTo(partBuffer);
                                            String partContent = partBuffer.readString(charset);
                                            try {
                                                String formatted = LogFormatter.formatJson(partContent, this.maxLength, this.prettyPrint);
                                                this.logger.logLongMessage(prefix + "\n" + formatted);
                                            } catch (JSONException e) {
                                                this.logger.logLongMessage(prefix + partContent);
                                            }
                                        } else {
                                            Buffer partBuffer = new Buffer();
                                            partBody.writeTo(partBuffer);
                                            this.logPlainBody(prefix, partBuffer.readString(charset));
                                        }
                                    }
                                }
                                this.logger.logLongMessage(prefix + "--> END " + request.b
                                        + " (" + requestBody.contentLength() + "-byte body)");
                            } else {
                                this.logPlainBody(prefix, buffer.readString(charset));
                                this.logger.logLongMessage(prefix + "--> END " + request.b
                                        + " (" + requestBody.contentLength() + "-byte body)");
                            }
                        } else {
                            // With logBody false, plain text is printed without checking for
                            // binary, JSON or multipart types.
                            this.logPlainBody(prefix, buffer.readString(charset));
                            this.logger.logLongMessage(prefix + "--> END " + request.b
                                    + " (" + requestBody.contentLength() + "-byte body)");
                        }
                    } else {
                        this.logger.logLongMessage(prefix + "--> END " + request.b
                                + " (binary " + requestBody.contentLength() + "-byte body omitted)");
                    }
                }
            } else {
                this.logger.logLongMessage(prefix + "--> END " + request.b);
            }
        }

        // Timing starts after the request has been logged, so tookMs covers the rest of the chain
        // and the response but not this logging.
        long startTime = System.nanoTime();
        I response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Log failure
            this.logger.logLongMessage(prefix + "<-- HTTP FAILED: " + e);
            // Rethrown after logging so the caller still receives the original failure.
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        K_2 responseBody = response.g;
        // contentLength comes from the response body's c(); -1 is reported as "unknown-length",
        // 512 as "512-byte".
        long contentLength = responseBody.c();
        String bodySize = contentLength != -1L
                ? contentLength + "-byte" : "unknown-length";

        // The status line joins response fields c and d (d left out when empty), the a.a value and
        // the elapsed time, e.g. "(35ms)"; at BASIC it also carries the body size, giving "(35ms,
        // 512-byte body)".
        this.logger.logLongMessage(prefix + "<-- " + response.c +
                (response.d.isEmpty() ? "" : " " + response.d) + ' ' +
                response.a.a + " (" + tookMs + "ms" +
                (!shouldLog ? ", " + bodySize + " body" : "") + ')');

        if (shouldLog) {
            t_2 responseHeaders = response.f;
            int headerCount = responseHeaders.f();
            for (int i = 0; i < headerCount; ++i) {
                this.logHeader(prefix, responseHeaders, i);
            }

            // Body text is attempted only at BODY and when ResponseChecks.hasBody allows it;
            // otherwise a bare END line is logged.
            if (logBodyEnabled && ResponseChecks.hasBody(response)) {
                String contentEncoding = response.f.c("Content-Encoding");
                if (contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity") &&
                        !contentEncoding.equalsIgnoreCase("gzip")) {
                    this.logger.logLongMessage(prefix + "<-- END HTTP (encoded body omitted)");
                } else {
                    // Buffer the whole body so it can be read for logging and still be consumed downstream
                    BufferedSource selfSource = responseBody.e();
                    selfSource.request(Long.MAX_VALUE);
                    // responseBuffer is the source's own buffer, so the code below only copies,
                    // clones or measures it and never reads from it directly.
                    Buffer responseBuffer = selfSource.buffer();

                    Long gzippedLength = null;
                    if ("gzip".equalsIgnoreCase(responseHeaders.c("Content-Encoding"))) {
                        // gzippedLength keeps the compressed size; decompression reads a clone
                        // into a new Buffer, so 300 compressed bytes that expand to 1200 give
                        // "(1200-byte, 300-gzipped-byte body)".
                        gzippedLength = responseBuffer.size();
                        try (GzipSource gzipSource = new GzipSource(responseBuffer.clone())) {
                            responseBuffer = new Buffer();
                            responseBuffer.writeAll(gzipSource);
                        }
                    }

                    Charset charset = UTF8;
                    w_2 contentType = responseBody.d();
                    if (contentType != null) {
                        charset = contentType.a(charset);
                    }

                    // A binary body returns early with its own END line, so the shared END line at
                    // the bottom is not logged twice.
                    if (!isPlainText(responseBuffer)) {
                        this.logger.logLongMessage("" + prefix);
                        this.logger.logLongMessage(prefix + "<-- END HTTP (binary " +
                                responseBuffer.size() + "-byte body omitted)");
                        return response;
                    }

                    // The check uses the length from c(), not the buffered size: 0 skips printing
                    // the text, while -1 still prints it.
                    if (contentLength != 0L) {
                        if (this.logBody) {
                            if (isBinaryType(contentType)) {
                                this.logger.logLongMessage("" + prefix);
                                this.logger.logLongMessage(prefix + "<-- END HTTP (binary " +
                                        responseBuffer.size() + "-byte body omitted)");
                            } else if (contentType != null && "json".equals(contentType.c)) {
                                // Read from a clone so the buffered body stays intact for the
                                // caller.
                                String json = responseBuffer.clone().readString(charset);
                                try {
                                    String formatted = LogFormatter.formatJson(json, this.maxLength, this.prettyPrint);
                                    this.logger.logLongMessage(prefix + "\n" + formatted);
                                } catch (JSONException e) {
                                    this.logger.logLongMessage(prefix + json);
                                }
                            } else {
                                this.logger.logLongMessage("" + prefix);
                                this.logger.logLongMessage(prefix +
                                        responseBuffer.clone().readString(charset));
                            }
                        } else {
                            this.logger.logLongMessage("" + prefix);
                            this.logger.logLongMessage(prefix +
                                    responseBuffer.clone().readString(charset));
                        }
                    }

                    this.logger.logLongMessage(prefix + (gzippedLength != null
                            ? "<-- END HTTP (" + responseBuffer.size() + "-byte, "
                            + gzippedLength + "-gzipped-byte body)"
                            : "<-- END HTTP (" + responseBuffer.size() + "-byte body)"));
                }
            } else {
                // Reached at HEADERS, or at BODY when the response has no body.
                this.logger.logLongMessage(prefix + "<-- END HTTP");
            }
        }

        return response;
    }

    /**
     * Values of headers whose name is in headerNames are replaced by a fixed mask; the name is
     * still logged.
     */
    public final void logHeader(String prefix, t_2 headers, int i) {
        String value = this.headerNames.contains(headers.d(i))
                ? "██" : headers.g(i);
        this.logger.logLongMessage(prefix + headers.d(i) + ": " + value);
    }

    /**
     * With prettyPrint on and a non-null body, the text goes through LogFormatter.formatText
     * limited by maxLength; otherwise it is logged as is, a null body appearing as "null" by
     * string concatenation.
     */
    public final void logPlainBody(String prefix, String body) {
        if (this.prettyPrint && body != null) {
            this.logger.logLongMessage(prefix + LogFormatter.formatText(this.maxLength, body));
        } else {
            this.logger.logLongMessage(prefix + body);
        }
    }

    /**
     * Null is rejected with a NullPointerException, so level is never set to null through this
     * method; NONE turns logging off.
     */
    public final void setLevel(LogLevel level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
    }

}
