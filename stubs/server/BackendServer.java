// Stand-in for the app's backend, written for this project: one HTTP server on the JDK's com.sun.net.httpserver that
// serves the FiftyTenClient calls under /fifty10/, the ApiClient calls under /api/ and the MySportsEdgeClient calls
// under /mse/ (see server-spec.md). Its state lives in memory, seeded from stubs/server/data.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    /** The whole state: the seed file's collections, changed in place by the calls. */
    private final JSONObject db;
    /** playerId, cardId, epoch second of every stamp scan, for the rate limits. */
    private final List<long[]> scanLog = new ArrayList<>();
    private final Random random = new Random();

    private BackendServer(HttpServer http, JSONObject db) {
        this.http = http;
        this.db = db;
    }

    public static BackendServer start(int port) throws IOException {
        JSONObject db;
        try {
            db = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, db);
        http.createContext("/", server::handle);
        http.start();
        server.serveImages();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        stopped = true;
        if (images != null) images.stop(0);
    }

    // ---------------------------------------------------------------------------------------------- images

    private volatile HttpsServer images;
    private volatile boolean stopped;

    /**
     * The image hosts the app names (https://api.stampcard.example, https://api.rewards.example) reach this machine
     * through the run's jdk.net.hosts.file; their paths are served from stubs/server/img on port 443 with the key that
     * the build makes (system property fifty10.keystore). While another run holds the port, this waits for it.
     */
    private void serveImages() {
        String store = System.getProperty("fifty10.keystore");
        if (store == null) return;
        Thread waiter = new Thread(() -> {
            while (!stopped && images == null) {
                try {
                    char[] password = "fifty10".toCharArray();
                    KeyStore keys = KeyStore.getInstance("PKCS12");
                    try (InputStream in = Files.newInputStream(Paths.get(store))) {
                        keys.load(in, password);
                    }
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(keys, password);
                    SSLContext tls = SSLContext.getInstance("TLS");
                    tls.init(kmf.getKeyManagers(), null, null);
                    HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
                    https.setHttpsConfigurator(new HttpsConfigurator(tls));
                    https.createContext("/img/", BackendServer::image);
                    https.start();
                    images = https;
                } catch (BindException e) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException stop) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }, "image-host");
        waiter.setDaemon(true);
        waiter.start();
    }

    /** Whether this run serves the image hosts now (another run may hold port 443 for a while). */
    public boolean servesImages() {
        return images != null;
    }

    private static void image(HttpExchange ex) throws IOException {
        java.nio.file.Path root = Paths.get("stubs/server/img").toAbsolutePath().normalize();
        java.nio.file.Path file = root.resolve(ex.getRequestURI().getPath().substring("/img/".length())).normalize();
        byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend on http://127.0.0.1:" + server.port());
    }

    // ---------------------------------------------------------------------------------------------- HTTP

    /** One call: prefix, endpoint and the params of the query string and the form body, order and repeats kept. */
    private static final class Req {
        final String prefix, call;
        final List<String[]> params = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            String[] parts = ex.getRequestURI().getPath().split("/");
            prefix = parts.length > 1 ? parts[1] : "";
            call = parts.length > 2 ? parts[2] : "";
            parse(ex.getRequestURI().getRawQuery());
            parse(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        }

        private void parse(String s) {
            if (s == null) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                params.add(new String[] {URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8)});
            }
        }

        /** The first non-empty value of a key (authToken may come twice, once empty), else "". */
        String get(String key) {
            for (String[] p : params) if (p[0].equals(key) && !p[1].isEmpty()) return p[1].trim();
            return "";
        }

        List<String> all(String key) {
            List<String> values = new ArrayList<>();
            for (String[] p : params) if (p[0].equals(key)) values.add(p[1].trim());
            return values;
        }

        int num(String key) {
            return toInt(get(key));
        }

        double dec(String key) {
            try {
                return Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Req req = new Req(ex);
            synchronized (this) {
                reply = route(req);
            }
            if (reply == null) {
                status = 404;
                reply = err("unknown call");
            }
        } catch (Exception e) {
            // A fault of the server: non-2xx, so that the app keeps a queued scan and posts it again.
            e.printStackTrace();
            status = 500;
            reply = "{\"error\":\"server\"}";
        }
        byte[] body = reply.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", (reply instanceof String ? "text/plain" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(Req r) throws JSONException {
        String call = r.prefix + "/" + r.call;
        switch (call) {
            case "fifty10/getToken": return login(r);
            case "fifty10/signup": return signup(r);
            case "fifty10/getSports": return sports();
            case "api/password": return password(r);
        }
        if (r.prefix.equals("mse")) return mse(r);
        JSONObject token = find("tokens", "token", r.get("authToken"));
        JSONObject pl = token == null ? null : find("players", "id", token.getInt("playerId"));
        if (pl == null) return err("auth token");
        int me = pl.getInt("id");
        switch (call) {
            case "fifty10/getProfile": return new JSONObject().put("sportId", pl.optInt("sportId"));
            case "fifty10/updateProfile": return updateProfile(pl, r);
            case "fifty10/getFavorites": return favorites(me);
            case "fifty10/scanDeal": return scanDeal(me, r);
            case "fifty10/getCards": return cards(me);
            case "fifty10/getStamps": return stamps(me, r);
            case "fifty10/getPoints": return points(me);
            case "fifty10/deliverGift": return deliverGift(me, r);
            case "fifty10/scan": return scan(me, r);
            case "fifty10/getMessages": return messages(me, r);
            case "fifty10/stopFollowing": return stopFollowing(me, r);
            case "fifty10/suggestBusiness": return suggestBusiness(me, r);
            case "fifty10/divisionsList": return followList(me, "divisions", "eventId", r.num("eventId"), "teams", "divisionId", "teamsCount");
            case "fifty10/teamsList": return followList(me, "teams", "divisionId", r.num("divisionId"), "individuals", "teamId", "individualsCount");
            case "fifty10/individualsList": return followList(me, "individuals", "teamId", r.num("teamId"), null, null, null);
            case "fifty10/follow": return follow(me, r);
            case "fifty10/withdraw": return withdraw(pl, r);
            case "fifty10/getShops": return shops(r);
            case "api/getShop": return shop(r);
            case "api/addCard": return addCard(me, r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------------------------------------- players

    private Object login(Req r) throws JSONException {
        for (JSONObject p : rows("players", null, null)) {
            if (!p.getString("email").isEmpty() && p.getString("email").equalsIgnoreCase(r.get("username"))
                    && p.getString("password").equals(r.get("password"))) {
                return new JSONObject().put("id", p.getInt("id")).put("firstname", p.getString("firstname"))
                        .put("lastname", p.getString("lastname")).put("authToken", newToken(p.getInt("id")));
            }
        }
        return err("invalid");
    }

    private Object signup(Req r) throws JSONException {
        String email = r.get("email");
        if (r.get("firstname").isEmpty() || r.get("lastname").isEmpty()) return err("details");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err("email");
        if (playerBy("email", email) != null) return err("duplicate");
        if (find("sports", "id", r.num("sportId")) == null) return err("sport");
        String password = r.get("password");
        if (password.isEmpty()) {
            // No password given: one is made and "mailed" (printed, as this stand-in sends no mail).
            password = UUID.randomUUID().toString().substring(0, 8);
            System.out.println("signup: password for " + email + " is " + password);
        }
        int id = nextId("players", "id");
        arr("players").put(new JSONObject().put("id", id).put("firstname", r.get("firstname")).put("lastname", r.get("lastname"))
                .put("email", email).put("password", password).put("username", "").put("rego", "").put("sportId", r.num("sportId")));
        return new JSONObject().put("ok", 1).put("token", newToken(id));
    }

    /** Lost password: plain-text "nomatch" or "empty-email" on failure, as the app compares the raw body. */
    private Object password(Req r) throws JSONException {
        JSONObject p = null;
        if (!r.get("email").isEmpty()) p = playerBy("email", r.get("email"));
        if (p == null && !r.get("user").isEmpty()) p = playerBy("username", r.get("user"));
        if (p == null && !r.get("rego").isEmpty()) p = playerBy("rego", r.get("rego"));
        if (p == null) return "nomatch";
        if (p.getString("email").isEmpty()) return "empty-email";
        System.out.println("password: reminder for player " + p.getInt("id") + " sent to " + p.getString("email"));
        return new JSONObject().put("email", p.getString("email"));
    }

    private Object sports() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : rows("sports", null, null)) out.put(new JSONObject().put("id", "" + s.getInt("id")).put("name", s.getString("name")));
        return out;
    }

    private Object updateProfile(JSONObject pl, Req r) throws JSONException {
        if (find("sports", "id", r.num("sportId")) == null) return new JSONObject().put("ok", 0).put("error", "sport");
        pl.put("sportId", r.num("sportId"));
        return new JSONObject().put("ok", 1);
    }

    private Object withdraw(JSONObject pl, Req r) throws JSONException {
        int me = pl.getInt("id");
        double amount = r.dec("amount"), balance = 0;
        for (JSONObject f : rows("fees", "playerId", me)) balance += f.getDouble("a");
        if (!(amount >= db.getJSONObject("limits").getDouble("minWithdraw") && amount <= balance + 1e-9)) {
            return new JSONObject().put("ok", 0).put("error", "amount");
        }
        String now = now();
        JSONObject request = new JSONObject().put("id", nextId("withdrawals", "id")).put("playerId", me).put("amount", amount).put("time", now);
        for (String key : new String[] {"bankName", "accountNumber", "accountName", "bsb"}) {
            request.put(key, r.get(key));
            pl.put(key, r.get(key));
        }
        arr("withdrawals").put(request);
        addFee(me, -amount, 0, now);
        return new JSONObject().put("ok", 1);
    }

    private Object messages(int me, Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject m : rows("messages", null, null)) {
            if ((m.getInt("playerId") == 0 || m.getInt("playerId") == me) && m.getInt("id") > r.num("sinceId")) {
                out.put(copy(m, "id", "type", "body"));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------- cards and shops

    private Object cards(int me) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject m : rows("playerCards", "playerId", me)) {
            JSONObject c = find("cards", "id", m.getInt("cardId"));
            JSONArray shops = new JSONArray();
            for (JSONObject s : rows("shops", "cardId", c.getInt("id"))) {
                shops.put(copy(s, "id", "name", "lon", "lat", "phone", "email", "fb", "web", "open", "notes").put("addr", address(s)));
            }
            out.put(copy(c, "id", "name", "brandName", "web", "phone", "email", "logo", "stamp", "levels", "fees")
                    .put("warned", m.getInt("warned")).put("blocked", today().equals(m.getString("blockedOn")) ? 1 : 0).put("shops", shops));
        }
        return out;
    }

    private Object addCard(int me, Req r) throws JSONException {
        if (find("cards", "id", r.num("cardId")) == null) return new JSONObject().put("exists", -1).put("error", "card");
        boolean held = membership(me, r.num("cardId"), false) != null;
        membership(me, r.num("cardId"), true);
        return new JSONObject().put("exists", held ? 1 : 0);
    }

    private Object shops(Req r) throws JSONException {
        double lat = r.dec("lat"), lon = r.dec("lon");
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lon) && (lat != 0 || lon != 0);
        JSONArray out = new JSONArray();
        for (JSONObject s : rows("shops", null, null)) {
            double dist = located ? Math.round(km(lat, lon, s.getDouble("lat"), s.getDouble("lon")) * 10) / 10.0 : -1;
            out.put(copy(s, "id", "name", "activity", "hot").put("addr", address(s)).put("dist", dist).put("img", s.getString("logo"))
                    .put("sport", s.getString("sport").isEmpty() ? JSONObject.NULL : s.getString("sport")));
        }
        return new JSONObject().put("shops", out);
    }

    private Object shop(Req r) throws JSONException {
        JSONObject s = find("shops", "id", r.num("id"));
        if (s == null) return err("shop");
        JSONObject c = find("cards", "id", s.getInt("cardId"));
        JSONArray levels = new JSONArray();
        for (JSONObject l : list(c.getJSONArray("levels"))) levels.put(copy(l, "stamps", "msg"));
        return copy(s, "cardId", "name", "activity", "addr1", "addr2", "city", "zip", "web", "fb", "email", "phone", "open", "notes", "logo", "sport")
                .put("levels", levels).put("fees", c.getJSONArray("fees"));
    }

    // ---------------------------------------------------------------------------------------------- stamps, gifts, deals

    /**
     * A stamp: the shop's QR hash names the card. Rate rules per player and card: more than warnAfter scans within
     * windowSeconds warns (stamp given), more than blockAfter blocks the card for the day, perDay stamps a day is the
     * day limit. A stamp adds the card's points, a fee from the band of the player's stamp count, and a gift when it
     * completes a level (levels are cycled in order, as the app does).
     */
    private Object scan(int me, Req r) throws JSONException {
        JSONObject shop = find("shops", "qrHash", r.get("qrHash"));
        if (shop == null) return err("qrHash");
        JSONObject card = find("cards", "id", shop.getInt("cardId"));
        int cardId = card.getInt("id");
        boolean authorized = card.getInt("auth") == 0;
        JSONArray codes = card.getJSONArray("authCodes");
        for (int i = 0; i < codes.length(); i++) authorized |= codes.getString(i).equalsIgnoreCase(r.get("authCode"));
        if (!authorized) return err("Authorization failed");
        JSONObject limits = db.getJSONObject("limits");
        JSONObject m = membership(me, cardId, true);
        long second = System.currentTimeMillis() / 1000;
        scanLog.add(new long[] {me, cardId, second});
        int recent = 0;
        for (long[] s : scanLog) if (s[0] == me && s[1] == cardId && second - s[2] < limits.getInt("windowSeconds")) recent++;
        List<JSONObject> held = new ArrayList<>();
        int today = 0;
        for (JSONObject s : rows("stamps", "playerId", me)) {
            if (s.getInt("cardId") != cardId) continue;
            held.add(s);
            if (s.getString("datetime").startsWith(today())) today++;
        }
        String msg = "ok";
        if (today().equals(m.getString("blockedOn"))) {
            msg = "blocked";
        } else if (recent > limits.getInt("blockAfter")) {
            m.put("blockedOn", today());
            msg = "blocked";
        } else if (today >= limits.getInt("perDay")) {
            msg = "day";
        } else if (recent > limits.getInt("warnAfter")) {
            m.put("warned", 1);
            msg = "warning";
        }
        JSONObject reply = new JSONObject().put("msg", msg).put("cardId", cardId).put("points", 0).put("fee", 0);
        if (msg.equals("blocked") || msg.equals("day")) return reply;

        String now = now();
        arr("stamps").put(new JSONObject().put("id", nextId("stamps", "id")).put("playerId", me).put("cardId", cardId).put("datetime", now));
        int count = held.size() + 1;
        int points = card.getInt("points");
        if (points > 0) addPoints(me, points, "Stamp", cardId, now);
        double fee = 0;
        for (JSONObject band : list(card.getJSONArray("fees"))) {
            fee = band.getDouble("playerFee");
            if (count <= band.getDouble("to")) break;
        }
        if (fee != 0) addFee(me, fee, cardId, now);
        List<JSONObject> levels = list(card.getJSONArray("levels"));
        int cycle = 0;
        for (JSONObject l : levels) cycle += Math.max(0, l.getInt("stamps"));
        if (cycle > 0) {
            int position = (count - 1) % cycle + 1, end = 0;
            for (JSONObject l : levels) {
                end += Math.max(0, l.getInt("stamps"));
                if (position == end && l.getInt("stamps") > 0) {
                    arr("gifts").put(new JSONObject().put("id", nextGiftId()).put("playerId", me).put("cardId", cardId).put("levelId", l.getInt("id"))
                            .put("message", l.getString("msg")).put("conditions", card.getString("conditions")).put("datetime", now)
                            .put("delivered", JSONObject.NULL));
                    addMessage(me, "gift", card.getString("brandName") + ": you have received a gift, " + l.getString("msg"));
                    break;
                }
            }
        }
        return reply.put("points", points).put("fee", fee);
    }

    /** A scratch deal: `deals` is what was left today before this play; 0 plays nothing. A win gives a deal gift. */
    private Object scanDeal(int me, Req r) throws JSONException {
        JSONObject deal = find("deals", "qrHash", r.get("qrHash"));
        if (deal == null) return err("qrHash");
        int cardId = deal.getInt("cardId");
        JSONObject card = find("cards", "id", cardId);
        int used = 0;
        for (JSONObject p : rows("dealPlays", "playerId", me)) if (p.getInt("dealId") == deal.getInt("id") && p.getString("date").equals(today())) used++;
        int left = Math.max(0, deal.getInt("daily") - used);
        JSONObject reply = new JSONObject().put("win", 0).put("text", "").put("brand", card.getString("brandName"))
                .put("card", deal.getString("card")).put("deals", left);
        if (left == 0) return reply;
        String now = now();
        arr("dealPlays").put(new JSONObject().put("playerId", me).put("dealId", deal.getInt("id")).put("date", today()));
        if (deal.getInt("points") > 0) addPoints(me, deal.getInt("points"), "Deal", cardId, now);
        if (random.nextDouble() < deal.getDouble("odds")) {
            membership(me, cardId, true);
            arr("dealGifts").put(new JSONObject().put("id", nextGiftId()).put("playerId", me).put("cardId", cardId)
                    .put("message", deal.getString("text")).put("conditions", deal.getString("conditions")).put("datetime", now)
                    .put("delivered", JSONObject.NULL));
            reply.put("win", 1).put("text", deal.getString("text"));
        }
        return reply;
    }

    private Object stamps(int me, Req r) throws JSONException {
        JSONArray stamps = new JSONArray(), gifts = new JSONArray(), deals = new JSONArray();
        for (JSONObject s : rows("stamps", "playerId", me)) if (s.getInt("id") > r.num("sinceId")) stamps.put(copy(s, "id", "datetime", "cardId"));
        for (JSONObject g : rows("gifts", "playerId", me)) gifts.put(copy(g, "id", "cardId", "levelId", "message", "conditions", "datetime", "delivered"));
        for (JSONObject g : rows("dealGifts", "playerId", me)) deals.put(copy(g, "id", "cardId", "message", "conditions", "datetime", "delivered"));
        return new JSONObject().put("stamps", stamps).put("gifts", gifts).put("giftsDeal", deals);
    }

    /** Redeems a gift at its card's shop: the scanned QR hash must be one of that card's shops. */
    private Object deliverGift(int me, Req r) throws JSONException {
        JSONObject g = find(r.get("type").equals("deal") ? "dealGifts" : "gifts", "id", r.num("giftId"));
        JSONObject s = find("shops", "qrHash", r.get("qrHash"));
        String error = g == null || g.getInt("playerId") != me ? "gift" : !g.isNull("delivered") ? "delivered"
                : s == null || s.getInt("cardId") != g.getInt("cardId") ? "qrHash" : null;
        if (error != null) return new JSONObject().put("ok", "0").put("error", error);
        g.put("delivered", now());
        return new JSONObject().put("ok", "1");
    }

    private Object points(int me) throws JSONException {
        JSONArray points = new JSONArray(), rewards = new JSONArray(), fees = new JSONArray();
        for (JSONObject p : rows("points", "playerId", me)) points.put(copy(p, "id", "time", "points", "action", "cardId"));
        for (JSONObject w : rows("rewards", null, null)) {
            JSONArray drawn = new JSONArray();
            for (JSONObject d : list(w.getJSONArray("drawn"))) {
                JSONObject p = find("players", "id", d.getInt("clientId"));
                drawn.put(copy(d, "id", "clientId").put("fn", p.getString("firstname")).put("ln", p.getString("lastname")));
            }
            rewards.put(copy(w, "id", "name", "desc", "type", "from", "to", "contact", "web", "fb", "phone", "email", "businessName",
                    "points", "img", "conditions").put("drawn", drawn));
        }
        for (JSONObject f : rows("fees", "playerId", me)) fees.put(copy(f, "i", "a", "c", "ci"));
        return new JSONObject().put("points", points).put("rewards", rewards).put("fees", fees);
    }

    private Object suggestBusiness(int me, Req r) throws JSONException {
        if (r.get("businessName").length() < 2) return new JSONObject().put("ok", 0).put("error", "businessName");
        String now = now();
        JSONObject s = new JSONObject().put("id", nextId("suggestions", "id")).put("playerId", me).put("time", now);
        for (String key : new String[] {"businessSector", "businessName", "businessContactName", "contact", "address", "suburb", "postcode"}) {
            s.put(key, r.get(key));
        }
        arr("suggestions").put(s);
        addPoints(me, db.getJSONObject("limits").getInt("suggestPoints"), "Business suggestion", 0, now);
        return new JSONObject().put("ok", 1);
    }

    // ---------------------------------------------------------------------------------------------- following

    private Object favorites(int me) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject f : rows("favorites", "playerId", me)) out.put(copy(f, "id", "eventId"));
        return new JSONObject().put("favorites", out);
    }

    private Object follow(int me, Req r) throws JSONException {
        if (find("events", "id", r.num("eventId")) == null) return new JSONObject().put("ok", 0).put("error", "event");
        String[] keys = {"eventId", "divisionId", "teamId", "individualId"};
        JSONObject f = new JSONObject().put("id", nextId("favorites", "id")).put("playerId", me);
        for (String key : keys) f.put(key, r.num(key));
        for (JSONObject old : rows("favorites", "playerId", me)) {
            boolean same = true;
            for (String key : keys) same &= old.getInt(key) == f.getInt(key);
            if (same) return new JSONObject().put("ok", 1);
        }
        arr("favorites").put(f);
        return new JSONObject().put("ok", 1);
    }

    private Object stopFollowing(int me, Req r) throws JSONException {
        JSONArray favorites = arr("favorites");
        for (int i = favorites.length() - 1; i >= 0; i--) {
            JSONObject f = favorites.getJSONObject(i);
            if (f.getInt("playerId") == me && f.getInt("eventId") == r.num("eventId")) favorites.remove(i);
        }
        return new JSONObject().put("ok", 1);
    }

    /**
     * divisionsList, teamsList and individualsList: the children of one parent, with their own child count, and
     * "followed" only when the player follows exactly that item (a favourite whose most specific id is it).
     */
    private Object followList(int me, String kind, String parentKey, int parentId, String childKind, String childKey, String countKey)
            throws JSONException {
        String idKey = kind.equals("divisions") ? "divisionId" : kind.equals("teams") ? "teamId" : "individualId";
        JSONArray out = new JSONArray();
        for (JSONObject item : rows(kind, parentKey, parentId)) {
            JSONObject row = copy(item, kind.equals("individuals") ? new String[] {"id", "firstname", "lastname"} : new String[] {"id", "name"});
            if (childKind != null) row.put(countKey, rows(childKind, childKey, item.getInt("id")).size());
            for (JSONObject f : rows("favorites", "playerId", me)) {
                boolean exact = f.getInt(idKey) == item.getInt("id")
                        && (idKey.equals("individualId") || f.getInt("individualId") == 0 && (idKey.equals("teamId") || f.getInt("teamId") == 0));
                if (exact) row.put("followed", 1);
            }
            out.put(row);
        }
        return new JSONObject().put("list", out);
    }

    // ---------------------------------------------------------------------------------------------- MySportsEdge

    private Object mse(Req r) throws JSONException {
        int eventId = r.num("eventId");
        JSONArray out = new JSONArray();
        String key;
        switch (r.call) {
            case "getEventsList":
                key = "events";
                Set<Integer> ids = new LinkedHashSet<>();
                for (String id : r.all("eventIds[]")) ids.add(toInt(id));
                for (int id : ids) {
                    JSONObject e = find("events", "id", id);
                    if (e != null) out.put(copy(e, "id", "title"));
                }
                break;
            case "getEventsFollowList":
                key = "events";
                for (JSONObject e : rows("events", "stateId", r.num("stateId"))) out.put(copy(e, "id", "title"));
                break;
            case "getDraw":
                key = "draw";
                for (JSONObject m : matches(eventId)) {
                    out.put(copy(m, "date", "time", "field", "round").put("event", find("events", "id", eventId).getString("title"))
                            .put("division", division(m).getString("name")).put("team1", teamName(m.getInt("team1")))
                            .put("team2", teamName(m.getInt("team2"))).put("bye", m.getInt("team2") == 0 ? "1" : "0").put("final", "" + m.getInt("final")));
                }
                break;
            case "gamesResults":
                key = "games";
                for (JSONObject m : matches(eventId)) {
                    JSONObject res = find("results", "matchId", m.getInt("id"));
                    if (res == null) continue;
                    out.put(copy(m, "date", "time", "round", "referee").put("division", division(m).getString("name"))
                            .put("team1", teamName(m.getInt("team1"))).put("team2", teamName(m.getInt("team2")))
                            .put("score1", res.getInt("score1")).put("score2", res.getInt("score2"))
                            .put("forfeit", "" + res.getInt("forfeit")).put("cancel", "" + res.getInt("cancel")));
                }
                break;
            case "getLadder":
                key = "ladder";
                ladder(eventId, out);
                break;
            case "individualStats":
                key = "stats";
                individualStats(eventId, out);
                break;
            default:
                return null;
        }
        return new JSONObject().put("code", 200).put("data", new JSONObject().put(key, out));
    }

    /** Standings per division from the results (cancelled games left out) and the byes of days gone by. */
    private void ladder(int eventId, JSONArray out) throws JSONException {
        JSONObject value = db.getJSONObject("ladderPoints");
        // per team: played, wins, loss, forfeit, draws, byes, pts, forPts, againstPts
        Map<Integer, int[]> table = new LinkedHashMap<>();
        for (JSONObject d : rows("divisions", "eventId", eventId)) for (JSONObject t : rows("teams", "divisionId", d.getInt("id"))) table.put(t.getInt("id"), new int[9]);
        for (JSONObject m : matches(eventId)) {
            int[] a = table.get(m.getInt("team1")), b = table.get(m.getInt("team2"));
            if (b == null) {
                if (a != null && m.getString("date").compareTo(today()) <= 0) {
                    a[5]++;
                    a[6] += value.getInt("bye");
                }
                continue;
            }
            JSONObject res = find("results", "matchId", m.getInt("id"));
            if (res == null || res.getInt("cancel") == 1) continue;
            int s1 = res.getInt("score1"), s2 = res.getInt("score2");
            for (int[] side : new int[][] {a, b}) {
                boolean first = side == a;
                int own = first ? s1 : s2, other = first ? s2 : s1;
                side[0]++;
                side[7] += own;
                side[8] += other;
                if (own > other) {
                    side[1]++;
                    side[6] += value.getInt("win");
                } else if (own == other) {
                    side[4]++;
                    side[6] += value.getInt("draw");
                } else {
                    side[2]++;
                    if (res.getInt("forfeit") == 1) side[3]++;
                    side[6] += value.getInt(res.getInt("forfeit") == 1 ? "forfeit" : "loss");
                }
            }
        }
        List<Integer> order = new ArrayList<>(table.keySet());
        order.sort((x, y) -> {
            int[] a = table.get(x), b = table.get(y);
            int byDivision = divisionName(x).compareTo(divisionName(y));
            if (byDivision != 0) return byDivision;
            return a[6] != b[6] ? b[6] - a[6] : (b[7] - b[8]) - (a[7] - a[8]);
        });
        String lastDivision = "";
        int rank = 0;
        for (int team : order) {
            int[] t = table.get(team);
            String divisionName = divisionName(team);
            rank = divisionName.equals(lastDivision) ? rank + 1 : 1;
            lastDivision = divisionName;
            out.put(new JSONObject().put("id", team).put("rank", rank).put("team", teamName(team)).put("teamName", teamName(team))
                    .put("division", divisionName).put("divisionName", divisionName).put("played", t[0]).put("wins", t[1]).put("loss", t[2])
                    .put("forfeit", t[3]).put("draws", t[4]).put("byes", t[5]).put("pts", t[6]).put("forPts", t[7])
                    .put("againstPts", t[8]).put("diffPts", t[7] - t[8]));
        }
    }

    /** Per player of the event: the games played (a stats row in a result) and the sums of those rows. */
    private void individualStats(int eventId, JSONArray out) throws JSONException {
        List<JSONObject[]> played = new ArrayList<>(); // result, match
        for (JSONObject m : matches(eventId)) {
            JSONObject res = find("results", "matchId", m.getInt("id"));
            if (res != null && res.getInt("cancel") == 0) played.add(new JSONObject[] {res, m});
        }
        for (JSONObject d : rows("divisions", "eventId", eventId)) {
            for (JSONObject t : rows("teams", "divisionId", d.getInt("id"))) {
                for (JSONObject p : rows("individuals", "teamId", t.getInt("id"))) {
                    int[] s = new int[9]; // participated, tries, mvp, won, lost, draw, injuries, sinbins, sendoffs
                    for (JSONObject[] game : played) {
                        JSONObject res = game[0], row = find(res.getJSONArray("stats"), "individualId", p.getInt("id"));
                        if (row == null) continue;
                        int own = game[1].getInt("team1") == t.getInt("id") ? res.getInt("score1") : res.getInt("score2");
                        int other = res.getInt("score1") + res.getInt("score2") - own;
                        s[0]++;
                        s[own > other ? 3 : own < other ? 4 : 5]++;
                        String[] keys = {"tries", "mvp", null, null, null, "injuries", "sinbins", "sendoffs"};
                        for (int k = 0; k < keys.length; k++) if (keys[k] != null) s[k + 1] += row.optInt(keys[k]);
                    }
                    out.put(new JSONObject().put("playerId", p.getInt("id")).put("player", p.getString("firstname") + " " + p.getString("lastname"))
                            .put("team", t.getString("name")).put("teamName", t.getString("name")).put("division", d.getString("name"))
                            .put("divisionName", d.getString("name")).put("participated", s[0]).put("tries", s[1]).put("mvp", s[2])
                            .put("won", s[3]).put("lost", s[4]).put("draw", s[5]).put("injuries", s[6]).put("sinbins", s[7]).put("sendoffs", s[8]));
                }
            }
        }
    }

    private List<JSONObject> matches(int eventId) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : rows("matches", null, null)) if (division(m).getInt("eventId") == eventId) out.add(m);
        return out;
    }

    private JSONObject division(JSONObject match) throws JSONException {
        return find("divisions", "id", match.getInt("divisionId"));
    }

    private String teamName(int teamId) throws JSONException {
        JSONObject t = find("teams", "id", teamId);
        return t == null ? "" : t.getString("name");
    }

    private String divisionName(int teamId) {
        try {
            return find("divisions", "id", find("teams", "id", teamId).getInt("divisionId")).getString("name");
        } catch (JSONException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------------------------------------- state helpers

    private JSONArray arr(String name) throws JSONException {
        return db.getJSONArray(name);
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    /** The rows of a collection whose key equals the value (compared as text), or all rows when key is null. */
    private List<JSONObject> rows(String name, String key, Object value) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(arr(name))) if (key == null || String.valueOf(o.opt(key)).equals(String.valueOf(value))) out.add(o);
        return out;
    }

    private JSONObject find(String name, String key, Object value) throws JSONException {
        return find(arr(name), key, value);
    }

    private static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
        for (JSONObject o : list(array)) if (String.valueOf(o.opt(key)).equals(String.valueOf(value))) return o;
        return null;
    }

    private JSONObject playerBy(String key, String value) throws JSONException {
        for (JSONObject p : rows("players", null, null)) if (p.getString(key).equalsIgnoreCase(value)) return p;
        return null;
    }

    /** The player's hold on a card, added (unwarned, unblocked) when asked to. */
    private JSONObject membership(int me, int cardId, boolean add) throws JSONException {
        for (JSONObject m : rows("playerCards", "playerId", me)) if (m.getInt("cardId") == cardId) return m;
        if (!add) return null;
        JSONObject m = new JSONObject().put("playerId", me).put("cardId", cardId).put("warned", 0).put("blockedOn", "");
        arr("playerCards").put(m);
        return m;
    }

    private int nextId(String name, String key) throws JSONException {
        int max = 0;
        for (JSONObject o : list(arr(name))) max = Math.max(max, o.getInt(key));
        return max + 1;
    }

    /** Gifts and deal gifts share one id space. */
    private int nextGiftId() throws JSONException {
        return Math.max(nextId("gifts", "id"), nextId("dealGifts", "id"));
    }

    private String newToken(int playerId) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        arr("tokens").put(new JSONObject().put("token", token).put("playerId", playerId));
        return token;
    }

    private void addPoints(int me, int points, String action, int cardId, String time) throws JSONException {
        arr("points").put(new JSONObject().put("id", nextId("points", "id")).put("playerId", me).put("time", time)
                .put("points", points).put("action", action).put("cardId", cardId));
    }

    private void addFee(int me, double amount, int cardId, String time) throws JSONException {
        arr("fees").put(new JSONObject().put("i", nextId("fees", "i")).put("playerId", me).put("a", amount).put("c", time).put("ci", cardId));
    }

    private void addMessage(int playerId, String type, String body) throws JSONException {
        arr("messages").put(new JSONObject().put("id", nextId("messages", "id")).put("playerId", playerId).put("type", type).put("body", body));
    }

    private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : keys) out.put(key, from.get(key));
        return out;
    }

    private static String address(JSONObject shop) throws JSONException {
        String addr2 = shop.getString("addr2");
        return shop.getString("addr1") + (addr2.isEmpty() ? "" : ", " + addr2) + ", " + shop.getString("city") + " " + shop.getString("zip");
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JSONObject err(String error) {
        try {
            return new JSONObject().put("error", error);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The server's one clock is System.currentTimeMillis(), which the tests' host can move. */
    private static LocalDateTime clock() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault());
    }

    private static String now() {
        return clock().format(TIME);
    }

    private static String today() {
        return clock().toLocalDate().toString();
    }
}
