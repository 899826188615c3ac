package com.torrera.nightmare.FastPublicOpinion.http;

/**
 * 环境配置相关的常量
 */
public final class Config {

    public static final String TEST_URL = "https://test.v2.opinion.example/api/";

    public static final String DEVELOPMENT_URL = "";

    public static final String DEMONSTRATION_URL = "";

    public static final String PRODUCTION_URL = "https://api.v2.opinion.example/";

    public static final String PRODUCTION_EVENT_DETAIL_URL = "https://api.v2.opinion.example/event/eventDetails.html";

    public static final String TEST_EVENT_DETAIL_URL = "https://test.v2.opinion.example/web/event/eventDetails.html";

    public enum Environment {
        DEVELOPMENT, TEST, DEMONSTRATION, PRODUCTION
    }

    /**
     * Read once by ApiService.BASE_URL when that interface initializes, so set it before first
     * use.
     */
    public static Environment environment = Environment.PRODUCTION;

    /**
     * System property naming the server every address of the app goes to, e.g.
     * "http://127.0.0.1:18080/" (ending in '/'). When it is not set the fixed addresses below are
     * used.
     */
    public static final String SERVER_PROPERTY = "fpo.server";

    /**
     * A null environment falls into the last branch, like DEVELOPMENT.
     */
    public static String getBaseUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            return server;
        }
        if (environment == Environment.TEST) {
            return TEST_URL;
        } else if (environment == Environment.DEMONSTRATION) {
            return DEMONSTRATION_URL;
        } else if (environment == Environment.PRODUCTION) {
            return PRODUCTION_URL;
        } else {
            return DEVELOPMENT_URL;
        }
    }
    
    /**
     * Returns a fixed address of another host (such as the WeChat ones) with its scheme, host and
     * port replaced by the server of SERVER_PROPERTY when that is set; otherwise unchanged.
     */
    public static String resolve(String fixedUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return fixedUrl;
        }
        int pathStart = fixedUrl.indexOf('/', fixedUrl.indexOf("://") + 3);
        return server + (pathStart < 0 ? "" : fixedUrl.substring(pathStart + 1));
    }
}
