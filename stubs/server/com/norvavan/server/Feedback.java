// Stand-in for the app's backend, which can't be had: help and feedback (/user/commonProblem, /user/*Feedback*).
package com.norvavan.server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Help and feedback (api.md 3.10). The common problems are a built-in list whose answers are
 * pages served here (/file/static/faq/N.html, English /file/static/faq/N_en.html). Feedback is
 * kept per account with its uploaded images (served like other uploads) and an empty reply until
 * the support staff answer ({@link #reply}). Feedback ids are numbers as strings.
 */
final class Feedback {
    /** Code for a feedback id that is unknown or someone else's (stand-in's choice; the app toasts msg). */
    static final int NO_SUCH_FEEDBACK = 20030;
    private static final int MAX_IMAGES = 4;

    private record Problem(String title, String enTitle, String answer, String enAnswer, LocalDate created) {
    }

    private static final List<Problem> PROBLEMS = List.of(
            new Problem("如何添加门锁？", "How do I add a lock?",
                    "在首页点击“+”，按提示在门锁旁完成蓝牙配对，添加者即成为门锁的管理员。",
                    "Tap + on the home screen and follow the steps next to the lock; whoever adds it becomes its owner.",
                    LocalDate.of(2019, 3, 1)),
            new Problem("手机开锁失败怎么办？", "Unlocking with the phone fails. What can I do?",
                    "请确认手机蓝牙已打开、手机靠近门锁，并且管理员已允许您用手机开锁。",
                    "Check that Bluetooth is on, that the phone is near the lock and that the owner allows you to unlock by phone.",
                    LocalDate.of(2019, 3, 1)),
            new Problem("如何添加指纹和门卡？", "How do I add fingerprints and cards?",
                    "进入门锁的用户管理，选择用户后点击“添加指纹”或“添加门卡”，按提示在门锁上操作。",
                    "Open the lock's user management, choose a user, tap Add fingerprint or Add card and follow the steps at the lock.",
                    LocalDate.of(2019, 4, 15)),
            new Problem("临时密码如何使用？", "How do temporary passwords work?",
                    "在门锁详情中获取临时密码并发送给访客，每个临时密码只能使用一次。",
                    "Get a temporary password in the lock's details and send it to your visitor; each one opens the lock once.",
                    LocalDate.of(2019, 5, 20)),
            new Problem("门锁电量低怎么办？", "The lock's battery is low. What should I do?",
                    "请尽快更换电池；电量耗尽时可使用应急电源接口或机械钥匙开门。",
                    "Replace the batteries soon; if they run out, use the emergency power port or the mechanical key.",
                    LocalDate.of(2019, 6, 10)));

    private static final class Entry {
        String fid;
        String userId;
        String content;
        String phone;
        String email;
        int questionType;
        long createTime;
        final List<String> imagePaths = new ArrayList<>();
        String reply = "";
        long replyTime;
    }

    /** In creation order. */
    private final List<Entry> entries = new ArrayList<>();
    private int nextId = 1;
    private BackendServer server;

    void register(BackendServer server) {
        this.server = server;
        for (int i = 0; i < PROBLEMS.size(); i++) {
            Problem problem = PROBLEMS.get(i);
            server.serve(faqPath(i, false), StaticContent.HTML, StaticContent.page(problem.title(), "<p>" + problem.answer() + "</p>"));
            server.serve(faqPath(i, true), StaticContent.HTML, StaticContent.page(problem.enTitle(), "<p>" + problem.enAnswer() + "</p>"));
        }
        server.open("/user/commonProblem", this::commonProblems);
        server.authed("/user/uploadUserFeedback", this::upload);
        server.authed("/user/getUserFeedbackList", this::list);
        server.authed("/user/getUserFeedbackItem", this::item);
    }

    /**
     * The support staff's answer to the newest unanswered feedback of this account; returns its fId.
     * @throws IllegalArgumentException when the account has none
     */
    String reply(User user, String reply) {
        if (reply == null || reply.isBlank()) {
            throw new IllegalArgumentException("empty reply");
        }
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry entry = entries.get(i);
            if (user != null && entry.userId.equals(user.userId) && entry.reply.isEmpty()) {
                entry.reply = reply;
                entry.replyTime = System.currentTimeMillis();
                return entry.fid;
            }
        }
        throw new IllegalArgumentException("no unanswered feedback from " + (user == null ? "an unknown account" : user.phone));
    }

    /** /user/commonProblem: keyWord (absent or empty = all) matched in either title. List&lt;CommonProblemList&gt;. */
    private Object commonProblems(Call call) {
        String keyWord = call.opt("keyWord");
        String wanted = keyWord == null ? "" : keyWord.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = 0; i < PROBLEMS.size(); i++) {
            Problem problem = PROBLEMS.get(i);
            if (!problem.title().toLowerCase(Locale.ROOT).contains(wanted)
                    && !problem.enTitle().toLowerCase(Locale.ROOT).contains(wanted)) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("title", problem.title());
            json.put("enTitle", problem.enTitle());
            json.put("link", Uploads.url(server, call, faqPath(i, false)));
            json.put("enLink", Uploads.url(server, call, faqPath(i, true)));
            json.put("createTime", problem.created().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            result.add(json);
        }
        return result;
    }

    /** /user/uploadUserFeedback: content, phone, email, questionType (0 problem, 1 advice), images imageName x0..4. */
    private Object upload(Call call) {
        User user = call.user();
        String content = call.req("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "Please describe the problem");
        }
        Integer questionType = call.optInt("questionType");
        if (questionType == null || (questionType != 0 && questionType != 1)) {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown questionType: " + call.opt("questionType"));
        }
        List<Call.Upload> images = call.files.getOrDefault("imageName", List.of());
        if (images.size() > MAX_IMAGES) {
            throw new ApiError(ApiError.BAD_PARAM, "At most " + MAX_IMAGES + " pictures can be attached");
        }
        for (Call.Upload image : images) {
            if (image.bytes().length == 0) {
                throw new ApiError(ApiError.BAD_PARAM, "The picture " + image.fileName() + " is empty");
            }
        }
        Entry entry = new Entry();
        for (Call.Upload image : images) {
            entry.imagePaths.add(Uploads.keep(server, image));
        }
        entry.fid = String.valueOf(nextId++);
        entry.userId = user.userId;
        entry.content = content;
        entry.phone = call.opt("phone");
        entry.email = call.opt("email");
        entry.questionType = questionType;
        entry.createTime = System.currentTimeMillis();
        entries.add(entry);
        return null;
    }

    /** /user/getUserFeedbackList: pageNum (0-based), pageSize. The caller's List&lt;MineProblemList&gt;, newest first. */
    private Object list(Call call) {
        User user = call.user();
        Integer pageNum = call.optInt("pageNum");
        Integer pageSize = call.optInt("pageSize");
        int from = pageNum == null ? 0 : pageNum;
        int size = pageSize == null ? 50 : pageSize;
        if (from < 0 || size < 0) {
            throw new ApiError(ApiError.BAD_PARAM, "Negative pageNum or pageSize");
        }
        List<Entry> own = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).userId.equals(user.userId)) {
                own.add(entries.get(i));
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (long i = (long) from * size; i < own.size() && page.size() < size; i++) {
            Entry entry = own.get((int) i);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("fid", entry.fid);
            json.put("content", entry.content);
            json.put("createTime", entry.createTime);
            page.add(json);
        }
        return page;
    }

    /** /user/getUserFeedbackItem: fId. The caller's UserFeedbackItem with the reply ("" = none yet). */
    private Object item(Call call) {
        User user = call.user();
        String fid = call.req("fId").trim();
        for (Entry entry : entries) {
            if (entry.fid.equals(fid) && entry.userId.equals(user.userId)) {
                List<String> urls = new ArrayList<>();
                for (String path : entry.imagePaths) {
                    urls.add(Uploads.url(server, call, path));
                }
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("content", entry.content);
                json.put("createTime", entry.createTime);
                json.put("reply", entry.reply);
                json.put("replyTime", entry.replyTime);
                json.put("imageUrlList", urls);
                return json;
            }
        }
        throw new ApiError(NO_SUCH_FEEDBACK, "This feedback does not exist");
    }

    private static String faqPath(int index, boolean english) {
        return "/file/static/faq/" + (index + 1) + (english ? "_en" : "") + ".html";
    }
}
