// Stand-in for Amazon SimpleDB's Select expressions (API 2009-04-15): parses an expression and runs it on one
// in-memory domain, with NextToken paging.
package com.aldedex.stubs;

import com.aldedex.stubs.StubServer.Fault;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * select (* | itemName() | count(*) | attr, ...) from domain [where cond] [order by attr|itemName() [asc|desc]]
 * [limit n]. Conditions: =, !=, &lt;, &gt;, &lt;=, &gt;=, [not] like, between, in(...), is [not] null, every(attr),
 * and, or, not, intersection and parentheses. Names may be `backquoted`; values are quoted, a doubled quote escapes.
 */
final class Select {

  /** A condition on one item: its name and attributes. */
  interface Cond {
    boolean test(String name, Map<String, Set<String>> attrs);
  }

  /** One matching item with its sort key. */
  private record Row(String key, String name, Map<String, Set<String>> attrs) {
  }

  final String domain;
  private boolean all, namesOnly, count, desc, limitGiven;
  private final List<String> output = new ArrayList<>();
  private Cond where = (n, a) -> true;
  private String sortAttr;
  private boolean sortByName = true;
  private int limit = 100;
  private final List<String[]> tokens = new ArrayList<>();
  private int pos;

  Select(String expression) {
    tokenize(expression);
    keyword("select");
    if (accept("*")) {
      all = true;
    } else if (function("itemName")) {
      namesOnly = true;
    } else if (function("count")) {
      expect("*");
      expect(")");
      count = true;
    } else {
      do {
        output.add(name());
      } while (accept(","));
    }
    keyword("from");
    domain = name();
    if (acceptKeyword("where")) {
      where = or();
    }
    // SimpleDB rejects an order by attribute that no where predicate names, or that is tested only
    // with is null. This stub sorts by any attribute and keeps items that lack it, placing them
    // first in ascending order and last in descending order.
    if (acceptKeyword("order")) {
      keyword("by");
      if (!function("itemName")) {
        sortAttr = name();
        sortByName = false;
      }
      desc = acceptKeyword("desc");
      if (!desc) {
        acceptKeyword("asc");
      }
    }
    if (acceptKeyword("limit")) {
      String n = next()[1];
      limit = n.matches("\\d{1,4}") ? Integer.parseInt(n) : 0;
      if (limit < 1 || limit > 2500) {
        throw new Fault(400, "InvalidParameterValue", "Value (" + n + ") for parameter Limit is invalid. It must be between 1 and 2500.");
      }
      limitGiven = true;
    }
    if (pos < tokens.size()) {
      throw invalid("unexpected '" + tokens.get(pos)[1] + "'");
    }
  }

