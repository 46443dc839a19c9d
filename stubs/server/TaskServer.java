package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the task server (README, "Task server stand-in"): the auth address
 * ({@code <server>/api/pin/check}) and each company's task address
 * ({@code <server>/<domain>/api/170test/<method>}), as ApiProviderImpl builds them when the system
 * property {@code task24.server} is set. It keeps companies, workers, categories and tickets in
 * memory, seeded from seed.json beside it, and answers in the app's envelope (success, error,
 * errormsg, messages, lastupdate, time, data) with the error codes of ServerException.
 * Listens on 127.0.0.1 only. Start: {@code TaskServer [port [seed.json]]}.
 */
public final class TaskServer {
  private static final Pattern TASK_PATH = Pattern.compile("/([^/]+)/api/170test/([a-z]+)");
  private static final Pattern PHOTO_PATH = Pattern.compile("/([^/]+)/sys/([^/]+)/photo_big\\.png");
  private static final DateTimeFormatter SQL_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private final HttpServer http;
  private final String minVersion;
  private final Map<String, Company> companies = new LinkedHashMap<>();
  /** Last change stamp, in ms; every change takes a new, larger one. */
  private long clock;

  private static final class Company {
    String id, domain;
    JsonObject metadata;
    final Map<String, JsonObject> categories = new LinkedHashMap<>(), tickets = new LinkedHashMap<>();
    final List<Worker> workers = new ArrayList<>();
  }

  private static final class Worker {
    String id, pin, username, sid, gcmId, gpsTime;
    double lat, lng;
    int gmt;
    Company company;
    JsonObject profile;
    byte[] photo;
    final JsonArray track = new JsonArray(), operations = new JsonArray();
  }

  /** A failed call: code is one of ServerException's codes. */
  private static final class Fault extends RuntimeException {
    final String code;

    Fault(String code, String message) {
      super(message);
      this.code = code;
    }
  }

  /** Starts on 127.0.0.1:port (0: a free port) with the seed read from seedFile. */
  public TaskServer(int port, Path seedFile) throws IOException {
    JsonObject seed;
    try (InputStream in = Files.exists(seedFile) ? Files.newInputStream(seedFile)
        : TaskServer.class.getResourceAsStream("seed.json");
         Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      seed = JsonParser.parseReader(reader).getAsJsonObject();
    }
    minVersion = seed.get("minversion").getAsString();
    for (JsonElement c : seed.getAsJsonArray("companies")) {
      JsonObject jc = c.getAsJsonObject();
      Company company = new Company();
      company.id = jc.get("id").getAsString();
      company.domain = jc.get("domain").getAsString();
      company.metadata = jc.getAsJsonObject("metadata");
      for (JsonElement e : jc.getAsJsonArray("categories")) put(company.categories, e.getAsJsonObject());
      for (JsonElement e : jc.getAsJsonArray("tickets")) put(company.tickets, e.getAsJsonObject());
      for (JsonElement e : jc.getAsJsonArray("workers")) {
        JsonObject jw = e.getAsJsonObject();
        Worker w = new Worker();
        w.pin = jw.has("pin") ? jw.get("pin").getAsString() : null;
        w.sid = jw.has("sid") ? jw.get("sid").getAsString() : null; // a fixed session: demo mode's "worker"
        w.username = jw.get("username").getAsString();
        w.profile = jw.getAsJsonObject("profile");
        w.id = w.profile.get("id").getAsString();
        w.company = company;
        w.profile.addProperty("cid", company.id);
        w.profile.addProperty("processingcount", String.valueOf(company.tickets.values().stream()
            .filter(t -> w.id.equals(str(t, "worker")) && "processing".equals(str(t, "state"))).count()));
        company.workers.add(w);
      }
      companies.put(company.domain, company);
    }
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  /** The address to give the app as task24.server, e.g. http://127.0.0.1:8080. */
  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
  }

  /** What the worker with this PIN has sent: its push token, its last fix and its track. */
  public String gcmId(String pin) {
    return byPin(null, pinOf(pin), "no such PIN").gcmId;
  }

  /** "lat,lng,gpstime" of the last request that carried a fix, or null. */
  public String fix(String pin) {
    Worker w = byPin(null, pinOf(pin), "no such PIN");
    return w.gpsTime == null ? null : w.lat + "," + w.lng + "," + w.gpsTime;
  }

  public String track(String pin) {
    return byPin(null, pinOf(pin), "no such PIN").track.toString();
  }

