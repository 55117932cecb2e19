// Stand-in for the school's office server logic: answers the app's SOAP codes, the portal's single sign-on,
// the weather lookups and the APK download from the H2 tables of seed.sql.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

class Office {

    /** A SOAP fault: answered with HTTP 500 and the message as faultstring. */
    static class Fault extends Exception {
        Fault(String msg) {
            super(msg);
        }
    }

    private static final String FUN = "select ID NBBM, FJNM, YYBM, YYMC, YYYWMC, YYMS, YYTPDZ, YYLJDZ, YYLJWZ, YYLJYS, BZXX from YY";
    private static final String DONE = "update DB set DBFL='02', ZTBJ=case ZTBJ when '01' then '11' else '12' end, WCSJ=LOCALTIMESTAMP"
            + " where JLNM=? and YHNM=? and DBFL='01'";
    private final Connection db;

    Office(Connection db) {
        this.db = db;
    }

    String soap(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element body = child(f.newDocumentBuilder().parse(in).getDocumentElement(), "Body");
        Element op = child(body, null);
        String name = op.getLocalName();
        String code = text(op, "Code"), user = text(op, "Yhnm");
        Map<String, String> m = info(text(op, "Info"));
        String r;
        switch (name) {
            case "Move_GetDate":
                r = getData(code, m, user);
                break;
            case "Move_Mail":
                r = mail(code, m, user);
                break;
            case "Move_GetByte":
                r = b64(raw(code.equals("0101") ? "select ZWPDF from DOC where ID=?" : "select NR from FJ where ID=?",
                        d(m, code.equals("0101") ? "JLNM" : "NBBM")));
                break;
            case "Move_Update":
                r = update(m, user);
                break;
            default:
                r = null;
        }
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><" + name + "Response xmlns=\"http://tempuri.org/\">"
                + (r == null ? "" : "<" + name + "Result>" + r.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + "Result>")
                + "</" + name + "Response></s:Body></s:Envelope>";
    }

