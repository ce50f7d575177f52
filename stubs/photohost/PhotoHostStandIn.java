/*
 * Stand-in for the photo host that DetalleElementoRecursos names for the business photos
 * (http://recursos.example/archivos/fotos/empresas/<foto>), which can't be reached from these
 * machines. An HTTP server on the JDK's com.sun.net.httpserver, on a free loopback port: it serves
 * the files under its own folder (stubs/photohost, from the project's root) by the request's
 * decoded path, and answers 404 for a name it does not hold. A caller reaches it through Java's
 * proxy settings (http.proxyHost, http.proxyPort), so the URL in the app's code stays as it is.
 */
package photohost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class PhotoHostStandIn {

    private static final File FOLDER = new File("stubs/photohost");
    private final HttpServer server;

    public PhotoHostStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(FOLDER, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public InetSocketAddress address() {
        return server.getAddress();
    }

    public void stop() {
        server.stop(0);
    }
}
