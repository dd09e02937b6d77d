// Stand-in for the customer-service SDK: picks images to send.
package com.qiyukf.uikit.session.helper;

public class SendImageHelper {
    /** Receives the picked image. */
    public interface Callback {
    }
}
