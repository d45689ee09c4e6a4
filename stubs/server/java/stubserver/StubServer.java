/*
 * Each request goes through handle to the lambda that routes registered under the last segment of
 * its path. The query and a form-encoded body are merged into one map, with body keys overwriting
 * query keys, and the raw body is also kept in body, which insertTransaction parses as JSON.
 * Scripts and the public setters all run under the server's lock, so Store and device state change
 * one call at a time; devices are keyed by trimmed, upper-cased site and made on first use. An
 * order goes from inserttransaction (active) to getreceiptid, which needs the vehicle's tapped
 * FASTag, and then two getweight calls, gross and then tare, which complete it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store.Driver;
import stubserver.Store.Order;
import stubserver.Store.PoLine;
import stubserver.Store.Site;
import stubserver.Store.User;
import stubserver.Store.Vehicle;
import stubserver.Store.Vendor;

import static stubserver.Store.s;
import static stubserver.Store.same;

/**
 * Stands in for the app's PHP server (the scripts behind com.example.csoulution.Api) and its SMS
 * gateway (ApiOTP, bulksms.php), neither of which can be had. One HTTP server serves both base
 * URLs. It keeps its state in memory, loaded at start from the JSON file named by the system
 * property "stubserver.data" (default stubs/server/data.json); each script reads and changes that
 * state, and replies in the shape of the Gson model its Api method returns.
 *
 * The weighbridge scale, its camera, VPN link and hardware message, and the FASTag reader are
 * devices: their current readings are kept per site, set through setWeight/setFastag/setOnline/
 * setVpn/setCamera/setMessage or POST /_device (site=...&weight=...&fastag=...&online=1...).
 * Sent SMS are kept in outbox() and GET /_outbox. fail(script, code) makes a script answer an HTTP
 * error, or drop the connection as a network that is down does, until it is cleared.
 */
public class StubServer {
    static final String NO_TAG = "Please Tap Fastag  card !";
    static final String NO_MOISTURE = "Moisture isn't Check";
    static final String IDLE_WEIGHT = "00.0000";

    /** One SMS as the gateway received it. */
    public static class Sms {
        public final String mobile, message;
        Sms(String mobile, String message) { this.mobile = mobile; this.message = message; }
    }

    static class Device {
        String weight = IDLE_WEIGHT, camera = "", message = "", fastag = "";
        boolean online, vpn;
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Store store;
    private final Map<String, Device> devices = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private final Map<String, Function<Map<String, String>, Object>> scripts = new HashMap<>();
    private final Map<String, Integer> failing = new HashMap<>();
    private String body = "";

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        routes();
        http.createContext("/", this::handle);
    }

    /** Starts on the given port (0: any free port), loading the data file. */
    public static StubServer start(int port) throws IOException {
        Store store = Store.load(Path.of(System.getProperty("stubserver.data", "stubs/server/data.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, store);
        http.start();
        return server;
    }

    /** Base URL of both Api and ApiOTP, e.g. "http://127.0.0.1:8080/". */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + server.url());
        Thread.currentThread().join();
    }

    // ---- devices, SMS and state, for runs and tests

    private Device device(String site) { return devices.computeIfAbsent(s(site).trim().toUpperCase(Locale.ROOT), k -> new Device()); }

    public synchronized void setWeight(String site, String weight) { device(site).weight = weight; }
    public synchronized void setFastag(String site, String rfid) { device(site).fastag = s(rfid); }
    public synchronized void setOnline(String site, boolean online) { device(site).online = online; }
    public synchronized void setVpn(String site, boolean on) { device(site).vpn = on; }
    public synchronized void setCamera(String site, String text) { device(site).camera = s(text); }
    public synchronized void setMessage(String site, String text) { device(site).message = s(text); }

    public synchronized void setVersion(String version, String date, String file) {
        store.version.current_v = version;
        store.version.update_at = date;
        store.version.v_file = file;
    }

    /** From now on the script answers this HTTP status with no body; 0 drops the connection, 200 clears. */
    public synchronized void fail(String script, int code) {
        if (code == 200) failing.remove(script);
        else failing.put(script, code);
    }

    public synchronized List<Sms> outbox() { return new ArrayList<>(outbox); }

    /** The first 4-digit number in the last SMS sent to this mobile, or null. */
    public synchronized String lastOtp(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (!same(outbox.get(i).mobile, mobile)) continue;
            Matcher m = Pattern.compile("\\b\\d{4}\\b").matcher(outbox.get(i).message);
            return m.find() ? m.group() : null;
        }
        return null;
    }

