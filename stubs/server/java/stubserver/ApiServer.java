// Stand-in for the app's own backend (UrlUtils.APIHTTP): a local JDK HTTP server keeping everything in memory.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.Store.Allow;
import stubserver.Store.Apply;
import stubserver.Store.Article;
import stubserver.Store.Blob;
import stubserver.Store.Link;
import stubserver.Store.Order;
import stubserver.Store.Plan;
import stubserver.Store.Point;
import stubserver.Store.Result;
import stubserver.Store.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final int PAGE_SIZE = 10;
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String WX_APPID = "wx5a1f0c3d2b4e6f70";
    private static final String WX_PARTNER = "1900000001";
    private static final String WX_KEY = "stubserverwxpaykey00000000000000";

    private final Store store = new Store();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    /** A failed call: answered as status 0 with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private static class Reply {
        final String info;
        final Object data;

        Reply(String info, Object data) {
            this.info = info;
            this.data = data;
        }
    }

    private static class Req {
        String method, path, token, ip;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        byte[] body;

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int getInt(String name, int def) {
            String v = get(name);
            if (v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误");
            }
        }

        String need(String name) {
            String v = get(name);
            if (v.isEmpty()) throw new Fail("参数错误");
            return v;
        }
    }

    public ApiServer() {
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public static void main(String[] args) {
        ApiServer s = new ApiServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- test hooks ----

    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    public void setVip(String mobile, int vip, String day) {
        synchronized (store) {
            User u = store.userByMobile(mobile);
            if (u == null) throw new IllegalArgumentException("no user " + mobile);
            u.vip = vip;
            u.day = day;
        }
    }

    public void setVersion(int versionCode) {
        synchronized (store) {
            store.versionCode = versionCode;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            System.out.println(r.method + " " + r.path + " " + r.params + (r.fileNames.isEmpty() ? "" : " files " + r.fileNames));
            synchronized (store) {
                route(r, ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        r.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || "PUT".equals(r.method)) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) parseMultipart(r, m.group(1));
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body; bytes are kept 1:1 by reading it as ISO-8859-1. */
    private static void parseMultipart(Req r, String boundary) {
        String s = new String(r.body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = s.indexOf("\r\n", pos) + 2;
            int end = s.indexOf("\r\n" + delim, start);
            int split = s.indexOf("\r\n\r\n", start);
            if (end < 0 || split < 0 || split > end) break;
            String headers = s.substring(start, split);
            byte[] content = s.substring(split + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    r.fileNames.put(name.group(1), file.group(1));
                    r.files.put(name.group(1), content);
                } else {
                    r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private void route(Req r, HttpExchange ex) throws IOException {
        if ("PUT".equals(r.method)) {
            Blob b = new Blob();
            b.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            b.bytes = r.body;
            store.blobs.put(r.path, b);
            ex.getResponseHeaders().set("ETag", "\"" + md5(r.body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", store.nextId() + "-" + System.currentTimeMillis());
            send(ex, 200, null, new byte[0]);
            return;
        }
        Blob blob = store.blobs.get(r.path);
        if (blob != null) {
            send(ex, 200, blob.contentType, blob.bytes);
            return;
        }
        String page = htmlPage(r);
        if (page != null) {
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Reply reply = api(r);
            if (reply == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("Not Found: " + r.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            envelope.put("status", 1);
            envelope.put("info", reply.info);
            envelope.put("data", reply.data);
        } catch (Fail f) {
            envelope.put("status", 0);
            envelope.put("info", f.getMessage());
            envelope.put("data", null);
        }
        String json = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue);
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- HTML pages ----

    private String htmlPage(Req r) {
        switch (r.path) {
            case "/index.php/Home/Law/privacy":
                return html("隐私政策", "<p>我们仅在您使用定位功能时收集位置信息，用于向您授权的好友展示您的位置。</p><p>您可随时在设置中关闭位置上传或注销账号，注销后相关数据将被删除。</p>");
            case "/index.php/Home/Law/user":
                return html("用户协议", "<p>使用本应用前请阅读本协议。查看他人位置须经对方同意，请勿将本应用用于侵犯他人隐私。</p>");
            case "/index.php/Home/Law/payment":
                return html("付费会员协议", "<p>会员自购买成功之日起生效，有效期按所购套餐天数计算，续费后有效期顺延。</p>");
            case "/Home/article/course":
                return html("使用教程", "<p>1. 在“添加位置”中输入对方手机号发送申请。</p><p>2. 对方同意后，即可在地图上查看其位置和历史轨迹。</p>");
            case "/Api/IndexApi/useGuide":
                return html("使用指导", "<p>请开启定位权限并保持应用在后台运行，以便好友查看您的实时位置。</p>");
            case "/Api/PublicApi/share":
                return sharePage(r);
            default:
                return null;
        }
    }

    private String sharePage(Req r) {
        String id = r.get("id");
        if (id.isEmpty()) return html("定位找到ta在哪", "<p>防走丢，关注ta，保护出行安全。下载应用，添加好友即可查看对方位置。</p>");
        Link link = store.link(id);
        if (link == null) return html("链接已失效", "<p>该链接不存在或已被删除。</p>");
        Result res = new Result();
        res.id = store.nextId();
        res.linkId = link.id;
        res.time = System.currentTimeMillis();
        res.ip = r.ip;
        res.latitude = r.get("lat");
        res.longitude = r.get("lng");
        res.address = r.get("addr");
        store.results.add(res);
        return html(link.title, link.content);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- API ----

    private static Reply ok(Object data) {
        return new Reply("操作成功", data);
    }

    private static Reply ok(String info, Object data) {
        return new Reply(info, data);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <T> List<T> page(List<T> all, int p) {
        int from = (Math.max(p, 1) - 1) * PAGE_SIZE;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private User me(Req r) {
        String id = r.token == null ? null : store.tokens.get(r.token);
        User u = id == null ? null : store.users.get(id);
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private User user(String id) {
        User u = store.users.get(id);
        if (u == null) throw new Fail("该用户不存在");
        return u;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(store.smsCodes.get(mobile))) throw new Fail("验证码错误");
    }

    private String shareUrl(Link l) {
        return baseUrl() + "/Api/PublicApi/share?id=" + l.id;
    }

    private Map<String, Object> userJson(User u, String token) {
        return obj("id", u.id, "token", token, "user_name", u.nickname, "head_photo", u.headPhoto,
                "vip", u.vip, "day", u.day, "birthday", u.birthday, "sex", u.sex,
                "latitude", u.latitude, "longtitude", u.longitude);
    }

    private Reply api(Req r) {
        switch (r.path) {
            case "/Api/PublicApi/smsCode": return smsCode(r);
            case "/api/UserApi/register": return register(r);
            case "/api/UserApi/login": return login(r);
            case "/api/UserInfoApi/userInfo": return ok(userJson(me(r), r.token));
            case "/Api/UserApi/perfectionUserData": return editUser(r);
            case "/Api/UserApi/cancellation": store.deleteUser(me(r)); return ok("账号已注销", null);
            case "/Api/UserApi/feedback": return feedback(r);
            case "/Api/UserApi/judgeIsThirdPartyLogin": return judgeThirdParty(r);
            case "/Api/UserApi/thirdPartyLogin": return thirdPartyLogin(r);
            case "/Api/Map/sendFriendsMessage": return sendApply(r);
            case "/Api/Friends/getApplicationRecords": return applyList(r);
            case "/Api/Map/agreeOperation": return agree(r);
            case "/Api/Map/getCount": return ok(pendingTo(me(r)).size());
            case "/Api/Friends/getFriendsList": return friendList(r);
            case "/Api/Map/addLongitudeLatitude": return addPoint(r);
            case "/Api/Friends/getUserLocationList": return locationList(r);
            case "/Api/Map/getAccordingTimeSelect": return historyRoute(r);
            case "/api/LinkApi/articleType": return articleTypes();
            case "/api/LinkApi/articleList": return articleList(r);
            case "/api/LinkApi/addLink": return addLink(r);
            case "/api/LinkApi/addUserArticle": return addUserArticle(r);
            case "/api/LinkApi/locationLog": return linkList(r);
            case "/api/LinkApi/delLocation": return delLink(r);
            case "/api/LinkApi/locationResult": return resultList(r);
            case "/api/LinkApi/del": return delResult(r);
            case "/api/UploadApi/uploadImg": return upload(r);
            case "/api/RechargeApi/rechargeList": return planList();
            case "/api/RechargeApi/rechargeOrder": return ok(obj("order_no", newOrder(me(r), r.getInt("id", 0)).orderNo));
            case "/api/Payment/payment": return aliPay(r);
            case "/index.php/Api/Payment/payment": return ok(aliOrderString(newOrder(me(r), r.getInt("recharge_id", 0))));
            case "/index.php/Api/Payment/WxPay": return wxPay(r);
            case "/Api/IndexApi/getVersion": return ok(obj("versionCode", store.versionCode, "url", baseUrl() + "/download/app.apk"));
            default: return null;
        }
    }

    // accounts

    private Reply smsCode(Req r) {
        String mobile = r.get("mobile");
        if (mobile.isEmpty()) throw new Fail("请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private Reply register(Req r) {
        String mobile = r.need("username");
        String password = r.need("password");
        if (store.userByMobile(mobile) != null) throw new Fail("该手机号已注册");
        checkCode(mobile, r.get("sms_code"));
        store.newUser(mobile, password);
        return ok("注册成功", null);
    }

    private Reply login(Req r) {
        User u = store.userByMobile(r.get("username"));
        if (u == null || !u.password.equals(r.get("password"))) throw new Fail("账号或密码错误");
        return ok("登录成功", userJson(u, store.newToken(u)));
    }

    private Reply editUser(Req r) {
        User u = me(r);
        if (!r.get("birthday").isEmpty() && Store.parseTime(r.get("birthday"), "yyyy-MM-dd") < 0) throw new Fail("参数错误");
        int sex = r.getInt("sex", u.sex);
        if (sex < 0 || sex > 2) throw new Fail("参数错误");
        if (!r.get("nickname").isEmpty()) u.nickname = r.get("nickname");
        if (!r.get("birthday").isEmpty()) u.birthday = r.get("birthday");
        if (!r.get("head_picture").isEmpty()) u.headPhoto = r.get("head_picture");
        u.sex = sex;
        return ok("修改成功", obj("name", u.nickname, "birthday", u.birthday, "head_photo", u.headPhoto, "sex", u.sex));
    }

    private Reply feedback(Req r) {
        User u = me(r);
        String content = r.get("content");
        if (content.isEmpty()) throw new Fail("请输入您要反馈的问题");
        store.feedback.add(new String[]{u.id, content, Store.format(System.currentTimeMillis(), SECOND)});
        return ok("提交成功", null);
    }

    private Reply judgeThirdParty(Req r) {
        User u = store.userByOpenid(r.need("openid"));
        if (u == null) return ok(obj("status", 0));
        return ok(obj("status", 1, "user_info", userJson(u, store.newToken(u))));
    }

    private Reply thirdPartyLogin(Req r) {
        String openid = r.need("openid");
        String mobile = r.need("username");
        checkCode(mobile, r.get("sms_code"));
        User bound = store.userByOpenid(openid);
        User u = store.userByMobile(mobile);
        if (bound != null && bound != u) throw new Fail("该微信已绑定其他账号");
        if (u == null) {
            u = store.newUser(mobile, r.need("password"));
            if (!r.get("nickname").isEmpty()) u.nickname = r.get("nickname");
            u.headPhoto = r.get("head_pic");
        } else if (u.openid != null && !u.openid.equals(openid)) {
            throw new Fail("该手机号已绑定其他微信");
        }
        u.openid = openid;
        return ok("登录成功", userJson(u, store.newToken(u)));
    }

    // friends

    private List<Apply> pendingTo(User u) {
        List<Apply> list = new ArrayList<>();
        for (Apply a : store.applies) if (a.toId.equals(u.id) && a.status == 0) list.add(a);
        return list;
    }

    private Reply sendApply(Req r) {
        User u = me(r);
        String mobile = r.get("mobile");
        if (mobile.isEmpty()) throw new Fail("请输入对方手机号");
        User target = store.userByMobile(mobile);
        if (target == null) throw new Fail("该用户不存在");
        if (target == u) throw new Fail("不能申请查看自己的位置");
        if (store.maySee(u.id, target.id)) throw new Fail("您已可以查看对方的位置");
        for (Apply a : pendingTo(target)) if (a.fromId.equals(u.id)) throw new Fail("已发送过申请，请等待对方同意");
        Apply a = new Apply();
        a.id = store.nextId();
        a.fromId = u.id;
        a.toId = target.id;
        a.time = System.currentTimeMillis();
        store.applies.add(a);
        return ok("申请已发送", null);
    }

    private Reply applyList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Apply a : page(newestFirst(pendingTo(me(r))), r.getInt("p", 1))) {
            User from = store.users.get(a.fromId);
            out.add(obj("id", a.id, "name", from.nickname, "remarks", from.mobile + " 申请查看您的位置",
                    "create_time", Store.format(a.time, MINUTE), "head_photo", from.headPhoto));
        }
        return ok(out);
    }

    private Reply agree(Req r) {
        User u = me(r);
        int type = r.getInt("type", 0);
        if (type != 1 && type != 2) throw new Fail("参数错误");
        String id = r.need("id");
        for (Apply a : pendingTo(u)) {
            if (!a.id.equals(id)) continue;
            a.status = type;
            if (type == 2) return ok("已拒绝", null);
            if (!store.maySee(a.fromId, u.id)) {
                Allow allow = new Allow();
                allow.id = store.nextId();
                allow.viewerId = a.fromId;
                allow.targetId = u.id;
                allow.time = System.currentTimeMillis();
                store.allows.add(allow);
            }
            return ok("已同意", null);
        }
        throw new Fail("该申请不存在");
    }

    private Reply friendList(Req r) {
        User u = me(r);
        List<Allow> mine = new ArrayList<>();
        for (Allow a : store.allows) if (a.viewerId.equals(u.id)) mine.add(a);
        List<Object> out = new ArrayList<>();
        for (Allow a : page(newestFirst(mine), r.getInt("p", 1))) {
            User f = store.users.get(a.targetId);
            out.add(obj("id", a.id, "friends_id", f.id, "name", f.nickname, "head_photo", f.headPhoto,
                    "create_time", Store.format(a.time, MINUTE)));
        }
        return ok(out);
    }

    // locations

    private Reply addPoint(Req r) {
        User u = me(r);
        double lng, lat;
        try {
            lng = Double.parseDouble(r.need("longitude"));
            lat = Double.parseDouble(r.need("latitude"));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
        Point p = new Point();
        p.userId = u.id;
        p.latitude = r.get("latitude");
        p.longitude = r.get("longitude");
        p.time = System.currentTimeMillis();
        p.address = String.format("北纬%.5f°，东经%.5f°附近", lat, lng);
        store.points.add(p);
        u.latitude = lat;
        u.longitude = lng;
        return ok("上传成功", null);
    }

    private List<Point> pointsOf(User u) {
        List<Point> list = new ArrayList<>();
        for (Point p : store.points) if (p.userId.equals(u.id)) list.add(p);
        return list;
    }

    /** The user with that id, if `me` may see their location. */
    private User visible(User me, String id) {
        User u = user(id);
        if (!store.maySee(me.id, u.id)) throw new Fail("无权查看该用户的位置");
        return u;
    }

    private Reply locationList(Req r) {
        User me = me(r);
        List<Object> out = new ArrayList<>();
        if (r.get("user_id").isEmpty()) {
            for (Allow a : store.allows) {
                if (!a.viewerId.equals(me.id)) continue;
                User f = store.users.get(a.targetId);
                List<Point> points = pointsOf(f);
                if (points.isEmpty()) continue;
                Point p = points.get(points.size() - 1);
                out.add(obj("user_id", f.id, "name", f.nickname, "head_photo", f.headPhoto,
                        "create_time", Store.format(p.time, SECOND), "address_info", p.address,
                        "latitude", p.latitude, "longitude", p.longitude));
            }
        } else {
            User f = visible(me, r.get("user_id"));
            for (Point p : page(newestFirst(pointsOf(f)), r.getInt("p", 1))) {
                out.add(obj("address_info", p.address, "create_time", Store.format(p.time, SECOND)));
            }
        }
        return ok(out);
    }

    private Reply historyRoute(Req r) {
        User f = visible(me(r), r.need("user_id"));
        long start = Store.parseTime(r.get("start_time"), MINUTE);
        long end = Store.parseTime(r.get("end_time"), MINUTE);
        if (start < 0 || end < 0) throw new Fail("参数错误");
        List<Object> out = new ArrayList<>();
        for (Point p : pointsOf(f)) {
            if (p.time >= start && p.time < end + 60_000) {
                out.add(obj("latitude", p.latitude, "longitude", p.longitude, "create_time", Store.format(p.time, SECOND)));
            }
        }
        return ok(out);
    }

    // articles and find-links

    private Reply articleTypes() {
        List<Object> out = new ArrayList<>();
        for (JSONObject t : store.articleTypes) out.add(obj("id", t.getString("id"), "name", t.getString("name")));
        return ok(out);
    }

    private Reply articleList(Req r) {
        String type = r.need("id");
        List<Article> list = new ArrayList<>();
        for (Article a : store.articles) if (a.typeId.equals(type)) list.add(a);
        List<Object> out = new ArrayList<>();
        for (Article a : page(list, r.getInt("p", 1))) {
            out.add(obj("id", a.id, "title", a.title, "thumb_img", "", "source", a.source, "add_time", a.time));
        }
        return ok(out);
    }

    private Link newLink(User u, String name, String title, String thumb, String content) {
        Link l = new Link();
        l.id = store.nextId();
        l.ownerId = u.id;
        l.name = name;
        l.title = title;
        l.thumbImg = thumb;
        l.content = content;
        l.time = System.currentTimeMillis();
        store.links.add(l);
        return l;
    }

    private Reply addLink(Req r) {
        User u = me(r);
        String id = r.need("id");
        String name = r.get("name");
        if (name.isEmpty()) throw new Fail("请输入昵称");
        for (Article a : store.articles) {
            if (!a.id.equals(id)) continue;
            Link l = newLink(u, name, a.title, "", a.content);
            return ok(obj("id", l.id, "title", l.title, "thumb_img", l.thumbImg, "share_url", shareUrl(l)));
        }
        throw new Fail("该文章不存在");
    }

    private Reply addUserArticle(Req r) {
        User u = me(r);
        Link l = newLink(u, r.need("name"), r.need("title"), r.need("thumb_img"), r.need("content"));
        return ok(obj("id", l.id, "thumb_img", l.thumbImg, "share_url", shareUrl(l)));
    }

    private List<Link> linksOf(User u) {
        List<Link> list = new ArrayList<>();
        for (Link l : store.links) if (l.ownerId.equals(u.id)) list.add(l);
        return list;
    }

    private Link myLink(User u, String id) {
        Link l = store.link(id);
        if (l == null || !l.ownerId.equals(u.id)) throw new Fail("该记录不存在");
        return l;
    }

    private Reply linkList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Link l : page(newestFirst(linksOf(me(r))), r.getInt("p", 1))) {
            out.add(obj("id", l.id, "name", l.name, "title", l.title, "add_time", Store.format(l.time, MINUTE),
                    "thumb_img", l.thumbImg, "share_url", shareUrl(l)));
        }
        return ok(out);
    }

    private Reply delLink(Req r) {
        Link l = myLink(me(r), r.need("id"));
        store.links.remove(l);
        store.results.removeIf(x -> x.linkId.equals(l.id));
        return ok("删除成功", null);
    }

    private Reply resultList(Req r) {
        Link l = myLink(me(r), r.need("id"));
        List<Result> all = new ArrayList<>();
        for (Result x : store.results) if (x.linkId.equals(l.id)) all.add(x);
        List<Object> list = new ArrayList<>();
        for (Result x : page(newestFirst(all), r.getInt("p", 1))) {
            list.add(obj("id", x.id, "add_time", Store.format(x.time, SECOND), "address", x.address,
                    "latitude", x.latitude, "longitude", x.longitude, "ip", x.ip, "status_new", 0));
        }
        return ok(obj("count", all.size(), "list", list));
    }

    private Reply delResult(Req r) {
        User u = me(r);
        String id = r.need("id");
        for (Result x : store.results) {
            if (x.id.equals(id)) {
                myLink(u, x.linkId);
                store.results.remove(x);
                return ok("删除成功", null);
            }
        }
        throw new Fail("该记录不存在");
    }

    // images

    private Reply upload(Req r) {
        me(r);
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) throw new Fail("请选择图片");
        String original = r.fileNames.get("file");
        int dot = original.lastIndexOf('.');
        String name = store.nextId() + "_" + System.currentTimeMillis() + (dot < 0 ? ".jpg" : original.substring(dot));
        Blob b = new Blob();
        b.contentType = URLConnection.guessContentTypeFromName(name);
        b.bytes = bytes;
        store.blobs.put("/Uploads/img/" + name, b);
        return ok("上传成功", obj("file", obj("url_path", baseUrl() + "/Uploads/img/" + name)));
    }

    // VIP

    private Reply planList() {
        List<Object> out = new ArrayList<>();
        for (Plan p : store.plans) out.add(obj("id", p.id, "days", p.days, "money", p.money));
        return ok(out);
    }

    private Order newOrder(User u, int planId) {
        for (Plan p : store.plans) {
            if (p.id != planId) continue;
            Order o = new Order();
            o.orderNo = Store.format(System.currentTimeMillis(), "yyyyMMddHHmmss") + store.nextId();
            o.userId = u.id;
            o.plan = p;
            store.orders.put(o.orderNo, o);
            return o;
        }
        throw new Fail("参数错误");
    }

    private Reply aliPay(Req r) {
        User u = me(r);
        Order o = store.orders.get(r.need("order_no"));
        if (o == null || !o.userId.equals(u.id)) throw new Fail("订单不存在");
        return ok(aliOrderString(o));
    }

    private static String aliOrderString(Order o) {
        try {
            return "out_trade_no=" + o.orderNo + "&total_amount=" + o.plan.money
                    + "&subject=" + URLEncoder.encode(o.plan.days + "天会员", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply wxPay(Req r) {
        Order o = newOrder(me(r), r.getInt("recharge_id", 0));
        String nonce = md5((o.orderNo + random.nextLong()).getBytes(StandardCharsets.UTF_8)).toLowerCase();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + o.orderNo;
        String signed = "appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + WX_KEY;
        return ok(obj("appid", WX_APPID, "partnerid", WX_PARTNER, "prepayid", prepayId, "packageValue", "Sign=WXPay",
                "noncestr", nonce, "timestamp", timestamp, "sign", md5(signed.getBytes(StandardCharsets.UTF_8))));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
