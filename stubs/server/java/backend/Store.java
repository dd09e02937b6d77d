// Stand-in for the app's own backend, which can't be had: the in-memory store and shared builders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the server knows: the static data set loaded from {@code backend/*.json} and the
 * state the app writes (users, sessions, answers, favourites, notes, mistakes, read flags,
 * feedback, orders...). Handlers run one at a time under this object's lock.
 */
final class Store {
    static final int CHILD_TABLE_OFFSET = 90000;

    /** A chapter-tree node: level 1 group, level 2 chapter, level 3 leaf. */
    static final class Node {
        int id, level, type, book, lock;
        String name;
        Node parent;
        final List<Node> kids = new ArrayList<>();
        final List<Q> qs = new ArrayList<>();

        Node up(int lvl) {
            Node n = this;
            while (n != null && n.level > lvl) n = n.parent;
            return n;
        }
    }

    static final class Q {
        int id, style, aTest;
        Node leaf;
        String title, front, answer, explain;
        List<String> opts = new ArrayList<>();
        int users, right;
    }

    static final class Ans {
        final String reply, time;
        final boolean right;

        Ans(String reply, boolean right, String time) {
            this.reply = reply;
            this.right = right;
            this.time = time;
        }
    }

    static final class Exam {
        String id, time;
        int user;
        final List<Q> qs = new ArrayList<>();
        final Map<Integer, Float> scores = new HashMap<>();
        final Map<Integer, Ans> answers = new LinkedHashMap<>();
    }

    static final class Reply {
        int id, read, accept = -1;
        String feedbacks, feedbackTime, content, time, adoptContent, adoptTime, teacher;
    }

    static final class Feedback {
        int id, user, q, cpt, type, teacherId;
        String feedbacks, content, rightAnswer, time, teacher = "";
        JsonElement errorType;
        JsonObject extra;
        final List<Reply> replies = new ArrayList<>();
    }

    static final class User {
        int id;
        String phone, pass, nick, serial, avatarType, eventEndTime, inviteCode;
        boolean guest, hasApp, popNoticed;
        int headId, invitedBy, resumeKnowledge, avatarVersion;
        byte[] avatar;
        JsonObject profile = new JsonObject(), last;
        final Map<Integer, Ans> answers = new LinkedHashMap<>();
        final Map<Integer, String> favs = new LinkedHashMap<>(), mistakes = new LinkedHashMap<>();
        final Map<Integer, String[]> notes = new LinkedHashMap<>();
        final List<JsonObject> configs = new ArrayList<>();
        final Set<Integer> shared = new HashSet<>(), readAnn = new HashSet<>(), readLogs = new HashSet<>(),
                suppressed = new HashSet<>();
        final Set<String> readGuide = new HashSet<>(), days = new HashSet<>(), interviewFavs = new LinkedHashSet2();
        final Map<Integer, Integer> interviewCursor = new HashMap<>();
    }

    /** Insertion-ordered set that re-adding moves to the end (newest last). */
    static final class LinkedHashSet2 extends java.util.LinkedHashSet<String> {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean add(String s) {
            boolean had = remove(s);
            super.add(s);
            return !had;
        }
    }

    final JsonObject app, content, courses, interview;
    final int appId;
    final String appEName;
    final Map<Integer, JsonObject> styles = new LinkedHashMap<>();
    final List<Node> roots = new ArrayList<>();
    final Map<Integer, Node> nodes = new LinkedHashMap<>();
    final Map<Integer, Q> qs = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, Exam> exams = new HashMap<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>(), logs = new ArrayList<>(), appFeedback = new ArrayList<>();
    final Map<Integer, Integer> bookCounts = new HashMap<>(), knowledgeHits = new HashMap<>();
    final Random rnd = new Random(42);
    private int nextUser = 10001, nextId = 1;

    Store() {
        app = load("app");
        content = load("content");
        courses = load("courses");
        interview = load("interview");
        JsonObject a = app.getAsJsonObject("app");
        appId = J.num(a, "appID", 0);
        appEName = J.str(a, "appEName", "");
        for (JsonElement e : app.getAsJsonArray("styles")) styles.put(J.num(e.getAsJsonObject(), "StyleID", 0), e.getAsJsonObject());
        for (JsonElement e : app.getAsJsonArray("tree")) roots.add(node(e.getAsJsonObject(), null, 1, 0));
        for (JsonElement e : load("questions").getAsJsonArray("questions")) question(e.getAsJsonObject());
        seed(load("accounts"));
    }

