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
     * A null environment falls into the last branch, like DEVELOPMENT.
     */
    public static String getBaseUrl() {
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
    
}
