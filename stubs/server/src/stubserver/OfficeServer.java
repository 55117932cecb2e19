// Stand-in for the school's office server and the outside hosts the app calls (SOAP, portal, weather, APK):
// an HTTP proxy endpoint plus a CONNECT tunnel to a local HTTPS server, answering from an H2 database.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.h2.tools.RunScript;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OfficeServer {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private final String url = "jdbc:h2:mem:office" + COUNT.incrementAndGet() + "_" + System.nanoTime() + ";DB_CLOSE_DELAY=-1";
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Connection conn;
    private final Office office;
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;

    private OfficeServer(int port, Reader seed) throws Exception {
        conn = DriverManager.getConnection(url);
        RunScript.execute(conn, seed);
        office = new Office(conn);
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, lo);
        http.start();
        https.start();
        pool.execute(this::accept);
    }

    public static OfficeServer start(int port) {
        try (Reader seed = new InputStreamReader(OfficeServer.class.getResourceAsStream("/seed.sql"), StandardCharsets.UTF_8)) {
            return new OfficeServer(port, seed);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getTunnelPort() {
        return tunnel.getLocalPort();
    }

    public Connection db() throws SQLException {
        return DriverManager.getConnection(url);
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        close(tunnel);
        pool.shutdownNow();
        try {
            conn.createStatement().execute("SHUTDOWN");
        } catch (SQLException ignored) {
        }
    }

    /** args: [port (default 8080; the CONNECT tunnel takes the next one)] [seed.sql path (default: the class path copy)] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        OfficeServer s;
        if (args.length > 1) {
            try (Reader seed = Files.newBufferedReader(Paths.get(args[1]))) {
                s = new OfficeServer(port, seed);
            }
        } else {
            s = start(port);
        }
        System.out.println("http.proxyPort=" + s.getPort() + " https.proxyPort=" + s.getTunnelPort());
    }

    private static SSLContext ssl() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "target/stub-tls.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI u = ex.getRequestURI();
        String host = u.getScheme() != null ? u.getHost() : ex.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
        String path = u.getPath();
        Map<String, String> q = query(u.getRawQuery());
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out = null;
        try {
            synchronized (office) {
                switch (host) {
                    case "app.school.example":
                        type = "text/xml; charset=utf-8";
                        out = utf8(office.soap(ex.getRequestBody()));
                        break;
                    case "oa.portal.example":
                        if (path.endsWith("/GetToken")) {
                            out = utf8(office.token(q));
                        } else if (path.endsWith("/SingleLog")) {
                            type = "text/html; charset=utf-8";
                            out = utf8(office.singleLog(q));
                        }
                        break;
                    case "api.accuweather.com":
                        out = utf8(path.startsWith("/locations/") ? office.location(q.getOrDefault("q", ""))
                                : office.weather(path.replaceAll(".*/v1/(.*)\\.json$", "$1")));
                        break;
                    case "wap.oa.school.example":
                        if (path.matches(".*ylxy_v\\d+\\.apk")) {
                            type = "application/vnd.android.package-archive";
                            out = office.apk(Integer.parseInt(path.replaceAll(".*ylxy_v(\\d+)\\.apk", "$1")));
                        }
                        break;
                }
            }
        } catch (Office.Fault f) {
            code = 500;
            type = "text/xml; charset=utf-8";
            out = utf8("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault><faultcode>s:Client</faultcode>"
                    + "<faultstring>" + f.getMessage() + "</faultstring></s:Fault></s:Body></s:Envelope>");
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
        }
        if (out == null) {
            code = code == 200 ? 404 : code;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Raw query values: Base64 '+' and '=' stay as sent. */
    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) m.put(p.substring(0, i), p.substring(i + 1));
            }
        }
        return m;
    }

    private static byte[] utf8(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    private void accept() {
        while (!tunnel.isClosed()) {
            try {
                Socket s = tunnel.accept();
                pool.execute(() -> connect(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers "CONNECT host:443" and pipes the bytes to the local HTTPS server. */
    private void connect(Socket s) {
        try {
            InputStream in = s.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int c = in.read();
                if (c < 0) throw new IOException("closed");
                head.append((char) c);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                s.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                close(s);
                return;
            }
            // The host and port named in the CONNECT line are ignored here: every tunnel goes to
            // the local HTTPS server, which then picks its answer from the request's Host header.
            // A forwarding proxy, by contrast, would connect to the named target.
            Socket t = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            pool.execute(() -> pipe(t, s));
            pipe(s, t);
        } catch (IOException e) {
            close(s);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        }
        close(from);
        close(to);
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
