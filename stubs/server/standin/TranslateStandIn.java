// Stand-in for the three online translation services (Google-, Yandex- and Bing-style endpoints) and the "more apps" list server, run here instead of the real hosts.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Answers the three translation endpoints and an apps list on a local HttpServer, translating from
 * a words.tsv table. Unlike the real services, each whitespace-separated word found in the source
 * column is swapped for the same row's target cell, and any unknown word is passed through
 * unchanged, with no reordering or grammar.
 */
public final class TranslateStandIn {
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String TEXT = "text/plain; charset=UTF-8";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Integer> columns = new HashMap<>();
    private final List<Map<String, Integer>> lookup = new ArrayList<>(); // per column: word -> row index
    private final List<String[]> rows = new ArrayList<>();
    private final String apps;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private TranslateStandIn(Path dataDir) throws IOException {
        List<String> lines = Files.readAllLines(dataDir.resolve("words.tsv"), StandardCharsets.UTF_8);
        String[] codes = lines.get(0).trim().split("\t");
        for (int i = 0; i < codes.length; i++) {
            columns.put(codes[i].trim().toLowerCase(Locale.ROOT), i);
            lookup.add(new HashMap<>());
        }
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t");
            if (line.isBlank() || cells.length != codes.length) {
                continue;
            }
            for (int i = 0; i < cells.length; i++) {
                if (!cells[i].isBlank()) {
                    lookup.get(i).putIfAbsent(norm(cells[i]), rows.size());
                }
            }
            rows.add(cells);
        }
        apps = Files.readString(dataDir.resolve("apps.json"), StandardCharsets.UTF_8);
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        TranslateStandIn standIn = new TranslateStandIn(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", standIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = Path.of(args.length > 1 ? args[1] : "stubs/server");
        HttpServer server = start(port, dataDir);
        System.out.println("TranslateStandIn listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Thread.currentThread().join();
    }

    /** Word-by-word translation; returns null when a language code is unknown. */
    private String translate(String text, String from, String to) {
        Integer f = from == null ? null : columns.get(from.toLowerCase(Locale.ROOT));
        Integer t = to == null ? null : columns.get(to.toLowerCase(Locale.ROOT));
        if (f == null || t == null) {
            return null;
        }
        List<String> out = new ArrayList<>(); // an empty text splits into one "" token, giving ""
        for (String token : (text == null ? "" : text).trim().split("\\s+")) {
            Integer row = lookup.get(f).get(norm(token));
            out.add(row == null ? token : rows.get(row)[t]);
        }
        return String.join(" ", out);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String want = path.equals("/v2/OAuth2-13") ? "POST" : "GET";
            if (!List.of("/language/translate/v2", "/api/v1.5/tr.json/translate", "/v2/OAuth2-13",
                    "/v2/Http.svc/Translate", "/apps").contains(path)) {
                send(ex, 404, TEXT, "Not found: " + path);
                return;
            }
            if (!method.equals(want)) {
                ex.getResponseHeaders().set("Allow", want);
                send(ex, 405, TEXT, "Method not allowed; use " + want);
                return;
            }
            Map<String, String> q;
            try {
                q = parse(want.equals("POST") ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                        : ex.getRequestURI().getRawQuery());
            } catch (IllegalArgumentException e) { // malformed %-escape
                send(ex, 400, TEXT, "Bad request: " + e.getMessage());
                return;
            }
            switch (path) {
                case "/language/translate/v2" -> {
                    String result = translate(q.get("q"), q.get("source"), q.get("target"));
                    // Any non-empty key is accepted, where the real service checks it.
                    if (q.getOrDefault("key", "").isEmpty()) {
                        send(ex, 400, JSON, "{\"error\":{\"code\":400,\"message\":\"Missing API key\"}}");
                    } else if (result == null) {
                        send(ex, 400, JSON, "{\"error\":{\"code\":400,\"message\":\"Invalid language\"}}");
                    } else {
                        send(ex, 200, JSON, "{\"data\":{\"translations\":[{\"translatedText\":" + js(result) + "}]}}");
                    }
                }
                case "/api/v1.5/tr.json/translate" -> {
                    String lang = q.getOrDefault("lang", "");
                    int dash = lang.indexOf('-');
                    String result = dash < 0 ? null : translate(q.get("text"), lang.substring(0, dash), lang.substring(dash + 1));
                    if (q.getOrDefault("key", "").isEmpty()) {
                        send(ex, 403, JSON, "{\"code\":401,\"message\":\"API key is invalid\"}");
                    } else if (result == null) {
                        send(ex, 400, JSON, "{\"code\":501,\"message\":\"The specified translation direction is not supported\"}");
                    } else {
                        send(ex, 200, JSON, "{\"code\":200,\"lang\":" + js(lang) + ",\"text\":[" + js(result) + "]}");
                    }
                }
                case "/v2/OAuth2-13" -> {
                    if (q.getOrDefault("client_id", "").isEmpty() || q.getOrDefault("client_secret", "").isEmpty()
                            || !"client_credentials".equals(q.get("grant_type"))) {
                        send(ex, 400, JSON, "{\"error\":\"invalid_client\"}");
                        return;
                    }
                    byte[] raw = new byte[24];
                    RANDOM.nextBytes(raw);
                    String token = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
                    // Tokens are never removed, so one keeps working past the 600 seconds the
                    // reply advertises.
                    tokens.add(token);
                    send(ex, 200, JSON, "{\"access_token\":" + js(token)
                            + ",\"token_type\":\"http://schemas.xmlsoap.org/ws/2009/11/swt-token-profile-1.0\""
                            + ",\"expires_in\":\"600\",\"scope\":" + js(q.getOrDefault("scope", "")) + "}");
                }
                case "/v2/Http.svc/Translate" -> {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    // Any bearer token that this server has issued is accepted, whatever its age.
                    if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7).trim())) {
                        send(ex, 401, TEXT, "Unauthorized: missing or unknown bearer token");
                        return;
                    }
                    String result = translate(q.get("text"), q.get("from"), q.get("to"));
                    if (result == null) {
                        send(ex, 400, TEXT, "Unknown language code");
                    } else {
                        send(ex, 200, "application/xml; charset=utf-8",
                                "<string xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/\">" + xml(result) + "</string>");
                    }
                }
                default -> send(ex, 200, JSON, apps);
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                out.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String norm(String word) {
        return Normalizer.normalize(word, Normalizer.Form.NFC).toLowerCase(Locale.ROOT);
    }

    private static String js(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else {
                b.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return b.append('"').toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