    private String getData(String code, Map<String, String> m, String user) throws SQLException, Fault {
        switch (code) {
            case "0902": {
                JsonArray v = rows("select BBH \"version\", LOGTEXT \"logtext\" from BB order by BBH desc limit 1");
                return v.size() == 0 ? null : v.get(0).toString();
            }
            case "0001":
                return login(d(m, "DLZH"), d(m, "DLMM"));
            case "0103": {
                JsonArray top = rows(FUN + " where FJNM='' order by PX");
                for (JsonElement e : top) {
                    JsonObject o = e.getAsJsonObject();
                    JsonArray sub = rows(FUN + " where FJNM=? and ID in (select YYNM from YYQX where YHNM=?) order by PX",
                            unb64(o.get("NBBM").getAsString()), d(m, "GRNM"));
                    o.addProperty("count", b64(String.valueOf(sub.size())));
                    o.add("data", sub);
                }
                JsonObject r = data(top);
                r.addProperty("count", b64(String.valueOf(top.size())));
                return r.toString();
            }
            case "0311":
                return page("select ID S_NBBM, WJBT, WDBJ S_WDBJ, DJSJ S_DJSJ from DOC where YWMC=?", "S_DJSJ desc, S_NBBM", m,
                        d(m, "TableName")).toString();
            case "0401": {
                // no rows: an empty answer, which the app's lists take as nothing to do
                JsonObject r = page("select * from V_DB where YHNM=? and DBFL=?" + where(d(m, "CXTJ")), "DJSJ desc, NBBM", m,
                        user, d(m, "DBFL"));
                return r.getAsJsonArray("data").size() == 0 ? null : r.toString();
            }
            case "0403":
                return page("select * from V_DOC where 1=1" + where(d(m, "CXTJ")), "DJSJ desc, JLNM", m).toString();
            case "0301": {
                JsonArray r = rows("select * from DOC where ID=?", d(m, "JLNM"));
                JsonObject o = data(r);
                o.addProperty("count", b64(String.valueOf(r.size())));
                return o.toString();
            }
            case "0211":
                return groups();
            case "0212":
                return data("分组".equals(d(m, "YHFL"))
                        ? rows("select u.ID NBBM, u.BMNM, u.YHBM, u.DLZH, u.YHXM, b.BMMC, u.LXDH, u.ZW, u.BGDH, u.EMAIL, u.ID YHNM, f.ZHBM"
                                + " from FZCY c join YH u on u.ID=c.YHNM join FZ f on f.ID=c.FZNM left join BM b on b.ID=u.BMNM"
                                + " where c.FZNM=? order by u.YHBM", d(m, "FZNM"))
                        : rows("select u.ID NBBM, u.BMNM, u.YHBM, u.DLZH, u.YHXM, b.BMMC, u.LXDH, u.ZW, u.BGDH, u.EMAIL, u.ID YHNM, '' ZHBM"
                                + " from YH u left join BM b on b.ID=u.BMNM where u.YHXM like ? or lower(PINYIN(u.YHXM, '')) like ? order by u.YHBM",
                        "%" + d(m, "CXNR") + "%", "%" + d(m, "CXNR").toLowerCase() + "%")).toString();
            case "0201":
                return data(rows("select ID NBBM, HJMC from HJ where HJFL=? and ID<>coalesce((select HJNM from DOC where ID=?), '')"
                        + " order by HJBM", d(m, "HJFL"), d(m, "JLNM"))).toString();
            case "0204":
                return first(rows("select HJNM NBBM from DOC where ID=?", d(m, "JLNM")));
            case "0202":
                return first(rows("select YJNR, YJLX from HJ where ID=?", d(m, "HJNM")));
            case "0111":
                return data(rows("select ID NBBM, CSBM, CSMC, CSZT, BZXX from CS where LBMC=? order by CSBM", d(m, "TJNR"))).toString();
            case "0221":
                return data(rows("select h.HJBM, h.HJMC,"
                        + " coalesce(listagg(case when d.DBFL='01' then u.YHXM end, ',') within group (order by u.YHBM), '') WCLYH,"
                        + " coalesce(listagg(case when d.DBFL='02' then u.YHXM end, ',') within group (order by u.YHBM), '') YCLYH"
                        + " from DB d join HJ h on h.ID=d.HJNM join YH u on u.ID=d.YHNM where d.JLNM=?"
                        + " group by h.HJBM, h.HJMC order by h.HJBM", d(m, "JLNM"))).toString();
            case "0302":
                return data(rows("select ID NBBM, FJMC from FJ where SSNM=? order by PX", d(m, "JLNM"))).toString();
            default:
                return null;
        }
    }

    /** Wrong account or password: a SOAP fault, whose message the client shows. */
    private String login(String account, String md5) throws SQLException, Fault {
        String sn = UUID.randomUUID().toString();
        if (update("update YH set SNUM=? where DLZH=? and lower(DLMM)=lower(?)", sn, account, md5) == 0) {
            throw new Fault("用户名或密码错误");
        }
        Object[] u = raw("select u.ID, u.YHXM, b.BMMC, u.DLZH from YH u left join BM b on b.ID=u.BMNM where u.DLZH=?", account);
        JsonObject o = new JsonObject();
        o.addProperty("SNUM", b64(sn));
        o.addProperty("YHXM", (String) u[1]);
        o.addProperty("NBBM", b64((String) u[0]));
        o.addProperty("BMMC", b64(u[2] == null ? "" : (String) u[2]));
        o.addProperty("DLZH", b64((String) u[3]));
        return o.toString();
    }