    /** Every order as the scripts send it (the keys of the app's row models). */
    public synchronized List<Map<String, Object>> orders() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : store.orders) rows.add(store.row(o));
        return rows;
    }

    public synchronized Map<String, Object> order(String orderid) {
        Order o = store.order(orderid);
        return o == null ? null : store.row(o);
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) parseForm(text, form);
            Object reply;
            int code = 200;
            synchronized (this) {
                body = text;
                Integer failure = failing.get(name);
                if (failure != null && failure == 0) throw new IOException("connection dropped: " + name);
                if (failure != null) {
                    ex.sendResponseHeaders(failure, -1);
                    return;
                }
                Function<Map<String, String>, Object> script = scripts.get(name);
                if (script == null) {
                    code = 404;
                    reply = status("0", "No such script: " + name);
                } else {
                    try {
                        reply = script.apply(form);
                    } catch (RuntimeException e) {
                        code = 500;
                        reply = status("0", e.toString());
                    }
                }
            }
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A Setstatus reply. */
    private static Map<String, Object> status(String status, String message, String createdid) {
        return map("status", status, "message", message, "createdid", createdid);
    }

    private static Map<String, Object> status(String status, String message) { return status(status, message, ""); }

    private static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    private static String today() { return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()); }

    private void routes() {
        scripts.put("_device", this::deviceControl);
        scripts.put("_outbox", f -> outbox);
        scripts.put("_state", f -> store);
        scripts.put("bulksms.php", f -> {
            if (blank(f.get("mobile"))) return map("status", 0);
            outbox.add(new Sms(f.get("mobile"), s(f.get("message"))));
            return map("status", 1);
        });
        scripts.put("version_check.php", f -> store.version);
        // logins and accounts
        scripts.put("venndordata.php", f -> {
            Vendor v = store.vendor(f.get("vsapid"));
            if (v == null || !same(v.mobile, f.get("mobile")) || !s(v.password).equals(f.get("password")))
                return map("status", 0, "message", "Invalid Mobile Number or password", "po", List.of());
            return vendordt(v);
        });
        scripts.put("vendor_info.php", f -> {
            Vendor v = store.vendor(f.get("id"));
            return v == null ? map("status", 0, "message", "Unknown vendor", "po", List.of()) : vendordt(v);
        });
        scripts.put("updatepass.php", f -> {
            Vendor v = store.vendor(f.get("id"));
            if (v == null) return status("0", "Unknown vendor");
            if (s(f.get("newpass")).length() < 6) return status("0", "Password must have at least 6 characters");
            v.password = f.get("newpass");
            v.firstlogin = false;
            return status("1", "Password changed");
        });
        scripts.put("rdcprofilelogin.php", f -> {
            User u = store.user(f.get("uname"));
            if (u == null || !s(u.password).equals(f.get("upass"))) return map("status", 0);
            return moisturepojo(u);
        });
        scripts.put("rdc_support.php", f -> {
            User u = store.user(f.get("mobile"));
            return u == null ? map("status", 0, "completemoisture", List.of(), "pendingmoisture", List.of()) : moisturepojo(u);
        });
        scripts.put("order_info.php", f -> driverdt(f.containsKey("mobile") ? store.driver(f.get("mobile")) : null));
        scripts.put("driver_data.php", f -> driverdt(store.driver(f.get("id"))));
        scripts.put("counter.php", f -> {
            Driver d = store.driver(f.get("id"));
            int[] n = new int[3];
            for (Order o : store.orders)
                if (d != null && same(o.driverid, d.driverid)) n[o.state.equals("active") ? 0 : o.state.equals("complete") ? 1 : 2]++;
            return map("pending", "" + n[0], "complate", "" + n[1], "denied", "" + n[2]);
        });
        scripts.put("users_list.php", this::usersList);
        scripts.put("addnewuser.php", this::addNewUser);
        scripts.put("addnewvendor.php", f -> {
            if (store.site(f.get("siteid")) == null) return status("0", "Unknown site");
            if (blank(f.get("umobile")) || s(f.get("password")).length() < 6) return status("0", "Mobile number and password are required");
            Vendor v = new Vendor();
            for (Vendor x : store.vendors) v.sysid = Math.max(v.sysid, x.sysid);
            v.sysid++;
            v.name = f.get("uname");
            v.mobile = f.get("umobile").trim();
            v.email = f.get("email");
            v.password = f.get("password");
            v.site = store.site(f.get("siteid")).locationname;
            v.joindate = today();
            v.firstlogin = true;
            store.vendors.add(v);
            return status("1", "Vendor added", "" + v.sysid);
        });
        scripts.put("location_list.php", f -> {
            List<Object> l = new ArrayList<>();
            for (Site x : store.sites) l.add(map("locationid", x.locationid, "locationname", x.locationname));
            return l;
        });
        scripts.put("roles.php", f -> store.roles);
        scripts.put("getlatlong.php", f -> {
            Site x = store.site(f.get("Sitename"));
            return map("latitude", x == null ? "" : s(x.latitude), "longitude", x == null ? "" : s(x.longitude));
        });
        scripts.put("update_address.php", f -> {
            Matcher m = Pattern.compile("Lati:\\s*([-0-9.]+)\\s*Longi:\\s*([-0-9.]+)").matcher(s(f.get("address")));
            Site x = store.site(f.get("id"));
            Driver d = store.driver(f.get("id"));
            if (x != null && m.find()) {
                x.latitude = m.group(1);
                x.longitude = m.group(2);
                return status("1", "Site location updated");
            }
            if (x == null && d != null) {
                d.address = f.get("address");
                return status("1", "Driver location updated");
            }
            return status("0", "Unknown site or driver, or no Lati:/Longi: in the address");
        });
        // POs
        scripts.put("unmapedlilst.php", this::sitePoList);
        scripts.put("importpo.php", f -> {
            int n = 0;
            for (PoLine p : store.pos) if (!p.imported) { p.imported = true; n++; }
            store.uptodate = blank(f.get("timeanddate")) ? Store.now() : f.get("timeanddate");
            return n == 0 ? status("2", "PO list is up to date") : status("1", n + " PO lines imported");
        });
        scripts.put("mapvendorwithpo.php", this::mapVendor);
        // vehicles and FASTags
        scripts.put("gettm.php", f -> {
            List<Object> l = new ArrayList<>();
            for (Vehicle v : store.vehicles) l.add(map("vehiclenumber", v.vehiclenumber));
            return l;
        });
        scripts.put("map_rfid.php", f -> {
            Vehicle v = store.vehicle(f.get("vehiclenumber"));
            String tag = device(f.get("location")).fastag;
            boolean mapped = v != null && !(s(v.rfid1).isEmpty() && s(v.rfid2).isEmpty());
            boolean match = v != null && store.vehicleWithTag(tag) == v;
            return map("status", mapped ? "1" : "0", "rfid", tag.isEmpty() ? NO_TAG : tag,
                    "rfid1", v == null ? "" : s(v.rfid1), "rfid2", v == null ? "" : s(v.rfid2), "secondcheck", match ? "Yes" : "No");
        });
        scripts.put("insertvehicle.php", f -> mapTag(f.get("vehicleno"), f.get("rfifno"), "RFID", true));
        scripts.put("insertvehicle2.php", f -> mapTag(f.get("vehicleno"), f.get("rfifno"), s(f.get("RFID")), false));
        scripts.put("updatevehiclenumber.php", f -> {
            Order o = store.order(f.get("o_id"));
            if (o == null || blank(f.get("vno"))) return status("0", "Unknown order or vehicle number");
            o.vehiclenumber = f.get("vno").trim().toUpperCase(Locale.ROOT);
            return status("1", "Vehicle number of order " + o.orderid + " is now " + o.vehiclenumber);
        });
        // orders
        scripts.put("inserttransaction.php", f -> insertTransaction());
        scripts.put("update_transaction.php", this::updateTransaction);
        scripts.put("update.php", f -> {
            Order o = store.order(f.get("o_id"));
            if (o == null) return status("0", "Unknown order");
            if (!o.state.equals("active")) return status("0", "Order " + o.orderid + " is " + o.state);
            o.lastaction = s(f.get("lastaction"));
            o.actiontime = Store.now();
            if ("true".equals(f.get("picked")) && !"true".equals(f.get("denied"))) {
                o.acceptby = s(f.get("c_id"));
                return status("1", "Order " + o.orderid + " accepted");
            }
            o.state = "cancel";
            o.cancelby = s(f.get("c_id"));
            return status("1", "Order " + o.orderid + " cancelled");
        });
        scripts.put("vendortransaction.php", this::vendorTransactions);
        scripts.put("materialofficer.php", this::siteOrders);
        scripts.put("reachplantornot.php", f -> {
            Order o = store.order(f.get("oid"));
            if (o == null) return map("reachplant", "no", "status", "0");
            if ("1".equals(f.get("status"))) o.reached = "yes";
            if ("0".equals(f.get("status"))) o.reached = "no";
            return map("reachplant", o.reached.equals("yes") ? "yes" : "no", "status", "1");
        });
        // moisture
        scripts.put("defaultmoisture.php", f -> {
            Order o = store.order(f.get("o_id"));
            if (o == null) return status("0", "Unknown order");
            if (o.moisturedeadline == 0 && o.moisture.isEmpty()) {
                o.defaultmoisture = s(f.get("moistureper"));
                o.moisturedeadline = System.currentTimeMillis() + store.moisturewaitminutes * 60_000L;
            }
            if (store.moistureDone(o)) return status("1", "moisture updated !");
            return status("1", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(o.moisturedeadline)));
        });
        scripts.put("updatemoisture.php", f -> {
            Order o = store.order(f.get("oid"));
            if (o == null || !o.state.equals("active")) return status("0", "Order is not active");
            String m = s(f.get("moisture")).trim();
            if (!m.matches("\\d+(\\.\\d+)?") || Store.num(m) > 30) return status("0", "Invalid moisture");
            o.moisture = m;
            o.moisturecheck = "QA";
            o.moistureby = s(f.get("userid"));
            o.vehiclecond = s(f.get("vehiclecond"));
            o.actiontime = Store.now();
            return status("1", "Moisture updated");
        });
        // weighbridge
        scripts.put("weighbridgestatus.php", f -> {
            if (store.site(f.get("loction")) == null) return status("0", "Unknown site");
            Device d = device(f.get("loction"));
            if (d.online) return status("1", d.message.isEmpty() ? "Weighbridge online" : d.message);
            return status("0", d.message.isEmpty() ? "Weighbridge is offline" : d.message);
        });
        scripts.put("getweighbridgestat.php", f -> {
            Device d = device(f.get("location"));
            return map("weight", d.weight, "vpn", d.vpn ? "1" : "0", "message", d.message, "camera", d.camera, "readerData", d.fastag);
        });
        scripts.put("weighbridgeweight.php", f -> {
            Order o = store.order(f.get("oid"));
            boolean waiting = o != null && o.state.equals("active") && o.gross.equals("0") && !store.moistureDone(o);
            return List.of(map("weight", waiting ? NO_MOISTURE : device(f.get("location")).weight));
        });
        scripts.put("getreceiptid.php", f -> {
            Order o = store.order(f.get("oid"));
            if (o == null || !o.state.equals("active")) return status("0", "No active order");
            if (!o.gross.equals("0")) return status(o.gross, o.receipt, o.grosstime);
            if (o.receipt.isEmpty()) {
                Vehicle tapped = store.vehicleWithTag(device(f.get("loction")).fastag);
                if (tapped == null || !same(tapped.vehiclenumber, o.vehiclenumber) || !same(store.siteOf(o), f.get("loction")))
                    return status("0", NO_TAG);
                o.receipt = "RCPT-" + o.orderid;
            }
            return status("1", o.receipt);
        });
        scripts.put("getweight.php", f -> {
            Order o = store.order(f.get("oid"));
            double w = Store.num(s(f.get("weight")));
            if (o == null || !o.state.equals("active")) return status("0", "Order is not active");
            if (o.receipt.isEmpty()) return status("0", "No receipt: tap the FASTag first");
            if (w < 1) return status("0", "Invalid weight");
            String when = blank(f.get("date")) ? Store.now() : f.get("date");
            o.actiontime = when;
            o.lastaction = when;
            if (o.gross.equals("0")) {
                o.gross = f.get("weight").trim();
                o.grosstime = when;
                return status("1", "Gross weight saved");
            }
            if (w >= Store.num(o.gross)) return status("0", "Tare weight must be less than gross weight");
            o.tare = f.get("weight").trim();
            o.net = Store.fmt(Store.num(o.gross) - w);
            o.state = "complete";
            return status("1", "Tare weight saved, order complete");
        });
    }

    private Object deviceControl(Map<String, String> f) {
        if (blank(f.get("site"))) return status("0", "site is required");
        Device d = device(f.get("site"));
        if (f.containsKey("weight")) d.weight = f.get("weight");
        if (f.containsKey("fastag")) d.fastag = f.get("fastag");
        if (f.containsKey("camera")) d.camera = f.get("camera");
        if (f.containsKey("message")) d.message = f.get("message");
        if (f.containsKey("online")) d.online = f.get("online").matches("1|true|on");
        if (f.containsKey("vpn")) d.vpn = f.get("vpn").matches("1|true|on");
        return d;
    }

    private Map<String, Object> vendordt(Vendor v) {
        Site site = store.site(v.site);
        List<Object> po = new ArrayList<>();
        for (PoLine p : store.pos) if (p.imported && p.mapped && same(p.vendorid, v.vendorid)) po.add(store.poRow(p));
        return map("status", 1, "message", "Welcome " + v.name, "vendorname", s(v.name), "contactperson", s(v.name),
                "vendorid", v.vendorid != null ? v.vendorid : "" + v.sysid, "locid", site == null ? "" : "" + site.locationid,
                "vendorlocation", s(v.site), "vendoremail", s(v.email), "vendormobile", s(v.mobile),
                "checkattempt", v.firstlogin ? "First" : "Done", "po", po);
    }

    private Map<String, Object> moisturepojo(User u) {
        Site site = store.site(u.site);
        List<Object> pending = new ArrayList<>(), complete = new ArrayList<>();
        for (Order o : store.orders) {
            if (!same(store.siteOf(o), u.site) || o.state.equals("cancel")) continue;
            if (o.state.equals("active") && o.reached.equals("yes") && !store.moistureDone(o)) pending.add(store.row(o));
            if (o.moisturecheck.equals("QA")) complete.add(store.row(o));
        }
        return map("status", 1, "role", u.role, "userid", u.userid, "name", u.name, "usermonbile", u.mobile,
                "useremail", u.email, "sitename", u.site, "locationid", site == null ? 0 : site.locationid,
                "completemoisture", complete, "pendingmoisture", pending);
    }

    private Map<String, Object> driverdt(Driver d) {
        List<Object> active = new ArrayList<>(), complete = new ArrayList<>(), cancel = new ArrayList<>(), pending = new ArrayList<>();
        for (Order o : store.orders) {
            if (d == null || !same(o.driverid, d.driverid)) continue;
            (o.state.equals("active") ? active : o.state.equals("complete") ? complete : cancel).add(store.row(o));
            if (o.state.equals("active") && !store.moistureDone(o)) pending.add(store.row(o));
        }
        return map("status", d == null ? 0 : 1, "driverid", d == null ? "" : d.driverid, "drivername", d == null ? "" : d.name,
                "active", active, "complete", complete, "cancel", cancel, "pending", pending,
                "activecounter", active.size(), "completecounter", complete.size(), "cancelcounter", cancel.size());
    }

    private Object siteOrders(Map<String, String> f) {
        Site site = store.site(f.get("sitename"));
        List<Object> active = new ArrayList<>(), complete = new ArrayList<>(), cancel = new ArrayList<>();
        for (Order o : store.orders) {
            if (site == null || !same(store.siteOf(o), site.locationname)) continue;
            (o.state.equals("active") ? active : o.state.equals("complete") ? complete : cancel).add(store.row(o));
        }
        return map("status", site == null ? 0 : 1, "message", site == null ? "Unknown site" : site.locationname,
                "completecounter", complete.size(), "cancelcounter", cancel.size(), "activecounter", active.size(),
                "com0letemo", complete, "activemo", active, "canceledmo", cancel);
    }

    private Object vendorTransactions(Map<String, String> f) {
        Vendor v = store.vendor(f.get("id"));
        PoLine p = blank(f.get("poid")) ? null : store.po(f.get("poid"));
        List<Object> active = new ArrayList<>(), complete = new ArrayList<>();
        for (Order o : store.orders) {
            if (v == null || !same(o.vendorid, v.vendorid) || (p != null && o.ponumberid != p.ponumberid)) continue;
            if (o.state.equals("active")) active.add(store.row(o));
            if (o.state.equals("complete")) complete.add(store.row(o));
        }
        return map("status", v == null ? 0 : 1, "message", v == null ? "Unknown vendor" : "",
                "completecounter", complete.size(), "activecounter", active.size(), "completevendor", complete, "activevendor", active);
    }

    private Object sitePoList(Map<String, String> f) {
        List<Object> mapped = new ArrayList<>(), unmapped = new ArrayList<>();
        for (PoLine p : store.pos)
            if (p.imported && same(p.site, f.get("location"))) (p.mapped ? mapped : unmapped).add(store.poRow(p));
        return map("mappedcounter", mapped.size(), "uptodate", s(store.uptodate), "unmappedcounter", unmapped.size(),
                "mapped", mapped, "unmapped", unmapped);
    }

    private Object mapVendor(Map<String, String> f) {
        Vendor v = null;
        for (Vendor x : store.vendors) if (String.valueOf(x.sysid).equals(s(f.get("vendorid")).trim())) v = x;
        if (v == null) return status("0", "Unknown vendor");
        int n = 0;
        for (PoLine p : store.pos) if (p.imported && same(p.vendorid, f.get("poid"))) { p.mapped = true; n++; }
        if (n == 0) return status("0", "No PO for vendor " + f.get("poid"));
        for (Vendor x : store.vendors) if (same(x.vendorid, f.get("poid"))) x.vendorid = null;
        v.vendorid = f.get("poid").trim();
        if (!blank(f.get("vname"))) v.name = f.get("vname");
        return status("1", n + " PO lines mapped to vendor " + v.vendorid, "" + v.sysid);
    }

    private Object usersList(Map<String, String> f) {
        List<Object> l = new ArrayList<>();
        if (same(f.get("role"), "VENDOR")) {
            for (Vendor v : store.vendors) {
                if (!same(v.site, f.get("location"))) continue;
                boolean sap = v.vendorid != null && v.vendorid.matches("\\d{1,9}");
                l.add(map("userid", sap ? Integer.parseInt(v.vendorid) : v.sysid, "username", s(v.name), "usermobile", s(v.mobile),
                        "useremail", s(v.email), "joindate", s(v.joindate), "vendorid", v.vendorid == null ? "0" : v.vendorid));
            }
        } else {
            for (User u : store.users)
                if (same(u.role, f.get("role")) && same(u.site, f.get("location")))
                    l.add(map("userid", u.userid, "username", u.name, "usermobile", u.mobile, "useremail", u.email,
                            "joindate", s(u.joindate), "vendorid", "0"));
        }
        return l;
    }

    private Object addNewUser(Map<String, String> f) {
        Site site = store.site(f.get("siteid"));
        String role = null;
        for (Store.Role r : store.roles) if (String.valueOf(r.roleid).equals(f.get("roleid")) || same(r.rolename, f.get("roleid"))) role = r.rolename;
        if (site == null) return status("0", "Unknown site");
        if (role == null || role.equals("VENDOR")) return status("0", "Unknown role");
        if (blank(f.get("umobile")) || s(f.get("pass")).length() < 6) return status("0", "Mobile number and password are required");
        if (store.user(f.get("umobile")) != null) return status("0", "Mobile number already registered");
        User u = new User();
        for (User x : store.users) u.userid = Math.max(u.userid, x.userid);
        u.userid++;
        u.name = f.get("uname");
        u.mobile = f.get("umobile").trim();
        u.email = f.get("email");
        u.password = f.get("pass");
        u.role = role;
        u.site = site.locationname;
        u.joindate = today();
        store.users.add(u);
        return status("1", "User added", "" + u.userid);
    }

    /** insertvehicle.php (first tag, new mapping only) and insertvehicle2.php (slot RFID/RFID1 or RFID2). */
    private Object mapTag(String number, String tag, String slot, boolean insertOnly) {
        if (blank(number) || blank(tag) || tag.equals(NO_TAG)) return status("0", "Vehicle number and FASTag are required");
        number = number.trim().toUpperCase(Locale.ROOT);
        tag = tag.trim();
        boolean second = slot.equalsIgnoreCase("RFID2");
        if (!second && !slot.equalsIgnoreCase("RFID") && !slot.equalsIgnoreCase("RFID1")) return status("0", "Unknown RFID type " + slot);
        Vehicle other = store.vehicleWithTag(tag);
        if (other != null && !same(other.vehiclenumber, number))
            return status("0", "FASTag " + tag + " is already mapped with " + other.vehiclenumber, other.vehiclenumber);
        Vehicle v = store.vehicle(number);
        if (v == null) {
            v = new Vehicle();
            v.vehiclenumber = number;
            store.vehicles.add(v);
        }
        if (insertOnly && !s(v.rfid1).isEmpty() && !same(v.rfid1, tag))
            return status("0", "Vehicle " + number + " is already mapped", number);
        if (second) v.rfid2 = tag; else v.rfid1 = tag;
        return status("1", "FASTag " + tag + " mapped with " + number);
    }

    /** By id or mobile (a new 10-digit mobile makes a new driver), or by name: the officer's denied row hands the name only. */
    private Driver driverFor(String idOrMobile) {
        Driver d = store.driver(idOrMobile);
        for (Driver x : store.drivers) if (d == null && same(x.name, idOrMobile)) d = x;
        if (d == null && s(idOrMobile).trim().matches("\\d{10}")) {
            d = new Driver();
            int max = 0;
            for (Driver x : store.drivers) max = Math.max(max, (int) Store.num(x.driverid));
            d.driverid = "" + (max + 1);
            d.name = idOrMobile.trim();
            d.mobile = idOrMobile.trim();
            store.drivers.add(d);
        }
        return d;
    }

    private static String str(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private Object insertTransaction() {
        JsonObject j = JsonParser.parseString(body).getAsJsonObject();
        Vendor v = store.vendor(str(j, "vendorid"));
        PoLine p = store.po(str(j, "poid"));
        if (v == null) return status("0", "Unknown vendor");
        if (p == null || !p.mapped || !same(p.vendorid, v.vendorid)) return status("0", "PO not found for this vendor");
        if (str(j, "VEHICLENUMBER").isEmpty() || str(j, "CHALANNO").isEmpty()) return status("0", "Vehicle number and challan are required");
        double net = Store.num(str(j, "NET"));
        if (net <= 0 || net > Store.num(p.quantity) - store.issued(p)) return status("0", "Invalid weight or more than available quantity");
        Driver d = driverFor(str(j, "driverid"));
        if (d == null) return status("0", "Unknown driver");
        Order o = new Order();
        o.orderid = 5001;
        for (Order x : store.orders) o.orderid = Math.max(o.orderid, x.orderid + 1);
        o.ponumberid = p.ponumberid;
        o.vendorid = v.vendorid;
        o.driverid = d.driverid;
        o.vehiclenumber = str(j, "VEHICLENUMBER").toUpperCase(Locale.ROOT);
        o.challanno = str(j, "CHALANNO");
        o.netweight = str(j, "NET");
        o.challanno1 = str(j, "challannoone");
        o.net1 = str(j, "netweightone");
        o.vemail = str(j, "VEmail");
        o.creationtime = str(j, "createdat").isEmpty() ? Store.now() : str(j, "createdat");
        o.actiontime = o.creationtime;
        o.lastaction = o.creationtime;
        if (store.vehicle(o.vehiclenumber) == null) {
            Vehicle veh = new Vehicle();
            veh.vehiclenumber = o.vehiclenumber;
            store.vehicles.add(veh);
        }
        store.orders.add(o);
        return status("1", "Transaction saved", "" + o.orderid);
    }

    private Object updateTransaction(Map<String, String> f) {
        Order o = store.order(f.get("orderid"));
        if (o == null) return status("0", "Unknown order");
        if (!o.gross.equals("0") || o.state.equals("complete")) return status("0", "Weighment already started");
        PoLine p = store.po(String.valueOf(o.ponumberid));
        double others = store.issued(p) - (o.state.equals("cancel") ? 0 : Store.num(o.netweight));
        double net = Store.num(s(f.get("weight")));
        if (net <= 0 || net > Store.num(p.quantity) - others) return status("0", "Invalid weight or more than available quantity");
        Driver d = driverFor(f.get("driverid"));
        if (d == null || blank(f.get("vehicleno")) || blank(f.get("challano"))) return status("0", "Driver, vehicle number and challan are required");
        o.driverid = d.driverid;
        o.vehiclenumber = f.get("vehicleno").trim().toUpperCase(Locale.ROOT);
        o.challanno = f.get("challano").trim();
        o.netweight = f.get("weight").trim();
        o.challanno1 = s(f.get("challano123")).trim();
        o.net1 = s(f.get("weight12")).trim();
        o.actiontime = Store.now();
        o.state = "active";
        return status("1", "Transaction " + o.orderid + " updated");
    }
}
