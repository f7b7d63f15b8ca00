/*
 * Status codes that ResponseTransformer compares against the code field of each BaseResp.
 */
package com.telbedor.hmt.net;

public class NetContans {

    public static int SUCCESS = 200;


    public static int TOKEN_EXPRIED = -1;

    public static int NOT_REAL = -100;

    /***新版本*/
    public static int NEW_VERSION = 1002;

}
