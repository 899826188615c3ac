/*
 * Holds the WeChat app id and secret, plus an event string named for closing the login page.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

/**
 * 微信常量
 */
public class WxConstants {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";


    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";



    public class LoginPageEvent {
        public static final String CLOSE_LOGIN_PAGE = "closeloginpage";
    }
}
