/*
 * Logged-in user as LoginActivity fills it from the login reply: session id, phone and head image.
 */
package com.velranix.yytx.models;

/**
 * 登录用户
 */
public class User {
    public String sessionid;
    public String phone;
    public String head_image;
}
