/*
 * Holds the server's records as plain lists that Gson fills from one JSON file, and gives
 * StubServer linear lookups that return null on a miss, plus the maps it turns into reply rows.
 * Most lookups compare with same, which trims, ignores case and never matches when either side is
 * null. vendor and po try one kind of key over the whole list before the other, so a match of the
 * first kind wins. Quantities are strings read by num, which gives 0 for null or anything
 * unparsable, and a PO row's available quantity is its quantity minus issued, the challan weights
 * of its orders that are not cancelled. moistureDone is not a pure test: once an order's deadline
 * has passed, it writes the default moisture into that order.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's state: what stubs/server/data.json holds at start, changed in memory by
 * the scripts. Field names are the data file's keys. Sites are keyed by name, as the app sends
 * them ("rdcsitecode").
 */
class Store {
    static final String TIME = "dd/MM/yyyy HH:mm:ss";

    Version version;
    int moisturewaitminutes;
    String uptodate;
    List<Site> sites = new ArrayList<>();
    List<Role> roles = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Driver> drivers = new ArrayList<>();
    List<Vendor> vendors = new ArrayList<>();
    List<PoLine> pos = new ArrayList<>();
    List<Vehicle> vehicles = new ArrayList<>();
    List<Order> orders = new ArrayList<>();

    static class Version { String current_v, update_at, v_file; }
    static class Site { int locationid; String locationname, latitude, longitude; }
    static class Role { int roleid; String rolename; }
    static class User { int userid; String name, mobile, password, email, role, site, joindate; }
    static class Driver { String driverid, name, mobile, address; }
    /** vendorid is the vendor's ERP (SAP) number, null until a PO is mapped to the record. */
    static class Vendor { int sysid; String vendorid, name, mobile, email, password, site, joindate; boolean firstlogin; }
    /** vendorid/vendorname/contactperson/vendoremail come with the PO from the ERP. */
    static class PoLine {
        int ponumberid, createdid;
        String ponumber, lineid, itemname, uom, quantity, unit_price, site, vendorid, vendorname,
                contactperson, vendoremail, pocreationtime, needbydt, billto, shipto;
        boolean mapped, imported;
    }
    static class Vehicle { String vehiclenumber, rfid1 = "", rfid2 = ""; }
    /** state: active, complete or cancel. netweight is the vendor's challan weight; gross/tare/net the weighbridge's. */
    static class Order {
        int orderid, ponumberid;
        String vendorid, driverid, vehiclenumber, challanno = "", netweight = "0", challanno1 = "", net1 = "",
                gross = "0", tare = "0", net = "0", grosstime = "", receipt = "", moisture = "", moisturecheck = "",
                moistureby = "", defaultmoisture = "", vehiclecond = "", reached = "", state = "active",
                creationtime = "", actiontime = "", lastaction = "", acceptby = "", cancelby = "", mrnno = "0", vemail = "";
        long moisturedeadline;
    }

