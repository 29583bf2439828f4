/* Local file server (JDK com.sun.net.httpserver) on 127.0.0.1 serving stubs/promo/files, the promo XML and icons MainActivity downloads and the editor's gift file. */
package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves the files under root by path; in .xml and .json files "{server}" becomes this server's own address,
 * so the image urls point back here. start also sets "promo.host", the setting MainActivity's and the editor's urls read.
 */
public final class PromoFileServer {
    private PromoFileServer() {
    }

    public static HttpServer start() throws IOException {
        Path root = Paths.get("stubs/promo/files").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            if (body != null && (file.toString().endsWith(".xml") || file.toString().endsWith(".json"))) {
                body = new String(body, StandardCharsets.UTF_8).replace("{server}", "http://" + host).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("promo.host", host);
        return server;
    }
}
