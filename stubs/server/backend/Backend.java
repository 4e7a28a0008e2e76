// Working replacement of the app's backend, which cannot be had: plain Java on the JDK's HTTP server,
// on a free loopback port. It serves every path HttpSender calls (v1/method*, v1/game*, front_page_offer,
// forget_password_code) and the offer-wall feed, computing each reply from the request and its own state.
// What only an operator would enter (offers, operators, plans, contests, game rules, texts) is in data.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

public class Backend {

    static final int PAGE = 10;

    public final JSONObject data;
    final Map<String, Account> byToken = new HashMap<>();
    final Map<String, Account> byEmail = new HashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    final List<Account> bonusWinners = new ArrayList<>();
    final Random random = new Random();
    /** Each request's URL (path and the query it carried there), in order. */
    public final List<String> urls = new ArrayList<>();
    private HttpServer server;

    /** One user: wallet, points, history and what the app reported. */
    public static class Account {
        public String uid, token, email = "", password = "", name = "", city = "", mobile = "", hobbies = "";
        public String smsCode, pendingMobile, inviteId, parseId = "", appver = "", gmailIds = "", mail;
        public int signwith, gender = -1, occupation, income, networkType, slotResult = 100;
        public long dob, points, bonusEndsAt;
        public boolean verified, mobileVerified, inBonus;
        public double balance;
        public int[] bids = new int[3];
        public final Map<String, Integer> settings = new HashMap<>();
        public final List<JSONObject> history = new ArrayList<>(), pointsHistory = new ArrayList<>();
        public final List<Object[]> downloads = new ArrayList<>();
        public final List<String> credited = new ArrayList<>(), redeemed = new ArrayList<>(), uninstalled = new ArrayList<>();
        public final List<String> events = new ArrayList<>();
    }

