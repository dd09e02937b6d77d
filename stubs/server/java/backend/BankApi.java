// Stand-in for the app's own backend, which can't be had: question bank, answers, lists and mock exams.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** B1-B16 (chapters, questions, answers, statistics), C1-C9 (favourites, notes, mistakes), D1-D8 (mock exams). */
final class BankApi {
    private BankApi() {
    }

    static void register(Map<String, BackendServer.Api> m) {
        m.put("getUpChapterBean", r -> J.ok(J.o("ChapterMenuJson", r.s.menuJson(r.user(), false))));
        m.put("getChapterMenuX", r -> J.ok(J.o("ChapterMenuJson", r.s.menuJson(r.user(), true))));
        m.put("getUpRightNum", r -> {
            Store.User u = r.need();
            JsonArray list = new JsonArray();
            for (Store.Node n : r.s.nodes.values()) {
                int[] c = r.s.counts(u, n);
                list.add(J.o("CptID", n.id, "cptID", n.id, "ID", n.id, "testCount", c[0], "DoneNum", c[0], "RightCount", c[1],
                        "rightCount", c[1], "RightNum", c[1], "TestNum", c[2]));
            }
            return J.ok(list);
        });
        m.put("getNum", r -> {
            Store.User u = r.need();
            int[] c = r.s.counts(u, r.s.nodeOr404(r.num(0, "cptID")));
            JsonArray list = new JsonArray();
            if (c[0] > 0) list.add(J.o("CptID", r.num(0, "cptID"), "testCount", c[0], "RightCount", c[1], "TestNum", c[2]));
            return J.ok(list);
        });
        m.put("getAchievement", r -> {
            Store.User u = r.need();
            int[] c = r.s.counts(u, r.s.nodeOr404(r.num(0, "cptID")));
            return J.ok(J.o("cptID", r.num(0, "cptID"), "testCount", c[0], "RightCount", c[1], "TestNum", c[2],
                    "ErrorCount", c[0] - c[1]));
        });
        m.put("getUpLastBean", r -> J.ok(r.need().last));
        m.put("upLastData", r -> {
            Store.User u = r.need();
            Store.Node n = r.s.nodeOr404(r.num(0, "CptID"));
            Store.Node src = n.up(1), sbj = n.up(2);
            u.last = J.o("AppID", r.s.appId, "chapterType", n.type, "AllTestID", r.num(0, "AllTestID"),
                    "LastTime", UserApi.date(r.has("LastTime") ? r.str("LastTime") : J.now()),
                    "TestJson", J.o("Source", src.id, "Subject", sbj == null ? 0 : sbj.id, "Chapter", n.id));
            return J.ok(null, "保存成功");
        });
        BackendServer.Api chapter = BankApi::chapterTests;
        m.put("getChapterTestExAddPyNight", chapter);
        m.put("getUserTopic", chapter);
        m.put("getLookUserAnswer", chapter);
        m.put("updateUserReply", BankApi::reply);
        m.put("resetTestReplyInfo", r -> reset(r, false));
        m.put("resetTest", r -> reset(r, true));
        m.put("versionTest", r -> {
            Store.User u = r.need();
            JsonObject v = null;
            for (JsonElement e : r.s.app.getAsJsonArray("updateLogs")) {
                if (J.num(e.getAsJsonObject(), "VersionID", 0) == r.num(-1, "versionID")) v = e.getAsJsonObject();
            }
            if (v == null) throw J.fail(201, "该版本不存在");
            List<Store.Q> list = new ArrayList<>();
            for (JsonElement e : v.getAsJsonArray("tests")) {
                Store.Q q = r.s.qs.get(e.getAsInt());
                if (q != null && r.s.openQs(u).contains(q)) list.add(q);
            }
            sortByStyle(list);
            return J.ok(r.s.answerData(u, list, list.size(), "", null, null, false, false).get("test"));
        });
        m.put("getTestByTestKeyApi", r -> {
            Store.User u = r.need();
            String kw = r.str("keyWord", "keyword").trim();
            List<Store.Q> hits = new ArrayList<>();
            if (!kw.isEmpty()) {
                for (Store.Q q : r.s.openQs(u)) {
                    if ((q.title + q.front + String.join("", q.opts) + q.explain).contains(kw)) hits.add(q);
                }
            }
            return J.ok(r.s.page(r, u, hits));
        });
        m.put("getFavOrErrorRankTest", BankApi::ranking);
        m.put("CommitUserPy", BankApi::commit);
        m.put("addUserFav", r -> {
            Store.User u = r.need();
            u.favs.put(question(r).id, J.now());
            return J.ok(null, "收藏成功");
        });
        m.put("deleteUserFav", r -> {
            Store.User u = r.need();
            u.favs.remove(question(r).id);
            return J.ok(null, "取消收藏成功");
        });
        m.put("addUserNote", r -> {
            Store.User u = r.need();
            Store.Q q = question(r);
            String text = r.str("noteContent", "UserNote", "note").trim();
            if (text.isEmpty()) u.notes.remove(q.id);
            else {
                u.notes.remove(q.id);
                u.notes.put(q.id, new String[]{text, J.now()});
            }
            return J.ok(null, "保存成功");
        });
        BackendServer.Api mistakes = r -> list(r, r.need().mistakes);
        m.put("getErrorTest", mistakes);
        m.put("getMyMisTakeData", mistakes);
        m.put("getUserFav", r -> list(r, r.need().favs));
        BackendServer.Api notes = r -> list(r, r.need().notes);
        m.put("getUserNoteTest", notes);
        m.put("getMynote", notes);
        m.put("AnswerUserNote", r -> {
            Store.User u = r.need();
            int id = r.num(0, "noteId", "noteID", "allTestID");
            if (id <= 0) return list(r, u.notes);
            Store.Q q = r.s.qs.get(id);
            if (q == null) throw J.fail(201, "试题不存在");
            return J.ok(r.s.answerData(u, Collections.singletonList(q), 1, "", null, null, true, true));
        });
        register2(m);
    }

