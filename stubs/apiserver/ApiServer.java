// Stands in for the app's API server (config, servers, blocked apps, location, encrypted configs)
// and for the VPN servers' TCP side; serves from the files in its data directory, on loopback only.
package apiserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import javax.crypto.Cipher;

/** Usage: java apiserver.ApiServer [dataDir (stubs/apiserver/data)] [port (8080; 0 = free port)]. */
public class ApiServer {
    /** The port the .ovpn remotes name; the Tokyo config names 11941, where nobody listens. */
    public static final int VPN_PORT = 11940;
    /** Loopback addresses whose VPN port is already open in this JVM. */
    static final Set<String> vpnBound = new HashSet<>();

    final Path data;
    final ObjectMapper json = new ObjectMapper();
    public int port;
    HttpServer http;

    public ApiServer(Path dataDir, int port) {
        this.data = dataDir;
        this.port = port;
    }

    /** Starts serving; returns the bound port. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
        listenVpn("127.0.0.1");
        for (JsonNode country : read("servers.json").get("data")) {
            for (JsonNode server : country.path("servers")) {
                listenVpn(server.get("ip").asText());
            }
        }
        return port;
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object body = null;
        try {
            if (path.equals("/config")) body = read("config.json");
            else if (path.equals("/servers")) body = read("servers.json");
            else if (path.equals("/blocked")) body = read("blocked.json");
            else if (path.equals("/location")) body = location(ex.getRemoteAddress().getAddress().getHostAddress());
            else if (path.startsWith("/configs/")) body = config(Integer.parseInt(path.substring(9)));
        } catch (NumberFormatException | java.nio.file.NoSuchFileException e) {
            body = null;
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        byte[] out = body == null ? "{}".getBytes() : json.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    JsonNode read(String name) throws IOException {
        return json.readTree(data.resolve(name).toFile());
    }

    /** The caller's address looked up in location.json (else its "default"), with ip set to that address. */
    JsonNode location(String ip) throws IOException {
        JsonNode table = read("location.json");
        return ((ObjectNode) (table.has(ip) ? table.get(ip) : table.get("default"))).put("ip", ip);
    }

    /** FileDto of one .ovpn: RSA/PKCS#1 over 117-byte pieces, each block Base64, blocks joined. */
    JsonNode config(int file) throws Exception {
        byte[] text = Files.readAllBytes(data.resolve("ovpn/" + file + ".ovpn"));
        byte[] key = Base64.getDecoder().decode(new String(Files.readAllBytes(data.resolve("public.key"))).trim());
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pub);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length; i += 117) {
            sb.append(Base64.getEncoder().encodeToString(cipher.doFinal(text, i, Math.min(117, text.length - i))));
        }
        return json.createObjectNode().put("id", file).put("v", 1).put("file", sb.toString());
    }

    /** Opens the VPN port on one loopback address (once per JVM); each connection echoes until closed. */
    static synchronized void listenVpn(String ip) {
        if (!vpnBound.add(ip)) return;
        try {
            ServerSocket ss = new ServerSocket(VPN_PORT, 50, InetAddress.getByName(ip));
            daemon(() -> {
                while (true) {
                    Socket s = ss.accept();
                    daemon(() -> {
                        try (Socket c = s; InputStream in = c.getInputStream(); OutputStream out = c.getOutputStream()) {
                            in.transferTo(out);
                        }
                    });
                }
            });
        } catch (IOException e) {
            System.err.println("VPN port " + ip + ":" + VPN_PORT + " not opened: " + e);
        }
    }

    interface IoTask {
        void run() throws IOException;
    }

    static void daemon(IoTask task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Paths.get(args.length > 0 ? args[0] : "stubs/apiserver/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("API stand-in on http://127.0.0.1:" + server.start() + ", VPN port " + VPN_PORT);
    }
}
