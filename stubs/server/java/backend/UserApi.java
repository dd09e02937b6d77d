// Stand-in for the app's own backend, which can't be had: accounts, sessions, profile, avatar, referral, logs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** A1-A9 (login, guest login, profile, avatar), registration and exam-app choice, H8/H10, A3/I1 logs. */
final class UserApi {
    private UserApi() {
    }

    static void register(Map<String, BackendServer.Api> m) {
        m.put("requestIsRegister", r -> {
            String phone = phone(r);
            if (!phone.matches("1\\d{10}")) throw J.fail(400, "请填写正确手机号");
            if (r.s.byPhone(phone) == null) throw J.fail(201, "该账号未注册");
            return J.ok(null, "已注册");
        });
        m.put("requestLogin", r -> {
            String phone = phone(r);
            if (!phone.matches("1\\d{10}")) throw J.fail(400, "请填写正确手机号");
            Store.User u = r.s.byPhone(phone);
            if (u == null) throw J.fail(201, "该账号未注册");
            if (!u.pass.equalsIgnoreCase(pass(r))) throw J.fail(201, "密码错误");
            return J.ok(info(r.s, u, r.s.login(u)), "登录成功");
        });
        m.put("register", r -> {
            String phone = phone(r), pass = pass(r);
            if (!phone.matches("1\\d{10}")) throw J.fail(400, "请填写正确手机号");
            if (pass.isEmpty()) throw J.fail(201, "请输入密码");
            if (r.s.byPhone(phone) != null) throw J.fail(201, "该手机号已注册");
            Store.User u = r.s.newUser(phone, pass, r.has("NickName") ? r.str("NickName") : "用户" + phone.substring(7));
            String code = r.str("inviteCode", "invitationCode", "code").trim();
            for (Store.User x : r.s.users.values()) if (!code.isEmpty() && code.equalsIgnoreCase(code(x))) u.invitedBy = x.id;
            return J.ok(info(r.s, u, r.s.login(u)), "注册成功");
        });
        m.put("touristLogin", r -> {
            String serial = r.str("phoneSerial").trim();
            if (serial.isEmpty()) serial = "unknown-device";
            Store.User u = null;
            for (Store.User x : r.s.users.values()) if (x.guest && serial.equals(x.serial)) u = x;
            if (u == null) {
                u = r.s.newUser("", "", "游客");
                u.nick = "游客" + u.id;
                u.guest = true;
                u.serial = serial;
                u.hasApp = true;
            }
            return J.ok(info(r.s, u, r.s.login(u)));
        });
        m.put("getAppList", r -> {
            JsonArray list = new JsonArray();
            list.add(appJson(r.s, true));
            return J.ok(list);
        });
        m.put("setUserApp", r -> {
            Store.User u = r.need();
            String e = r.str("appEName").trim();
            if (r.num(-1, "appID") != r.s.appId && !e.equalsIgnoreCase(r.s.appEName)) throw J.fail(201, "该考试类型不存在");
            u.hasApp = true;
            return J.ok(info(r.s, u, r.str("guid").isEmpty() ? r.s.login(u) : r.str("guid")));
        });
        m.put("collectionLogin", r -> log(r, "login"));
        m.put("setBuried", r -> log(r, "buried"));
        m.put("getPersonalInfo", r -> J.ok(J.o("PersonalInfo", profile(r, r.need()))));
        m.put("setPersonalInfo", UserApi::setProfile);
        m.put("setHead", r -> {
            Store.User u = r.need();
            u.headId = r.num(u.headId, "headId", "headID", "UserHeadID");
            return J.ok(J.o("code", 200, "UserHeadID", u.headId), "上传成功");
        });
        m.put("uploadAvatar", r -> {
            Store.User u = r.need();
            byte[] img = r.file;
            if (img == null) {
                String b64 = r.str("image", "file", "avatar", "img", "base64", "data");
                img = b64.isEmpty() ? null : BackendServer.base64(b64);
                r.fileType = "image/jpeg";
            }
            if (img == null || img.length == 0) throw J.fail(201, "未收到图片");
            u.avatar = img;
            u.avatarType = r.fileType == null ? "image/jpeg" : r.fileType;
            u.avatarVersion++;
            String url = avatarUrl(r, u);
            return J.ok(J.o("url", url, "AvatarUrl", url, "avatarUrl", url, "size", img.length), "上传成功");
        });
        m.put("downloadAvatar", r -> {
            Store.User u = r.need();
            if (u.avatar == null) throw J.fail(404, "未上传头像");
            return new BackendServer.Raw(u.avatar, u.avatarType, 200);
        });
        m.put("invitationCode", r -> J.ok(code(r.need())));
        m.put("userBonus", r -> {
            Store.User u = r.need();
            int reg = 0;
            for (Store.User x : r.s.users.values()) if (x.invitedBy == u.id) reg++;
            // Orders are never paid here, so invitees never count as buyers and no bonus accrues.
            return J.ok(J.o("regCount", reg, "buyCount", 0, "bunus", 0.0, "inviteCode", code(u)));
        });
    }

