package com.velranix.yytx.common;

/**
 * 网络请求错误，由onDataError传递
 */
public class HttpError {
}