  private static JsonObject pinOf(String pin) {
    JsonObject req = new JsonObject();
    req.addProperty("pin", pin);
    return req;
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
    Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
    System.out.println("Task server stand-in: -Dtask24.server=" + new TaskServer(port, seed).url());
  }

  private void put(Map<String, JsonObject> map, JsonObject item) {
    item.addProperty("lastupdate", String.valueOf(tick()));
    map.put(item.get("id").getAsString(), item);
  }

  private long tick() {
    clock = Math.max(clock + 1, System.currentTimeMillis());
    return clock;
  }

  private void handle(HttpExchange ex) throws IOException {
    byte[] body = ex.getRequestBody().readAllBytes();
    Matcher photo = PHOTO_PATH.matcher(ex.getRequestURI().getPath());
    if ("GET".equals(ex.getRequestMethod()) && photo.matches()) {
      byte[] bytes = photoOf(photo.group(1), photo.group(2));
      ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
      try (OutputStream out = ex.getResponseBody()) {
        if (bytes != null) out.write(bytes);
      }
      return;
    }
    Map<String, String> query = query(ex.getRequestURI().getRawQuery());
    JsonObject reply = new JsonObject();
    int gmt = defaultGmt();
    try {
      if (query.containsKey("gmt")) gmt = Integer.parseInt(query.get("gmt"));
      if (!"POST".equals(ex.getRequestMethod())) throw new Fault("notsupported", "POST only");
      reply.add("data", route(ex, query, body));
      reply.addProperty("success", true);
    } catch (Fault f) {
      reply.addProperty("success", false);
      reply.addProperty("error", f.code);
      reply.addProperty("errormsg", f.getMessage());
    } catch (RuntimeException e) {
      reply.addProperty("success", false);
      reply.addProperty("error", "invalid");
      reply.addProperty("errormsg", String.valueOf(e));
    }
    reply.add("messages", new JsonArray());
    reply.addProperty("lastupdate", clock);
    reply.addProperty("time", now(gmt));
    byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private JsonElement route(HttpExchange ex, Map<String, String> query, byte[] body) {
    String path = ex.getRequestURI().getPath();
    if (path.equals("/api/pin/check")) {
      JsonObject data = new JsonObject();
      data.addProperty("domain", byPin(null, json(body), "PIN not found").company.domain);
      return data;
    }
    Matcher m = TASK_PATH.matcher(path);
    if (!m.matches()) throw new Fault("unknownmethod", "no such address: " + path);
    Company company = companies.get(m.group(1));
    if (company == null) throw new Fault("licencenotfound", "no company " + m.group(1));
    String method = m.group(2);
    if (method.equals("register")) {
      Worker w = byPin(company, json(body), "PIN not found in " + company.domain);
      w.sid = UUID.randomUUID().toString();
      JsonObject data = new JsonObject();
      data.addProperty("cid", company.id);
      data.addProperty("sid", w.sid);
      data.addProperty("username", w.username);
      return data;
    }
    Worker w = company.workers.stream().filter(x -> x.sid != null && x.sid.equals(query.get("sid")))
        .findFirst().orElseThrow(() -> new Fault("licencenotactive", "session not found, register again"));
    if (compareVersions(query.getOrDefault("clientversion", "0"), minVersion) < 0) {
      throw new Fault("invalidversion", "client version below " + minVersion);
    }
    w.gmt = query.containsKey("gmt") ? Integer.parseInt(query.get("gmt")) : defaultGmt();
    if (query.containsKey("gpstime")) {
      w.lat = Double.parseDouble(query.get("lat"));
      w.lng = Double.parseDouble(query.get("lng"));
      w.gpsTime = query.get("gpstime");
    }
    switch (method) {
      case "exchange": return exchange(w, json(body));
      case "acceptticket": return accept(w, json(body));
      case "cancelticket": return cancel(w, json(body));
      case "updateticket": return update(w, json(body));
      case "completeticket": return complete(w, json(body));
      case "setgcmid":
        w.gcmId = str(json(body), "gcmid");
        return new JsonObject();
      case "loaduserphoto": return loadPhoto(w, ex, body);
      default: throw new Fault("unknownmethod", "unknown method " + method);
    }
  }

  /** Everything when lastupdate is 0 (fullupdate), else what changed after it. */
  private JsonObject exchange(Worker w, JsonObject req) {
    long since = Long.parseLong(str(req, "lastupdate") == null ? "0" : str(req, "lastupdate"));
    Set<String> categories = str(req, "categories") == null ? null : Set.of(str(req, "categories").split(","));
    if (str(req, "locations") != null) w.track.addAll(JsonParser.parseString(str(req, "locations")).getAsJsonArray());
    JsonArray items = new JsonArray(), deleted = new JsonArray(), categoryItems = new JsonArray();
    for (JsonObject t : w.company.tickets.values()) {
      if (since > 0 && Long.parseLong(str(t, "lastupdate")) <= since) continue;
      boolean own = w.id.equals(str(t, "worker"));
      boolean offered = "distributing".equals(str(t, "state")) && (categories == null || categories.contains(str(t, "category")));
      if (own || offered) items.add(t);
      else if (since > 0) deleted.add(str(t, "id"));
    }
    for (JsonObject c : w.company.categories.values()) {
      if (since == 0 || Long.parseLong(str(c, "lastupdate")) > since) categoryItems.add(c);
    }
    JsonObject data = ticketResult(w, items, deleted);
    data.add("metadata", w.company.metadata);
    data.addProperty("fullupdate", since == 0);
    JsonObject cats = new JsonObject();
    cats.add("items", categoryItems);
    data.add("categories", cats);
    JsonObject operations = new JsonObject();
    JsonArray ops = new JsonArray();
    for (JsonElement op : w.operations) {
      if (op.getAsJsonObject().get("lastupdate").getAsLong() > since) ops.add(op);
    }
    operations.add("items", ops);
    operations.add("deleted", new JsonArray());
    data.add("useroperations", operations);
    return data;
  }

  private JsonObject accept(Worker w, JsonObject req) {
    JsonObject t = ticket(w, req, "distributing", null);
    t.addProperty("state", "processing");
    t.addProperty("worker", w.id);
    t.addProperty("acceptdate", now(w.gmt));
    addToProfile(w, "processingcount", 1);
    return changed(w, t);
  }

  /** Reason type 1 gives the ticket back to distribution, 2 cancels it. */
  private JsonObject cancel(Worker w, JsonObject req) {
    JsonObject t = ticket(w, req, "processing", w.id);
    switch (String.valueOf(str(req, "reasontype"))) {
      case "1":
        t.addProperty("state", "distributing");
        t.addProperty("worker", "");
        t.addProperty("acceptdate", "");
        break;
      case "2":
        t.addProperty("state", "cancelled");
        t.addProperty("enddate", now(w.gmt));
        t.addProperty("comment", str(req, "reason"));
        if (req.has("workermark")) t.add("workermark", req.get("workermark"));
        break;
      default: throw new Fault("invalid", "reasontype must be 1 or 2");
    }
    addToProfile(w, "processingcount", -1);
    return changed(w, t);
  }

  private JsonObject update(Worker w, JsonObject req) {
    JsonObject t = ticket(w, req, "processing", w.id);
    t.addProperty("workernote", str(req, "workernote"));
    t.addProperty("plandate", str(req, "plandate"));
    return changed(w, t);
  }

  /**
   * The worker's share is sum * workerpercent / 100. Paid in cash, the worker holds the money and
   * the company's share (profitsum) is taken from the balance; paid by card (noncash), the
   * worker's share is added to it.
   */
  private JsonObject complete(Worker w, JsonObject req) {
    JsonObject t = ticket(w, req, "processing", w.id);
    double sum = number(str(req, "sum")), supply = number(str(req, "supply"));
    String percentText = str(t, "workerpercent") != null ? str(t, "workerpercent") : str(w.profile, "workerpercent");
    double workerSum = sum * number(percentText) / 100, profit = sum - workerSum;
    t.addProperty("state", "completed");
    t.addProperty("amount", str(req, "amount"));
    t.addProperty("sum", money(sum));
    t.addProperty("supplysum", money(supply));
    t.addProperty("total", money(sum + supply));
    t.addProperty("workersum", money(workerSum));
    t.addProperty("profitsum", money(profit));
    t.addProperty("comment", str(req, "comment"));
    t.addProperty("enddate", now(w.gmt));
    t.add("workermark", req.get("workermark"));
    boolean nonCash = "1".equals(str(t, "noncash"));
    addToProfile(w, "processingcount", -1);
    addToProfile(w, "income", workerSum);
    if (!nonCash) addToProfile(w, "expense", profit);
    addToProfile(w, "balance", nonCash ? workerSum : -profit);
    JsonObject op = new JsonObject();
    op.addProperty("id", String.valueOf(w.operations.size() + 1));
    op.addProperty("lastupdate", tick());
    op.addProperty("date", now(w.gmt));
    op.addProperty("basedoc", str(t, "id"));
    op.addProperty("basedoctype", "ticket");
    op.addProperty("type", nonCash ? "income" : "expense");
    op.addProperty("sum", money(nonCash ? workerSum : profit));
    op.addProperty("comment", "ticket " + str(t, "number"));
    w.operations.add(op);
    return changed(w, t);
  }

  private JsonObject loadPhoto(Worker w, HttpExchange ex, byte[] body) {
    String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    int b = type.indexOf("boundary=");
    if (b < 0) throw new Fault("invalid", "multipart body expected");
    String text = new String(body, StandardCharsets.ISO_8859_1), boundary = "--" + type.substring(b + 9).replace("\"", "");
    int part = text.indexOf("name=\"file\"");
    if (part < 0) throw new Fault("invalid", "part file missing");
    int start = text.indexOf("\r\n\r\n", part) + 4, end = text.indexOf("\r\n" + boundary, start);
    w.photo = text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    long version = Long.parseLong(str(w.profile, "photoupdate") == null ? "0" : str(w.profile, "photoupdate")) + 1;
    w.profile.addProperty("photoupdate", String.valueOf(version));
    tick();
    JsonObject data = new JsonObject();
    data.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + w.company.domain + "/sys/" + w.id + "/photo_big.png");
    data.addProperty("photoupdate", String.valueOf(version));
    return data;
  }

