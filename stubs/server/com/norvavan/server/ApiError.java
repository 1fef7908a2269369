// Stand-in for the app's backend, which can't be had: an error answer {code, msg}, and the codes used.
package com.norvavan.server;

/** Thrown by a handler to answer with a non-success code; the message is shown to the user as is. */
final class ApiError extends RuntimeException {
    static final int OK = 10000;
    /** The app's only "not logged in" code (api.md 1.3). */
    static final int TOKEN_INVALID = 14014;
    /** WeChat openId not bound to an account: the app opens the register screen (api.md 3.1). */
    static final int WECHAT_UNBOUND = 20020;
    // Codes below are not read by the app (it toasts msg); the values are this stand-in's choice.
    static final int BAD_PARAM = 20001;
    static final int SMS_CODE_WRONG = 20010;
    static final int PHONE_REGISTERED = 20011;
    static final int PHONE_UNKNOWN = 20012;
    static final int PASSWORD_WRONG = 20013;
    static final int OPENID_TAKEN = 20014;
    static final int NO_SUCH_API = 40400;
    static final int SERVER_ERROR = 50000;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    static ApiError tokenInvalid() {
        return new ApiError(TOKEN_INVALID, "Login has expired, please log in again");
    }
}
