// Stand-in for the app's backend, which can't be had: app messages (/user/message/app/*).
package com.norvavan.server;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App messages (api.md #67-70; no caller in the app yet): announcements from the operator, in
 * categories by `type` (1 system, 3 activity, as MessageCenter.messageType numbers them), sent to
 * every account or to one. Each account has its own read and deleted state. No endpoint creates
 * them: {@link #announce} is called by other areas (a published app version). Message ids (the
 * `uids` of read/delete) are numbers as strings; `type` 0 or absent means every category.
 * Names and titles follow `languageType` ("zh" Chinese, else English).
 */
final class AppMessages {
    static final int SYSTEM = 1;
    static final int ACTIVITY = 3;

    private record Category(int type, String name, String enName, String iconPath, Color color) {
    }

    private static final List<Category> CATEGORIES = List.of(
            new Category(SYSTEM, "系统消息", "System messages", "/file/static/icon/message_system.png", new Color(0x2F80ED)),
            new Category(ACTIVITY, "活动消息", "Activities", "/file/static/icon/message_activity.png", new Color(0xF2994A)));

    private static final class Message {
        String uid;
        int type;
        String title;
        String enTitle;
        String content;
        long createTime;
        /** Null = every account. */
        String userId;
    }

    /** In creation order. */
    private final List<Message> messages = new ArrayList<>();
    /** "userId/uid". */
    private final Set<String> read = new HashSet<>();
    private final Set<String> deleted = new HashSet<>();
    private int nextId = 1;
    private BackendServer server;

    void register(BackendServer server) {
        this.server = server;
        for (Category category : CATEGORIES) {
            server.serve(category.iconPath(), "image/png", StaticContent.png(96, 96, category.color()));
        }
        server.authed("/user/message/app/list", this::list);
        server.authed("/user/message/app/read", this::markRead);
        server.authed("/user/message/app/delete", this::delete);
        server.authed("/user/message/app/category/list", this::categories);
    }

    /** A new message of a category to one account (userId) or, with null, to every account. */
    void announce(int type, String title, String enTitle, String content, String userId) {
        Message message = new Message();
        message.uid = String.valueOf(nextId++);
        message.type = type;
        message.title = title;
        message.enTitle = enTitle;
        message.content = content;
        message.createTime = System.currentTimeMillis();
        message.userId = userId;
        messages.add(message);
        // 1/1 app message (SysAppMessage) to the account, or to every phone.
        server.push(userId, null, enTitle, 1, 1, Map.of("uid", message.uid, "type", type));
    }

    /** /user/message/app/list: pageNum (0-based), pageSize, type; List&lt;Message&gt; newest first. */
    private Object list(Call call) {
        User user = call.user();
        int pageNum = nonNegative(call, "pageNum", 0);
        int pageSize = nonNegative(call, "pageSize", 20);
        List<Message> visible = visible(user, typeFilter(call));
        List<Map<String, Object>> page = new ArrayList<>();
        for (long i = (long) pageNum * pageSize; i < visible.size() && page.size() < pageSize; i++) {
            page.add(toJson(visible.get((int) i), user, call));
        }
        return page;
    }

    /** /user/message/app/read: uids (comma list); empty = every message of `type`. */
    private Object markRead(Call call) {
        User user = call.user();
        for (Message message : selected(call, user, false)) {
            read.add(user.userId + "/" + message.uid);
        }
        return null;
    }

    /** /user/message/app/delete: uids (comma list, required); ids not the caller's are skipped. */
    private Object delete(Call call) {
        User user = call.user();
        for (Message message : selected(call, user, true)) {
            deleted.add(user.userId + "/" + message.uid);
        }
        return null;
    }

    /**
     * /user/message/app/category/list: type (absent or 0 = all), unreadCountEnable,
     * firstDataEnable (both default true). List&lt;MessageCategory&gt;.
     */
    private Object categories(Call call) {
        User user = call.user();
        int type = typeFilter(call);
        boolean withUnread = !"false".equals(call.opt("unreadCountEnable"));
        boolean withLatest = !"false".equals(call.opt("firstDataEnable"));
        boolean zh = "zh".equals(call.opt("languageType"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Category category : CATEGORIES) {
            if (type != 0 && type != category.type()) {
                continue;
            }
            List<Message> inCategory = visible(user, category.type());
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", category.type());
            json.put("iconUrl", Uploads.url(server, call, category.iconPath()));
            json.put("name", zh ? category.name() : category.enName());
            json.put("unreadCount", withUnread ? inCategory.stream().filter(m -> !isRead(user, m)).count() : 0);
            json.put("latestMessage", withLatest && !inCategory.isEmpty() ? toJson(inCategory.get(0), user, call) : null);
            result.add(json);
        }
        return result;
    }

    /** Messages the caller can see, of a type (0 = all), newest first. */
    private List<Message> visible(User user, int type) {
        List<Message> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if ((message.userId == null || message.userId.equals(user.userId))
                    && !deleted.contains(user.userId + "/" + message.uid)
                    && (type == 0 || message.type == type)) {
                result.add(message);
            }
        }
        return result;
    }

    private List<Message> selected(Call call, User user, boolean idsRequired) {
        String uids = idsRequired ? call.req("uids") : call.opt("uids");
        List<Message> visible = visible(user, uids == null || uids.isBlank() ? typeFilter(call) : 0);
        if (uids == null || uids.isBlank()) {
            return visible;
        }
        Set<String> wanted = new HashSet<>();
        for (String uid : uids.split(",")) {
            wanted.add(uid.trim());
        }
        visible.removeIf(m -> !wanted.contains(m.uid));
        return visible;
    }

    private boolean isRead(User user, Message message) {
        return read.contains(user.userId + "/" + message.uid);
    }

    private Map<String, Object> toJson(Message message, User user, Call call) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", message.uid);
        json.put("type", message.type);
        json.put("title", "zh".equals(call.opt("languageType")) ? message.title : message.enTitle);
        json.put("content", message.content);
        json.put("isRead", isRead(user, message) ? 1 : 0);
        json.put("createTime", message.createTime);
        return json;
    }

    private static int typeFilter(Call call) {
        Integer type = call.optInt("type");
        return type == null ? 0 : type;
    }

    private static int nonNegative(Call call, String key, int absent) {
        Integer value = call.optInt(key);
        if (value != null && value < 0) {
            throw new ApiError(ApiError.BAD_PARAM, "Negative " + key);
        }
        return value == null ? absent : value;
    }
}