    /** Group tree: headers have an empty NBBM, only groups with sub-groups carry "data". */
    private String groups() throws SQLException {
        JsonArray all = rows("select ID K, case when BT then '' else ID end NBBM, FJNM, FZBM, FZMC, ZHBM, BMBM, BMQC,"
                + " (select count(*) from FZCY where FZNM=FZ.ID) \"count\" from FZ order by PX");
        JsonArray top = new JsonArray();
        Map<String, JsonArray> kids = new HashMap<>();
        for (JsonElement e : all) {
            String p = unb64(e.getAsJsonObject().get("FJNM").getAsString());
            (p.isEmpty() ? top : kids.computeIfAbsent(p, k -> new JsonArray())).add(e);
        }
        for (JsonElement e : all) {
            JsonArray k = kids.get(unb64(e.getAsJsonObject().remove("K").getAsString()));
            if (k != null) e.getAsJsonObject().add("data", k);
        }
        return data(top).toString();
    }

    private String mail(String code, Map<String, String> m, String user) throws SQLException {
        String ydzt = d(m, "YDZT");
        String box = ydzt.isEmpty()
                ? "select m.ID YJNM, m.ID NBBM, m.YJBT, m.FSSJ, '1' YDZT, u.YHXM FSXM, m.JSYH, m.FSSJ DJSJ from YJ m"
                + " join YH u on u.ID=m.FSNM where m.FSNM=?"
                : "select m.ID YJNM, m.ID NBBM, m.YJBT, m.FSSJ, s.YDZT, u.YHXM FSXM, m.JSYH, m.FSSJ DJSJ from SJX s"
                + " join YJ m on m.ID=s.YJNM join YH u on u.ID=m.FSNM where s.YHNM=? and s.YDZT=?";
        Object[] a = ydzt.isEmpty() ? new Object[]{user} : new Object[]{user, ydzt};
        switch (code) {
            case "0101": {
                JsonObject o = new JsonObject();
                o.addProperty("ROWCOUNT", b64(raw("select count(*) from (" + box + ") t", a)[0].toString()));
                return o.toString();
            }
            case "0102": {
                int n = num(d(m, "PNum"), 1), s = num(d(m, "PRows"), 10);
                JsonArray r = rows(box + " order by m.FSSJ desc, m.ID limit ? offset ?", cat(a, s, (n - 1) * s));
                return r.size() == 0 ? null : r.toString();
            }
            case "0103": {
                String id = d(m, "YJNM");
                String r = first(rows("select m.FSNM, u.YHXM FSXM, m.JSYH, m.YJBT, m.YJNR, m.FSSJ from YJ m join YH u on u.ID=m.FSNM"
                        + " where m.ID=?", id));
                update("update SJX set YDZT='1' where YJNM=? and YHNM=?", id, user);
                return r;
            }
            case "0104":
                return data(rows("select ID NBBM, FJMC from FJ where SSNM=? order by PX", d(m, "YJNM"))).toString();
            case "0105":
                return b64(raw("select NR from FJ where ID=?", d(m, "nbbm")));
            case "0106":
                return send(m, user);
            default:
                return null;
        }
    }

    /** New mail, reply and forward carry YJBT/YJNR; a forward also carries NBBM, the source mail whose files it copies. */
    private String send(Map<String, String> m, String user) throws SQLException {
        String to = d(m, "JSNM"), src = d(m, "NBBM"), id = d(m, "YJNM");
        if (id.isEmpty()) id = UUID.randomUUID().toString();
        StringBuilder names = new StringBuilder();
        for (String t : to.split(",")) {
            Object[] n = raw("select YHXM from YH where ID=?", t);
            if (n != null) names.append(names.length() > 0 ? "," : "").append(n[0]);
        }
        int n = update("insert into YJ values (?, ?, ?, ?, ?, ?, LOCALTIMESTAMP)", id, user, to, names.toString(), d(m, "YJBT"), d(m, "YJNR"));
        if (n > 0) {
            update("insert into FJ select cast(random_uuid() as varchar), ?, FJMC, NR, PX from FJ where SSNM=?", id, src);
            for (String t : to.split(",")) update("insert into SJX select ?, ID, '0' from YH where ID=?", id, t);
        }
        return result(n);
    }

