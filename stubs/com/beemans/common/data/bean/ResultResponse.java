// Stand-in for com.beemans.common (the maker's library), which no registry serves: a server answer {code, msg, data}.
package com.beemans.common.data.bean;

import androidx.annotation.Nullable;

public class ResultResponse {
    private final int code;
    private final String msg;
    /** JSON text of the answer's "data", or null */
    @Nullable
    private final String data;

    public ResultResponse(int code, String msg, @Nullable String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Nullable
    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "ResultResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
