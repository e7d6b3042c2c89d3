package com.gallaria.userapp.retrofit.api_response.client_support;

import com.google.gson.annotations.SerializedName;

/**
 * A Java bean because callers read it both ways: t.status and t.getStatus().
 */
public class ClientSupportResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