    /** Update 0103: with HJNM a submit to that step and the users of FSDX, else the handling (CLJG, CLYJ). */
    private String update(Map<String, String> m, String user) throws SQLException {
        String jl = d(m, "JLNM"), hj = d(m, "HJNM");
        int n = hj.isEmpty()
                ? update("insert into CLJL select ID, HJNM, ?, ?, ?, LOCALTIMESTAMP from DOC where ID=?", user, d(m, "CLJG"), d(m, "CLYJ"), jl)
                : update("update DOC set HJNM=?, WDBJ='2' where ID=?", hj, jl);
        if (n > 0) update(DONE, jl, user);
        if (n > 0 && !hj.isEmpty()) {
            for (String t : d(m, "FSDX").split(",")) {
                update("insert into DB select cast(random_uuid() as varchar), ?, ID, ?, '01', '02', LOCALTIMESTAMP, null from YH where ID=?",
                        jl, hj, t);
            }
        }
        return result(n);
    }

    String token(Map<String, String> q) throws Exception {
        String time = unb64(q.getOrDefault("time", "")), err = "", token = "";
        Object[] u = raw("select ID from YH where DLZH=?", unb64(q.getOrDefault("xgdm", "")));
        if (!"YOUR_APP_ID".equals(q.get("appid"))) {
            err = "应用标识无效";
        } else if (!md5("YOUR_APP_SECRET" + time).toUpperCase().equals(q.get("sect"))) {
            err = "签名校验失败";
        } else if (u == null) {
            err = "用户不存在";
        } else {
            token = UUID.randomUUID().toString().replace("-", "");
            update("insert into LP values (?, ?)", token, u[0]);
        }
        JsonObject o = new JsonObject();
        o.addProperty("errcode", err.isEmpty() ? "1" : "0");
        o.addProperty("token", token);
        o.addProperty("errmsg", err);
        JsonArray a = new JsonArray();
        a.add(o);
        JsonObject r = new JsonObject();
        r.add("root", a);
        return r.toString();
    }

    /** Signs in with the token and shows the record that rdurl (.../FormInfo/<id>?tb=...) names. */
    String singleLog(Map<String, String> q) throws SQLException {
        String t = "登录失败", b = "令牌无效";
        if ("YOUR_APP_ID".equals(q.get("appid")) && raw("select YHNM from LP where TOKEN=?", q.getOrDefault("token", "")) != null) {
            Object[] r = raw("select WJBT, WJNR from DOC where ID=?", unb64(q.getOrDefault("rdurl", "")).replaceAll(".*/FormInfo/([^?]*).*", "$1"));
            t = r == null ? "记录不存在" : (String) r[0];
            b = r == null ? "" : r[1] == null ? "" : (String) r[1];
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>" + t + "</h3>" + b + "</body></html>";
    }

    /** q = "lat,lon": the nearest city. */
    String location(String q) throws SQLException {
        String[] p = q.split(",");
        double la = Double.parseDouble(p[0]), lo = Double.parseDouble(p[1]);
        Object[] c = raw("select ID, MC from CITY order by (LAT-?)*(LAT-?)+(LON-?)*(LON-?) limit 1", la, la, lo, lo);
        JsonObject o = new JsonObject();
        if (c != null) {
            o.addProperty("Key", (String) c[0]);
            o.addProperty("LocalizedName", (String) c[1]);
        }
        return o.toString();
    }

    String weather(String key) throws SQLException {
        Object[] c = raw("select TQ, TB, WD from CITY where ID=?", key);
        JsonArray a = new JsonArray();
        if (c != null) {
            JsonObject metric = new JsonObject();
            metric.addProperty("Value", (Number) c[2]);
            metric.addProperty("Unit", "C");
            JsonObject temp = new JsonObject();
            temp.add("Metric", metric);
            JsonObject o = new JsonObject();
            o.addProperty("WeatherText", (String) c[0]);
            o.addProperty("WeatherIcon", (Number) c[1]);
            o.add("Temperature", temp);
            a.add(o);
        }
        return a.toString();
    }

    byte[] apk(int version) throws SQLException {
        Object[] r = raw("select APK from BB where BBH=?", version);
        return r == null ? null : (byte[]) r[0];
    }

    // ---- helpers

    /** A paged list {"count", "data"}: DQYS is the 1-based page, MYHS its size. */
    private JsonObject page(String sql, String order, Map<String, String> m, Object... a) throws SQLException {
        int n = num(d(m, "DQYS"), 1), s = num(d(m, "MYHS"), 10);
        JsonObject o = new JsonObject();
        o.addProperty("count", b64(raw("select count(*) from (" + sql + ") t", a)[0].toString()));
        o.add("data", rows("select * from (" + sql + ") t order by " + order + " limit ? offset ?", cat(a, s, (n - 1) * s)));
        return o;
    }

    /** CXTJ is a where clause the app writes; it is applied as given. */
    private static String where(String cxtj) {
        return cxtj.isEmpty() ? "" : " and (" + cxtj + ")";
    }

    private static Map<String, String> info(String s) {
        Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (s.isBlank()) return m;
        JsonObject o = JsonParser.parseString(s).getAsJsonObject();
        if (o.has("root")) o = o.getAsJsonArray("root").get(0).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
        }
        return m;
    }

