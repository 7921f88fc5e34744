// Stand-in for Amazon SimpleDB, API version 2009-04-15 (query protocol, GET or POST form): the domain and item
// actions the program calls through typica and the AWS SDK, on an in-memory store per host name and account.
package com.aldedex.stubs;

import com.aldedex.stubs.StubServer.Credential;
import com.aldedex.stubs.StubServer.Fault;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Domains of one host and account: domain name, item name, attribute name, values. */
final class SimpleDb {

  static final String NS = "http://sdb.amazonaws.com/doc/2009-04-15/";

  private final StubServer server;
  private final Map<String, TreeMap<String, TreeMap<String, Map<String, Set<String>>>>> stores = new HashMap<>();

  SimpleDb(StubServer server) {
    this.server = server;
  }

  void handle(HttpExchange ex, String host, Map<String, String> p) throws IOException {
    String requestId = UUID.randomUUID().toString();
    try {
      Credential c = authenticate(ex, host, p);
      String action = p.getOrDefault("Action", "");
      StringBuilder out = new StringBuilder();
      double box;
      synchronized (this) {
        // SimpleDB keeps domains per region and account. This stub keys stores by the Host
        // header's name as well, so two host names that reach the same region each see their own
        // domains.
        box = run(action, stores.computeIfAbsent(host + " " + c.account, k -> new TreeMap<>()), p, out);
      }
      String result = !List.of("ListDomains", "DomainMetadata", "GetAttributes", "Select").contains(action) ? ""
          : "<" + action + "Result>" + out + "</" + action + "Result>";
      StubServer.send(ex, 200, "text/xml", "<?xml version=\"1.0\"?>\n<" + action + "Response xmlns=\"" + NS + "\">"
          + result + "<ResponseMetadata><RequestId>" + requestId + "</RequestId><BoxUsage>"
          + String.format(Locale.ROOT, "%.10f", box) + "</BoxUsage></ResponseMetadata></" + action + "Response>");
    } catch (Fault f) {
      StubServer.send(ex, f.status, "text/xml", "<?xml version=\"1.0\"?>\n<Response><Errors><Error><Code>" + f.code
          + "</Code><Message>" + StubServer.xml(f.getMessage()) + "</Message><BoxUsage>0.0000219907</BoxUsage>"
          + "</Error></Errors><RequestID>" + requestId + "</RequestID></Response>");
    }
  }

