/*
 * Bundles the login credentials with the device and push identifiers; the constructor fixes all
 * four, and nothing afterwards reads or changes them.
 */
package com.telbedor.hmt.bean.req;

/**
 * Login request. deviceId and pushId may be null.
 */
public class LoginReq {

    private String username;

    private String password;

    private String deviceId;

    private String pushId;

    public LoginReq(String username, String password, String deviceId, String pushId) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        this.pushId = pushId;
    }
}
