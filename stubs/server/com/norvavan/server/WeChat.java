// Stand-in for the app's backend, which can't be had: binding a WeChat account to the caller's account.
package com.norvavan.server;

/**
 * WeChat binding (api.md #8, #9). Despite its name /user/checkWeChartBinding binds: the openId
 * replaces the caller's previous one unless another account holds it. /user/cancelWeChat clears
 * it, after which a WeChat login with that openId answers 20020 (Accounts). The userId sent must be
 * the caller's own.
 */
final class WeChat {
    /** userId names another account than the token's (stand-in's choice; the app toasts msg). */
    static final int NOT_YOUR_ACCOUNT = 20031;

    private final Accounts accounts;

    WeChat(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(BackendServer server) {
        server.authed("/user/checkWeChartBinding", this::bind);
        server.authed("/user/cancelWeChat", this::cancel);
    }

    /** /user/checkWeChartBinding: userId, openId. */
    private Object bind(Call call) {
        User user = caller(call);
        String openId = call.req("openId");
        User owner = accounts.userByOpenId(openId);
        if (owner != null && owner != user) {
            throw new ApiError(ApiError.OPENID_TAKEN, "This WeChat account is bound to another user");
        }
        user.openId = openId;
        return null;
    }

    /** /user/cancelWeChat: userId. */
    private Object cancel(Call call) {
        caller(call).openId = null;
        return null;
    }

    private static User caller(Call call) {
        User user = call.user();
        if (!user.userId.equals(call.req("userId"))) {
            throw new ApiError(NOT_YOUR_ACCOUNT, "You can only change your own account");
        }
        return user;
    }
}
