// Stand-in for the app's own backend, which can't be had: interview, exam guide, messages, feedback, banners, events.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** D9-D17 (interview, exam guide), G1-G11 (announcements, update logs, red dots, feedback), H1-H7, H9. */
final class MiscApi {
    private MiscApi() {
    }

    static void register(Map<String, BackendServer.Api> m) {
        interview(m);
        guide(m);
        messages(m);
        feedback(m);
        banners(m);
    }

    // ---- interview -----------------------------------------------------------------------

    private static void interview(Map<String, BackendServer.Api> m) {
        m.put("getSimulationData", r -> {
            Store.User u = r.need();
            int type = r.num(3, "type");
            String subject = r.str("subjectName").trim();
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement e : r.s.interview.getAsJsonArray("groups")) {
                if (subject.isEmpty() || subject.equals(J.str(e.getAsJsonObject(), "SName", ""))) groups.add(e.getAsJsonObject());
            }
            if (groups.isEmpty()) return J.ok(J.o("RejoinID", 0, "testList", new JsonArray()));
            int cursor = u.interviewCursor.containsKey(type) ? u.interviewCursor.get(type) : 0;
            u.interviewCursor.put(type, cursor + 1);
            JsonObject g = groups.get(cursor % groups.size());
            int rejoin = J.num(g, "RejoinID", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                int t = J.num(it, "Type", 1);
                if (type == 1 && t != 1 || type == 2 && t == 1) continue;
                list.add(J.o("QuestionID", J.num(it, "QuestionID", 0), "AppID", r.s.appId, "Question", J.str(it, "Question", ""),
                        "Answer", J.str(it, "Answer", ""), "Type", t, "RejoinID", rejoin, "AllTestID", J.num(it, "QuestionID", 0),
                        "SrcID", 0, "SbjID", 0, "CptID", 0, "StyleID", 0, "TestCptID", 0, "userID", u.id, "isAnswer", false,
                        "isCollected", u.interviewFavs.contains(rejoin + ":" + (t == 1 ? 1 : 3))));
            }
            return J.ok(J.o("RejoinID", rejoin, "SName", J.str(g, "SName", ""), "testList", list));
        });
        m.put("getSimulationCollect", r -> {
            Store.User u = r.need();
            int rejoin = r.num(0, "rejoinID"), type = r.num(1, "type") == 1 ? 1 : 3;
            if (group(r.s, rejoin) == null) throw J.fail(201, "试题不存在");
            String key = rejoin + ":" + type;
            boolean now = !u.interviewFavs.contains(key);
            if (now) u.interviewFavs.add(key);
            else u.interviewFavs.remove(key);
            return J.ok(J.o("isCollected", now), now ? "收藏成功" : "取消收藏成功");
        });
        m.put("getSimulationPrimarySubject", r -> J.ok(r.s.interview.get("primarySubjects")));
        m.put("processAndOutlinImg", r -> J.ok(r.s.interview.get("docs")));
        m.put("interviewCollection", r -> {
            Store.User u = r.need();
            int type = r.num(1, "type") == 1 ? 1 : 3;
            List<String> keys = new ArrayList<>(u.interviewFavs);
            JsonArray list = new JsonArray();
            for (int i = keys.size() - 1; i >= 0; i--) {
                String[] k = keys.get(i).split(":");
                JsonObject g = group(r.s, Integer.parseInt(k[0]));
                if (g == null || Integer.parseInt(k[1]) != type) continue;
                JsonObject q1 = item(g, 1), q2 = item(g, 2), q3 = item(g, 3);
                if (type == 1) {
                    list.add(J.o("Question", J.str(q1, "Question", ""), "Answer", J.str(q1, "Answer", ""), "PQuestion", "", "PAnswer", "",
                            "AllTestID", J.num(q1, "QuestionID", 0), "PAllTestID", 0, "RejoinID", J.num(g, "RejoinID", 0)));
                } else {
                    list.add(J.o("Question", J.str(q3, "Question", ""), "Answer", J.str(q3, "Answer", ""), "PQuestion", J.str(q2, "Question", ""),
                            "PAnswer", J.str(q2, "Answer", ""), "AllTestID", J.num(q3, "QuestionID", 0), "PAllTestID", J.num(q2, "QuestionID", 0),
                            "RejoinID", J.num(g, "RejoinID", 0)));
                }
            }
            return J.ok(list);
        });
        m.put("deleteCollections", r -> {
            Store.User u = r.need();
            JsonArray ids = null;
            for (String k : new String[]{"jsonIds", "ids", "collections", "collectionIds", "json", "data"}) {
                if (ids == null && r.has(k) && r.json(k).isJsonArray()) ids = r.json(k).getAsJsonArray();
            }
            for (String k : r.p.keySet()) if (ids == null && r.json(k) != null && r.json(k).isJsonArray()) ids = r.json(k).getAsJsonArray();
            if (ids == null) throw J.fail(201, "请选择要删除的收藏");
            int removed = 0;
            for (JsonElement e : ids) {
                int id = e.isJsonObject() ? J.num(e.getAsJsonObject(), "allTestID", 0) : J.num(J.o("v", e), "v", 0);
                for (JsonElement g : r.s.interview.getAsJsonArray("groups")) {
                    for (JsonElement it : g.getAsJsonObject().getAsJsonArray("items")) {
                        if (J.num(it.getAsJsonObject(), "QuestionID", -1) != id) continue;
                        int type = J.num(it.getAsJsonObject(), "Type", 1) == 1 ? 1 : 3;
                        if (u.interviewFavs.remove(J.num(g.getAsJsonObject(), "RejoinID", 0) + ":" + type)) removed++;
                    }
                }
            }
            return J.ok(J.o("removed", removed), "删除成功");
        });
    }

    private static JsonObject group(Store s, int rejoin) {
        for (JsonElement e : s.interview.getAsJsonArray("groups")) {
            if (J.num(e.getAsJsonObject(), "RejoinID", -1) == rejoin) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject item(JsonObject group, int type) {
        for (JsonElement e : group.getAsJsonArray("items")) if (J.num(e.getAsJsonObject(), "Type", 0) == type) return e.getAsJsonObject();
        return new JsonObject();
    }

    // ---- exam guide ----------------------------------------------------------------------

    private static void guide(Map<String, BackendServer.Api> m) {
        m.put("getExamGuideInfo", r -> {
            Store.User u = r.need();
            JsonArray tops = new JsonArray();
            for (JsonElement e : r.s.content.getAsJsonArray("guide")) {
                JsonObject g = e.getAsJsonObject();
                String sid = J.str(g, "SID", "");
                JsonArray kids = new JsonArray();
                boolean unread = !u.readGuide.contains(sid);
                for (JsonElement k : g.getAsJsonArray("Childs")) {
                    String id = J.str(k.getAsJsonObject(), "ID", "");
                    boolean kr = !u.readGuide.contains(id);
                    unread |= kr;
                    kids.add(J.o("ID", id, "SID", sid, "Name", J.str(k.getAsJsonObject(), "Name", ""), "HitView", kr ? 1 : 0,
                            "OperateTime", J.str(k.getAsJsonObject(), "OperateTime", "")));
                }
                tops.add(J.o("SID", sid, "ID", sid, "Name", J.str(g, "Name", ""), "HitView", unread ? 1 : 0,
                        "OperateTime", J.str(g, "OperateTime", ""), "Childs", kids));
            }
            return J.ok(J.o("Childs", tops));
        });
        m.put("getKsDetailData", r -> {
            Store.User u = r.need();
            String id = r.str("lastMenuID", "menuID", "ID").trim();
            JsonObject it = guideItem(r.s, id);
            if (it == null) throw J.fail(201, "暂无内容");
            u.readGuide.add(id);
            return J.ok(J.str(it, "Html", ""));
        });
        m.put("setUpKs_guideRead", r -> {
            Store.User u = r.need();
            String id = r.str("userInfoID", "lastMenuID", "ID").trim();
            if (id.isEmpty()) u.readGuide.addAll(guideIds(r.s));
            else if (guideItem(r.s, id) == null) throw J.fail(201, "指南不存在");
            else u.readGuide.add(id);
            return J.ok(null, "设置已读成功");
        });
    }

    private static JsonObject guideItem(Store s, String id) {
        for (JsonElement e : s.content.getAsJsonArray("guide")) {
            if (J.str(e.getAsJsonObject(), "SID", "").equals(id)) return e.getAsJsonObject();
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("Childs")) {
                if (J.str(k.getAsJsonObject(), "ID", "").equals(id)) return k.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> guideIds(Store s) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.content.getAsJsonArray("guide")) {
            ids.add(J.str(e.getAsJsonObject(), "SID", ""));
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("Childs")) ids.add(J.str(k.getAsJsonObject(), "ID", ""));
        }
        return ids;
    }

    // ---- announcements, update logs, red dots --------------------------------------------

    private static void messages(Map<String, BackendServer.Api> m) {
        m.put("getSystem_messages", r -> {
            Store.User u = r.need();
            JsonArray list = new JsonArray();
            for (JsonElement e : r.s.content.getAsJsonArray("announcements")) {
                JsonObject a = J.copy(e.getAsJsonObject());
                int read = u.readAnn.contains(J.num(a, "AnnouncementID", 0)) ? 1 : 0;
                a.addProperty("IsRead", read);
                a.addProperty("isRead", read);
                list.add(a);
            }
            return J.ok(list);
        });
        m.put("setSystemNewsRead", r -> {
            Store.User u = r.need();
            int id = r.num(0, "announcementID");
            boolean known = false;
            for (JsonElement e : r.s.content.getAsJsonArray("announcements")) known |= J.num(e.getAsJsonObject(), "AnnouncementID", -1) == id;
            if (!known) throw J.fail(201, "公告不存在");
            u.readAnn.add(id);
            return J.ok(null, "设置已读成功");
        });
        m.put("getUpLogBean", r -> {
            Store.User u = r.need();
            JsonArray list = new JsonArray();
            JsonArray logs = r.s.app.getAsJsonArray("updateLogs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject v = logs.get(i).getAsJsonObject();
                int id = J.num(v, "VersionID", 0), read = u.readLogs.contains(id) ? 1 : 0;
                int n = v.getAsJsonArray("tests").size();
                list.add(J.o("VersionID", id, "versionID", id, "IsRead", read, "isRead", read, "OperateTime", J.str(v, "OperateTime", ""),
                        "TestCount", n, "testCount", n, "Title", J.str(v, "Title", "")));
            }
            return J.ok(list);
        });
        m.put("setUpTest_QuestionsRead", r -> {
            Store.User u = r.need();
            int id = r.num(0, "versionID");
            boolean known = false;
            for (JsonElement e : r.s.app.getAsJsonArray("updateLogs")) known |= J.num(e.getAsJsonObject(), "VersionID", -1) == id;
            if (!known) throw J.fail(201, "版本不存在");
            u.readLogs.add(id);
            return J.ok(null, "设置已读成功");
        });
        m.put("getRed_dotBean", r -> {
            Store.User u = r.need();
            return J.ok(J.a(java.util.Collections.singletonList(J.o("UserID", u.id, "AppID", String.valueOf(r.s.appId),
                    "TestFeedBackHit", unreadReplies(r.s, u, 0) ? 1 : 0, "VideoFeedBackHit", unreadReplies(r.s, u, 1) ? 1 : 0,
                    "TestLogHit", unreadLogs(r.s, u) ? 1 : 0, "DiscussionHit", 0, "SysMessageHit", unreadAnn(r.s, u) ? 1 : 0,
                    "DeliverHit", 0, "KnowledgeVideoHit", 0, "ExamGuide", u.readGuide.containsAll(guideIds(r.s)) ? 0 : 1))));
        });
        m.put("setRed_Dot", r -> {
            Store.User u = r.need();
            switch (r.num(-1, "HitType")) {
                case 0:
                case 1:
                    for (Store.Feedback f : r.s.feedbacks) {
                        if (f.user == u.id && f.type == r.num(-1, "HitType")) for (Store.Reply rp : f.replies) rp.read = 1;
                    }
                    break;
                case 2:
                    for (JsonElement e : r.s.app.getAsJsonArray("updateLogs")) u.readLogs.add(J.num(e.getAsJsonObject(), "VersionID", 0));
                    break;
                case 4:
                    for (JsonElement e : r.s.content.getAsJsonArray("announcements")) {
                        u.readAnn.add(J.num(e.getAsJsonObject(), "AnnouncementID", 0));
                    }
                    break;
                case 7:
                    u.readGuide.addAll(guideIds(r.s));
                    break;
                default:
                    break;
            }
            return J.ok(null, "设置成功");
        });
    }

    private static boolean unreadReplies(Store s, Store.User u, int type) {
        for (Store.Feedback f : s.feedbacks) {
            if (f.user != u.id || f.type != type) continue;
            for (Store.Reply rp : f.replies) if (rp.content != null && rp.read == 0) return true;
        }
        return false;
    }

    private static boolean unreadLogs(Store s, Store.User u) {
        for (JsonElement e : s.app.getAsJsonArray("updateLogs")) if (!u.readLogs.contains(J.num(e.getAsJsonObject(), "VersionID", 0))) return true;
        return false;
    }

    private static boolean unreadAnn(Store s, Store.User u) {
        for (JsonElement e : s.content.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (J.num(a, "showtype", 0) == 1 && !u.readAnn.contains(J.num(a, "AnnouncementID", 0))) return true;
        }
        return false;
    }

    // ---- question feedback and teacher replies, app feedback ---------------------------

    private static void feedback(Map<String, BackendServer.Api> m) {
        m.put("errorTestFeedbackAddNew", r -> {
            Store.User u = r.need();
            Store.Q q = BankApi.question(r);
            String text = r.str("feedbacks", "feedbackContent").trim();
            if (text.isEmpty() && r.arr("errorType").size() == 0) throw J.fail(201, "请选择或填写反馈内容");
            Store.Feedback f = r.s.feedback(u, q, 0, text, r.str("feedbackContent"));
            f.rightAnswer = r.str("rightAnswer");
            f.errorType = r.arr("errorType");
            return J.ok(J.o("ErrorTestFeedbackID", f.id), "反馈成功");
        });
        m.put("getTest_ReplyBean", r -> {
            Store.User u = r.need();
            JsonArray rows = new JsonArray();
            for (int i = r.s.feedbacks.size() - 1; i >= 0; i--) {
                Store.Feedback f = r.s.feedbacks.get(i);
                if (f.user != u.id || f.type != 0) continue;
                Store.Q q = r.s.qs.get(f.q);
                JsonArray replies = new JsonArray();
                boolean done = false;
                for (Store.Reply rp : f.replies) {
                    done |= rp.content != null;
                    replies.add(J.o("ReplyID", rp.id, "Feedbacks", rp.feedbacks, "FeedbackTime", rp.feedbackTime, "ReplyContent", rp.content,
                            "ReplyTime", rp.time, "IsReplyRead", rp.read, "IsAccept", rp.accept, "AdoptContent", rp.adoptContent,
                            "AdoptTime", rp.adoptTime, "TeacherName", rp.teacher));
                }
                JsonArray items = new JsonArray();
                items.add(r.s.item(q, u, null));
                rows.add(J.o("ErrorTestFeedbackID", f.id, "AllTestID", f.q, "ChildTableID", f.q + Store.CHILD_TABLE_OFFSET,
                        "TeacherID", f.teacherId, "TeacherName", f.teacher, "IsDone", done ? 1 : 0, "FeedbackTime", f.time,
                        "Feedbacks", f.feedbacks, "TestInfo", J.o("Type", r.s.type(q), "Style", J.str(r.s.styles.get(q.style), "Style", ""),
                                "TestItems", items), "ReplyList", replies));
            }
            return J.ok(J.o("rows", rows, "total", rows.size()));
        });
        m.put("setAccept", r -> {
            Store.User u = r.need();
            Store.Reply rp = reply(r, u);
            if (rp.content == null) throw J.fail(201, "老师尚未回复");
            rp.accept = r.num(1, "isAccept") == 1 ? 1 : 0;
            rp.adoptContent = r.has("adoptContent") ? r.str("adoptContent") : rp.accept == 1 ? "已采纳" : "";
            rp.adoptTime = J.now();
            return J.ok(null, rp.accept == 1 ? "采纳成功" : "不采纳成功");
        });
        m.put("getReadTeadNews", r -> {
            Store.User u = r.need();
            for (Store.Feedback f : r.s.feedbacks) {
                if (f.user == u.id && f.id == r.num(0, "errorTestFeedbackID")) {
                    for (Store.Reply rp : f.replies) if (rp.content != null) rp.read = r.num(1, "isReplyRead");
                    return J.ok(null, "设置已读成功");
                }
            }
            throw J.fail(201, "反馈不存在");
        });
        m.put("userFeedback", r -> {
            Store.User u = r.need();
            String content = r.str("Content").trim();
            if (content.isEmpty()) throw J.fail(201, "请填写反馈内容");
            JsonObject fb = J.o("UserFeedbackID", 8001 + r.s.appFeedback.size(), "UserID", u.id, "AppEname",
                    r.has("AppEName") ? r.str("AppEName") : r.s.appEName, "Content", content, "ContentTime", J.now(),
                    "SoftwareVer", r.str("softwareVer"), "PhoneModel", r.str("phoneModel"), "NetworkConditions", r.str("networkConditions"),
                    "AppName", J.str(r.s.app.getAsJsonObject("app"), "appName", ""), "UserName", u.phone);
            r.s.appFeedback.add(fb);
            return J.ok(fb, "反馈成功，感谢您的宝贵意见");
        });
    }

    private static Store.Reply reply(Req r, Store.User u) {
        for (Store.Feedback f : r.s.feedbacks) {
            if (f.user != u.id || f.id != r.num(0, "errorTestFeedbackID")) continue;
            for (Store.Reply rp : f.replies) if (rp.id == r.num(rp.id, "replyID")) return rp;
        }
        throw J.fail(201, "回复不存在");
    }

    // ---- banners, popups, share unlock, promotion event, share menu ----------------------

    private static void banners(Map<String, BackendServer.Api> m) {
        m.put("getActivityBanner", r -> {
            Store.User u = r.need();
            JsonArray popup = new JsonArray();
            for (JsonElement e : r.s.content.getAsJsonArray("popups")) {
                if (!u.suppressed.contains(J.num(e.getAsJsonObject(), "managementID", 0))) popup.add(e);
            }
            return J.ok(J.o("managerment", r.s.content.get("banners"), "popup", popup, "active", new JsonArray(), "home", new JsonArray()));
        });
        m.put("getNoHiht", r -> {
            r.need().suppressed.add(r.num(0, "managementID"));
            return J.ok(null, "设置成功");
        });
        m.put("ShareCallback", r -> {
            Store.User u = r.need();
            Store.Node n = r.s.nodeOr404(r.num(0, "materialCptID", "cptID"));
            if (n.lock == 2) throw J.fail(201, "该章节需购买后解锁");
            List<Store.Node> todo = new ArrayList<>();
            todo.add(n);
            for (int i = 0; i < todo.size(); i++) {
                Store.Node x = todo.get(i);
                if (x.lock == 1) u.shared.add(x.id);
                todo.addAll(x.kids);
            }
            return J.ok(null, "分享成功，章节已解锁");
        });
        m.put("apiEevents", r -> {
            Store.User u = r.need();
            JsonObject ev = r.s.content.getAsJsonObject("event");
            JsonArray list = new JsonArray();
            if (u.eventEndTime == null) {
                list.add(J.o("eventID", J.num(ev, "eventID", 0), "title", J.str(ev, "title", ""),
                        "url", r.base + "ext/" + BackendServer.BANNER_PATH + J.str(ev, "key", ""), "operation", J.o("notBuy", 1)));
            }
            return J.ok(list);
        });
        m.put("getUserBuyClasses", r -> {
            Store.User u = r.need();
            JsonObject ev = r.s.content.getAsJsonObject("event");
            String key = r.has("__key") ? r.str("__key") : J.str(ev, "key", "");
            JsonObject state;
            if (!key.equals(J.str(ev, "key", "")) || r.num(-1, "eventID") != J.num(ev, "eventID", 0)) state = J.o("type", 2, "msg", "活动不存在");
            else if (u.eventEndTime != null) state = J.o("type", 1, "msg", "您已领取过该福利");
            else state = J.o("type", 0, "msg", "可以领取");
            JsonObject out = J.ok(null, "成功");
            out.add("eventData", J.o(key, state));
            return out;
        });
        BackendServer.Api claim = r -> {
            Store.User u = r.need();
            JsonObject ev = r.s.content.getAsJsonObject("event");
            if (r.num(-1, "eventID") != J.num(ev, "eventID", 0)) return J.ok(J.o("type", 2, "msg", "活动不存在"), "活动不存在");
            if (u.eventEndTime != null) return J.ok(J.o("type", 1, "msg", "您已领取过该福利", "endTime", u.eventEndTime), "您已领取过该福利");
            // The claim is recorded (and shown once as PopNotice at the next login); it grants no VIP and unlocks nothing bought.
            u.eventEndTime = J.fmt(new Date(System.currentTimeMillis() + J.num(ev, "days", 7) * 86400000L));
            return J.ok(J.o("type", 0, "msg", "领取成功", "endTime", u.eventEndTime), "领取成功");
        };
        m.put("toBannerEvent", claim);
        m.put("get15BannerVip", r -> {
            r.need();
            return J.ok(J.o("type", 1, "msg", "活动暂未开放", "endTime", ""), "活动暂未开放");
        });
        m.put("apiMenu", r -> {
            r.need();
            return J.ok(r.s.content.get("shareMenu"));
        });
    }
}