    private static Element child(Element e, String local) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (local == null || local.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }

    private static String text(Element e, String local) {
        Element c = child(e, local);
        return c == null ? "" : c.getTextContent();
    }

    private PreparedStatement ps(String sql, Object... a) throws SQLException {
        PreparedStatement p = db.prepareStatement(sql);
        for (int i = 0; i < a.length; i++) p.setObject(i + 1, a[i]);
        return p;
    }

    /** Rows as JSON objects, every value Base64 text (dates as yyyy-MM-dd HH:mm:ss, null as ""). */
    private JsonArray rows(String sql, Object... a) throws SQLException {
        JsonArray arr = new JsonArray();
        try (PreparedStatement p = ps(sql, a); ResultSet rs = p.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                JsonObject o = new JsonObject();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    if (md.getColumnType(i) == Types.VARBINARY) continue;
                    Object v = rs.getObject(i);
                    String s = v == null ? "" : v instanceof Timestamp ? v.toString().substring(0, 19) : v.toString();
                    o.addProperty(md.getColumnLabel(i), b64(s));
                }
                arr.add(o);
            }
        }
        return arr;
    }

    /** The first row's plain values, or null. */
    private Object[] raw(String sql, Object... a) throws SQLException {
        try (PreparedStatement p = ps(sql, a); ResultSet rs = p.executeQuery()) {
            if (!rs.next()) return null;
            Object[] r = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < r.length; i++) r[i] = rs.getObject(i + 1);
            return r;
        }
    }

    private int update(String sql, Object... a) throws SQLException {
        try (PreparedStatement p = ps(sql, a)) {
            return p.executeUpdate();
        }
    }

    private static String first(JsonArray a) {
        return a.size() == 0 ? null : a.get(0).toString();
    }

    private static JsonObject data(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    private static String result(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("result", b64(n > 0 ? "1" : "0"));
        return o.toString();
    }

    private static Object[] cat(Object[] a, Object... b) {
        Object[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static int num(String s, int def) {
        return s.isEmpty() ? def : Integer.parseInt(s.trim());
    }

    private static String d(Map<String, String> m, String key) {
        return unb64(m.getOrDefault(key, ""));
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String b64(Object[] bytes) {
        return bytes == null || bytes[0] == null ? null : Base64.getEncoder().encodeToString((byte[]) bytes[0]);
    }

    private static String unb64(String s) {
        return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
    }

    private static String md5(String s) throws Exception {
        byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, h));
    }
}
