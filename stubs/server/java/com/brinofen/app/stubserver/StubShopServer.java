package com.brinofen.app.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the app's shop server (ServerConfig.BASE_URL / NEW_BASE_URL), which is not part of
 * this project. A plain loopback server for tests and the run command; it holds no shop logic.
 * <ul>
 * <li>GET and POST alike: the request path, without query string and trailing slashes, names the
 * document {@code <data folder>/<path>.json} (/Apistore/Cms/app_start -> Apistore/Cms/app_start.json).
 * In a document, {@code ${base}} is replaced by this server's base URL (for image path prefixes).</li>
 * <li>A path whose last part ends in .png/.jpg/.jpeg/.gif (optionally followed by an image
 * suffix such as {@code @!w350_mfit}) gets a small grey PNG.</li>
 * <li>Any other path gets HTTP 404.</li>
 * </ul>
 * Every request is kept (method, path, query fields, form fields of urlencoded and multipart
 * bodies; a multipart file part is kept as its file name) so that a caller can see what was sent.
 */
public class StubShopServer {

    /** One request as received. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        /** HTTP status answered. */
        public volatile int status;

        Request(String method, String path, Map<String, String> query, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
        }

        /** A form field, else a query field, else null. */
        public String field(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query)
                    + (form.isEmpty() ? "" : " " + form) + " -> " + status;
        }
    }

    private static final Pattern IMAGE = Pattern.compile("(?i)\\.(png|jpe?g|gif)(@[^/]*)?$");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final File dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private HttpServer server;
    private String baseUrl;
    private byte[] png;
    /** main prints each request here. */
    private PrintStream log;

    public StubShopServer(File dataDir) {
        this.dataDir = dataDir.getAbsoluteFile();
    }

    /** Starts on a free port of 127.0.0.1. */
    public StubShopServer start() throws IOException {
        return start(0);
    }

    public StubShopServer start(int port) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0xCCCCCC);
            }
        }
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    /** For example http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return baseUrl;
    }

    /** A copy of every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests whose path ends with the given text, oldest first. */
    public List<Request> requests(String pathEnd) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.endsWith(pathEnd)) {
                out.add(r);
            }
        }
        return out;
    }

    public void clearRequests() {
        requests.clear();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] body = readAll(exchange.getRequestBody());
            Request request = new Request(exchange.getRequestMethod(), path,
                    parseUrlEncoded(exchange.getRequestURI().getRawQuery()),
                    parseForm(exchange.getRequestHeaders().getFirst("Content-Type"), body));
            requests.add(request);

            byte[] answer = null;
            String type = "application/json; charset=utf-8";
            if (IMAGE.matcher(path).find()) {
                answer = png;
                type = "image/png";
            } else {
                File file = new File(dataDir, path + ".json");
                if (file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    answer = text.replace("${base}", baseUrl).getBytes(StandardCharsets.UTF_8);
                }
            }
            request.status = answer == null ? 404 : 200;
            if (log != null) {
                log.println(request);
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(answer);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String contentType, byte[] body) throws UnsupportedEncodingException {
        if (contentType == null || body.length == 0) {
            return new LinkedHashMap<>();
        }
        Matcher boundary = BOUNDARY.matcher(contentType);
        if (contentType.toLowerCase().startsWith("multipart/") && boundary.find()) {
            return parseMultipart(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1));
        }
        if (contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            return parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return new LinkedHashMap<>();
    }

    private static Map<String, String> parseUrlEncoded(String text) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    /** body is ISO-8859-1 text, so each char is one byte of the original. */
    private static Map<String, String> parseMultipart(String body, String boundary) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher file = PART_FILE.matcher(headers);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name.group(1), file.find() ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Usage: StubShopServer DATA_FOLDER [PORT]. Runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubShopServer DATA_FOLDER [PORT]");
            System.exit(2);
        }
        StubShopServer server = new StubShopServer(new File(args[0]))
                .start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        server.log = System.out;
        System.out.println("stand-in shop server on " + server.baseUrl() + " serving " + server.dataDir);
    }
}