    static String phone(Req r) {
        return r.str("userName", "userID", "phone", "telePhone", "userPhone", "mobile").trim();
    }

    static String pass(Req r) {
        return r.str("userPass", "password", "pwd", "userPsd", "passWord").trim();
    }

    static String code(Store.User u) {
        if (u.inviteCode == null) u.inviteCode = "YK" + Integer.toString(u.id * 7 + 100000, 36).toUpperCase();
        return u.inviteCode;
    }

    static JsonObject appJson(Store s, boolean bothCasings) {
        JsonObject a = J.copy(s.app.getAsJsonObject("app"));
        if (bothCasings) {
            for (Map.Entry<String, JsonElement> e : a.deepCopy().entrySet()) {
                a.add(Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue());
            }
        }
        return a;
    }

    /** UserLoginInfo. The app keys are left out while the user has chosen no exam app (login then opens the chooser). */
    static JsonObject info(Store s, Store.User u, String guid) {
        String pop = "false";
        if (u.eventEndTime != null && !u.popNoticed) {
            pop = "true";
            u.popNoticed = true;
        }
        JsonObject o = J.o("userID", u.id, "guid", guid, "userPhone", u.phone, "NickName", u.nick, "studyDayCount", u.days.size(),
                "isVip", false, "vip", false, "goApp", "", "PopNotice", pop, "traveler", u.guest, "UserHeadID", u.headId);
        if (u.hasApp) for (Map.Entry<String, JsonElement> e : appJson(s, false).entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static String avatarUrl(Req r, Store.User u) {
        return r.base + "avatar/" + u.id + "?v=" + u.avatarVersion;
    }

    static JsonObject profile(Req r, Store.User u) {
        JsonObject p = J.copy(u.profile);
        p.addProperty("UserID", u.id);
        p.addProperty("UserHeadID", u.headId);
        p.addProperty("NickName", u.nick);
        p.addProperty("UserPhone", u.phone);
        if (u.avatar != null) {
            p.addProperty("AvatarUrl", avatarUrl(r, u));
            p.addProperty("avatarUrl", avatarUrl(r, u));
        }
        return p;
    }

    private static Object setProfile(Req r) {
        Store.User u = r.need();
        for (String k : new String[]{"RealName", "GraduatedSchool", "Profession", "Address", "QQ"}) {
            if (r.has(k)) u.profile.addProperty(k, r.str(k));
        }
        for (String k : new String[]{"Sex", "Stage", "EducationalBackground"}) {
            if (r.has(k)) u.profile.addProperty(k, r.num(0, k));
        }
        if (r.has("NickName") && !r.str("NickName").trim().isEmpty()) u.nick = r.str("NickName").trim();
        if (r.has("WillPartTime")) {
            String w = r.str("WillPartTime").trim();
            u.profile.addProperty("WillPartTime", w.equals("true") || w.equals("1") || w.equals("是") ? 1 : 0);
        }
        if (r.has("Birthday")) u.profile.addProperty("Birthday", date(r.str("Birthday")));
        if (r.has("GraduatedTime")) u.profile.addProperty("GraduatedTime", date(r.str("GraduatedTime")));
        return J.ok(J.o("PersonalInfo", profile(r, u)), "保存成功");
    }

    /** Any date text (Gson's default Date format, ISO, plain dates, epoch millis) as yyyy-MM-ddTHH:mm:ss. */
    static String date(String s) {
        String t = s.trim();
        if (t.matches("\\d{10,13}")) return J.fmt(new Date(t.length() == 10 ? Long.parseLong(t) * 1000 : Long.parseLong(t)));
        String[] fmts = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日",
                "MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a", "MMM d, yyyy HH:mm:ss", "EEE MMM dd HH:mm:ss zzz yyyy",
                "yyyy年M月d日 ah:mm:ss", "yyyy-MM"};
        for (Locale loc : new Locale[]{Locale.US, Locale.CHINA}) {
            for (String f : fmts) {
                SimpleDateFormat df = new SimpleDateFormat(f, loc);
                df.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                Date d = df.parse(t.replace('\u202f', ' '), pos);
                if (d != null && pos.getIndex() > 0) return J.fmt(d);
            }
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})\\D{1,2}(\\d{1,2})\\D{1,2}(\\d{1,2})").matcher(t);
        return m.find() ? String.format("%s-%02d-%02dT00:00:00", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : t;
    }

    private static Object log(Req r, String kind) {
        r.s.log(kind, r);
        return J.ok(null, "记录成功");
    }
}
