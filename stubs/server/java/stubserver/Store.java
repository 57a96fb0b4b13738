// Stand-in for the app's backend data: the in-memory state behind ApiServer.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {
    static class User {
        String id, mobile, password, nickname, headPhoto = "", day = "", birthday = "", openid;
        int vip, sex;
        double latitude, longitude;
    }

    /** A request by `from` to see the location of `to`; status 0 pending, 1 accepted, 2 refused. */
    static class Apply {
        String id, fromId, toId;
        long time;
        int status;
    }

    /** `viewerId` may see the location of `targetId`. */
    static class Allow {
        String id, viewerId, targetId;
        long time;
    }

    static class Point {
        String userId, latitude, longitude, address;
        long time;
    }

    static class Article {
        String id, typeId, title, source, content;
        long time;
    }

    static class Link {
        String id, ownerId, name, title, thumbImg, content;
        long time;
    }

    static class Result {
        String id, linkId, address, latitude, longitude, ip;
        long time;
    }

    static class Plan {
        int id, days;
        String money;
    }

    static class Order {
        String orderNo, userId;
        Plan plan;
    }

    static class Blob {
        String contentType;
        byte[] bytes;
    }

    final Map<String, User> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Apply> applies = new ArrayList<>();
    final List<Allow> allows = new ArrayList<>();
    final List<Point> points = new ArrayList<>();
    final List<JSONObject> articleTypes = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();
    final List<Link> links = new ArrayList<>();
    final List<Result> results = new ArrayList<>();
    final List<Plan> plans = new ArrayList<>();
    final Map<String, Order> orders = new HashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    final Map<String, Blob> blobs = new HashMap<>();
    int versionCode = 1;
    private int seq;

    Store() {
        addPlan(30, "19.90");
        addPlan(90, "49.90");
        addPlan(365, "159.00");
        loadArticles();
        Blob video = new Blob();
        video.contentType = "video/mp4";
        video.bytes = resource("course-placeholder.mp4");
        blobs.put("/Uploads/video/jiaocheng.mp4", video);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    private void addPlan(int days, String money) {
        Plan plan = new Plan();
        plan.id = plans.size() + 1;
        plan.days = days;
        plan.money = money;
        plans.add(plan);
    }

    private static byte[] resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name)) {
            return ApiServer.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void loadArticles() {
        JSONObject data = JSON.parseObject(new String(resource("articles.json"), StandardCharsets.UTF_8));
        JSONArray types = data.getJSONArray("types");
        for (int i = 0; i < types.size(); i++) articleTypes.add(types.getJSONObject(i));
        JSONArray list = data.getJSONArray("articles");
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            Article a = new Article();
            a.id = o.getString("id");
            a.typeId = o.getString("type");
            a.title = o.getString("title");
            a.source = o.getString("source");
            a.content = o.getString("content");
            a.time = parseTime(o.getString("date"), "yyyy-MM-dd HH:mm");
            articles.add(a);
        }
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    User newUser(String mobile, String password) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.password = password;
        u.nickname = mobile;
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id.equals(u.id));
        applies.removeIf(a -> a.fromId.equals(u.id) || a.toId.equals(u.id));
        allows.removeIf(a -> a.viewerId.equals(u.id) || a.targetId.equals(u.id));
        points.removeIf(p -> p.userId.equals(u.id));
        for (Link l : links) if (l.ownerId.equals(u.id)) results.removeIf(r -> r.linkId.equals(l.id));
        links.removeIf(l -> l.ownerId.equals(u.id));
    }

    boolean maySee(String viewerId, String targetId) {
        if (viewerId.equals(targetId)) return true;
        for (Allow a : allows) if (a.viewerId.equals(viewerId) && a.targetId.equals(targetId)) return true;
        return false;
    }

    Link link(String id) {
        for (Link l : links) if (l.id.equals(id)) return l;
        return null;
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** Parses a time in the given pattern; -1 when it does not match. */
    static long parseTime(String text, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            return f.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
