// Stand-in for the app's own backend, which can't be had: video courses, price list, orders, activation codes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * E1-E13 (courses, books, video menus, play info, slides, downloads, counters, video feedback)
 * and F1-F5 (prices, orders, activation codes). Nobody is VIP: VIP-only videos are refused,
 * orders stay unpaid and every activation code is refused.
 */
final class CourseShopApi {
    private CourseShopApi() {
    }

    static void register(Map<String, BackendServer.Api> m) {
        m.put("getWrittenCourseList", r -> {
            r.need();
            JsonArray list = new JsonArray();
            for (JsonElement e : r.s.courses.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                list.add(J.o("CourseID", J.num(c, "CourseID", 0), "CourseName", J.str(c, "CourseName", ""), "ImageUrl", J.str(c, "ImageUrl", ""),
                        "Vnjson", J.str(c, "Vnjson", ""), "IsVip", J.num(c, "IsVip", 0), "Avaluble", c.get("Avaluble"),
                        "Stunum", learners(r.s, c, -1), "Des", J.str(c, "Des", "")));
            }
            return J.ok(list);
        });
        m.put("getWrittenStuNum", r -> {
            r.need();
            JsonArray list = new JsonArray();
            for (JsonElement e : r.s.courses.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray books = new JsonArray();
                for (JsonElement b : c.getAsJsonArray("books")) {
                    int id = J.num(b.getAsJsonObject(), "BookID", 0);
                    books.add(J.o("BookID", id, "Count", learners(r.s, c, id)));
                }
                list.add(J.o("CourseID", J.num(c, "CourseID", 0), "Count", learners(r.s, c, -1), "Books", books));
            }
            return J.ok(list);
        });
        m.put("getWrittenBook", r -> {
            r.need();
            JsonObject c = course(r.s, r.num(0, "courseID"));
            if (c == null) throw J.fail(201, "暂未开课");
            JsonArray books = new JsonArray();
            for (JsonElement b : c.getAsJsonArray("books")) {
                JsonObject bo = b.getAsJsonObject();
                int id = J.num(bo, "BookID", 0);
                books.add(J.o("BookID", id, "BookName", J.str(bo, "BookName", ""), "ImageUrl", J.str(bo, "ImageUrl", ""),
                        "Des", J.str(bo, "Des", ""), "IsVip", J.num(bo, "IsVip", 0), "Stunum", learners(r.s, c, id)));
            }
            return J.ok(J.o("CourseID", J.num(c, "CourseID", 0), "CourseName", J.str(c, "CourseName", ""), "Books", books));
        });
        m.put("getWrittenDetails", r -> {
            JsonObject c = course(r.s, r.num(1, "courseID"));
            if (c == null) throw J.fail(201, "暂未开课");
            return J.ok(J.str(c, "Des", ""));
        });
        m.put("chapterMenuKnowledge", r -> {
            Store.User u = r.need();
            JsonObject book = book(r.s, r.num(0, "bookID"));
            if (book == null) throw J.fail(201, "暂未开课");
            JsonArray chapters = new JsonArray();
            for (JsonElement e : book.getAsJsonArray("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                JsonArray names = new JsonArray();
                for (JsonElement k : ch.getAsJsonArray("names")) {
                    JsonObject kp = k.getAsJsonObject();
                    int id = J.num(kp, "KnowledgeID", 0);
                    names.add(J.o("Summary", J.str(kp, "Summary", ""), "VideoType", 1, "KnowledgeID", id, "IsKey", J.num(kp, "IsKey", 0),
                            "hitViewCount", hits(r.s, id), "videoCode", "K" + id, "IsFree", kp.get("free").getAsBoolean() ? 1 : 0));
                }
                chapters.add(J.o("ChapterName", J.str(ch, "ChapterName", ""), "ChapterID", J.num(ch, "ChapterID", 0),
                        "IsFree", J.num(ch, "IsFree", 0), "KnowNums", names.size(), "VideoType", 1, "names", names));
            }
            return J.ok(J.o("chapterMenu", J.o("CreateTime", "2024-06-01T10:00:00", "isVip", 0, "recordKnowledgeID", u.resumeKnowledge,
                    "Childs", chapters), "BookID", J.num(book, "BookID", 0), "BookName", J.str(book, "BookName", "")));
        });
        m.put("recordPreviousVideoGet", r -> {
            Store.User u = r.need();
            return J.ok(u.resumeKnowledge == 0 ? null : J.o("knowledgeID", u.resumeKnowledge));
        });
        m.put("recordPreviousVideoAdd", r -> {
            Store.User u = r.need();
            int id = r.num(0, "videoID", "knowledgeID");
            if (knowledge(r.s, id) == null) throw J.fail(201, "视频不存在");
            u.resumeKnowledge = id;
            return J.ok(null, "记录成功");
        });
        m.put("knowledgeVideo", r -> J.ok(video(r, playable(r, r.num(0, "knowledgeID", "videoID")))));
        m.put("chapterPPT", r -> {
            int id = r.num(0, "knowledgeID");
            playable(r, id);
            JsonArray images = new JsonArray();
            for (int i = 1; i <= 3; i++) images.add(r.base + "file/img/ppt-" + id + "-" + i + ".png");
            return J.ok(J.o("images", images, "fileName", r.str("fileName")));
        });
        m.put("batchDownload", r -> {
            r.need();
            JsonArray videos = new JsonArray();
            String ids = r.str("videoID", "knowledgeID").trim();
            if (!ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    videos.add(video(r, playable(r, (int) Double.parseDouble(id.trim()))));
                }
            } else {
                JsonObject c = course(r.s, r.num(0, "courseID"));
                if (c == null) throw J.fail(201, "课程不存在");
                for (JsonElement b : c.getAsJsonArray("books")) {
                    for (JsonElement ch : b.getAsJsonObject().getAsJsonArray("chapters")) {
                        for (JsonElement k : ch.getAsJsonObject().getAsJsonArray("names")) {
                            if (k.getAsJsonObject().get("free").getAsBoolean()) {
                                videos.add(video(r, knowledge(r.s, J.num(k.getAsJsonObject(), "KnowledgeID", 0))));
                            }
                        }
                    }
                }
            }
            return J.ok(J.o("videos", videos, "classDownloadImage", r.base + "file/img/course-" + r.num(1, "courseID") + ".png"));
        });
        m.put("videoCountAdd", r -> {
            r.need();
            int book = r.num(0, "bookID");
            if (book(r.s, book) == null) throw J.fail(201, "书籍不存在");
            r.s.bookCounts.put(book, (r.s.bookCounts.containsKey(book) ? r.s.bookCounts.get(book) : 0) + 1);
            return J.ok(null, "记录成功");
        });
        m.put("collectionVideoClick", r -> {
            int id = r.num(0, "KnowledgeID", "videoID");
            r.s.knowledgeHits.put(id, hits(r.s, id) + 1);
            r.s.log("videoClick", r);
            return J.ok(null, "记录成功");
        });
        m.put("VideoFeedback", r -> {
            Store.User u = r.need();
            String text = r.str("feedbacks", "feedbackContent").trim();
            if (text.isEmpty() && r.arr("errorType").size() == 0) throw J.fail(201, "请选择或填写反馈内容");
            Store.Feedback f = r.s.feedback(u, null, 1, text, r.str("feedbackContent"));
            f.errorType = r.arr("errorType");
            f.extra = J.o("videoUrl", r.str("videoUrl"), "chapterName", r.str("chapterName"), "bookID", r.num(0, "bookID"),
                    "bookName", r.str("bookName"), "chapterID", r.num(0, "chapterID"), "knowledgeID", r.num(0, "knowledgeID"));
            return J.ok(J.o("ErrorTestFeedbackID", f.id), "反馈成功");
        });
        shop(m);
    }