    private static void register2(Map<String, BackendServer.Api> m) {
        m.put("defaultConfig", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : r.s.app.getAsJsonArray("rules")) {
                JsonObject rule = e.getAsJsonObject();
                list.add(J.o("DefaultSimulationID", J.num(rule, "DefaultSimulationID", 0), "ConfigTitle", J.str(rule, "ConfigTitle", ""),
                        "ConfigJson", J.GSON.toJson(ruleConfig(r.s, rule)), "isCby", J.num(rule, "isCby", 1)));
            }
            return J.ok(J.o("newData", list));
        });
        m.put("userConfig", r -> {
            Store.User u = r.need();
            JsonArray list = new JsonArray();
            for (int i = u.configs.size() - 1; i >= 0; i--) list.add(u.configs.get(i));
            return J.ok(J.o("arrConfigs", list));
        });
        m.put("simulationTestGetStyles", r -> {
            Store.User u = r.need();
            Map<Integer, Integer> count = new LinkedHashMap<>();
            for (Store.Q q : pool(r.s, u, r.arr("cptIds", "cptIDs", "CPTIDS"))) {
                count.put(q.style, count.containsKey(q.style) ? count.get(q.style) + 1 : 1);
            }
            JsonArray list = new JsonArray();
            for (JsonObject st : r.s.styles.values()) {
                Integer n = count.get(J.num(st, "StyleID", 0));
                if (n == null) continue;
                list.add(J.o("StyleID", J.num(st, "StyleID", 0), "Explain", J.str(st, "Explain", ""), "Score", J.num(st, "Score", 1),
                        "Type", J.str(st, "Type", ""), "StyleName", J.str(st, "Style", ""), "Style", J.str(st, "Style", ""),
                        "SubType", J.str(st, "SubType", ""), "TestCount", n));
            }
            return J.ok(list);
        });
        m.put("simulationTestSetConfig", r -> {
            Store.User u = r.need();
            JsonObject cfg = r.obj("simulationExamJson", "ConfigJson");
            if (cfg == null || !cfg.has("ConfigItems")) throw J.fail(201, "模考配置有误");
            int id = J.num(cfg, "SimulationExamRuleID", 0);
            JsonObject old = null;
            for (JsonObject c : u.configs) if (id > 0 && J.num(c, "SimulationExamRuleID", -1) == id) old = c;
            if (old != null) u.configs.remove(old);
            else id = 100 + r.s.nextId();
            cfg.addProperty("SimulationExamRuleID", id);
            String title = r.has("configTitle") ? r.str("configTitle") : J.str(cfg, "ConfigTitle", "模拟考场");
            u.configs.add(J.o("SimulationExamRuleID", id, "ConfigTitle", title, "ConfigJson", J.GSON.toJson(cfg),
                    "ConfigEditTime", J.now()));
            return J.ok(J.o("SimulationExamRuleID", id), "保存成功");
        });
        m.put("simulationTestGetTests", r -> {
            JsonObject cfg = r.obj("simulationExamJson", "ConfigJson");
            if (cfg == null) throw J.fail(201, "模考配置有误");
            return exam(r, r.need(), cfg);
        });
        m.put("simulationTestGetDefaultTests", r -> {
            for (JsonElement e : r.s.app.getAsJsonArray("rules")) {
                JsonObject rule = e.getAsJsonObject();
                if (J.num(rule, "DefaultSimulationID", 0) == r.num(-1, "simulationID", "configID")) {
                    return exam(r, r.need(), ruleConfig(r.s, rule));
                }
            }
            throw J.fail(201, "该模考规则不存在");
        });
        m.put("updateUserReplys", r -> {
            Store.User u = r.need();
            JsonArray items = r.arr("replsysJson");
            float score = 0;
            int right = 0, n = 0;
            Store.Exam ex = null;
            Map<String, Store.Exam> seen = new HashMap<>();
            for (JsonElement e : items) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                Store.Q q = r.s.qs.get(J.num(o, "allTestID", J.num(o, "AllTestID", 0)));
                if (q == null) continue;
                String hid = J.str(o, "examHistoryID", "");
                ex = seen.containsKey(hid) ? seen.get(hid) : r.s.exams.get(hid);
                if (ex == null || ex.user != u.id) ex = adHocExam(r.s, u, hid);
                seen.put(hid, ex);
                Store.Ans a = r.s.answer(u, q, J.str(o, "lastUserReply", ""), J.dbl(o, "lastUserScore", 0), J.now(), ex);
                n++;
                if (a.right) {
                    right++;
                    Float s = ex.scores.get(q.style);
                    score += s != null ? s : (float) J.dbl(o, "score", 0);
                }
            }
            return J.ok(J.o("examHistoryID", ex == null ? "" : ex.id, "count", n, "rightCount", right, "score", score), "提交成功");
        });
    }

    static Store.Q question(Req r) {
        Store.Q q = r.s.qs.get(r.num(0, "allTestID", "AllTestID"));
        if (q == null) throw J.fail(201, "试题不存在");
        return q;
    }

    static void sortByStyle(List<Store.Q> list) {
        Collections.sort(list, new Comparator<Store.Q>() {
            @Override
            public int compare(Store.Q a, Store.Q b) {
                return a.style != b.style ? Integer.compare(a.style, b.style) : Integer.compare(a.id, b.id);
            }
        });
    }

    private static Object chapterTests(Req r) {
        Store.User u = r.need();
        Store.Node n = r.s.nodeOr404(r.num(0, "cptID", "CptID"));
        r.s.requireOpen(u, n);
        List<Store.Q> list = r.s.under(n, u, true);
        sortByStyle(list);
        return J.ok(r.s.answerData(u, list, list.size(), "", null, null, r.num(1, "queryHistory") != 0,
                r.num(1, "queryTestInfo") != 0));
    }

    private static Object reply(Req r) {
        Store.User u = r.need();
        Store.Q q = question(r);
        r.s.requireOpen(u, q.leaf);
        String reply = r.str("lastUserReply", "UserAnswer").trim();
        Store.Exam ex = r.s.exams.get(r.str("examHistoryID"));
        if (r.num(1, "examType") != 2 || ex == null || ex.user != u.id) ex = null;
        if (reply.isEmpty() && ex == null) {
            u.answers.remove(q.id);
            return J.ok(null, "已清除作答");
        }
        Store.Ans a = r.s.answer(u, q, reply, r.d("lastUserScore", 0), J.now(), ex);
        return J.ok(J.o("AllTestID", q.id, "IsRight", a.right ? 0 : 1), "保存成功");
    }

    private static Object ranking(Req r) {
        final Store.User u = r.need();
        final Store s = r.s;
        final boolean hot = r.num(2, "queryType") == 2;
        int cpt = r.num(-1, "cptID");
        List<Store.Q> list = new ArrayList<>();
        for (Store.Q q : cpt > 0 ? s.under(s.nodeOr404(cpt), u, true) : s.openQs(u)) {
            if (hot ? (s.favCount(q) > 0 || q.users > 0) : q.users > q.right) list.add(q);
        }
        final Map<Integer, Double> key = new HashMap<>();
        for (Store.Q q : list) {
            key.put(q.id, hot ? s.favCount(q) * 1000.0 + q.users : (q.users - q.right) / (double) q.users * 1000 + q.users - q.right);
        }
        Collections.sort(list, new Comparator<Store.Q>() {
            @Override
            public int compare(Store.Q a, Store.Q b) {
                int c = Double.compare(key.get(b.id), key.get(a.id));
                return c != 0 ? c : Integer.compare(a.id, b.id);
            }
        });
        return J.ok(s.page(r, u, list));
    }

    /** Clears a chapter's answers; 重做本章 (resetTest) clears its mistakes too, 重新答题 keeps them. */
    private static Object reset(Req r, boolean mistakesToo) {
        Store.User u = r.need();
        for (Store.Q q : r.s.under(r.s.nodeOr404(r.num(0, "cptID")), u, false)) {
            u.answers.remove(q.id);
            if (mistakesToo) u.mistakes.remove(q.id);
        }
        return J.ok(null, "重置成功");
    }

    private static Object list(Req r, Map<Integer, ?> map) {
        Store.User u = r.need();
        return J.ok(r.s.page(r, u, r.s.fromMap(map, r.num(-1, "cptID"), r.num(0, "oldFirst") == 1, u)));
    }

    /** Bulk practice answers: a JSON array of {allTestID, lastUserReply}, a {id: reply} object, or "id:reply,id:reply". */
    private static Object commit(Req r) {
        Store.User u = r.need();
        JsonElement data = r.json("userPyData", "data");
        Map<Integer, String> replies = new LinkedHashMap<>();
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                int id = J.num(o, "allTestID", J.num(o, "AllTestID", 0));
                replies.put(id, J.str(o, "lastUserReply", J.str(o, "UserAnswer", J.str(o, "answer", ""))));
            }
        } else if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                replies.put(Integer.parseInt(e.getKey().trim()), e.getValue().getAsString());
            }
        } else if (data != null) {
            for (String part : data.getAsString().split("[,;|]")) {
                String[] kv = part.split("[:=\\-]", 2);
                if (kv.length == 2 && kv[0].trim().matches("\\d+")) replies.put(Integer.parseInt(kv[0].trim()), kv[1].trim());
            }
        }
        int saved = 0;
        for (Map.Entry<Integer, String> e : replies.entrySet()) {
            Store.Q q = r.s.qs.get(e.getKey());
            if (q == null || e.getValue().isEmpty() || !r.s.openQs(u).contains(q)) continue;
            r.s.answer(u, q, e.getValue(), 0, J.now(), null);
            saved++;
        }
        return J.ok(J.o("saved", saved), "提交成功");
    }

    /** A preset rule written out in the ConfigJson shape (ExamSettingConfigJsonBean). */
    static JsonObject ruleConfig(Store s, JsonObject rule) {
        JsonArray styles = new JsonArray();
        for (JsonElement e : rule.getAsJsonArray("Styles")) {
            JsonObject st = e.getAsJsonObject(), def = s.styles.get(J.num(st, "StyleID", 0));
            styles.add(J.o("StyleID", J.num(st, "StyleID", 0), "Explain", J.str(def, "Explain", ""), "Style", J.str(def, "Style", ""),
                    "Type", J.str(def, "Type", ""), "SubType", J.str(def, "SubType", ""), "TestTotal", J.num(st, "TestNum", 0),
                    "Score", J.num(st, "Score", 1), "TestNum", J.num(st, "TestNum", 0)));
        }
        JsonArray items = new JsonArray();
        items.add(J.o("CPTClassIDS", rule.get("CPTClassIDS"), "CPTIDS", rule.get("CPTIDS")));
        items.add(J.o("Styles", styles));
        return J.o("UserID", 0, "AppEName", s.appEName, "SimulationExamRuleID", J.num(rule, "DefaultSimulationID", 0),
                "ConfigTitle", J.str(rule, "ConfigTitle", ""), "ConfigEditTime", "2024-06-01 10:00:00", "ConfigItems", items);
    }

    /** Open questions of the given chapters (any level; leaves' locks apply). */
    static List<Store.Q> pool(Store s, Store.User u, JsonArray ids) {
        List<Store.Q> out = new ArrayList<>();
        for (JsonElement e : ids) {
            Store.Node n = e.isJsonPrimitive() ? s.nodes.get(J.num(J.o("v", e), "v", -1)) : null;
            if (n == null) continue;
            for (Store.Q q : s.under(n, u, true)) if (!out.contains(q)) out.add(q);
        }
        return out;
    }

    /** Draws TestNum random questions per style from the config's chapters and opens an exam history. */
    private static Object exam(Req r, Store.User u, JsonObject cfg) {
        JsonArray cpts = new JsonArray(), styles = new JsonArray();
        JsonElement itemsEl = J.unwrap(cfg.get("ConfigItems"));
        if (itemsEl != null && itemsEl.isJsonArray()) {
            for (JsonElement e : itemsEl.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                if (o.has("CPTIDS") && o.get("CPTIDS").isJsonArray()) cpts.addAll(o.getAsJsonArray("CPTIDS"));
                if (o.has("Styles") && o.get("Styles").isJsonArray()) styles.addAll(o.getAsJsonArray("Styles"));
            }
        }
        List<Store.Q> pool = pool(r.s, u, cpts);
        Store.Exam ex = newExam(r.s, u);
        for (JsonElement e : styles) {
            if (!e.isJsonObject()) continue;
            JsonObject st = e.getAsJsonObject();
            int style = J.num(st, "StyleID", 0), want = J.num(st, "TestNum", 0);
            List<Store.Q> cand = new ArrayList<>();
            for (Store.Q q : pool) if (q.style == style) cand.add(q);
            Collections.shuffle(cand, r.s.rnd);
            List<Store.Q> pick = new ArrayList<>(cand.subList(0, Math.min(Math.max(0, want), cand.size())));
            sortByStyle(pick);
            ex.qs.addAll(pick);
            ex.scores.put(style, (float) J.dbl(st, "Score", 1));
        }
        if (ex.qs.isEmpty()) {
            r.s.exams.remove(ex.id);
            throw J.fail(201, "所选章节暂无可用试题");
        }
        return J.ok(r.s.answerData(u, ex.qs, ex.qs.size(), ex.id, ex.scores, ex.answers, false, false));
    }

    private static Store.Exam newExam(Store s, Store.User u) {
        Store.Exam ex = new Store.Exam();
        ex.id = String.valueOf(70000 + s.nextId());
        ex.user = u.id;
        ex.time = J.now();
        s.exams.put(ex.id, ex);
        return ex;
    }

    private static Store.Exam adHocExam(Store s, Store.User u, String id) {
        Store.Exam ex = newExam(s, u);
        if (!id.isEmpty() && !s.exams.containsKey(id)) {
            s.exams.remove(ex.id);
            ex.id = id;
            s.exams.put(id, ex);
        }
        return ex;
    }
}