    static Store load(Path file) throws IOException {
        Store s = new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), Store.class);
        if (s.version == null) throw new IOException("no version in " + file);
        return s;
    }

    static String now() { return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date()); }

    static String s(String v) { return v == null ? "" : v; }

    static boolean same(String a, String b) { return a != null && b != null && a.trim().equalsIgnoreCase(b.trim()); }

    // ---- lookups (null when absent)

    Site site(String name) {
        for (Site x : sites) if (same(x.locationname, name) || String.valueOf(x.locationid).equals(name)) return x;
        return null;
    }

    User user(String idOrMobile) {
        for (User u : users) if (String.valueOf(u.userid).equals(idOrMobile) || same(u.mobile, idOrMobile)) return u;
        return null;
    }

    Driver driver(String idOrMobile) {
        for (Driver d : drivers) if (same(d.driverid, idOrMobile) || same(d.mobile, idOrMobile)) return d;
        return null;
    }

    /** By ERP vendor number or by record id (the app hands either as the vendor's id). */
    Vendor vendor(String id) {
        for (Vendor v : vendors) if (same(v.vendorid, id)) return v;
        for (Vendor v : vendors) if (String.valueOf(v.sysid).equals(id)) return v;
        return null;
    }

    PoLine po(String idOrNumber) {
        for (PoLine p : pos) if (String.valueOf(p.ponumberid).equals(idOrNumber)) return p;
        for (PoLine p : pos) if (same(p.ponumber, idOrNumber)) return p;
        return null;
    }

    Vehicle vehicle(String number) {
        for (Vehicle v : vehicles) if (same(v.vehiclenumber, number)) return v;
        return null;
    }

    Vehicle vehicleWithTag(String tag) {
        if (tag == null || tag.trim().isEmpty()) return null;
        for (Vehicle v : vehicles) if (same(v.rfid1, tag) || same(v.rfid2, tag)) return v;
        return null;
    }

    Order order(String id) {
        for (Order o : orders) if (String.valueOf(o.orderid).equals(id == null ? null : id.trim())) return o;
        return null;
    }

    String siteOf(Order o) {
        PoLine p = po(String.valueOf(o.ponumberid));
        return p == null ? "" : p.site;
    }

    /** Quantity of a PO line taken by orders that are not cancelled (their challan weights). */
    double issued(PoLine p) {
        double sum = 0;
        for (Order o : orders) if (o.ponumberid == p.ponumberid && !o.state.equals("cancel")) sum += num(o.netweight);
        return sum;
    }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return 0; }
    }

    static String fmt(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** A QA check, or the default moisture once its waiting time is over, settles the moisture. */
    boolean moistureDone(Order o) {
        if (!o.moisture.isEmpty()) return true;
        if (o.moisturedeadline > 0 && System.currentTimeMillis() >= o.moisturedeadline) {
            o.moisture = o.defaultmoisture;
            o.moisturecheck = "default";
            return true;
        }
        return false;
    }

    // ---- reply rows, one superset of the keys the app's row models read

    Map<String, Object> row(Order o) {
        PoLine p = po(String.valueOf(o.ponumberid));
        Vendor v = vendor(o.vendorid);
        Driver d = driver(o.driverid);
        String item = p == null ? "" : p.itemname, dmobile = d == null ? "" : d.mobile;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderid", o.orderid);
        r.put("ponumber", p == null ? "" : p.ponumber);
        r.put("ponumberid", o.ponumberid);
        r.put("itemname", item);
        r.put("uom", p == null ? "" : s(p.uom));
        r.put("sitename", siteOf(o));
        r.put("vendorname", p != null && p.vendorname != null ? p.vendorname : v == null ? "" : s(v.name));
        r.put("vendoremail", !o.vemail.isEmpty() ? o.vemail : v == null ? "" : s(v.email));
        r.put("vendormobile", v == null ? "" : s(v.mobile));
        r.put("driverid", s(o.driverid));
        r.put("drivername", d == null ? "" : s(d.name));
        r.put("drivermobile", dmobile);
        r.put("drivercontact", dmobile);
        r.put("contact", dmobile);
        r.put("vehiclenumber", s(o.vehiclenumber));
        r.put("vehicleno", s(o.vehiclenumber));
        r.put("challanno", o.challanno);
        r.put("challan_no1", o.challanno1);
        r.put("netweight", o.netweight);
        r.put("NET1", o.net1);
        r.put("grossweight", o.gross);
        r.put("tareweight", o.tare);
        r.put("rdcgross", o.gross);
        r.put("rdctare", o.tare);
        r.put("rdcnet", o.net);
        r.put("rdcnetweight", o.net);
        r.put("moisture", o.moisture);
        r.put("mper", o.moisture);
        r.put("reciept", o.receipt);
        r.put("mrnno", o.mrnno);
        r.put("orderstatus", o.state.substring(0, 1).toUpperCase(Locale.ROOT) + o.state.substring(1));
        r.put("creationtime", o.creationtime);
        r.put("createdtime", o.creationtime);
        r.put("actiontime", o.actiontime);
        r.put("lastaction", o.lastaction);
        if (o.acceptby.matches("\\d+")) r.put("acceptvy", Integer.parseInt(o.acceptby));
        return r;
    }

    Map<String, Object> poRow(PoLine p) {
        Vendor v = p.mapped ? vendor(p.vendorid) : null;
        double issued = issued(p);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ponumberid", p.ponumberid);
        r.put("ponumber", p.ponumber);
        r.put("lineid", p.lineid);
        r.put("itemname", p.itemname);
        r.put("UOM", p.uom);
        r.put("isuueqty", fmt(issued));
        r.put("availableqty", fmt(num(p.quantity) - issued));
        r.put("unit_price", p.unit_price);
        r.put("sitename", p.site);
        r.put("createdid", p.createdid);
        r.put("pocreationtime", p.pocreationtime);
        r.put("needbydt", p.needbydt);
        r.put("billto", p.billto);
        r.put("shipto", p.shipto);
        r.put("ismapped", p.mapped ? "Mapped" : "Unmapped");
        r.put("vendorid", s(p.vendorid));
        r.put("vendorname", s(p.vendorname));
        r.put("contactperson", v != null ? s(v.name) : s(p.contactperson));
        r.put("vendoremail", v != null ? s(v.email) : s(p.vendoremail));
        r.put("vemail", v != null ? s(v.email) : s(p.vendoremail));
        r.put("mobile", v == null ? "" : s(v.mobile));
        r.put("vendorsysid", v == null ? 0 : v.sysid);
        return r;
    }
}
