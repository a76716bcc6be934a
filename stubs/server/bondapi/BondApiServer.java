/*
 * Stand-in for the app's web API (https://api.example and https://api.bondapp.example), which can't
 * be had here. It answers the app's requests (form-encoded POSTs, JSON answers) with the bond
 * types, each device's bonds and push token (kept in memory by device id), and the draws read from
 * stubs/draws.csv. Repeated slashes in a path count as one, as on common web servers.
 * Clients reach it as an HTTPS proxy on the given port: each CONNECT tunnel is passed on to its TLS
 * server, whose certificate for both host names it makes with keytool into target/bondapi.p12
 * (password bondapi), for clients to trust.
 * Run from the project's folder: java stubs/server/bondapi/BondApiServer.java [port, default 8085]
 */
package bondapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BondApiServer {
    // a type's id is its place in this list, from 1
    private static final List<String> TYPES = Arrays.asList("Rs.100/", "Rs.200/", "Rs.750/", "Rs.1500/",
            "Rs.7500/", "Rs.15000/", "Rs.25000/", "Rs.40000/", "Rs.40000(premium)/");

    private final List<String[]> draws = new ArrayList<>(); // type id, number, prize, date
    private final Map<String, List<String[]>> bonds = new HashMap<>(); // device id -> type id, number
    private final Map<String, String> tokens = new HashMap<>();
    private static final String STORE_PASSWORD = "bondapi";
    private final HttpsServer server;

    public BondApiServer(int port) throws IOException, GeneralSecurityException, InterruptedException {
        for (String line : Files.readAllLines(Paths.get("stubs/draws.csv"))) {
            String[] draw = line.split(",");
            if (!line.startsWith("#")) {
                draws.add(new String[]{String.valueOf(TYPES.indexOf(draw[0]) + 1), draw[1], draw[2], draw[3]});
            }
        }
        Path store = Paths.get("target/bondapi.p12");
        if (!Files.exists(store)) {
            Files.createDirectories(store.getParent());
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storepass", STORE_PASSWORD, "-alias", "api",
                    "-keyalg", "EC", "-dname", "CN=api.example", "-validity", "3650",
                    "-ext", "SAN=dns:api.example,dns:api.bondapp.example").inheritIO().start().waitFor();
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(store.toFile(), STORE_PASSWORD.toCharArray()), STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try {
                    tunnel(proxy.accept());
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        new BondApiServer(port);
        System.out.println("web API stand-in on 127.0.0.1:" + port);
    }

    // skips the CONNECT request's head, answers it, then passes the bytes both ways
    private void tunnel(Socket client) {
        new Thread(() -> {
            try (Socket app = client; Socket api = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
                InputStream in = app.getInputStream();
                for (int last = 0; last != 0x0d0a0d0a; ) {
                    int b = in.read();
                    if (b < 0) {
                        return;
                    }
                    last = last << 8 | b;
                }
                app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Thread back = new Thread(() -> copy(api, app));
                back.start();
                copy(app, api);
                back.join();
            } catch (IOException | InterruptedException e) {
                // the tunnel ends with either side
            }
        }).start();
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    public synchronized String tokenOf(String deviceId) {
        return tokens.get(deviceId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String answer;
        int status = 200;
        try {
            answer = answer(exchange.getRequestURI().toString().replaceFirst("[?].*", "").replaceAll("/+", "/"), form);
        } catch (RuntimeException e) { // a form or a kept bond it can't read, such as an unknown type id
            answer = "{\"error\":\"server error\"}";
            status = 500;
        }
        if (answer == null) {
            answer = "{\"error\":\"not found\"}";
            status = 404;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String path, Map<String, String> form) {
        String device = form.get("device_id");
        List<String[]> held = bonds.computeIfAbsent(device, d -> new ArrayList<>());
        List<String> data = new ArrayList<>();
        switch (path) {
            case "/api/v1/prize-bond-types": // newest first
                for (int id = TYPES.size(); id > 0; id--) {
                    data.add(type(String.valueOf(id)));
                }
                return "{\"data\":" + data + "}";
            case "/api/v1/index":
                for (String[] bond : held) {
                    data.add("{\"bond_number\":" + quote(bond[1]) + ",\"bond_type\":" + type(bond[0]) + "}");
                }
                return "{\"data\":" + data + "}";
            case "/api/v1/add":
                held.add(new String[]{form.get("prize_bond_type_id"), form.get("bond_number")});
                return "{\"success\":true}";
            case "/api/v1/addmany":
                String first = form.get("start_bond_number");
                for (long n = Long.parseLong(first); n <= Long.parseLong(form.get("last_bond_number")); n++) {
                    String number = String.format("%0" + first.length() + "d", n);
                    held.add(new String[]{form.get("prize_bond_type_id"), number});
                }
                return "{\"success\":true}";
            case "/api/v1/delete":
                held.removeIf(bond -> bond[1].equals(form.get("bond_number")));
                return "{\"success\":true}";
            case "/api/v1/multiple-delete":
                for (int i = 0; form.containsKey("bond_numbers[" + i + "]"); i++) {
                    String number = form.get("bond_numbers[" + i + "]");
                    held.removeIf(bond -> bond[1].equals(number));
                }
                return "{\"success\":true}";
            case "/api/v1/singlecheck":
                String[] draw = draw(form.get("prize_bond_type_id"), form.get("bond_number"));
                return draw == null ? "{\"success\":false}" : "{\"success\":true,\"data\":" + win(draw) + "}";
            case "/api/v1/index_won":
                for (String[] bond : held) {
                    String[] won = draw(bond[0], bond[1]);
                    if (won != null) {
                        data.add(win(won));
                    }
                }
                return "{\"data\":" + data + "}";
            case "/api/v1/fcm":
                tokens.put(device, form.get("fcm_id"));
                return "{\"success\":true}";
            default:
                return null;
        }
    }

    private String[] draw(String typeId, String number) {
        for (String[] draw : draws) {
            if (draw[0].equals(typeId) && draw[1].equals(number)) {
                return draw;
            }
        }
        return null;
    }

    private static String type(String id) {
        return "{\"id\":" + Integer.parseInt(id) + ",\"name\":" + quote(TYPES.get(Integer.parseInt(id) - 1)) + "}";
    }

    private static String win(String[] draw) {
        return "{\"bond_number\":" + quote(draw[1]) + ",\"prize\":" + quote(draw[2])
                + ",\"date_published\":" + quote(draw[3]) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