  /** Runs one action, writes its result elements and returns the box usage. */
  private double run(String action, TreeMap<String, TreeMap<String, Map<String, Set<String>>>> domains,
      Map<String, String> p, StringBuilder out) {
    // Each action returns a fixed BoxUsage constant (the batch actions multiply it by the item
    // count) instead of a figure measured by SimpleDB.
    switch (action) {
      case "ListDomains": {
        int max = number(p, "MaxNumberOfDomains", 100, 100);
        String token = p.get("NextToken");
        List<String> names = new ArrayList<>(token == null ? domains.keySet()
            : domains.tailMap(decodeToken(token), false).keySet());
        names.stream().limit(max).forEach(n -> out.append("<DomainName>").append(StubServer.xml(n)).append("</DomainName>"));
        if (names.size() > max) {
          out.append("<NextToken>").append(encodeToken(names.get(max - 1))).append("</NextToken>");
        }
        return 0.0000071759;
      }
      case "CreateDomain": {
        String name = required(p, "DomainName");
        if (!name.matches("[A-Za-z0-9_.-]{3,255}")) {
          throw new Fault(400, "InvalidParameterValue", "Value (" + name + ") for parameter DomainName is invalid. ");
        }
        // SimpleDB limits an account to 250 domains by default and answers NumberDomainsExceeded
        // beyond that. This stub creates any number of domains.
        domains.putIfAbsent(name, new TreeMap<>());
        return 0.0055590278;
      }
      case "DeleteDomain":
        domains.remove(required(p, "DomainName"));
        return 0.0055590278;
      case "DomainMetadata": {
        Set<String> names = new HashSet<>();
        long itemBytes = 0, nameBytes = 0, values = 0, valueBytes = 0;
        Map<String, Map<String, Set<String>>> items = domain(domains, p.get("DomainName"));
        for (Map.Entry<String, Map<String, Set<String>>> item : items.entrySet()) {
          itemBytes += bytes(item.getKey());
          for (Map.Entry<String, Set<String>> a : item.getValue().entrySet()) {
            if (names.add(a.getKey())) {
              nameBytes += bytes(a.getKey());
            }
            values += a.getValue().size();
            for (String v : a.getValue()) {
              valueBytes += bytes(v);
            }
          }
        }
        out.append("<ItemCount>").append(items.size()).append("</ItemCount><ItemNamesSizeBytes>").append(itemBytes)
            .append("</ItemNamesSizeBytes><AttributeNameCount>").append(names.size())
            .append("</AttributeNameCount><AttributeNamesSizeBytes>").append(nameBytes)
            .append("</AttributeNamesSizeBytes><AttributeValueCount>").append(values)
            .append("</AttributeValueCount><AttributeValuesSizeBytes>").append(valueBytes)
            .append("</AttributeValuesSizeBytes><Timestamp>").append(System.currentTimeMillis() / 1000)
            .append("</Timestamp>");
        return 0.0000071759;
      }
      case "GetAttributes": {
        Map<String, Set<String>> item = domain(domains, p.get("DomainName")).get(required(p, "ItemName"));
        Set<String> wanted = new HashSet<>();
        for (Matcher m : matches(p, "AttributeName\\.(\\d+)")) {
          wanted.add(p.get(m.group()));
        }
        if (item != null) {
          item.forEach((name, vals) -> {
            if (wanted.isEmpty() || wanted.contains(name)) {
              vals.forEach(v -> out.append(attribute(name, v)));
            }
          });
        }
        return 0.0000093282;
      }
      case "PutAttributes":
        // SimpleDB checks Expected.N.Name/Value/Exists conditions before a put or delete, and
        // limits an item to 256 attribute pairs and a value to 1024 bytes. This stub ignores
        // Expected parameters and applies neither limit.
        put(domain(domains, p.get("DomainName")), required(p, "ItemName"), p, "");
        return 0.0000219907;
      case "DeleteAttributes":
        delete(domain(domains, p.get("DomainName")), required(p, "ItemName"), p, "");
        return 0.0000219907;
      case "BatchPutAttributes":
      case "BatchDeleteAttributes": {
        TreeMap<String, Map<String, Set<String>>> items = domain(domains, p.get("DomainName"));
        List<Matcher> batch = matches(p, "Item\\.(\\d+)\\.ItemName");
        if (batch.size() > 25) {
          throw new Fault(400, "NumberSubmittedItemsExceeded", "Too many items in a single call. Up to 25 items per call allowed.");
        }
        if (batch.isEmpty()) {
          throw new Fault(400, "MissingParameter", "The request must contain the parameter ItemName");
        }
        for (Matcher m : batch) {
          String prefix = "Item." + m.group(1) + ".";
          if (action.equals("BatchPutAttributes")) {
            put(items, p.get(m.group()), p, prefix);
          } else {
            delete(items, p.get(m.group()), p, prefix);
          }
        }
        return 0.0000219907 * batch.size();
      }
      case "Select": {
        Select select = new Select(required(p, "SelectExpression"));
        return select.run(domain(domains, select.domain), p.get("NextToken"), out);
      }
      default:
        throw new Fault(400, "InvalidAction", "The action " + action + " is not valid for this web service.");
    }
  }

  /** PutAttributes: each Replace=true attribute loses its old values first; then all given values are added. */
  private static void put(TreeMap<String, Map<String, Set<String>>> items, String itemName, Map<String, String> p, String prefix) {
    List<String[]> attrs = attributes(p, prefix, true);
    Map<String, Set<String>> item = items.computeIfAbsent(itemName, k -> new LinkedHashMap<>());
    for (String[] a : attrs) {
      if ("true".equalsIgnoreCase(a[2])) {
        item.remove(a[0]);
      }
    }
    for (String[] a : attrs) {
      item.computeIfAbsent(a[0], k -> new LinkedHashSet<>()).add(a[1]);
    }
    if (item.isEmpty()) {
      items.remove(itemName);
    }
  }

  /** DeleteAttributes: no attributes deletes the item; a name alone deletes the attribute; name and value one value. */
  private static void delete(TreeMap<String, Map<String, Set<String>>> items, String itemName, Map<String, String> p, String prefix) {
    List<String[]> attrs = attributes(p, prefix, false);
    Map<String, Set<String>> item = items.get(itemName);
    if (item == null) {
      return;
    }
    if (attrs.isEmpty()) {
      items.remove(itemName);
      return;
    }
    for (String[] a : attrs) {
      Set<String> vals = item.get(a[0]);
      if (a[1] == null || vals != null && vals.remove(a[1]) && vals.isEmpty()) {
        item.remove(a[0]);
      }
    }
    if (item.isEmpty()) {
      items.remove(itemName);
    }
  }

  /** The [name, value, replace] triples of the prefix's Attribute.N parameters. */
  private static List<String[]> attributes(Map<String, String> p, String prefix, boolean valueRequired) {
    List<String[]> list = new ArrayList<>();
    for (Matcher m : matches(p, Pattern.quote(prefix) + "Attribute\\.(\\d+)\\.Name")) {
      String base = prefix + "Attribute." + m.group(1) + ".", name = p.get(m.group()), value = p.get(base + "Value");
      if (value == null && valueRequired) {
        throw new Fault(400, "MissingParameter", "Attribute.Value missing for Attribute.Name='" + name + "'.");
      }
      list.add(new String[] {name, value, p.get(base + "Replace")});
    }
    return list;
  }

