/*
 * Generic server reply with an error code, a raw Gson JsonElement payload left for the caller to
 * map, optional error text and account fields.
 */
package com.quavario.hongniang.model;

import com.google.gson.JsonElement;

public class Response {
    public static final int STATUS_OK = 0;

    public int errorCode = -1;
    public String currentTimestamp;
    public JsonElement payload;
    public ErrorMessage errorInfo;
    public int accType;
    public int accStatus;
    public int userId;
    public int accRole;
    public int cityCode;

    /**
     * True only when errorInfo and its errorDesc are both non-null and errorDesc is not empty.
     */
    public boolean hasErrorDesc() {
        return errorInfo != null && errorInfo.errorDesc != null && !errorInfo.errorDesc.equals("");
    }

    public static class ErrorMessage {
        public String errorDesc;
        public String errorTitle;
    }
}
