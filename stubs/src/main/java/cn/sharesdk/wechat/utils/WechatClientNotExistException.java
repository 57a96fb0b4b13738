// Stand-in for ShareSDK (cn.sharesdk.wechat.utils.WechatClientNotExistException): no WeChat client installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
