// Stand-in for Huawei HMS push's RemoteMessage (HMS is not available here): holds a message's id and data payload.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle bundle;

    /** Reads "message_id" and "data" (the payload string) from the bundle. */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }

    public String getData() {
        return bundle.getString("data");
    }
}
