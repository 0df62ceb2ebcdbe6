/*
 * All requests share one static AsyncHttpClient. postByForm hands the url, form params and handler
 * to its post, which returns at once and reports the outcome to the handler later.
 */
package com.velranix.yytx.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 网络请求：所有请求共用一个异步客户端
 */
public class HttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 以表单方式POST
     */
    public static void postByForm(String url, RequestParams params, ResponseHandlerInterface handler) {
        client.post(url, params, handler);
    }
}
