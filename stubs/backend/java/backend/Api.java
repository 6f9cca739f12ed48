// Stand-in for the app's backend server (the real one can't be had): the /api/* endpoints that
// the app calls, working on a state loaded from seed.json and changed by every write.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Api {
    static final String HOST = "http://app.example";
    static final List<String> NEED_LOGIN = Arrays.asList("ucenter/info", "ucenter/update", "common/upload",
            "ucenter/feedback", "news/add", "ucenter/get_admin_score", "comment/add", "ucenter/add_collect",
            "news/view", "ucenter/learn_time", "ucenter/history", "ucenter/collect", "ucenter/comment", "news/task",
            "ucenter/inform", "ucenter/read", "ucenter/exam", "index/check_exam", "index/get_read_number",
            "group/index", "group/join", "group/add", "group/lists", "group/send", "group/lastid");

    final JSONObject db;
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    Api(String seed) {
        db = JSON.parseObject(seed);
        // each channel's "fill" adds that many plain generated articles, older than the written ones
        int id = 1000;
        for (JSONObject c : rows("channels")) {
            String name = c.getString("name");
            for (int n = 1; n <= c.getIntValue("fill"); n++) {
                String img = "/files/p" + (n % 3 + 1) + ".png";
                rows("articles").add(obj("id", id++, "channel_id", id(c), "title", name + "（第" + n + "期）",
                        "description", name + "栏目第" + n + "篇", "image", img, "today", c.getIntValue("today"),
                        "content", "<p>" + name + "栏目第" + n + "篇文章的正文。</p><p><img src=\"" + img + "\"/></p>",
                        "createtime", 1530000000 - n * 86400 - id(c) * 60));
            }
        }
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    List<JSONObject> rows(String table) {
        JSONArray a = db.getJSONArray(table);
        if (a == null) db.put(table, a = new JSONArray());
        return (List<JSONObject>) (List<?>) a;
    }

    List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(table)) if (String.valueOf(value).equals(r.getString(key))) out.add(r);
        return out;
    }

    JSONObject find(String table, Object id) {
        List<JSONObject> l = where(table, "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    int nextId(String table) {
        int max = 0;
        for (JSONObject r : rows(table)) max = Math.max(max, id(r));
        return max + 1;
    }

    static int id(JSONObject o) {
        return o.getIntValue("id");
    }

    /** An ordered JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject reply(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static JSONObject ok(Object data) {
        return reply(1, "操作成功", data);
    }

    static JSONObject done(String msg) {
        return reply(1, msg, new JSONArray());
    }

    static JSONObject fail(String msg) {
        return reply(0, msg, new JSONArray());
    }

    static String s(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    /** A path of this server (seed or upload) becomes its URL; full URLs stay. */
    static String url(String v) {
        return v == null || v.isEmpty() ? "" : v.startsWith("/") ? HOST + v : v;
    }

    static JSONArray urls(JSONArray a) {
        JSONArray out = new JSONArray();
        if (a != null) for (Object o : a) out.add(url(String.valueOf(o)));
        return out;
    }

    /** Comma-joined image paths or URLs as a list, without empty or "null" entries. */
    static JSONArray list(String v) {
        JSONArray out = new JSONArray();
        for (String i : v.split(",")) if (!i.trim().isEmpty() && !i.trim().equals("null")) out.add(i.trim());
        return out;
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** One page of the list by page/page_size (size when page_size is not sent); all rows without page. */
    static JSONArray page(List<?> list, Map<String, String> p, int size) {
        JSONArray out = new JSONArray();
        int pg = Math.max(1, num(p.get("page"), 1));
        size = p.containsKey("page") ? Math.max(1, num(p.get("page_size"), size)) : list.size();
        for (int i = (pg - 1) * size; i < Math.min(list.size(), pg * size); i++) out.add(list.get(i));
        return out;
    }

    /** Rows newest first by the given time key; on a tie the row added later comes first. */
    static List<JSONObject> newest(List<JSONObject> list, final String key) {
        List<JSONObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        out.sort(new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue(key), a.getLongValue(key));
            }
        });
        return out;
    }

    int score(JSONObject user) {
        int sum = 0;
        for (JSONObject r : where("scores", "user_id", id(user))) sum += r.getIntValue("score");
        return sum;
    }

    JSONObject userData(JSONObject u) {
        return obj("id", id(u), "username", s(u, "username"), "nickname", s(u, "nickname"),
                "avatar", url(u.getString("avatar")), "is_party", u.getIntValue("is_party") == 1 ? "1" : "0",
                "logintime", s(u, "logintime"), "branch", s(find("branches", u.get("branch_id")), "name"),
                "score", score(u));
    }

    /** A task is done by the user when a report of theirs (channel 23) names it as pid. */
    boolean finished(JSONObject task, JSONObject me) {
        for (JSONObject r : where("articles", "pid", id(task)))
            if (r.getIntValue("channel_id") == 23 && r.getIntValue("user_id") == id(me)) return true;
        return false;
    }

    JSONObject article(JSONObject a) {
        return obj("id", id(a), "title", s(a, "title"), "description", s(a, "description"),
                "outlink", s(a, "outlink"), "views", a.getIntValue("views"),
                "comments", where("comments", "archives_id", id(a)).size(), "createtime", a.getIntValue("createtime"),
                "image", url(a.getString("image")), "show_title", 1);
    }

    JSONObject brief(JSONObject a) {
        return obj("id", id(a), "title", s(a, "title"), "description", s(a, "description"),
                "image", url(a.getString("image")));
    }

    JSONObject message(JSONObject m) {
        JSONObject u = find("users", m.get("admin_id"));
        return obj("id", id(m), "group_id", m.getIntValue("group_id"), "admin_id", m.getIntValue("admin_id"),
                "nickname", s(u, "nickname"), "avatar", url(s(u, "avatar")), "content", s(m, "content"),
                "image", url(m.getString("image")), "create_time", m.getIntValue("create_time"));
    }

    List<JSONObject> notices(JSONObject me) {
        List<JSONObject> out = new ArrayList<>(where("notices", "user_id", 0));
        out.addAll(where("notices", "user_id", id(me)));
        return newest(out, "create_time");
    }

    boolean isRead(JSONObject me, JSONObject notice) {
        for (JSONObject r : where("notice_reads", "user_id", id(me)))
            if (r.getIntValue("notice_id") == id(notice)) return true;
        return false;
    }

    /** The user's reading reports per article as {article, seconds}, last read first. */
    List<Object[]> readings(JSONObject me) {
        Map<Integer, Object[]> by = new LinkedHashMap<>();
        for (JSONObject r : newest(where("reads", "user_id", id(me)), "end_time")) {
            JSONObject a = find("articles", r.get("archives_id"));
            if (a == null) continue;
            Object[] e = by.get(id(a));
            if (e == null) by.put(id(a), e = new Object[]{a, 0});
            e[1] = (Integer) e[1] + Math.max(0, r.getIntValue("end_time") - r.getIntValue("star_time"));
        }
        return new ArrayList<>(by.values());
    }

    /** A time the app reports, in seconds or milliseconds, as seconds. */
    static int seconds(String v) {
        long t;
        try {
            t = Long.parseLong(v.trim());
        } catch (Exception e) {
            t = 0;
        }
        return (int) (t > 100000000000L ? t / 1000 : t);
    }

    /** The group of group_id when the user is a member; null with the reason in err[0] otherwise. */
    JSONObject group(Map<String, String> p, JSONObject me, String[] err) {
        JSONObject g = find("groups", p.get("group_id"));
        if (g == null) err[0] = "群组不存在";
        else if (!g.getJSONArray("members").contains(id(me))) err[0] = "您不是该群成员";
        return err[0] == null ? g : null;
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---- endpoints ----

    synchronized JSONObject call(Backend.Req r) {
        Map<String, String> p = r.p;
        Integer uid = r.sid == null ? null : sessions.get(r.sid);
        JSONObject me = uid == null ? null : find("users", uid);
        String path = r.path.substring("/api/".length());
        if (me == null && NEED_LOGIN.contains(path))
            return path.equals("index/get_read_number") ? reply(0, "请先登录", 0) : fail("请先登录");
        List<JSONObject> list = new ArrayList<>();
        String[] err = new String[1];
        switch (path) {
            // ---- account ----
            case "ucenter/login": {
                String name = p.getOrDefault("username", "").trim(), pw = p.getOrDefault("password", "");
                if (name.isEmpty() || pw.isEmpty()) return fail("请输入用户名和密码");
                List<JSONObject> u = where("users", "username", name);
                if (u.isEmpty() || s(u.get(0), "password").isEmpty()) return fail("用户不存在");
                if (!pw.equals(u.get(0).getString("password"))) return fail("密码错误");
                String sid = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sid, id(u.get(0)));
                r.setCookie = "PHPSESSID=" + sid + "; Path=/";
                u.get(0).put("logintime", String.valueOf(now()));
                JSONObject d = userData(u.get(0));
                d.put("random", sid.substring(0, 16));
                return reply(1, "登录成功", d);
            }
            case "ucenter/check_login_status":
                return me == null ? fail("登录已失效，请重新登录") : done("已登录");
            case "ucenter/info":
                return ok(userData(me));
            case "ucenter/logout":
                if (r.sid != null) sessions.remove(r.sid);
                return done("退出成功");
            case "ucenter/update":
                if (p.containsKey("password")) {
                    if (p.get("password").isEmpty()) return fail("密码不能为空");
                    me.put("password", p.get("password"));
                } else if (p.containsKey("avatar")) {
                    if (p.get("avatar").isEmpty()) return fail("请上传头像");
                    me.put("avatar", p.get("avatar"));
                } else return fail("没有要修改的内容");
                return done("修改成功");
            case "common/upload": {
                if (r.file == null || r.file.length == 0) return fail("请选择文件");
                String fn = String.valueOf(r.fileName).toLowerCase();
                String ext = fn.matches(".*\\.[a-z0-9]{1,5}") ? fn.substring(fn.lastIndexOf('.'))
                        : r.file.length > 3 && r.file[1] == 'P' && r.file[2] == 'N' ? ".png" : ".jpg";
                String name = "u" + (uploads.size() + 1) + ext;
                uploads.put(name, r.file);
                return reply(1, "上传成功", obj("url", HOST + "/uploads/" + name, "path", "/uploads/" + name));
            }
            case "index/get_app_cover":
                return ok(url(db.getString("cover")));
            case "index/get_read_number": {
                int n = 0;
                for (JSONObject x : notices(me)) if (!isRead(me, x)) n++;
                return ok(n);
            }
            // ---- feedback and questions ----
            case "ucenter/feedback":
                if (p.getOrDefault("content", "").trim().isEmpty()) return fail("请输入内容");
                rows("feedback").add(obj("id", nextId("feedback"), "user_id", id(me),
                        "title", p.getOrDefault("title", ""), "content", p.get("content"), "images", list(p.getOrDefault("images", "")),
                        "is_open", "1".equals(p.get("is_open")) ? 1 : 0, "reply", "", "update_time", now()));
                return done("提交成功");
            case "ucenter/feedback_list": // public ones and the user's own; type 1: only the user's own
                for (JSONObject f : newest(rows("feedback"), "update_time"))
                    if (me != null && f.getIntValue("user_id") == id(me)
                            || f.getIntValue("is_open") == 1 && !"1".equals(p.get("type")))
                        list.add(obj("id", id(f), "title", s(f, "title"), "update_time", f.getIntValue("update_time"),
                                "name", s(find("users", f.get("user_id")), "nickname"), "reply", s(f, "reply"),
                                "is_open", f.getIntValue("is_open")));
                return ok(page(list, p, 10));
            case "ucenter/feedback_show": {
                JSONObject f = find("feedback", p.get("id"));
                if (f == null) return fail("内容不存在");
                if (f.getIntValue("is_open") != 1 && (me == null || f.getIntValue("user_id") != id(me)))
                    return fail("该内容未公开");
                JSONArray images = new JSONArray(); // kept as the paths sent, served under this host
                if (f.getJSONArray("images") != null) for (Object i : f.getJSONArray("images")) images.add(HOST + i);
                return ok(obj("title", s(f, "title"), "name", s(find("users", f.get("user_id")), "nickname"),
                        "update_time", f.getIntValue("update_time"), "content", s(f, "content"),
                        "reply", s(f, "reply"), "images", images,
                        "is_open", f.getIntValue("is_open")));
            }
            // ---- scores ----
            case "ucenter/get_admin_score":
                for (JSONObject x : newest(where("scores", "user_id", id(me)), "create_time"))
                    list.add(obj("score", x.getIntValue("score"), "type", s(x, "type"), "memo", s(x, "memo"),
                            "create_time", x.getIntValue("create_time")));
                return ok(page(list, p, 10));
            case "ucenter/get_score_ranking":
                for (JSONObject u : rows("users"))
                    list.add(obj("id", id(u), "score", score(u), "nickname", s(u, "nickname"),
                            "avatar", url(u.getString("avatar"))));
                Collections.reverse(list); // so that equal scores keep the id order
                list = newest(list, "score");
                for (int i = 0; i < list.size(); i++) list.get(i).put("ranking", i + 1);
                return ok(page(list, p, 10));
            // ---- articles ----
            case "news/lists":
                if (find("channels", p.get("channel_id")) == null) return fail("栏目不存在");
                for (JSONObject a : newest(where("articles", "channel_id", p.get("channel_id")), "createtime"))
                    list.add(article(a));
                return ok(page(list, p, 7));
            case "news/focus":
                for (JSONObject f : rows("focus")) {
                    JSONObject a = find("articles", f.get("aid"));
                    if (a != null) list.add(article(a).fluentPut("show_title", f.getIntValue("show_title")));
                }
                return ok(list);
            case "news/today":
                for (JSONObject a : newest(where("articles", "today", 1), "createtime")) list.add(article(a));
                return ok(page(list, p, 7));
            case "news/details": {
                JSONObject a = find("articles", p.get("id"));
                if (a == null) return fail("文章不存在");
                a.put("views", a.getIntValue("views") + 1);
                boolean collected = false;
                if (me != null) for (JSONObject c : where("collects", "user_id", id(me)))
                    collected |= c.getIntValue("archives_id") == id(a);
                boolean task = Arrays.asList(19, 20, 21, 22, 26).contains(a.getIntValue("channel_id"));
                JSONObject d = article(a);
                d.putAll(obj("channel_id", a.getIntValue("channel_id"), "video", url(a.getString("video")),
                        "cover", url(a.getString("cover")),
                        "is_task", me != null && task && !finished(a, me) ? "1" : "0",
                        "content", s(a, "content").replace("src=\"/", "src=\"" + HOST + "/"),
                        "images", urls(a.getJSONArray("images")), "files", urls(a.getJSONArray("files")),
                        "is_comment", a.containsKey("is_comment") ? s(a, "is_comment") : "1",
                        "pid", a.getIntValue("pid"), "is_collect", collected ? 1 : 0, "author", s(a, "author")));
                return ok(d);
            }
            case "news/add": {
                String title = p.getOrDefault("title", "").trim(), content = p.getOrDefault("content", "").trim();
                if (title.isEmpty()) return fail("标题不能为空");
                if (content.isEmpty()) return fail("内容不能为空");
                if (find("channels", p.get("channel_id")) == null) return fail("栏目不存在");
                JSONArray images = list(p.getOrDefault("images", ""));
                rows("articles").add(obj("id", nextId("articles"), "channel_id", num(p.get("channel_id"), 0),
                        "pid", num(p.get("pid"), 0), "user_id", id(me), "author", s(me, "nickname"), "title", title,
                        "description", content.length() > 30 ? content.substring(0, 30) : content,
                        "content", "<p>" + content.replace("&", "&amp;").replace("<", "&lt;") + "</p>",
                        "images", images, "image", images.isEmpty() ? "" : images.getString(0), "createtime", now()));
                return done("提交成功");
            }
            case "news/task": { // the channel's tasks, with how many the user has done
                int finish = 0;
                for (JSONObject a : newest(where("articles", "channel_id", p.get("channel_id")), "createtime")) {
                    if (finished(a, me)) finish++;
                    list.add(obj("id", id(a), "createtime", a.getIntValue("createtime"), "title", s(a, "title"),
                            "name", s(a, "author"), "finish", finished(a, me) ? 1 : 0));
                }
                return ok(obj("list", page(list, p, 10), "finish", finish, "number", list.size()));
            }
            // ---- comments, favourites, reading ----
            case "comment/lists":
                for (JSONObject c : newest(where("comments", "archives_id", p.get("archives_id")), "createtime")) {
                    JSONObject u = find("users", c.get("user_id"));
                    list.add(obj("id", id(c), "createtime", c.getIntValue("createtime"), "nickname", s(u, "nickname"),
                            "avatar", url(s(u, "avatar")), "content", s(c, "content")));
                }
                return ok(page(list, p, 7));
            case "comment/add": {
                JSONObject a = find("articles", p.get("archives_id"));
                if (a == null) return fail("文章不存在");
                if ("0".equals(a.getString("is_comment"))) return fail("该文章已关闭评论");
                if (p.getOrDefault("content", "").trim().isEmpty()) return fail("评论内容不能为空");
                rows("comments").add(obj("id", nextId("comments"), "archives_id", id(a), "user_id", id(me),
                        "content", p.get("content").trim(), "createtime", now()));
                return done("评论成功");
            }
            case "ucenter/comment":
                for (JSONObject c : newest(where("comments", "user_id", id(me)), "createtime")) {
                    JSONObject a = find("articles", c.get("archives_id"));
                    if (a != null) list.add(obj("id", id(c), "aid", id(a), "create_time", c.getIntValue("createtime"),
                            "title", s(a, "title"), "content", s(c, "content"), "image", url(a.getString("image"))));
                }
                return ok(page(list, p, 10));
            case "ucenter/add_collect": {
                JSONObject a = find("articles", p.get("archives_id"));
                if (a == null) return fail("文章不存在");
                for (JSONObject c : where("collects", "user_id", id(me)))
                    if (c.getIntValue("archives_id") == id(a)) {
                        rows("collects").remove(c);
                        return done("已取消收藏");
                    }
                rows("collects").add(obj("user_id", id(me), "archives_id", id(a), "create_time", now()));
                return done("收藏成功");
            }
            case "ucenter/collect":
                for (JSONObject c : newest(where("collects", "user_id", id(me)), "create_time")) {
                    JSONObject a = find("articles", c.get("archives_id"));
                    if (a != null) list.add(brief(a));
                }
                return ok(page(list, p, 10));
            case "news/view": { // reading report: feeds history and learning time
                JSONObject a = find("articles", p.get("archives_id"));
                if (a == null) return fail("文章不存在");
                int end = seconds(p.getOrDefault("end_time", ""));
                if (end <= 0) end = now();
                int start = seconds(p.getOrDefault("star_time", ""));
                rows("reads").add(obj("user_id", id(me), "archives_id", id(a),
                        "star_time", start <= 0 || start > end ? end : start, "end_time", end));
                return done("记录成功");
            }
            case "news/views": {
                JSONObject a = find("articles", p.get("id"));
                if (a == null) return fail("文章不存在");
                a.put("views", a.getIntValue("views") + 1);
                return done("操作成功");
            }
            case "ucenter/history":
                for (Object[] e : readings(me)) list.add(brief((JSONObject) e[0]));
                return ok(page(list, p, 10));
            case "ucenter/learn_time":
                for (Object[] e : readings(me)) {
                    JSONObject d = brief((JSONObject) e[0]);
                    int secs = (Integer) e[1];
                    d.put("outlink", s((JSONObject) e[0], "outlink"));
                    d.put("time", secs / 60 + "分" + secs % 60 + "秒");
                    list.add(d);
                }
                return ok(page(list, p, 10));
            // ---- notices ----
            case "ucenter/inform":
                for (JSONObject x : notices(me))
                    list.add(obj("id", id(x), "message", s(x, "message"), "create_time", x.getIntValue("create_time"),
                            "is_read", isRead(me, x) ? 1 : 0, "type", x.getIntValue("type"),
                            "relate_id", x.getIntValue("relate_id"), "link", s(x, "link")));
                return ok(page(list, p, 10));
            case "ucenter/read":
                for (JSONObject x : notices(me)) {
                    if (!x.getString("id").equals(p.get("id"))) continue;
                    if (!isRead(me, x)) rows("notice_reads").add(obj("user_id", id(me), "notice_id", id(x)));
                    return done("已读");
                }
                return fail("消息不存在");
            // ---- votes and exams ----
            case "index/get_vote_list":
            case "index/get_exam_list":
                for (JSONObject x : newest(rows(path.endsWith("vote_list") ? "votes" : "exams"), "begin_time"))
                    list.add(obj("id", id(x), "title", s(x, "title"), "begin_time", x.getIntValue("begin_time"),
                            "end_time", x.getIntValue("end_time"), "image", url(x.getString("image"))));
                return ok(page(list, p, 10));
            case "index/check_exam": { // the exam's own rules decide; a passed check enters it in the user's exams
                JSONObject x = find("exams", p.get("id"));
                if (x == null) return fail("考试不存在");
                if (now() < x.getIntValue("begin_time")) return fail("考试尚未开始");
                if (now() > x.getIntValue("end_time")) return fail("考试已结束");
                if (x.getIntValue("party_only") == 1 && me.getIntValue("is_party") != 1) return fail("仅限党员参加");
                boolean taken = false;
                for (JSONObject l : where("exam_log", "user_id", id(me))) taken |= l.getIntValue("exam_id") == id(x);
                if (!taken) rows("exam_log").add(obj("user_id", id(me), "exam_id", id(x), "create_time", now()));
                return done("可以参加考试");
            }
            case "ucenter/exam":
                for (JSONObject l : newest(where("exam_log", "user_id", id(me)), "create_time")) {
                    JSONObject x = find("exams", l.get("exam_id"));
                    if (x != null)
                        list.add(obj("id", id(x), "title", s(x, "title"), "image", url(x.getString("image"))));
                }
                return ok(page(list, p, 10));
            // ---- branches and members ----
            case "index/get_branch_list":
                for (JSONObject b : rows("branches")) list.add(obj("id", id(b), "name", s(b, "name")));
                return ok(list);
            case "index/get_branch_users": {
                String branch = p.getOrDefault("branch_id", "");
                for (JSONObject u : rows("users"))
                    if (branch.isEmpty() || branch.equals(u.getString("branch_id")))
                        list.add(obj("id", id(u), "nickname", s(u, "nickname"), "avatar", url(u.getString("avatar")),
                                "branch_id", u.getIntValue("branch_id")));
                return ok(page(list, p, 10));
            }
            case "index/get_user_info": {
                JSONObject u = find("users", p.get("id"));
                if (u == null) return fail("用户不存在");
                JSONObject d = userData(u);
                d.remove("logintime");
                return ok(d);
            }
            // ---- groups and chat ----
            case "group/index":
                for (JSONObject g : rows("groups"))
                    if (g.getJSONArray("members").contains(id(me)))
                        list.add(obj("id", id(g), "name", s(g, "name"), "num", g.getJSONArray("members").size()));
                return ok(list);
            case "group/join": {
                String pw = p.getOrDefault("password", "");
                if (pw.isEmpty()) return fail("请输入群密码");
                for (JSONObject g : where("groups", "password", pw)) {
                    if (g.getJSONArray("members").contains(id(me))) return fail("您已在该群中");
                    g.getJSONArray("members").add(id(me));
                    return done("成功加入" + s(g, "name"));
                }
                return fail("群密码错误");
            }
            case "group/add": {
                String name = p.getOrDefault("name", "").trim(), pw = p.getOrDefault("password", "");
                if (name.isEmpty()) return fail("请输入群名称");
                if (pw.isEmpty()) return fail("请输入群密码");
                if (!where("groups", "password", pw).isEmpty()) return fail("该群密码已被使用");
                rows("groups").add(obj("id", nextId("groups"), "name", name, "password", pw, "owner", id(me),
                        "members", new JSONArray().fluentAdd(id(me))));
                return done("建群成功");
            }
            case "group/lists": { // page 1 holds the newest messages; each page runs oldest to newest
                JSONObject g = group(p, me, err);
                if (g == null) return fail(err[0]);
                for (JSONObject m : newest(where("messages", "group_id", id(g)), "id")) list.add(message(m));
                JSONArray out = page(list, p, 10);
                Collections.reverse(out);
                return ok(out);
            }
            case "group/send": {
                JSONObject g = group(p, me, err);
                if (g == null) return fail(err[0]);
                String content = p.getOrDefault("content", ""), image = p.getOrDefault("image", "").trim();
                if (content.trim().isEmpty() && image.isEmpty()) return fail("请输入内容");
                JSONObject m = obj("id", nextId("messages"), "group_id", id(g), "admin_id", id(me),
                        "content", content, "image", image, "create_time", now());
                rows("messages").add(m);
                return reply(1, "发送成功", message(m));
            }
            case "group/lastid": {
                JSONObject g = group(p, me, err);
                if (g == null) return fail(err[0]);
                int last = 0;
                for (JSONObject m : where("messages", "group_id", id(g))) last = Math.max(last, id(m));
                return ok(last);
            }
            case "index/check_update": { // the newest version for the client
                JSONObject best = null;
                for (JSONObject v : where("versions", "client", p.getOrDefault("client", "")))
                    if (best == null || v.getIntValue("version_code") > best.getIntValue("version_code")) best = v;
                if (best == null) return fail("暂无更新");
                return ok(obj("client", s(best, "client"), "version_code", best.getIntValue("version_code"),
                        "version", s(best, "version"), "url", url(best.getString("url")),
                        "content", s(best, "content")));
            }
            default:
                return fail("接口不存在");
        }
    }

    // ---- web pages that WebViewActivity loads ----

    synchronized String page(String path, Map<String, String> q) {
        String title = path, body = "";
        JSONObject x;
        if (path.endsWith("/exam/index/show.html") && (x = find("exams", q.get("exam_id"))) != null) {
            title = s(x, "title");
            body = "<p>考试时间：" + x.getIntValue("begin_time") + " - " + x.getIntValue("end_time") + "</p>";
        } else if (path.endsWith("/exam/history/ranking.html") && (x = find("exams", q.get("exam_id"))) != null) {
            title = s(x, "title") + " 排名";
            for (JSONObject l : where("exam_log", "exam_id", id(x)))
                body += "<li>" + s(find("users", l.get("user_id")), "nickname") + "</li>";
            body = "<ol>" + body + "</ol>";
        } else if (path.endsWith("/index/vote/index.html") && (x = find("votes", q.get("id"))) != null) {
            title = s(x, "title");
        } else if (path.endsWith("/index/apply/index")) {
            title = "入党申请";
        } else if (path.equals("/page/outlink.html") && (x = find("articles", q.get("id"))) != null) {
            title = s(x, "title");
        } else if (path.equals("/page/notice.html") && (x = find("notices", q.get("id"))) != null) {
            title = s(x, "message");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }
}
