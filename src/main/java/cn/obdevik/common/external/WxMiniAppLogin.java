package cn.obdevik.common.external;

/**
 * 封装调用微信获取openID
 */
public interface WxMiniAppLogin {
    /**
     * 获取当前微信用户的openID
     * @param appId 微信小程序的App ID
     * @param code 微信登陆凭证code
     * @return openId
     * @throws Exception
     */
    String getOpenId(String appId, String code) throws Exception;
}