  private byte[] photoOf(String domain, String workerId) {
    Company company = companies.get(domain);
    if (company == null) return null;
    return company.workers.stream().filter(w -> w.id.equals(workerId))
        .map(w -> w.photo != null ? w.photo : defaultPhoto()).findFirst().orElse(null);
  }

  /** What a worker who never uploaded a photo is shown: a plain grey square (PNG). */
  private static byte[] defaultPhoto() {
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0x9E9E9E);
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    try {
      javax.imageio.ImageIO.write(image, "png", out);
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    return out.toByteArray();
  }

  /** The ticket named by ticketid, which must be in the given state (and the given worker's). */
  private JsonObject ticket(Worker w, JsonObject req, String state, String workerId) {
    JsonObject t = w.company.tickets.get(String.valueOf(str(req, "ticketid")));
    if (t == null) throw new Fault("invalid", "ticket " + str(req, "ticketid") + " not found");
    if (!state.equals(str(t, "state")) || (workerId != null && !workerId.equals(str(t, "worker")))) {
      throw new Fault("invalid", "ticket " + str(t, "number") + " is not " + state + (workerId != null ? " by you" : ""));
    }
    return t;
  }

  private JsonObject changed(Worker w, JsonObject t) {
    t.addProperty("lastupdate", String.valueOf(tick()));
    JsonArray items = new JsonArray();
    items.add(t);
    return ticketResult(w, items, new JsonArray());
  }

