// Stand-in for the IP-location service (a server that can't be had here): a loopback HTTP server
// that answers GET /json/ with the status and the location it holds, as a JSON body. It points the
// JVM's http.proxyHost/http.proxyPort at itself, so the service's fixed URL reaches it and never
// the real host.
package ipapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class IpLocationServer {

    private volatile int mStatus = 200;
    private volatile String mLocation;

    public IpLocationServer(String location) throws IOException {
        mLocation = location;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/json/", exchange -> {
            byte[] body = mLocation.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(mStatus, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void setLocation(int status, String location) {
        mStatus = status;
        mLocation = location;
    }
}
