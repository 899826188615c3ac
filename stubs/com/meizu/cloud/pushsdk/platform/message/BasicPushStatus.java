// Stand-in for Meizu push's BasicPushStatus (Meizu push is not available here): the code and message every status result carries.
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code='" + code + "', message='" + message + "'}";
    }
}
