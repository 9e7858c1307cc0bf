package com.components;

/**
 * 令牌过期异常
 */
public class TokenExpiredException extends RuntimeException {

}