  /** Writes the Item elements and the NextToken of one page; returns the box usage. */
  double run(TreeMap<String, Map<String, Set<String>>> items, String nextToken, StringBuilder out) {
    Comparator<Row> order = Comparator.comparing(Row::key, Comparator.nullsFirst(Comparator.<String>naturalOrder()))
        .thenComparing(Row::name);
    if (desc) {
      order = order.reversed();
    }
    List<Row> rows = new ArrayList<>();
    for (Map.Entry<String, Map<String, Set<String>>> e : items.entrySet()) {
      if (where.test(e.getKey(), e.getValue())) {
        Set<String> v = sortByName ? Set.of(e.getKey()) : e.getValue().getOrDefault(sortAttr, Set.of());
        rows.add(new Row(v.isEmpty() ? null : Collections.min(v), e.getKey(), e.getValue()));
      }
    }
    if (count) {
      out.append("<Item><Name>Domain</Name>").append(SimpleDb.attribute("Count",
          String.valueOf(limitGiven ? Math.min(limit, rows.size()) : rows.size()))).append("</Item>");
      // SimpleDB measures BoxUsage itself. This stub charges a fixed 0.000014 plus 0.00000001 for
      // each item in the domain, whether it matches or not; for example, 500 items give 0.000019.
      return 0.0000140000 + 0.0000000100 * items.size();
    }
    rows.sort(order);
    int from = 0;
    if (nextToken != null) {
      // The token names the last row of the previous page; the next page starts after it.
      String[] t = nextToken.split("\\.");
      String key = SimpleDb.decodeToken(t[0]);
      if (t.length != 2 || key.isEmpty()) {
        throw new Fault(400, "InvalidNextToken", "The specified next token is not valid.");
      }
      Row last = new Row(key.startsWith("+") ? key.substring(1) : null, SimpleDb.decodeToken(t[1]), null);
      while (from < rows.size() && order.compare(rows.get(from), last) <= 0) {
        from++;
      }
    }
    int to = Math.min(rows.size(), from + limit);
    for (Row r : rows.subList(from, to)) {
      out.append("<Item><Name>").append(StubServer.xml(r.name)).append("</Name>");
      if (!namesOnly) {
        r.attrs.forEach((name, vals) -> {
          if (all || output.contains(name)) {
            vals.forEach(v -> out.append(SimpleDb.attribute(name, v)));
          }
        });
      }
      out.append("</Item>");
    }
    if (to < rows.size()) {
      Row last = rows.get(to - 1);
      // SimpleDB's NextToken is opaque. Here it is the Base64 of the last row's sort key (prefixed
      // with + when present, or just - when absent) and the Base64 of its item name, joined by a
      // dot, so paging resumes after that row as run re-sorts it.
      out.append("<NextToken>").append(SimpleDb.encodeToken(last.key == null ? "-" : "+" + last.key) + "."
          + SimpleDb.encodeToken(last.name))
          .append("</NextToken>");
    }
    return 0.0000140000 + 0.0000000100 * items.size();
  }

  private Cond or() {
    Cond c = and();
    while (acceptKeyword("or")) {
      Cond a = c, b = and();
      c = (n, m) -> a.test(n, m) || b.test(n, m);
    }
    return c;
  }

  private Cond and() {
    Cond c = not();
    while (acceptKeyword("and") || acceptKeyword("intersection")) {
      Cond a = c, b = not();
      c = (n, m) -> a.test(n, m) && b.test(n, m);
    }
    return c;
  }

  private Cond not() {
    if (acceptKeyword("not")) {
      Cond c = not();
      return (n, m) -> !c.test(n, m);
    }
    if (accept("(")) {
      Cond c = or();
      expect(")");
      return c;
    }
    return predicate();
  }

  /** attr|itemName()|every(attr) followed by a comparison. */
  private Cond predicate() {
    boolean every = function("every");
    boolean isName = function("itemName");
    String attr = isName ? null : name();
    if (every) {
      expect(")");
    }
    Predicate<String> test;
    boolean notLike = acceptKeyword("not") && keyword("like");
    if (notLike || acceptKeyword("like")) {
      StringBuilder regex = new StringBuilder();
      for (String part : value().split("%", -1)) {
        regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
      }
      Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
      test = v -> pattern.matcher(v).matches() != notLike;
    } else if (acceptKeyword("is")) {
      boolean notNull = acceptKeyword("not");
      keyword("null");
      return (n, m) -> (isName || !m.getOrDefault(attr, Set.of()).isEmpty()) == notNull;
    } else if (acceptKeyword("between")) {
      String low = value();
      keyword("and");
      String high = value();
      test = v -> v.compareTo(low) >= 0 && v.compareTo(high) <= 0;
    } else if (acceptKeyword("in")) {
      expect("(");
      Set<String> set = new TreeSet<>();
      do {
        set.add(value());
      } while (accept(","));
      expect(")");
      test = set::contains;
    } else {
      String op = next()[1];
      String value = value();
      switch (op) {
        case "=": test = v -> v.equals(value); break;
        case "!=": test = v -> !v.equals(value); break;
        case "<": test = v -> v.compareTo(value) < 0; break;
        case ">": test = v -> v.compareTo(value) > 0; break;
        case "<=": test = v -> v.compareTo(value) <= 0; break;
        case ">=": test = v -> v.compareTo(value) >= 0; break;
        default: throw invalid("unknown operator '" + op + "'");
      }
    }
    return (n, m) -> {
      Set<String> vals = isName ? Set.of(n) : m.getOrDefault(attr, Set.of());
      return every ? !vals.isEmpty() && vals.stream().allMatch(test) : vals.stream().anyMatch(test);
    };
  }

