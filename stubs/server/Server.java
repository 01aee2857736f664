package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in for the app's server, listening on this machine's loopback only (JDK HttpServer).
 * GET /variables answers with the JSON file it is given; POST /feedback takes form fields and
 * appends them as one JSON line to the feedback file. Start it from the project directory with
 * {@code java stubs/server/Server.java [variables.json [feedback file [port]]]}.
 */
public class Server {
    /** The port that R.string.server_url names. */
    public static final int PORT = 18089;

    public final HttpServer http;

    /** Starts the server. */
    public Server(int port, final Path variables, final Path feedback) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/variables", ex -> answer(ex, 200, Files.readAllBytes(variables)));
        http.createContext("/feedback", ex -> {
            if (!ex.getRequestMethod().equals("POST")) {
                answer(ex, 405, new byte[0]);
                return;
            }
            StringBuilder line = new StringBuilder();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                line.append(line.length() == 0 ? "{" : ", ").append(quote(field[0])).append(": ")
                        .append(quote(field.length > 1 ? field[1] : ""));
            }
            Files.writeString(feedback, line.append("}\n"), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            answer(ex, 200, new byte[0]);
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    static void answer(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A form value, decoded, as a JSON string. */
    static String quote(String encoded) {
        String s = URLDecoder.decode(encoded, StandardCharsets.UTF_8);
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\t", "\\t") + "\"";
    }

    public static void main(String[] args) throws IOException {
        Path variables = Paths.get(args.length > 0 ? args[0] : "stubs/server/variables.json");
        Path feedback = Paths.get(args.length > 1 ? args[1] : "feedback.txt");
        int port = args.length > 2 ? Integer.parseInt(args[2]) : PORT;
        new Server(port, variables, feedback);
        System.out.println("Server on http://127.0.0.1:" + port + "/ answering " + variables + ", feedback to " + feedback);
    }
}
