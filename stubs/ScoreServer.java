/*
 * STAND-IN for the game's score server (www.scores.example), which cannot be had here.
 * A single-file Java program: java stubs/ScoreServer.java PORT
 * The game reaches it through the JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT):
 * only the path and the query of each request count. It keeps what it is sent in memory.
 *   /score/scoresubmission.asp?game=G&name=N&score=S&email=E  records the entry, answers OK
 *   /score/globalhighscore1.asp?game=G&top=K                  the K best of game G, highest first,
 *                                                             each "rank.name,-score", joined by "~~"
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
    record Entry(String game, String name, String email, int score) {}

    private static final List<Entry> entries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/score/scoresubmission.asp", ex -> {
            Map<String, String> q = query(ex);
            synchronized (entries) {
                entries.add(new Entry(q.get("game"), q.get("name"), q.get("email"), Integer.parseInt(q.get("score"))));
            }
            answer(ex, 200, "OK");
        });
        server.createContext("/score/globalhighscore1.asp", ex -> {
            Map<String, String> q = query(ex);
            List<Entry> best = new ArrayList<>();
            synchronized (entries) {
                for (Entry e : entries)
                    if (e.game().equals(q.get("game")))
                        best.add(e);
            }
            best.sort((a, b) -> b.score() - a.score());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < best.size() && i < Integer.parseInt(q.get("top")); i++)
                sb.append(i == 0 ? "" : "~~").append(i + 1).append('.').append(best.get(i).name()).append(",-").append(best.get(i).score());
            answer(ex, 200, sb.toString());
        });
        server.createContext("/", ex -> answer(ex, 404, "not found"));
        server.start();
        System.out.println("score server stand-in on 127.0.0.1:" + args[0]);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void answer(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