  private void tokenize(String s) {
    int i = 0;
    while (i < s.length()) {
      char ch = s.charAt(i);
      if (Character.isWhitespace(ch)) {
        i++;
      } else if (ch == '`' || ch == '\'' || ch == '"') {
        StringBuilder sb = new StringBuilder();
        int j = i + 1;
        while (true) {
          if (j >= s.length()) {
            throw invalid("unterminated " + ch);
          }
          if (s.charAt(j) == ch) {
            if (j + 1 < s.length() && s.charAt(j + 1) == ch) {
              j++;
            } else {
              break;
            }
          }
          sb.append(s.charAt(j++));
        }
        tokens.add(new String[] {ch == '`' ? "name" : "value", sb.toString()});
        i = j + 1;
      } else if (Character.isLetterOrDigit(ch) || ch == '_' || ch == '$') {
        int j = i;
        while (j < s.length() && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '_' || s.charAt(j) == '$')) {
          j++;
        }
        tokens.add(new String[] {"word", s.substring(i, j)});
        i = j;
      } else {
        String op = s.startsWith("!=", i) || s.startsWith("<=", i) || s.startsWith(">=", i) ? s.substring(i, i + 2)
            : String.valueOf(ch);
        if (!List.of("=", "!=", "<", ">", "<=", ">=", "(", ")", ",", "*").contains(op)) {
          throw invalid("unexpected character '" + op + "'");
        }
        tokens.add(new String[] {"op", op});
        i += op.length();
      }
    }
  }

  private String[] next() {
    if (pos >= tokens.size()) {
      throw invalid("unexpected end");
    }
    return tokens.get(pos++);
  }

  private boolean accept(String op) {
    if (pos < tokens.size() && tokens.get(pos)[0].equals("op") && tokens.get(pos)[1].equals(op)) {
      pos++;
      return true;
    }
    return false;
  }

  private void expect(String op) {
    if (!accept(op)) {
      throw invalid("expected '" + op + "'");
    }
  }

  private boolean acceptKeyword(String word) {
    if (pos < tokens.size() && tokens.get(pos)[0].equals("word") && tokens.get(pos)[1].equalsIgnoreCase(word)) {
      pos++;
      return true;
    }
    return false;
  }

  private boolean keyword(String word) {
    if (!acceptKeyword(word)) {
      throw invalid("expected '" + word + "'");
    }
    return true;
  }

  /** name( : a bare word followed by an opening parenthesis, consumed together; for itemName() the ) too. */
  private boolean function(String word) {
    if (pos + 1 < tokens.size() && tokens.get(pos)[0].equals("word") && tokens.get(pos)[1].equalsIgnoreCase(word)
        && tokens.get(pos + 1)[1].equals("(") && tokens.get(pos + 1)[0].equals("op")) {
      pos += 2;
      if (word.equals("itemName")) {
        expect(")");
      }
      return true;
    }
    return false;
  }

  private String name() {
    String[] t = next();
    if (t[0].equals("name") || t[0].equals("word")) {
      return t[1];
    }
    throw invalid("expected a name, found '" + t[1] + "'");
  }

  private String value() {
    String[] t = next();
    if (t[0].equals("value")) {
      return t[1];
    }
    throw invalid("expected a quoted value, found '" + t[1] + "'");
  }

  private static Fault invalid(String detail) {
    return new Fault(400, "InvalidQueryExpression", "The specified query expression syntax is not valid: " + detail + ".");
  }
}