    private static void shop(Map<String, BackendServer.Api> m) {
        BackendServer.Api prices = r -> {
            r.need();
            JsonArray list = new JsonArray();
            for (JsonElement e : r.s.content.getAsJsonArray("prices")) {
                JsonObject p = J.copy(e.getAsJsonObject());
                JsonObject app = r.s.app.getAsJsonObject("app");
                p.addProperty("AppName", J.str(app, "appName", ""));
                p.addProperty("AppEName", J.str(app, "appEName", ""));
                p.addProperty("AppCName", J.str(app, "appCName", ""));
                p.addProperty("EndTime", "");
                p.addProperty("VipEndTime", "");
                p.addProperty("isVip", 0);
                p.addProperty("buyType", 0);
                p.addProperty("HasAuth", 0);
                // A child bought now runs for its days from today.
                for (JsonElement c : p.getAsJsonArray("vnChilds")) {
                    c.getAsJsonObject().addProperty("endTime", J.fmt(new Date(System.currentTimeMillis() + J.num(c.getAsJsonObject(), "days", 365) * 86400000L)));
                }
                list.add(p);
            }
            return J.ok(list);
        };
        m.put("getPriceList", prices);
        m.put("getOrderNumber", r -> {
            Store.User u = r.need();
            JsonObject price = price(r.s, r.num(0, "toVn", "vn"));
            if (price == null) throw J.fail(201, "该版本暂不可购买");
            String pay = r.str("payType").trim();
            if (!pay.equals("weixin") && !pay.startsWith("alipay")) throw J.fail(201, "不支持的支付方式");
            String amount = amount(r, price);
            String orderId = "YK" + (20240000 + r.s.nextId());
            int days = 365;
            JsonObject order = J.o("orderID", orderId, "userID", u.id, "vn", r.num(0, "vn"), "vnchild", r.str("vnchild"),
                    "upgrade", r.num(0, "upgrade"), "toVn", r.num(0, "toVn"), "payType", pay, "price", amount, "days", days,
                    "status", "unpaid", "createTime", J.now(), "lines", new JsonArray());
            r.s.orders.add(order);
            JsonObject data = J.o("orderID", orderId, "days", days);
            // Both branches return payment parameters with fixed text in the sign fields and fixed
            // app and merchant IDs, not a signature computed over the parameters. WeChat Pay and
            // Alipay check that signature before they take a payment, so a payment started from
            // either reply cannot complete. No code here ever changes the order's status from
            // "unpaid".
            if (pay.equals("weixin")) {
                String nonce = Integer.toHexString(orderId.hashCode());
                data.add("weixinInfo", J.o("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx-prepay-" + orderId,
                        "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "STANDIN", "appId", "wx0000000000000000", "partnerId", "1900000000", "prepayId", "wx-prepay-" + orderId,
                        "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000)));
            } else {
                data.addProperty("alipay", r.base + "pay/alipay?app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                        + "&out_trade_no=" + orderId + "&total_amount=" + amount + "&sign_type=RSA2&sign=STANDIN");
            }
            return J.ok(data, "下单成功");
        });
        m.put("vipOrder", r -> {
            r.need();
            for (JsonObject o : r.s.orders) {
                if (J.str(o, "orderID", "").equals(r.str("orderID"))) {
                    o.getAsJsonArray("lines").add(J.o("vnChild", r.num(0, "vnChild"), "materialID", r.num(0, "materialID"),
                            "days", r.num(0, "days")));
                    return J.ok(null, "成功");
                }
            }
            throw J.fail(201, "订单不存在");
        });
        BackendServer.Api code = r -> {
            String c = r.str("regCode").replace(" ", "");
            if (c.length() != 24) throw J.fail(201, "激活码格式不正确，请输入24位激活码");
            throw J.fail(201, "激活码无效或已被使用");
        };
        m.put("newvncode", code);
        m.put("getEndTime", code);
    }

    private static int learners(Store s, JsonObject course, int bookId) {
        int n = 0;
        for (JsonElement b : course.getAsJsonArray("books")) {
            int id = J.num(b.getAsJsonObject(), "BookID", 0);
            if ((bookId < 0 || id == bookId) && s.bookCounts.containsKey(id)) n += s.bookCounts.get(id);
        }
        return n;
    }

    private static int hits(Store s, int knowledgeId) {
        return s.knowledgeHits.containsKey(knowledgeId) ? s.knowledgeHits.get(knowledgeId) : 0;
    }

    private static JsonObject course(Store s, int id) {
        for (JsonElement e : s.courses.getAsJsonArray("courses")) if (J.num(e.getAsJsonObject(), "CourseID", -1) == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject book(Store s, int id) {
        for (JsonElement c : s.courses.getAsJsonArray("courses")) {
            for (JsonElement b : c.getAsJsonObject().getAsJsonArray("books")) {
                if (J.num(b.getAsJsonObject(), "BookID", -1) == id) return b.getAsJsonObject();
            }
        }
        return null;
    }

    /** The knowledge point with its chapter and book filled in as __chapter / __book. */
    private static JsonObject knowledge(Store s, int id) {
        for (JsonElement c : s.courses.getAsJsonArray("courses")) {
            for (JsonElement b : c.getAsJsonObject().getAsJsonArray("books")) {
                for (JsonElement ch : b.getAsJsonObject().getAsJsonArray("chapters")) {
                    for (JsonElement k : ch.getAsJsonObject().getAsJsonArray("names")) {
                        if (J.num(k.getAsJsonObject(), "KnowledgeID", -1) != id) continue;
                        JsonObject kp = J.copy(k.getAsJsonObject());
                        kp.add("__chapter", ch);
                        kp.add("__book", b);
                        return kp;
                    }
                }
            }
        }
        return null;
    }

    /** A knowledge point the caller may watch: free ones only, since nobody is VIP. */
    private static JsonObject playable(Req r, int id) {
        r.need();
        JsonObject kp = knowledge(r.s, id);
        if (kp == null) throw J.fail(201, "视频不存在");
        if (!kp.get("free").getAsBoolean()) throw J.fail(403, "该视频为会员专享，开通会员后观看");
        return kp;
    }

    /** VideoBean; Mezzanine.FileURL is a small generated file served by this server. */
    private static JsonObject video(Req r, JsonObject kp) {
        int id = J.num(kp, "KnowledgeID", 0);
        String vid = "vid-" + id, file = r.base + "file/video/" + vid + ".mp4", cover = r.base + "file/img/" + vid + ".png";
        double dur = Double.parseDouble(J.str(kp, "Duration", "60"));
        JsonObject ch = kp.getAsJsonObject("__chapter"), book = kp.getAsJsonObject("__book");
        return J.o("VideoMeta", J.o("CoverURL", cover, "Status", "Normal", "VideoId", vid, "Duration", dur,
                        "Title", J.str(kp, "Summary", ""), "PlayURL", file),
                "Mezzanine", J.o("PreprocessStatus", "UnPreprocess", "VideoId", vid, "Height", 360, "OutputType", "oss", "CRC64", "0",
                        "CreationTime", "2024-06-01T10:00:00Z", "Status", "Normal", "FileName", vid + ".mp4", "Duration", String.valueOf(dur),
                        "Width", 640, "Fps", "25", "Bitrate", "512", "FileURL", file, "Size", BackendServer.videoBytes(vid).length),
                "videoCode", "K" + id, "ChapterMenu", J.str(ch, "ChapterName", ""), "videoName", J.str(kp, "Summary", ""),
                "bookName", J.str(book, "BookName", ""), "chapterID", J.num(ch, "ChapterID", 0), "downloadImageUrl", cover,
                "RequestId", "req-" + vid, "PlayAuth", "STANDIN-PLAYAUTH-" + vid, "KnowledgeID", id, "videoUrl", file);
    }

    /** What the order costs: the chosen children's prices, the upgrade's price, or the whole plan's. */
    private static String amount(Req r, JsonObject plan) {
        if (r.num(0, "upgrade") == 1) {
            for (JsonElement e : plan.getAsJsonArray("Upgrade")) {
                if (J.num(e.getAsJsonObject(), "vn", -1) == r.num(0, "vn")) return money(Double.parseDouble(J.str(e.getAsJsonObject(), "price", "0")));
            }
            throw J.fail(201, "该版本暂不可升级");
        }
        if (r.str("vnchild").trim().isEmpty()) return J.str(plan, "Price", "");
        Set<String> chosen = new HashSet<>();
        for (JsonElement e : r.arr("vnchild")) chosen.add(e.getAsString());
        double sum = 0;
        for (JsonElement e : plan.getAsJsonArray("vnChilds")) {
            if (chosen.remove(J.str(e.getAsJsonObject(), "vnchild", ""))) sum += Double.parseDouble(J.str(e.getAsJsonObject(), "price", "0"));
        }
        if (!chosen.isEmpty()) throw J.fail(201, "所选课程不存在");
        return money(sum);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static JsonObject price(Store s, int vn) {
        for (JsonElement e : s.content.getAsJsonArray("prices")) if (J.num(e.getAsJsonObject(), "AppVer", -1) == vn) return e.getAsJsonObject();
        return null;
    }
}
