// Stand-in for the servers the program reaches over the network: Amazon SimpleDB (every region host), Amazon IAM,
// the connectivity probe http://s3.amazonaws.com/soap and the update site http://updates.example (version check, tips).
package com.aldedex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on 127.0.0.1 (HTTPS 443, HTTP 80) and hands each request to a service by its Host header.
 * Arguments: the stubs directory (accounts, latest-version, tips/), the PKCS12 key store and its password.
 */
public final class StubServer {

  /** A key pair of an account: from the accounts file, or made by IAM CreateAccessKey for a user. */
  static final class Credential {
    final String accessKeyId;
    final String secret;
    final String account;
    final String created = now();
    volatile String user;
    volatile boolean active = true;

    Credential(String accessKeyId, String secret, String account, String user) {
      this.accessKeyId = accessKeyId;
      this.secret = secret;
      this.account = account;
      this.user = user;
    }
  }

  /** An error reply: HTTP status, error code and message. */
  static final class Fault extends RuntimeException {
    final int status;
    final String code;

    Fault(int status, String code, String message) {
      super(message);
      this.status = status;
      this.code = code;
    }
  }

  final Map<String, Credential> credentials = new ConcurrentHashMap<>();
  private final Path dir;
  private final SimpleDb sdb = new SimpleDb(this);
  private final Iam iam = new Iam(this);

  private StubServer(Path dir) throws IOException {
    this.dir = dir;
    int n = 0;
    for (String line : Files.readAllLines(dir.resolve("accounts"))) {
      String[] f = line.trim().split("\\s+");
      if (f.length >= 2 && !f[0].startsWith("#")) {
        // In AWS, several keys can belong to one account. Here each key line gets its own account
        // id, numbered by file order (123456789001, 123456789002, ...), so two lines never share
        // SimpleDB data, and reordering the file changes which store a key sees.
        credentials.put(f[0], new Credential(f[0], f[1], String.valueOf(123456789000L + ++n), null));
      }
    }
  }

  public static void main(String[] args) throws Exception {
    StubServer stub = new StubServer(Path.of(args[0]));
    char[] password = args[2].toCharArray();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(args[1])) {
      ks.load(in, password);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    HttpHandler handler = stub::handle;
    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubs.httpsPort", 443)), 64);
    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubs.httpPort", 80)), 64);
    for (HttpServer s : new HttpServer[] {https, http}) {
      s.createContext("/", handler);
      s.setExecutor(Executors.newCachedThreadPool());
      s.start();
    }
    System.out.println("stubs: ready, " + stub.credentials.size() + " access keys");
  }

  private void handle(HttpExchange ex) {
    try (ex) {
      String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceFirst(":\\d+$", "");
      byte[] body = ex.getRequestBody().readAllBytes();
      String path = ex.getRequestURI().getPath();
      System.out.println(Instant.now() + " " + ex.getRequestMethod() + " " + host + ex.getRequestURI());
      if (host.equals("iam.amazonaws.com")) {
        iam.handle(ex, body, params(ex, body));
      } else if (host.equals("s3.amazonaws.com")) {
        send(ex, path.equals("/soap") ? 200 : 404, "text/plain", path.equals("/soap") ? "OK" : "Not found");
      } else if (host.equals("updates.example")) {
        updateSite(ex, host, path, params(ex, body));
      } else {
        sdb.handle(ex, host, params(ex, body));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** versioncheck.aspx answers from the latest-version file; tips/ gives the Base64 tips index, tips/NAME one tip. */
  private void updateSite(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
    if (path.equalsIgnoreCase("/versioncheck.aspx")) {
      String latest = dataLines(dir.resolve("latest-version")).stream().filter(l -> !l.isBlank()).findFirst().orElse("").trim();
      String mine = p.getOrDefault("myversion", "").replaceFirst("^simpledb-version", "").trim();
      // The program takes characters 18..31 of a reply starting with "Latest" as the new version.
      send(ex, 200, "text/plain", latest.equals(mine) ? "You are using the latest version " + latest + "."
          : String.format("Latest Version is %-13s- download it from http://www.vendor.example", latest));
      return;
    }
    Path tips = dir.resolve("tips");
    if (path.equals("/tips/") || path.equals("/tips")) {
      StringBuilder index = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Tips>");
      try (var files = Files.list(tips)) {
        files.map(f -> f.getFileName().toString()).filter(f -> f.endsWith(".tip")).sorted()
            .forEach(f -> index.append("<TipsURL>http://").append(host).append("/tips/")
                .append(f, 0, f.length() - 4).append("</TipsURL>"));
      }
      send(ex, 200, "text/plain", Base64.getEncoder().encodeToString(
          index.append("</Tips>").toString().getBytes(StandardCharsets.UTF_8)));
      return;
    }
    Path tip = path.startsWith("/tips/") ? tips.resolve(path.substring(6) + ".tip").normalize() : null;
    if (tip == null || !tip.startsWith(tips) || !Files.isRegularFile(tip)) {
      send(ex, 404, "text/plain", "Not found");
      return;
    }
    // A tip file: "Title: ..." and "SeeMore: ..." lines, then the description (HTML allowed).
    String title = "", seeMore = "";
    StringBuilder text = new StringBuilder();
    for (String line : dataLines(tip)) {
      if (line.startsWith("Title:") && text.length() == 0) {
        title = line.substring(6).trim();
      } else if (line.startsWith("SeeMore:") && text.length() == 0) {
        seeMore = line.substring(8).trim();
      } else {
        text.append(line).append('\n');
      }
    }
    send(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Tip Title=\"" + xml(title)
        + "\"><Description>" + xml(text.toString().trim()) + "</Description><SeeMoreUrl>" + xml(seeMore)
        + "</SeeMoreUrl></Tip>");
  }

  /** The lines of a data file without its # comment lines. */
  private static List<String> dataLines(Path file) throws IOException {
    List<String> lines = new ArrayList<>(Files.readAllLines(file));
    lines.removeIf(l -> l.startsWith("#"));
    return lines;
  }

  /** The active credential of an access key id, or the service's "unknown key" fault. */
  Credential credential(String accessKeyId, int status, String code, String message) {
    Credential c = accessKeyId == null ? null : credentials.get(accessKeyId);
    if (c == null || !c.active) {
      throw new Fault(status, code, message);
    }
    return c;
  }

  /** Query parameters of the URL and, for a form POST, of the body. */
  static Map<String, String> params(HttpExchange ex, byte[] body) {
    Map<String, String> p = new LinkedHashMap<>();
    parseForm(ex.getRequestURI().getRawQuery(), p);
    if (ex.getRequestMethod().equals("POST")) {
      parseForm(new String(body, StandardCharsets.UTF_8), p);
    }
    return p;
  }

  static void parseForm(String s, Map<String, String> into) {
    if (s == null || s.isEmpty()) {
      return;
    }
    for (String pair : s.split("&")) {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
    byte[] data = text.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
    ex.sendResponseHeaders(status, data.length);
    ex.getResponseBody().write(data);
  }

  static String xml(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** Percent-encoding as AWS signatures use it (RFC 3986 unreserved characters stay). */
  static String awsEncode(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
  }

  static byte[] hmac(String algorithm, byte[] key, String data) {
    try {
      Mac mac = Mac.getInstance(algorithm);
      mac.init(new SecretKeySpec(key, algorithm));
      return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      throw new Fault(400, "InvalidParameterValue", "Unsupported signature method " + algorithm);
    }
  }

  static String now() {
    return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
  }
}