    static JsonObject load(String name) {
        String path = "backend/" + name + ".json";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        InputStream in = cl == null ? null : cl.getResourceAsStream(path);
        if (in == null) in = Store.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("missing data file on the classpath: " + path);
        try (InputStream s = in) {
            return JsonParser.parseString(new String(BackendServer.readAll(s), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Node node(JsonObject o, Node parent, int level, int type) {
        Node n = new Node();
        n.id = J.num(o, "ID", 0);
        n.name = J.str(o, "Name", "");
        n.level = level;
        n.parent = parent;
        n.type = J.num(o, "ChapterType", type);
        n.book = parent == null ? n.id : parent.book;
        n.lock = J.num(o, "Lock", 0);
        nodes.put(n.id, n);
        if (o.has("Childs")) {
            for (JsonElement e : o.getAsJsonArray("Childs")) n.kids.add(node(e.getAsJsonObject(), n, level + 1, n.type));
        }
        return n;
    }

    private void question(JsonObject o) {
        Q q = new Q();
        q.id = J.num(o, "id", 0);
        q.leaf = nodes.get(J.num(o, "c", 0));
        q.style = J.num(o, "s", 1);
        q.title = J.str(o, "t", "");
        q.front = J.str(o, "f", "");
        q.answer = J.str(o, "a", "");
        q.explain = J.str(o, "e", "本题考查" + q.leaf.name + "的相关知识，正确答案为" + q.answer + "。");
        if (o.has("o")) for (JsonElement e : o.getAsJsonArray("o")) q.opts.add(e.getAsString());
        q.aTest = q.id;
        for (Q prev : q.leaf.qs) if (!q.front.isEmpty() && q.front.equals(prev.front)) q.aTest = prev.aTest;
        q.leaf.qs.add(q);
        qs.put(q.id, q);
    }

    private void seed(JsonObject acc) {
        for (JsonElement e : acc.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(J.str(o, "phone", ""), J.str(o, "pass", ""), J.str(o, "NickName", ""));
            users.remove(u.id);
            u.id = J.num(o, "userID", u.id);
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id + 1);
            u.hasApp = o.has("hasApp") && o.get("hasApp").getAsBoolean();
            u.profile = o.getAsJsonObject("profile");
            for (JsonElement x : o.getAsJsonArray("answers")) {
                JsonObject a = x.getAsJsonObject();
                answer(u, qs.get(J.num(a, "id", 0)), J.str(a, "reply", ""), -1, J.str(a, "time", J.now()), null);
            }
            for (JsonElement x : o.getAsJsonArray("favs")) u.favs.put(x.getAsInt(), "2024-08-01T20:02:00");
            for (JsonElement x : o.getAsJsonArray("notes")) {
                JsonObject n = x.getAsJsonObject();
                u.notes.put(J.num(n, "id", 0), new String[]{J.str(n, "text", ""), J.str(n, "time", "")});
            }
            u.days.add("2024-08-01");
        }
        for (JsonElement e : acc.getAsJsonArray("feedbacks")) {
            JsonObject o = e.getAsJsonObject();
            Q q = qs.get(J.num(o, "AllTestID", 0));
            Feedback f = feedback(users.get(J.num(o, "userID", 0)), q, 0, J.str(o, "feedbacks", ""), J.str(o, "feedbacks", ""));
            f.id = J.num(o, "ErrorTestFeedbackID", f.id);
            f.time = J.str(o, "FeedbackTime", f.time);
            f.replies.get(0).feedbackTime = f.time;
            f.teacherId = J.num(o, "TeacherID", 0);
            f.teacher = J.str(o, "TeacherName", "");
            for (JsonElement x : o.getAsJsonArray("replies")) {
                JsonObject ro = x.getAsJsonObject();
                Reply r = f.replies.get(0);
                r.id = J.num(ro, "ReplyID", 0);
                r.content = J.str(ro, "ReplyContent", null);
                r.time = J.str(ro, "ReplyTime", null);
                r.teacher = f.teacher;
                r.read = 0;
            }
        }
    }

    int nextId() {
        return nextId++;
    }

    User newUser(String phone, String pass, String nick) {
        User u = new User();
        u.id = nextUser++;
        u.phone = phone;
        u.pass = pass == null ? "" : pass.toUpperCase();
        u.nick = nick;
        users.put(u.id, u);
        return u;
    }

    String login(User u) {
        String guid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(guid, u);
        u.days.add(J.now().substring(0, 10));
        return guid;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (!u.guest && phone != null && phone.trim().equals(u.phone)) return u;
        return null;
    }

    // ---- chapters and access -------------------------------------------------------------

    /** Buy-locked leaves (2) never open: nobody ever pays. Share-locked ones (1) open after H3. */
    boolean open(User u, Node n) {
        return n.lock == 0 || (n.lock == 1 && u != null && u.shared.contains(n.id));
    }

    int lockOf(User u, Node n) {
        return open(u, n) ? 0 : n.lock;
    }

    List<Q> under(Node n, User u, boolean openOnly) {
        List<Q> out = new ArrayList<>();
        if (!openOnly || open(u, n)) out.addAll(n.qs);
        for (Node k : n.kids) out.addAll(under(k, u, openOnly));
        return out;
    }

    List<Q> openQs(User u) {
        List<Q> out = new ArrayList<>();
        for (Node r : roots) out.addAll(under(r, u, true));
        return out;
    }

    Node nodeOr404(int id) {
        Node n = nodes.get(id);
        if (n == null) throw J.fail(201, "章节不存在");
        return n;
    }

    void requireOpen(User u, Node n) {
        for (Node x = n; x != null; x = x.parent) {
            if (!open(u, x)) throw J.fail(403, x.lock == 1 ? "该章节分享后解锁" : "该章节需购买后解锁");
        }
    }

    int[] counts(User u, Node n) {
        int done = 0, right = 0;
        for (Q q : under(n, u, false)) {
            Ans a = u == null ? null : u.answers.get(q.id);
            if (a != null) {
                done++;
                if (a.right) right++;
            }
        }
        return new int[]{done, right, under(n, u, false).size()};
    }

    JsonObject nodeJson(Node n, User u) {
        int[] c = counts(u, n);
        JsonArray kids = new JsonArray();
        for (Node k : n.kids) kids.add(nodeJson(k, u));
        int lock = lockOf(u, n);
        return J.o("ID", n.id, "Name", n.name, "NodeType", String.valueOf(n.level), "IsHide", "0", "BookID", n.book,
                "ChapterType", n.type, "LockYuekao", lock, "lock", lock, "PermissionID", 0, "TestNum", c[2],
                "DoneNum", c[0], "testCount", c[0], "RightNum", c[1], "RightCount", c[1], "Childs", kids);
    }

    /** The chapter menu as the JSON string the client parses (ChapterMenuJson). */
    String menuJson(User u, boolean subjectsOnly) {
        JsonArray kids = new JsonArray();
        for (Node r : roots) if (!subjectsOnly || r.type == 1) kids.add(nodeJson(r, u));
        return J.GSON.toJson(J.o("AppEName", appEName, "CreateTime", "2024-06-01T10:00:00", "LoginState", 1, "State", 1,
                "msg", "", "Childs", kids));
    }

    // ---- answers -------------------------------------------------------------------------

    String type(Q q) {
        return J.str(styles.get(q.style), "Type", "ATEST");
    }

    /** The stored answer compared with a reply; PDTEST accepts 对/错 and A/B, XTEST ignores order. */
    boolean check(Q q, String reply) {
        String r = reply == null ? "" : reply.trim();
        switch (type(q)) {
            case "PDTEST":
                if (r.equals("A") || r.equals("√") || r.equals("正确")) r = "对";
                if (r.equals("B") || r.equals("×") || r.equals("错误")) r = "错";
                return r.equals(q.answer);
            case "XTEST":
                return sortLetters(r).equals(sortLetters(q.answer)) && !r.isEmpty();
            case "TKTEST":
            case "JDTEST":
                String a = q.answer.startsWith("[") && q.answer.endsWith("]") ? q.answer.substring(1, q.answer.length() - 1) : q.answer;
                return r.equals(a.trim()) || r.equals(q.answer);
            default:
                return r.equalsIgnoreCase(q.answer);
        }
    }

    private static String sortLetters(String s) {
        char[] c = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** The reply as the client shows it back (PDTEST options are A/B on the client). */
    String shown(Q q, String reply) {
        if (!"PDTEST".equals(type(q)) || reply == null) return reply;
        return reply.equals("对") ? "A" : reply.equals("错") ? "B" : reply;
    }

    /**
     * Records one answer. Subjective items (JDTEST) are right when the text matches or the
     * client scored them (clientScore > 0). exam == null means chapter practice.
     */
    Ans answer(User u, Q q, String reply, double clientScore, String time, Exam exam) {
        boolean right = check(q, reply) || ("JDTEST".equals(type(q)) && clientScore > 0);
        Ans a = new Ans(reply, right, time);
        q.users++;
        if (right) q.right++;
        if (!right) {
            u.mistakes.remove(q.id);
            u.mistakes.put(q.id, time);
        }
        if (exam == null) {
            u.answers.remove(q.id);
            u.answers.put(q.id, a);
        } else {
            exam.answers.put(q.id, a);
        }
        u.days.add(time.substring(0, Math.min(10, time.length())));
        return a;
    }

    int favCount(Q q) {
        int n = 0;
        for (User u : users.values()) if (u.favs.containsKey(q.id)) n++;
        return n;
    }

    // ---- AnswerDataBean ------------------------------------------------------------------

    JsonObject item(Q q, User u, Float score) {
        JsonObject style = styles.get(q.style);
        JsonArray sel = new JsonArray();
        for (int i = 0; i < q.opts.size(); i++) sel.add(J.o("ItemName", String.valueOf((char) ('A' + i)), "Content", q.opts.get(i)));
        Node sbj = q.leaf.up(2), src = q.leaf.up(1);
        return J.o("Title", q.title, "FrontTitle", q.front, "OldTestJson", "", "Explain", q.explain, "TestPoint", q.leaf.name,
                "Answer", q.answer, "Difficulty", "2", "StyleType", type(q), "AllTestID", q.id, "ATestID", q.aTest,
                "SrcID", src.id, "SbjID", sbj.id, "CptID", q.leaf.id, "IsFav", u != null && u.favs.containsKey(q.id) ? 1 : 0,
                "UserNoteContent", "", "DealInfo", "", "ChapterName", q.leaf.name, "SelectedItems", sel,
                "Score", score != null ? score : J.num(style, "Score", 1), "StyleID", q.style, "Style", J.str(style, "Style", ""),
                "Type", type(q), "ChildTableID", q.id + CHILD_TABLE_OFFSET, "UserCount", (float) q.users,
                "RightCount", (float) q.right, "testCount", q.users, "OperateTime", "2024-06-01T10:00:00");
    }

    /**
     * AnswerDataBean for a list of questions: consecutive runs of one style form a StyleItems
     * group (TestCount = its size), info holds the user's records, testInfo one entry per item.
     */
    JsonObject answerData(User u, List<Q> list, int count, String examId, Map<Integer, Float> scores,
                          Map<Integer, Ans> answers, boolean withInfo, boolean withStats) {
        JsonArray groups = new JsonArray(), info = new JsonArray(), testInfo = new JsonArray();
        JsonArray items = null;
        int lastStyle = -1;
        JsonObject group = null;
        for (Q q : list) {
            if (q.style != lastStyle) {
                JsonObject st = styles.get(q.style);
                Float sc = scores == null ? null : scores.get(q.style);
                items = new JsonArray();
                group = J.o("StyleID", q.style, "Style", J.str(st, "Style", ""), "Explain", J.str(st, "Explain", ""),
                        "Score", sc != null ? sc : J.num(st, "Score", 1), "Type", type(q), "SubType", J.str(st, "SubType", ""),
                        "TestCount", 0, "TestItems", items);
                groups.add(group);
                lastStyle = q.style;
            }
            items.add(item(q, u, scores == null ? null : scores.get(q.style)));
            group.addProperty("TestCount", items.size());
            int ct = q.id + CHILD_TABLE_OFFSET;
            if (withInfo && u != null) {
                Ans a = (answers != null ? answers : u.answers).get(q.id);
                String[] note = u.notes.get(q.id);
                boolean fav = u.favs.containsKey(q.id);
                if (a != null || note != null || fav) {
                    info.add(J.o("AllTestID", q.id, "CptID", q.leaf.id, "ChildTableID", ct, "SbjID", q.leaf.up(2).id,
                            "SrcID", q.leaf.up(1).id, "StyleID", q.style, "IsRight", a == null ? -1 : a.right ? 0 : 1,
                            "State", a == null ? "0" : "1", "IsFav", fav ? 1 : 0, "UserAnswer", a == null ? "" : shown(q, a.reply),
                            "UserNote", note == null ? "" : note[0], "LastReplyTime", a == null ? "" : a.time,
                            "NoteTime", note == null ? "" : note[1]));
                }
            }
            if (withStats) {
                JsonObject test = J.o("AppID", appId, "AllTestID", q.id, "ChildTableID", ct, "UserCount", q.users,
                        "RightCount", q.right, "FavCount", favCount(q), "DiscussionCount", 0, "ExplainCount", 0, "ConcernCount", 0);
                testInfo.add(J.o("AllTestID", q.id, "ChildTableID", ct, "Statistics", J.o("Test", test, "Correction", new JsonArray()),
                        "KnowledgePoint", J.o("AllTestID", q.id, "ChildTableID", ct, "KnowledgeText", q.leaf.name, "Summary", q.leaf.up(2).name),
                        "DiscussionCount", 0, "ExplainCount", 0, "ConcernCount", 0, "Correction", new JsonArray(), "Analysis", new JsonArray()));
            }
        }
        return J.o("isVip", 0, "encoded", 0, "count", count, "UserTime", 0, "examHistoryID", examId == null ? "" : examId,
                "info", info, "marking", new JsonArray(), "discuss", new JsonArray(), "yimoinfo", new JsonArray(),
                "testInfo", testInfo, "test", testBean(groups));
    }

    JsonObject testBean(JsonArray groups) {
        return J.o("ReturnMessage", "OK", "APPEName", appEName, "GenDate", J.now(), "StyleItems", groups);
    }

    /** One page (0-based, 50 by default) of a list, as AnswerDataBean with the full count. */
    JsonObject page(Req r, User u, List<Q> all) {
        int size = Math.max(1, r.num(50, "eachPageNum", "pageSize"));
        int p = Math.max(0, r.num(0, "curPage", "page", "pageIndex"));
        List<Q> slice = all.subList(Math.min(all.size(), p * size), Math.min(all.size(), p * size + size));
        return answerData(u, slice, all.size(), "", null, null, true, true);
    }

    /** Questions keyed in a user map, newest first (oldFirst=1 gives oldest first), filtered by chapter. */
    List<Q> fromMap(Map<Integer, ?> map, int cptId, boolean oldFirst, User u) {
        List<Q> out = new ArrayList<>();
        Node filter = cptId > 0 ? nodes.get(cptId) : null;
        for (Integer id : map.keySet()) {
            Q q = qs.get(id);
            if (q != null && (filter == null || under(filter, u, false).contains(q))) out.add(q);
        }
        if (!oldFirst) Collections.reverse(out);
        return out;
    }

    // ---- feedback ------------------------------------------------------------------------

    Feedback feedback(User u, Q q, int type, String feedbacks, String content) {
        Feedback f = new Feedback();
        f.id = 5001 + this.feedbacks.size();
        f.user = u.id;
        f.q = q == null ? -1 : q.id;
        f.cpt = q == null ? -1 : q.leaf.id;
        f.type = type;
        f.feedbacks = feedbacks;
        f.content = content;
        f.time = J.now();
        Reply r = new Reply();
        r.feedbacks = feedbacks;
        r.feedbackTime = f.time;
        r.read = 1;
        f.replies.add(r);
        this.feedbacks.add(f);
        return f;
    }

    void log(String kind, Req r) {
        JsonObject o = J.o("kind", kind, "time", J.now());
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) o.add(e.getKey(), e.getValue());
        logs.add(o);
    }
}
