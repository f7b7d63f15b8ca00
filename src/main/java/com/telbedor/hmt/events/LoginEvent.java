/*
 * Immutable event carrying a single flag, built once and read by whoever receives the login or
 * logout notice.
 */
package com.telbedor.hmt.events;

/**
 * 登录/退出登录事件(EventBus)
 */
public class LoginEvent {

    private final boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    /**
     * true: 登录成功; false: 退出登录
     */
    public boolean isLogin() {
        return login;
    }
}
