/*
 * Integer status codes for responses, from 200 for success to 500 for errors.
 */
package cn.obdevik.common.vo;

/**
 * 响应状态码协议
 */
public interface StateCodeConst {

    Integer SUCCESS = 200;
    Integer MESSAGE = 201;
    Integer ENCRYPT = 202;

    Integer LOGIN_ERROR = 401;
    Integer AUTH_ERROR = 400;
    Integer NOT_FOUND = 404;
    Integer ERROR = 500;
}