  /** The parameters whose names match the pattern, in numeric order of its first group. */
  private static List<Matcher> matches(Map<String, String> p, String regex) {
    Pattern pattern = Pattern.compile(regex);
    TreeMap<Long, Matcher> found = new TreeMap<>();
    for (String key : p.keySet()) {
      Matcher m = pattern.matcher(key);
      if (m.matches()) {
        found.put(Long.parseLong(m.group(1)), m);
      }
    }
    return new ArrayList<>(found.values());
  }

  private static TreeMap<String, Map<String, Set<String>>> domain(
      TreeMap<String, TreeMap<String, Map<String, Set<String>>>> domains, String name) {
    if (name == null) {
      throw new Fault(400, "MissingParameter", "The request must contain the parameter DomainName");
    }
    TreeMap<String, Map<String, Set<String>>> d = domains.get(name);
    if (d == null) {
      throw new Fault(400, "NoSuchDomain", "The specified domain does not exist.");
    }
    return d;
  }

  private static String required(Map<String, String> p, String name) {
    String v = p.get(name);
    if (v == null || v.isEmpty()) {
      throw new Fault(400, "MissingParameter", "The request must contain the parameter " + name);
    }
    return v;
  }

  private static int number(Map<String, String> p, String name, int def, int max) {
    try {
      int n = p.containsKey(name) ? Integer.parseInt(p.get(name)) : def;
      if (n >= 1 && n <= max) {
        return n;
      }
    } catch (NumberFormatException e) {
      // reported below
    }
    throw new Fault(400, "InvalidParameterValue", "Value (" + p.get(name) + ") for parameter " + name
        + " is invalid. " + name + " must be between 1 and " + max + ".");
  }

  static String attribute(String name, String value) {
    return "<Attribute><Name>" + StubServer.xml(name) + "</Name><Value>" + StubServer.xml(value) + "</Value></Attribute>";
  }

  static String encodeToken(String s) {
    return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
  }

  static String decodeToken(String token) {
    try {
      return new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      throw new Fault(400, "InvalidNextToken", "The specified next token is not valid.");
    }
  }

  private static int bytes(String s) {
    return s.getBytes(StandardCharsets.UTF_8).length;
  }

  /**
   * Checks the access key and the signature: version 0 signs Action+Timestamp, version 1 the parameters sorted
   * without regard to case, version 2 the method, host, path and canonical query string (HmacSHA1 or HmacSHA256).
   */
  private Credential authenticate(HttpExchange ex, String host, Map<String, String> p) {
    Credential c = server.credential(p.get("AWSAccessKeyId"), 403, "InvalidClientTokenId",
        "The AWS Access Key Id you provided does not exist in our records.");
    String signature = p.get("Signature");
    if (signature == null) {
      throw new Fault(400, "MissingParameter", "The request must contain the parameter Signature");
    }
    List<String> texts = new ArrayList<>();
    String algorithm = "HmacSHA1";
    // SimpleDB also refuses requests whose Timestamp or Expires is too far from its clock. This
    // stub reads Timestamp only as part of the signed text in version 0.
    switch (p.getOrDefault("SignatureVersion", "")) {
      case "0":
        texts.add(p.get("Action") + p.get("Timestamp"));
        break;
      case "1": {
        TreeMap<String, String> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        sorted.putAll(p);
        sorted.remove("Signature");
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> sb.append(k).append(v));
        texts.add(sb.toString());
        break;
      }
      case "2": {
        algorithm = p.getOrDefault("SignatureMethod", "");
        TreeMap<String, String> sorted = new TreeMap<>(p);
        sorted.remove("Signature");
        StringBuilder query = new StringBuilder();
        sorted.forEach((k, v) -> query.append(query.length() == 0 ? "" : "&")
            .append(StubServer.awsEncode(k)).append('=').append(StubServer.awsEncode(v)));
        String path = ex.getRequestURI().getRawPath().isEmpty() ? "/" : ex.getRequestURI().getRawPath();
        String hostHeader = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase();
        for (String h : new String[] {hostHeader, host}) {
          texts.add(ex.getRequestMethod() + "\n" + h + "\n" + path + "\n" + query);
        }
        break;
      }
      default:
        throw new Fault(400, "InvalidParameterValue", "Value (" + p.get("SignatureVersion")
            + ") for parameter SignatureVersion is invalid.");
    }
    String decoded = signature.contains("%") ? URLDecoder.decode(signature, StandardCharsets.UTF_8) : signature;
    for (String text : texts) {
      String expected = Base64.getEncoder().encodeToString(
          StubServer.hmac(algorithm, c.secret.getBytes(StandardCharsets.UTF_8), text));
      if (expected.equals(signature) || expected.equals(decoded)) {
        return c;
      }
    }
    throw new Fault(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature "
        + "you provided. Check your AWS Secret Access Key and signing method. Consult the service documentation for details.");
  }
}