    public Backend() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
    }

    /** Starts on a free loopback port and returns the base URL the app's setting takes. */
    public String start() throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server
        // reachable only from this machine; start must run before stop, which uses the server made
        // here.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The code the last verification SMS would have carried to this mobile number (no SMS gateway here). */
    public synchronized String smsCodeFor(String mobile) {
        for (Account a : accounts)
            if (mobile.equals(a.pendingMobile))
                return a.smsCode;
        return null;
    }

    /** The last mail sent to this address, such as a new password (no mail server here). */
    public synchronized String mailTo(String email) {
        Account a = byEmail.get(email);
        return a == null ? null : a.mail;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        // The body is read in full before any reply, and its form fields are joined onto the URL
        // query so that GET and POST parameters are parsed the same way; a key sent twice keeps
        // its last value, and pairs with no name before "=" are dropped.
        String form = new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).lines()
                .collect(Collectors.joining());
        urls.add(ex.getRequestURI().toString());
        if (!form.isEmpty())
            query = query == null ? form : query + "&" + form;
        if (query != null)
            for (String pair : query.split("&"))
                if (pair.indexOf('=') > 0)
                    q.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // The app sends "Token " and then the token; an absent or unknown token leaves me null, so
        // every path but the feed, front page, password and the two sign-in methods gets 401.
        Account me = auth == null ? null : byToken.get(auth.replaceFirst("^Token ", ""));
        int http = 200;
        JSONObject out = new JSONObject();
        try {
            if (path.equals("feed/v1/offers.json")) {
                page(out, data.getJSONArray("offer_wall"), q, "page");
                boolean dry = out.getJSONArray("offers").length() == 0;
                out.put("code", dry ? "NO_CONTENT" : "ok").put("message", dry ? "No offers left" : "ok");
            } else if (path.equals("front_page_offer")) {
                frontPage(out, q.get("key1"));
            } else if (path.equals("forget_password_code")) {
                Account a = byEmail.get(q.get("key1"));
                if (a != null) {
                    a.password = String.format("%08d", random.nextInt(100000000));
                    a.mail = "Your new password is " + a.password;
                }
                status(out, a == null ? 402 : 200, a == null ? "Not registered" : "A new password was sent to " + a.email);
            } else if (path.equals("v1/method1") || path.equals("v1/method2")) {
                login(out, q, path.equals("v1/method1"));
            } else if (me == null || !me.uid.equals(q.get("key10") == null ? me.uid : q.get("key10"))) {
                http = 401;
            } else {
                account(out, me);
                call(out, me, path, q);
            }
        } catch (JSONException e) {
            http = 500;
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        // Only a 200 carries a body: with -1 no body is sent, so on 401 or 500 the JSON built so
        // far is discarded and the app reads an empty reply.
        ex.sendResponseHeaders(http, http == 200 ? body.length : -1);
        if (http == 200)
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        ex.close();
    }

    private static void status(JSONObject out, int status, String message) throws JSONException {
        out.put("status", status).put("message", message).put("msg", message);
    }

    private void account(JSONObject out, Account a) throws JSONException {
        out.put("status", 200).put("uid", a.uid).put("authtoken", a.token).put("verifystatus", a.verified)
                .put("points", a.points);
    }

    private void login(JSONObject out, Map<String, String> q, boolean signup) throws JSONException {
        int signwith = Integer.parseInt(q.get("key1"));
        String email = q.get("key2");
        // Sign-in kind 3 never looks up or stores an email, so each such sign-in makes a new
        // account.
        Account a = signwith == 3 ? null : byEmail.get(email);
        if (signup && a != null) {
            status(out, 401, "This email is already registered. Please log in.");
            return;
        }
        if (!signup && signwith == 0) {
            if (a == null) {
                status(out, 402, "This email is not registered.");
                return;
            }
            if (!a.password.equals(q.get("key3"))) {
                status(out, 401, "Wrong password. Please try again.");
                return;
            }
        }
        boolean known = a != null;
        if (!known) {
            a = new Account();
            // Accounts are never removed, so uids stay unique and in order: the first account is
            // 1000, the second 1001.
            a.uid = String.valueOf(1000 + accounts.size());
            a.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            a.inviteId = "FP" + a.uid;
            a.email = signwith == 3 ? "" : email;
            a.password = q.get("key3");
            a.name = q.get("key9");
            a.gender = Integer.parseInt(q.get("key10"));
            a.signwith = signwith;
            a.verified = signwith == 1 || signwith == 2;
            a.points = data.getJSONObject("games").getInt("start_points");
            accounts.add(a);
            byToken.put(a.token, a);
            if (signwith != 3)
                byEmail.put(email, a);
        }
        account(out, a);
        out.put("message", signup ? "Your account is created." : known ? "Welcome back." : "Welcome.");
    }

    private void frontPage(JSONObject out, String installed) throws JSONException {
        List<String> packages = Arrays.asList(installed == null ? new String[0] : installed.split(","));
        JSONArray offers = new JSONArray();
        JSONArray all = data.getJSONArray("offers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (o.optString("package_name").length() > 0 && !packages.contains(o.getString("package_name")))
                offers.put(o);
        }
        out.put("status", 200).put("code", "ok").put("message", "ok").put("offers", offers).put("pages", 1);
    }

    private static void page(JSONObject out, JSONArray all, Map<String, String> q, String key) throws JSONException {
        // With 23 rows, page 3 covers indexes 20 to 22 and pages is (23 + 9) / 10 = 3; a page of 0
        // or below counts as page 1, and a page past the end gives an empty list.
        int page = Math.max(1, Integer.parseInt(q.getOrDefault(key, "1")));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.length(), page * PAGE); i++)
            rows.put(all.get(i));
        out.put("pages", (all.length() + PAGE - 1) / PAGE).put(key.equals("page") ? "offers" : "data", rows);
    }

    private static JSONArray array(List<?> list) {
        JSONArray a = new JSONArray();
        // Histories are appended oldest first, so reversing them here lists the newest row first.
        for (int i = list.size() - 1; i >= 0; i--)
            a.put(list.get(i));
        return a;
    }

    /** A wallet change and its history row: value is the change, amount the wallet after it. */
    private void credit(Account a, double amount, String title, String msg) throws JSONException {
        a.balance += amount;
        a.history.add(row("dynamic", title, amount >= 0 ? "credit" : "debit", msg,
                String.format("%.2f", Math.abs(amount)), String.format("%.2f", a.balance)));
    }

    private void points(Account a, long amount, String title, String msg) throws JSONException {
        a.points += amount;
        a.pointsHistory.add(row("points", title, amount >= 0 ? "credit" : "debit", msg,
                String.valueOf(Math.abs(amount)), String.valueOf(a.points)));
    }

    /** Points an account gained since a time, from its points history. */
    private static long pointsSince(Account a, long since) throws JSONException {
        long sum = 0;
        SimpleDateFormat dateString = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US); // Date.toString's form
        for (JSONObject r : a.pointsHistory) {
            try {
                // created_at holds the Date.toString form that row writes, so the parser must use
                // that same pattern and the US locale.
                if (dateString.parse(r.getString("created_at")).getTime() >= since)
                    sum += (r.getString("number").equals("credit") ? 1 : -1) * Long.parseLong(r.getString("value"));
            } catch (ParseException e) {
                throw new JSONException(e.toString());
            }
        }
        return sum;
    }

    private static JSONObject row(String process, String app, String number, String msg, String value, String amount)
            throws JSONException {
        return new JSONObject().put("process", process).put("app_name", app).put("number", number).put("msg", msg)
                .put("value", value).put("amount", amount).put("created_at", new java.util.Date().toString());
    }

    private JSONObject offerOf(String key, String id) throws JSONException {
        JSONArray all = data.getJSONArray(key);
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("offer_id").equals(id))
                return all.getJSONObject(i);
        return null;
    }

    private void installed(Account a, String packages) throws JSONException {
        for (String p : packages.split(",")) {
            JSONArray all = data.getJSONArray("offers");
            for (int i = 0; i < all.length(); i++) {
                JSONObject o = all.getJSONObject(i);
                if (p.length() > 0 && p.equals(o.optString("package_name")) && !a.credited.contains(p)) {
                    a.credited.add(p);
                    credit(a, o.getDouble("payout"), o.getString("title"), "Installed " + o.getString("title"));
                    a.downloads.add(new Object[] {o.getString("title"), System.currentTimeMillis() / 1000});
                }
            }
        }
    }

    private void call(JSONObject out, Account a, String path, Map<String, String> q) throws JSONException {
        JSONObject games = data.getJSONObject("games");
        JSONObject texts = data.getJSONObject("texts");
        String method = path.replaceFirst("^v1/", "");
        boolean daily = method.matches("method\\d+d");
        JSONObject contests = data.getJSONObject("contests").getJSONObject(daily ? "1" : "0");
        // A trailing "d" marks the daily variant: "method40d" reads the contests under "1" and is
        // then handled as method40.
        switch (method.replaceFirst("d$", "")) {
        case "method3":
            a.gender = Integer.parseInt(q.get("key1"));
            a.dob = Long.parseLong(q.get("key2"));
            a.occupation = Integer.parseInt(q.get("key3"));
            a.income = Integer.parseInt(q.get("key4"));
            a.hobbies = q.get("key5");
            a.name = q.get("key6");
            if (!q.get("key7").equals(a.mobile))
                a.mobileVerified = false;
            a.mobile = q.get("key7");
            a.city = q.get("key8");
            status(out, 200, "Your profile is updated.");
            out.put("verified", a.mobileVerified);
            break;
        case "method5":
            out.put("balance", String.valueOf(a.balance));
            break;
        case "method6v2":
        case "method50": {
            JSONArray list = new JSONArray();
            JSONArray all = data.getJSONArray(method.equals("method50") ? "redeem_offers" : "offers");
            for (int i = 0; i < all.length(); i++)
                if (!a.redeemed.contains(all.getJSONObject(i).getString("offer_id")))
                    list.put(all.getJSONObject(i));
            page(out, list, map("page", q.get("key1")), "page");
            out.put("code", "ok").put("message", "ok");
            break;
        }
        case "method6v2click":
            page(out, data.getJSONObject("click_offers").optJSONArray(q.get("key2")) == null ? new JSONArray()
                    : data.getJSONObject("click_offers").getJSONArray(q.get("key2")), map("page", q.get("key1")), "page");
            out.put("code", "ok").put("message", "ok");
            break;
        case "method7":
        case "method7points":
            page(out, array(method.equals("method7") ? a.history : a.pointsHistory), map("key1", q.get("key1")), "key1");
            break;
        case "method9": {
            int amount = Integer.parseInt(q.get("key1"));
            if (a.balance < amount) {
                status(out, 401, "Your balance is short of Rs. " + amount + ".");
            } else {
                a.balance -= amount; // a recharge row: number is the mobile, app_name the status
                a.history.add(row("recharge", "SUCCESS", q.get("key2"), "Recharge for operator " + q.get("key3"),
                        String.valueOf(amount), String.valueOf(amount)));
                status(out, 200, "Recharge of Rs. " + amount + " for " + q.get("key2") + " (" + q.get("key3") + ") is done.");
            }
            break;
        }
        case "method10":
        case "method11":
            out.put("data", data.getJSONObject("operators").getJSONArray(method.equals("method10") ? "prepaid" : "postpaid"));
            break;
        case "method16":
            status(out, 200, a.verified ? "Your email is already verified." : "A verification mail was sent to " + a.email);
            break;
        case "method19":
            installed(a, q.get("key1"));
            break;
        case "method20":
            out.put("data", new JSONArray(a.credited));
            break;
        case "method25": {
            String mobile = q.get("key1");
            int prePost = Integer.parseInt(q.get("key2"));
            JSONArray ops = data.getJSONObject("operators").getJSONArray(prePost == 0 ? "prepaid" : "postpaid");
            int index = data.getJSONObject("number_series").optInt(mobile.length() >= 2 ? mobile.substring(0, 2) : "", -1);
            if (index < 0 || index >= ops.length()) {
                status(out, 402, "Operator not found for this number.");
                break;
            }
            String operator = ops.getJSONObject(index).getString("operator_val");
            out.put("operator_key", ops.getJSONObject(index).getString("operator_key"));
            out.put("operator_val", operator);
            JSONArray plans = new JSONArray(), all = data.getJSONArray("plans");
            for (int i = 0; i < all.length(); i++)
                if (all.getJSONObject(i).getInt("plan") == Integer.parseInt(q.get("key3"))
                        && all.getJSONObject(i).getString("operator").equals(operator))
                    plans.put(all.getJSONObject(i));
            out.put("data", plans);
            break;
        }
        case "method26":
        case "method45":
            out.put("personal_link", "https://freepaisa.example/invite/" + a.inviteId).put("invite_id", a.inviteId)
                    .put("invite_text", texts.getString("invite_text")).put("share_text", texts.getString("share_text"))
                    .put("invite_btn_text", texts.getString("invite_btn_text")).put("invite_title", texts.getString("invite_title"));
            break;
        case "method27":
            a.parseId = q.get("key16");
            break;
        case "method28":
            a.events.add(q.get("key1") + ":" + q.get("key3"));
            break;
        case "method34":
            a.appver = q.get("key1");
            a.gmailIds = q.get("key2");
            a.parseId = q.get("key16");
            break;
        case "method37": {
            List<JSONObject> rows = new ArrayList<>();
            long today = System.currentTimeMillis() / 1000 - 24 * 3600;
            for (Object[] d : a.downloads)
                if (!"1".equals(q.get("key1")) || (Long) d[1] > today)
                    rows.add(new JSONObject().put("app_name", d[0]).put("created_at", d[1]));
            page(out, array(rows), map("key1", q.get("key2")), "key1");
            break;
        }
        case "method39":
        case "method40":
            out.put("contest", new JSONArray().put(contests.getJSONObject("current"))).put("refresh", true)
                    .put("id", contests.getJSONObject("current").getString("contest_no"));
            break;
        case "method41":
        case "method43":
            page(out, contests.getJSONArray(method.startsWith("method41") ? "next" : "prev"), map("key1", q.get("key1")), "key1");
            out.put("contest", out.remove("data"));
            break;
        case "method44":
            a.settings.put(q.get("key1"), Integer.parseInt(q.get("key2")));
            break;
        case "method46":
        case "method47":
        case "method48":
        case "method59": {
            JSONObject bonus = data.getJSONObject("daily_bonus");
            // The bonus is won only on a call made after the period has run out while still
            // joined. With a period of 30, method47 sets the end 1,800,000 ms ahead, and the first
            // of these calls after that credits the amount and clears inBonus.
            boolean stayed = a.inBonus && System.currentTimeMillis() >= a.bonusEndsAt;
            if (stayed) { // in for the whole period: the bonus is won
                credit(a, bonus.getInt("amount"), "Daily bonus", "Won the daily bonus");
                bonusWinners.add(a);
            }
            if (stayed || method.equals("method48"))
                a.inBonus = false;
            if (method.equals("method47"))
                a.inBonus = true;
            if (method.equals("method47"))
                a.bonusEndsAt = System.currentTimeMillis() + bonus.getInt("period") * 60000L;
            int count = 0;
            for (Account other : accounts)
                count += other.inBonus ? 1 : 0;
            out.put("view", a.inBonus ? 1 : 2).put("current_count", String.valueOf(count)).put("participated", a.inBonus)
                    .put("period", a.inBonus ? (int) Math.max(1, (a.bonusEndsAt - System.currentTimeMillis()) / 60000) : bonus.getInt("period"))
                    .put("msg", stayed ? "You won today's bonus of Rs. " + bonus.getInt("amount") + "."
                            : method.equals("method48") ? "You left today's bonus." : bonus.getString("msg"))
                    .put("desc", bonus.getString("desc"));
            break;
        }
        case "method49":
            a.uninstalled.addAll(Arrays.asList(q.get("key1").split(",")));
            break;
        case "method51": {
            JSONObject o = offerOf("redeem_offers", q.get("key1"));
            double payout = o == null ? 0 : o.getDouble("payout");
            if (o == null || a.redeemed.contains(q.get("key1"))) {
                status(out, 402, "This offer is not available.");
            } else if (a.balance + payout < 0) {
                status(out, 401, "Your balance is too low for this offer.");
            } else {
                a.redeemed.add(q.get("key1"));
                credit(a, payout, o.getString("title"), "Redeemed " + o.getString("title"));
                status(out, 200, "Redeemed: " + o.getString("title"));
            }
            break;
        }
        case "method52":
            out.put("name", a.name).put("city", a.city).put("mobile", a.mobile).put("hobbies", a.hobbies)
                    .put("gender", a.gender).put("occupation", a.occupation).put("income", a.income).put("dob", a.dob)
                    .put("verified", a.mobileVerified);
            break;
        case "method53":
            a.pendingMobile = q.get("key1");
            a.smsCode = String.valueOf(100000 + random.nextInt(900000));
            out.put("message", "sent").put("msg", "A code was sent to " + a.pendingMobile);
            break;
        case "method54":
            a.mobileVerified = a.smsCode != null && a.smsCode.equals(q.get("key1"));
            if (a.mobileVerified)
                a.mobile = a.pendingMobile;
            out.put("verified", a.mobileVerified).put("msg", a.mobileVerified ? "Your number is verified." : "Wrong code.");
            break;
        case "method55":
        case "method56":
        case "method57":
        case "method61": {
            long since = System.currentTimeMillis() - 86400000L * (method.equals("method55") ? 1 : method.equals("method56") ? 7 : 30);
            Map<Account, Long> gained = new HashMap<>();
            for (Account r : accounts)
                gained.put(r, method.equals("method61") ? r.points : pointsSince(r, since));
            List<Account> ranked = new ArrayList<>(accounts);
            // For method61, gained holds each account's total points, and the winners are listed
            // in the order they won, not by rank.
            ranked.sort((x, y) -> Long.compare(gained.get(y), gained.get(x)));
            if (method.equals("method61"))
                ranked = new ArrayList<>(bonusWinners);
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                Account r = ranked.get(i);
                rows.add(new JSONObject().put("name", r.name.isEmpty() ? "Player " + r.uid : r.name).put("city", r.city)
                        .put("rank", i + 1).put("points", gained.get(r)).put("highlight", r == a)
                        .put("amount", data.getJSONObject("daily_bonus").getInt("amount")));
            }
            page(out, new JSONArray(rows), map("key1", q.get("key1")), "key1");
            out.put("desc", method.equals("method61") ? "<b>Daily bonus winners</b>" : "<b>Top players</b>");
            break;
        }
        case "method58": {
            int count = 0;
            JSONArray all = data.getJSONArray("redeem_offers");
            for (int i = 0; i < all.length(); i++)
                count += a.redeemed.contains(all.getJSONObject(i).getString("offer_id")) ? 0 : 1;
            out.put("count", count);
            break;
        }
        case "method60":
            a.networkType = Integer.parseInt(q.get("key1"));
            break;
        case "game1":
            boolean any = games.getString("game_count").length() > 0; // else game_count carries the notice
            out.put("show", any).put("game_count", games.getString(any ? "game_count" : "notice"))
                    .put("desc", games.getString("welcome"));
            break;
        case "game2":
        case "game3": {
            JSONObject card = games.getJSONObject("card");
            if (method.equals("game3")) {
                int bid = Integer.parseInt(q.get("key1")) + Integer.parseInt(q.get("key2")) + Integer.parseInt(q.get("key3"));
                if (bid > a.points) {
                    status(out, 401, "Not enough points.");
                    break;
                }
                for (int i = 0; i < 3; i++)
                    a.bids[i] += Integer.parseInt(q.get("key" + (i + 1)));
                points(a, -bid, "card game", "Bid " + bid + " points");
            }
            int players = 0;
            int[] total = new int[3];
            for (Account other : accounts) {
                players += other.bids[0] + other.bids[1] + other.bids[2] > 0 ? 1 : 0;
                for (int i = 0; i < 3; i++)
                    total[i] += other.bids[i];
            }
            out.put("msg", card.getString("msg")).put("desc", card.getString("desc")).put("view", 1)
                    .put("total_count", String.valueOf(players)).put("points", a.points)
                    .put("card1", a.bids[0]).put("card2", a.bids[1]).put("card3", a.bids[2])
                    .put("total_card1", total[0]).put("total_card2", total[1]).put("total_card3", total[2]);
            break;
        }
        case "game4":
        case "game5":
        case "game6": {
            JSONObject slot = games.getJSONObject("slot");
            out.put("msg", slot.getString("msg")).put("desc", slot.getString("desc"));
            if (method.equals("game5")) { // the draw is made at the start and shown when the spin ends
                boolean can = a.points >= slot.getInt("cost");
                if (can) {
                    points(a, -slot.getInt("cost"), "slot machine", "Spin");
                    a.slotResult = 100 + random.nextInt(900);
                }
                out.put("slot_result", can ? String.valueOf(a.slotResult) : "hide")
                        .put("message", can ? "Spinning..." : "Not enough points.");
            } else if (method.equals("game6")) {
                // slotResult is always three digits (100 to 999). For example, 777 pays "three",
                // 373 pays "two" because its first and last digits match, and 123 pays nothing.
                char[] d = String.valueOf(a.slotResult).toCharArray();
                int won = d[0] == d[1] && d[1] == d[2] ? slot.getInt("three")
                        : d[0] == d[1] || d[1] == d[2] || d[0] == d[2] ? slot.getInt("two") : 0;
                if (won > 0)
                    points(a, won, "slot machine", "Won with " + a.slotResult);
                out.put("slot_result", String.valueOf(a.slotResult))
                        .put("message", won > 0 ? "You won " + won + " points!" : "No win this time.");
            }
            out.put("points", a.points);
            break;
        }
        case "game11":
        case "game12":
        case "game13": {
            JSONObject ttt = games.getJSONObject("tictactoe");
            out.put("desc", ttt.getString("desc")).put("view", 1);
            if (method.equals("game12")) {
                boolean can = a.points >= ttt.getInt("cost");
                if (can)
                    points(a, -ttt.getInt("cost"), "tic-tac-toe", "Game started");
                out.put("game_plate", can ? "" : "hide").put("msg", can ? "Your move." : "Not enough points.");
            } else if (method.equals("game13")) {
                // key1 is 0 for a loss, 1 for a draw and 2 for a win; a result whose setting is 0
                // or less adds no history row.
                String result = new String[] {"lost", "draw", "won"}[Integer.parseInt(q.get("key1"))];
                if (ttt.getInt(result) > 0)
                    points(a, ttt.getInt(result), "tic-tac-toe", "Game " + result);
                out.put("msg", "You " + result + ". Points: " + a.points);
            }
            out.put("points", a.points);
            break;
        }
        default:
            break;
        }
    }

    private static Map<String, String> map(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        if (value != null)
            m.put(key, value);
        return m;
    }
}