  private JsonObject ticketResult(Worker w, JsonArray items, JsonArray deleted) {
    JsonObject tickets = new JsonObject();
    tickets.add("items", items);
    tickets.add("deleted", deleted);
    JsonObject data = new JsonObject();
    data.add("tickets", tickets);
    data.add("profile", w.profile);
    return data;
  }

  private Worker byPin(Company only, JsonObject req, String notFound) {
    for (Company c : companies.values()) {
      if (only != null && c != only) continue;
      for (Worker w : c.workers) if (w.pin != null && w.pin.equals(str(req, "pin"))) return w;
    }
    throw new Fault("licencenotfound", notFound);
  }

  private static void addToProfile(Worker w, String key, double value) {
    double sum = number(str(w.profile, key)) + value;
    w.profile.addProperty(key, key.equals("processingcount") ? String.valueOf((int) sum) : money(sum));
  }

  private static JsonObject json(byte[] body) {
    try {
      return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    } catch (RuntimeException e) {
      throw new Fault("invalid", "JSON body expected");
    }
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private static double number(String text) {
    return text == null || text.isEmpty() ? 0 : Double.parseDouble(text.replace(',', '.'));
  }

  private static String money(double value) {
    return String.format(Locale.US, "%.2f", value);
  }

  private static int compareVersions(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
      if (d != 0) return d;
    }
    return 0;
  }

  private static int defaultGmt() {
    return java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
  }

  /** Now in the client's zone (gmt: offset in minutes), as the app's dateLong reads it. */
  private static String now(int gmt) {
    return LocalDateTime.now(ZoneOffset.ofTotalSeconds(gmt * 60)).format(SQL_DATE);
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> map = new HashMap<>();
    if (raw == null) return map;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
          URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return map;
  }
}
