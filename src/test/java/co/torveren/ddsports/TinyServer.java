/*
 * Runs a JDK HttpServer on loopback whose one handler, on /, logs each request's headers and path,
 * then serves the body put for that exact path or answers 404. Tests register bodies with put and
 * read paths or requests to count and inspect GETs. The collections are concurrent because the
 * handler runs on the server's thread while tests read them.
 */
package co.torveren.ddsports;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Serves fixed byte arrays on 127.0.0.1 (with simple Range support) and records request paths and headers. */
final class TinyServer implements AutoCloseable {
  final HttpServer server;
  final List<Map<String, List<String>>> requests = new CopyOnWriteArrayList<>();
  final List<String> paths = new CopyOnWriteArrayList<>();
  private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
  private final Map<String, String> types = new ConcurrentHashMap<>();

  TinyServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", ex -> {
      requests.add(Map.copyOf(ex.getRequestHeaders()));
      // Recorded before the lookup, so 404s count too.
      paths.add(ex.getRequestURI().getPath());
      byte[] body = bodies.get(ex.getRequestURI().getPath());
      if (body == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
      int start = 0;
      String range = ex.getRequestHeaders().getFirst("Range");
      if (range != null && range.startsWith("bytes=")) {
        // Only the start is read and the rest is always sent: bytes=100-199 on 500 bytes gives
        // 206, bytes 100-499/500 and 400 bytes.
        start = Integer.parseInt(range.substring(6, range.indexOf('-')));
      }
      ex.getResponseHeaders().add("Content-Type", types.get(ex.getRequestURI().getPath()));
      ex.getResponseHeaders().add("Accept-Ranges", "bytes");
      int len = body.length - start;
      if (start > 0) {
        ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
        ex.sendResponseHeaders(206, len);
      } else {
        ex.sendResponseHeaders(200, len);
      }
      try (OutputStream os = ex.getResponseBody()) { os.write(body, start, len); }
    });
    server.start();
  }

  /**
   * A second put on a path replaces its body and type.
   */
  String put(String path, String contentType, byte[] body) {
    bodies.put(path, body);
    types.put(path, contentType);
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  @Override public void close() { server.stop(0); }
}
