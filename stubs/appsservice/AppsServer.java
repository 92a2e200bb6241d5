package appsservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Stand-in for the maker's apps service behind APIClient, which cannot be reached here. It answers
 * POSTs on both endpoints that DevTeamAdApi resolves to with the apps in apps.json beside this
 * file, leaving out the app whose package is the form field key, and serves the icons under
 * icons/. The app's URLs stay as they are: a JVM with http.proxyHost=127.0.0.1 and
 * http.proxyPort=PORT sends them here.
 * Run: mvn -B -q compile exec:java -Dexec.mainClass=appsservice.AppsServer -Dexec.arguments=PORT
 */
public class AppsServer {
    static final String MORE_APPS = "/relatedapps/api/v1/index.php/more_apps/api/get_list/1";
    static final String CAMPAIGNS = "/campaigns/api/v1/index.php/api/get_all_more_app";
    static final String ICONS = "/icons/";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/appsservice"));
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port), serving the data in dir. */
    public static HttpServer start(int port, final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler apps = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String key = formField(new String(read(exchange.getRequestBody()), "UTF-8"), "key");
                if (!"POST".equals(exchange.getRequestMethod()) || key == null) {
                    send(exchange, 400, "application/json", "{\"error\":\"POST the form field key\"}".getBytes("UTF-8"));
                    return;
                }
                send(exchange, 200, "application/json", apps(new File(dir, "apps.json"), key).getBytes("UTF-8"));
            }
        };
        server.createContext(MORE_APPS, apps);
        server.createContext(CAMPAIGNS, apps);
        server.createContext(ICONS, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File icon = new File(new File(dir, "icons"), new File(exchange.getRequestURI().getPath()).getName());
                if (!icon.isFile()) {
                    send(exchange, 404, "text/plain", "no such icon".getBytes("UTF-8"));
                    return;
                }
                send(exchange, 200, "image/png", read(new FileInputStream(icon)));
            }
        });
        server.start();
        return server;
    }

    /** The data file's apps without the one whose package is key. */
    static String apps(File data, String key) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(data), "UTF-8")) {
            JsonObject all = new JsonParser().parse(reader).getAsJsonObject();
            JsonArray others = new JsonArray();
            for (JsonElement app : all.getAsJsonArray("data")) {
                if (!key.equals(app.getAsJsonObject().get("package").getAsString())) {
                    others.add(app);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", others);
            return answer.toString();
        }
    }

    static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && URLDecoder.decode(pair.substring(0, equals), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }

    static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
