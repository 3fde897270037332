package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the app's article server, on 127.0.0.1. GET /category?date=S and /article?date=S
 * answer {"result": [...], "time": now} with the entries of the data file changed after S (unix
 * seconds). The data file is read on each request, so a run can change it between syncs; its
 * path is kept in a system property, so a server started from another class loader serves it. In it,
 * an entry's "changed" is its change time, and an article's "age" is how many days before today
 * it is dated (at 08:00); both stay on the server.
 */
public final class ArticleServer {
    private static final String DATA = "article.server.data";

    /** Starts the server once per process; later calls only switch the data file. */
    public static synchronized void start(int port, File dataFile) throws IOException {
        boolean running = System.getProperty(DATA) != null;
        System.setProperty(DATA, dataFile.getAbsolutePath());
        if (running) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ArticleServer::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String table = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getQuery();
        long since = query != null && query.startsWith("date=") ? Long.parseLong(query.substring(5)) : 0;
        byte[] body;
        int status = 200;
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty(DATA)).toPath()), StandardCharsets.UTF_8));
            JSONArray entries = all.optJSONArray(table);
            if (entries == null) {
                throw new IllegalArgumentException("no table " + table);
            }
            JSONArray result = new JSONArray();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
                if (entry.getLong("changed") > since) {
                    entry.remove("changed");
                    if (entry.has("age")) {
                        entry.put("date", dayBefore(entry.getInt("age")));
                        entry.remove("age");
                    }
                    result.put(entry);
                }
            }
            body = new JSONObject().put("result", result).put("time", System.currentTimeMillis() / 1000)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 404;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String dayBefore(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(day.getTime());
    }

    /** Runs the server alone: port and data file. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }
}
