// Stand-in for Amazon IAM, API version 2010-05-08 (query protocol, Signature Version 4): the user, group, access key
// and inline policy actions of the program's IAM manager, on an in-memory store per account.
package com.aldedex.stubs;

import com.aldedex.stubs.StubServer.Credential;
import com.aldedex.stubs.StubServer.Fault;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Iam {

  static final String NS = "https://iam.amazonaws.com/doc/2010-05-08/";
  private static final Pattern AUTH = Pattern.compile(
      "AWS4-HMAC-SHA256 Credential=([^/,]+)/([^,]+), *SignedHeaders=([^,]+), *Signature=([0-9a-f]+)");
  private static final SecureRandom RANDOM = new SecureRandom();

  /** A user or a group: its groups (of a user) or members (of a group), inline policies and, for a user, keys. */
  private static final class Entity {
    String name, path;
    final String id, created = StubServer.now();
    final Set<String> links = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, String> policies = new TreeMap<>();
    final List<Credential> keys = new ArrayList<>();

    Entity(String name, String path, String idPrefix) {
      this.name = name;
      this.path = path == null || path.isEmpty() ? "/" : path;
      this.id = idPrefix + randomText("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567", 17);
    }
  }

  private final StubServer server;
  /** Per account: "User" and "Group" to the entities by name (names ignore case, as in IAM). */
  private final Map<String, Map<String, TreeMap<String, Entity>>> accounts = new HashMap<>();

  Iam(StubServer server) {
    this.server = server;
  }

  void handle(HttpExchange ex, byte[] body, Map<String, String> p) throws IOException {
    String requestId = UUID.randomUUID().toString();
    try {
      Credential c = authenticate(ex, body);
      String action = p.getOrDefault("Action", "");
      String result;
      synchronized (this) {
        Map<String, TreeMap<String, Entity>> account = accounts.computeIfAbsent(c.account, k -> new HashMap<>());
        account.computeIfAbsent("User", k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
        account.computeIfAbsent("Group", k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
        result = run(action, account, c.account, p);
      }
      StubServer.send(ex, 200, "text/xml", "<" + action + "Response xmlns=\"" + NS + "\">"
          + (result == null ? "" : "<" + action + "Result>" + result + "</" + action + "Result>")
          + "<ResponseMetadata><RequestId>" + requestId + "</RequestId></ResponseMetadata></" + action + "Response>");
    } catch (Fault f) {
      StubServer.send(ex, f.status, "text/xml", "<ErrorResponse xmlns=\"" + NS + "\"><Error><Type>Sender</Type><Code>"
          + f.code + "</Code><Message>" + StubServer.xml(f.getMessage()) + "</Message></Error><RequestId>"
          + requestId + "</RequestId></ErrorResponse>");
    }
  }

  /** Runs one action and returns the content of its Result element, or null when it has none. */
  private String run(String action, Map<String, TreeMap<String, Entity>> account, String accountId, Map<String, String> p) {
    String kind = action.contains("Group") && !action.equals("ListGroupsForUser") ? "Group" : "User";
    TreeMap<String, Entity> users = account.get("User"), groups = account.get("Group");
    Function<Entity, String> xml = e -> {
      String k = e.id.startsWith("AGPA") ? "Group" : "User";
      return "<Path>" + StubServer.xml(e.path) + "</Path><" + k + "Name>" + StubServer.xml(e.name) + "</" + k + "Name><"
          + k + "Id>" + e.id + "</" + k + "Id><Arn>arn:aws:iam::" + accountId + ":" + k.toLowerCase()
          + StubServer.xml(e.path + e.name) + "</Arn><CreateDate>" + e.created + "</CreateDate>";
    };
    switch (action) {
      case "ListUsers":
      case "ListGroups": {
        List<Entity> list = new ArrayList<>(account.get(kind).values());
        list.removeIf(e -> !e.path.startsWith(p.getOrDefault("PathPrefix", "/")));
        return page(p, list, kind + "s", xml);
      }
      case "GetGroup": {
        Entity g = find(groups, "Group", p);
        return "<Group>" + xml.apply(g) + "</Group>" + page(p, linked(g, users), "Users", xml);
      }
      case "ListGroupsForUser":
        return page(p, linked(find(users, "User", p), groups), "Groups", xml);
      case "CreateUser":
      case "CreateGroup": {
        // Names and paths are stored as given, while IAM rejects names outside its allowed
        // characters and length and rejects paths that do not begin and end with a slash.
        String name = required(p, kind + "Name");
        if (account.get(kind).containsKey(name)) {
          throw new Fault(409, "EntityAlreadyExists", kind + " with name " + name + " already exists.");
        }
        Entity e = new Entity(name, p.get("Path"), kind.equals("User") ? "AIDA" : "AGPA");
        account.get(kind).put(name, e);
        return "<" + kind + ">" + xml.apply(e) + "</" + kind + ">";
      }
      case "UpdateUser":
      case "UpdateGroup": {
        Entity e = find(account.get(kind), kind, p);
        String newName = p.get("New" + kind + "Name");
        if (p.get("NewPath") != null && !p.get("NewPath").isEmpty()) {
          e.path = p.get("NewPath");
        }
        if (newName != null && !newName.isEmpty() && !newName.equals(e.name)) {
          if (account.get(kind).containsKey(newName) && !newName.equalsIgnoreCase(e.name)) {
            throw new Fault(409, "EntityAlreadyExists", kind + " with name " + newName + " already exists.");
          }
          TreeMap<String, Entity> other = kind.equals("User") ? groups : users;
          for (String linked : e.links) {
            other.get(linked).links.remove(e.name);
            other.get(linked).links.add(newName);
          }
          account.get(kind).remove(e.name);
          e.name = newName;
          account.get(kind).put(newName, e);
          e.keys.forEach(k -> k.user = newName);
        }
        return null;
      }
      case "DeleteUser":
      case "DeleteGroup": {
        Entity e = find(account.get(kind), kind, p);
        // Only group links, inline policies and access keys block deletion here, while IAM also
        // refuses while other attachments such as managed policies remain.
        String conflict = !e.links.isEmpty() ? (kind.equals("User") ? "must remove user from all groups first"
            : "must remove users from group first") : !e.policies.isEmpty()
            ? "must delete policies first" : !e.keys.isEmpty() ? "must delete access keys first" : null;
        if (conflict != null) {
          throw new Fault(409, "DeleteConflict", "Cannot delete entity, " + conflict + ".");
        }
        account.get(kind).remove(e.name);
        return null;
      }
      case "AddUserToGroup":
      case "RemoveUserFromGroup": {
        Entity g = find(groups, "Group", p), u = find(users, "User", p);
        if (action.startsWith("Add")) {
          // No limit on the number of groups per user applies here, unlike IAM's group membership
          // quota.
          g.links.add(u.name);
          u.links.add(g.name);
        } else {
          g.links.remove(u.name);
          u.links.remove(g.name);
        }
        return null;
      }
      case "ListAccessKeys": {
        StringBuilder sb = new StringBuilder("<AccessKeyMetadata>");
        for (Credential k : find(users, "User", p).keys) {
          sb.append("<member><UserName>").append(StubServer.xml(k.user)).append("</UserName><AccessKeyId>")
              .append(k.accessKeyId).append("</AccessKeyId><Status>").append(k.active ? "Active" : "Inactive")
              .append("</Status><CreateDate>").append(k.created).append("</CreateDate></member>");
        }
        // Marker and MaxItems are ignored and the list is never truncated, in this list and in the
        // policy name lists below, while IAM pages them.
        return sb.append("</AccessKeyMetadata><IsTruncated>false</IsTruncated>").toString();
      }
      case "CreateAccessKey": {
        Entity u = find(users, "User", p);
        if (u.keys.size() >= 2) {
          throw new Fault(409, "LimitExceeded", "Cannot exceed quota for AccessKeysPerUser: 2");
        }
        Credential k = new Credential("AKIA" + randomText("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567", 16),
            randomText("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", 40), accountId, u.name);
        u.keys.add(k);
        server.credentials.put(k.accessKeyId, k);
        return "<AccessKey><UserName>" + StubServer.xml(u.name) + "</UserName><AccessKeyId>" + k.accessKeyId
            + "</AccessKeyId><Status>Active</Status><SecretAccessKey>" + k.secret + "</SecretAccessKey><CreateDate>"
            + k.created + "</CreateDate></AccessKey>";
      }
      case "UpdateAccessKey":
      case "DeleteAccessKey": {
        Entity u = find(users, "User", p);
        String id = required(p, "AccessKeyId");
        Credential k = u.keys.stream().filter(c -> c.accessKeyId.equals(id)).findFirst()
            .orElseThrow(() -> new Fault(404, "NoSuchEntity", "The Access Key with id " + id + " cannot be found."));
        if (action.startsWith("Delete")) {
          u.keys.remove(k);
          server.credentials.remove(id);
        } else if (p.get("Status") != null && p.get("Status").matches("Active|Inactive")) {
          k.active = p.get("Status").equals("Active");
        } else {
          throw new Fault(400, "ValidationError", "1 validation error detected: Value '" + p.get("Status")
              + "' at 'status' failed to satisfy constraint: Member must satisfy enum value set: [Active, Inactive]");
        }
        return null;
      }
      case "ListUserPolicies":
      case "ListGroupPolicies": {
        StringBuilder sb = new StringBuilder("<PolicyNames>");
        find(account.get(kind), kind, p).policies.keySet()
            .forEach(n -> sb.append("<member>").append(StubServer.xml(n)).append("</member>"));
        return sb.append("</PolicyNames><IsTruncated>false</IsTruncated>").toString();
      }
      case "GetUserPolicy":
      case "GetGroupPolicy":
      case "PutUserPolicy":
      case "PutGroupPolicy":
      case "DeleteUserPolicy":
      case "DeleteGroupPolicy": {
        Entity e = find(account.get(kind), kind, p);
        String name = required(p, "PolicyName");
        if (action.startsWith("Put")) {
          String doc = required(p, "PolicyDocument").trim();
          // Only the outer braces are checked, while IAM parses the document as JSON against its
          // policy grammar and answers MalformedPolicyDocument for any error.
          if (!doc.startsWith("{") || !doc.endsWith("}")) {
            throw new Fault(400, "MalformedPolicyDocument", "Syntax errors in policy.");
          }
          e.policies.put(name, doc);
          return null;
        }
        if (!e.policies.containsKey(name)) {
          throw new Fault(404, "NoSuchEntity", "The " + kind.toLowerCase() + " policy with name " + name + " cannot be found.");
        }
        if (action.startsWith("Delete")) {
          e.policies.remove(name);
          return null;
        }
        return "<" + kind + "Name>" + StubServer.xml(e.name) + "</" + kind + "Name><PolicyName>" + StubServer.xml(name)
            + "</PolicyName><PolicyDocument>" + URLEncoder.encode(e.policies.get(name), StandardCharsets.UTF_8)
                .replace("+", "%20") + "</PolicyDocument>";
      }
      default:
        throw new Fault(400, "InvalidAction", "The action " + action + " is not valid for this web service.");
    }
  }

  /** One page of members from Marker (the name to start at); Marker is sent only when the list is truncated. */
  private static String page(Map<String, String> p, List<Entity> list, String tag, Function<Entity, String> xml) {
    // MaxItems is not range-checked and Marker is an entity name, while IAM rejects MaxItems
    // outside 1 to 1000 and returns an opaque marker.
    int max = p.containsKey("MaxItems") ? Integer.parseInt(p.get("MaxItems")) : 100;
    int from = 0;
    while (p.get("Marker") != null && from < list.size()
        && String.CASE_INSENSITIVE_ORDER.compare(list.get(from).name, p.get("Marker")) < 0) {
      from++;
    }
    int to = (int) Math.min(list.size(), (long) from + max);
    StringBuilder sb = new StringBuilder("<" + tag + ">");
    list.subList(from, to).forEach(e -> sb.append("<member>").append(xml.apply(e)).append("</member>"));
    sb.append("</").append(tag).append("><IsTruncated>").append(to < list.size()).append("</IsTruncated>");
    return to < list.size() ? sb.append("<Marker>").append(StubServer.xml(list.get(to).name)).append("</Marker>").toString()
        : sb.toString();
  }

  private static List<Entity> linked(Entity e, TreeMap<String, Entity> others) {
    List<Entity> list = new ArrayList<>();
    e.links.forEach(n -> list.add(others.get(n)));
    return list;
  }

  private static Entity find(TreeMap<String, Entity> map, String kind, Map<String, String> p) {
    String name = required(p, kind + "Name");
    Entity e = map.get(name);
    if (e == null) {
      throw new Fault(404, "NoSuchEntity", "The " + kind.toLowerCase() + " with name " + name + " cannot be found.");
    }
    return e;
  }

  private static String required(Map<String, String> p, String name) {
    String v = p.get(name);
    if (v == null || v.isEmpty()) {
      throw new Fault(400, "ValidationError", "1 validation error detected: Value null at '"
          + Character.toLowerCase(name.charAt(0)) + name.substring(1) + "' failed to satisfy constraint: Member must not be null");
    }
    return v;
  }

  private static String randomText(String alphabet, int length) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < length; i++) {
      sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
    }
    return sb.toString();
  }

  /** Checks the access key id of the Signature Version 4 Authorization header and the signature itself. */
  private Credential authenticate(HttpExchange ex, byte[] body) {
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    // Only the Authorization header form of Signature Version 4 is read, and the scope date and
    // X-Amz-Date are never checked against the clock, while IAM also accepts query-string
    // signatures and rejects stale timestamps.
    if (auth == null) {
      throw new Fault(403, "MissingAuthenticationToken", "Request is missing Authentication Token");
    }
    Matcher m = AUTH.matcher(auth);
    if (!m.find()) {
      throw new Fault(400, "IncompleteSignature", "Authorization header requires Credential, SignedHeaders and Signature.");
    }
    Credential c = server.credential(m.group(1), 403, "InvalidClientTokenId", "The security token included in the request is invalid.");
    List<String> query = new ArrayList<>();
    Map<String, String> q = new TreeMap<>();
    StubServer.parseForm(ex.getRequestURI().getRawQuery(), q);
    q.forEach((k, v) -> query.add(StubServer.awsEncode(k) + "=" + StubServer.awsEncode(v)));
    StringBuilder canonical = new StringBuilder(ex.getRequestMethod()).append('\n')
        .append(ex.getRequestURI().getRawPath()).append('\n').append(String.join("&", query)).append('\n');
    for (String h : m.group(3).split(";")) {
      List<String> values = ex.getRequestHeaders().getOrDefault(h, List.of());
      canonical.append(h).append(':').append(String.join(",", values).trim().replaceAll(" +", " ")).append('\n');
    }
    canonical.append('\n').append(m.group(3)).append('\n').append(sha256(body));
    String date = String.valueOf(ex.getRequestHeaders().getFirst("X-Amz-Date"));
    String toSign = "AWS4-HMAC-SHA256\n" + date + "\n" + m.group(2) + "\n"
        + sha256(canonical.toString().getBytes(StandardCharsets.UTF_8));
    byte[] key = ("AWS4" + c.secret).getBytes(StandardCharsets.UTF_8);
    for (String part : m.group(2).split("/")) {
      key = StubServer.hmac("HmacSHA256", key, part);
    }
    if (!HexFormat.of().formatHex(StubServer.hmac("HmacSHA256", key, toSign)).equals(m.group(4))) {
      throw new Fault(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature "
          + "you provided. Check your AWS Secret Access Key and signing method. Consult the service documentation for details.");
    }
    return c;
  }

  private static String sha256(byte[] data) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
