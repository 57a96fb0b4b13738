package com.ixdevan.zszj.net;

/**
 * Endpoint addresses are instance fields read through getters, so Kotlin callers may write either
 * UrlUtils().x or UrlUtils().getX(). Every address except indexGoods is APIHTTP plus a path,
 * computed once at construction. Paths are sent exactly as written, including their differing
 * case and the index.php prefix on some.
 */
public class UrlUtils {
    /** Read from the system property zszj.apihttp, so a run can point the app at another server. */
    private final String APIHTTP = System.getProperty("zszj.apihttp", "https://api.app.example");

    /** 商品列表 **/
    private final String indexGoods = "https://goods.shop.example/Api/IndexApi/indexGoods";
    public String getIndexGoods() { return indexGoods; }

    /** 注册账号 **/
    private final String register = APIHTTP + "/api/UserApi/register";
    public String getRegister() { return register; }

    /** 登录 **/
    private final String login = APIHTTP + "/api/UserApi/login";
    public String getLogin() { return login; }

    /** 获取用户信息 **/
    private final String userInfo = APIHTTP + "/api/UserInfoApi/userInfo";
    public String getUserInfo() { return userInfo; }

    /** 发送验证码 **/
    private final String getMsgCode = APIHTTP + "/Api/PublicApi/smsCode";
    public String getGetMsgCode() { return getMsgCode; }

    /** 话费 充值列表 **/
    private final String rechargeList = APIHTTP + "/api/RechargeApi/rechargeList";
    public String getRechargeList() { return rechargeList; }

    /** 话费 充值接口 **/
    private final String rechargeOrder = APIHTTP + "/api/RechargeApi/rechargeOrder";
    public String getRechargeOrder() { return rechargeOrder; }

    /** 文章分类 **/
    private final String articleType = APIHTTP + "/api/LinkApi/articleType";
    public String getArticleType() { return articleType; }

    /** 获取文章 **/
    private final String articleList = APIHTTP + "/api/LinkApi/articleList";
    public String getArticleList() { return articleList; }

    /** 上传图片 **/
    private final String uploadImg = APIHTTP + "/api/UploadApi/uploadImg";
    public String getUploadImg() { return uploadImg; }

    /** 添加心得文章 **/
    private final String addUserArticle = APIHTTP + "/api/LinkApi/addUserArticle";
    public String getAddUserArticle() { return addUserArticle; }

    /** 添加链接 **/
    private final String addLink = APIHTTP + "/api/LinkApi/addLink";
    public String getAddLink() { return addLink; }

    /** 定位记录 **/
    private final String locationLog = APIHTTP + "/api/LinkApi/locationLog";
    public String getLocationLog() { return locationLog; }

    /** 通过 记录ID 定位 **/
    private final String locationResult = APIHTTP + "/api/LinkApi/locationResult";
    public String getLocationResult() { return locationResult; }

    /** 删除 定位记录 **/
    private final String delLocation = APIHTTP + "/api/LinkApi/delLocation";
    public String getDelLocation() { return delLocation; }

    /** 删除 定位结果 **/
    private final String locationResultDel = APIHTTP + "/api/LinkApi/del";
    public String getLocationResultDel() { return locationResultDel; }

    /** 教程 **/
    private final String course = APIHTTP + "/Home/article/course";
    public String getCourse() { return course; }

    /** 阿里 支付 **/
    private final String aliPayment = APIHTTP + "/api/Payment/payment";
    public String getAliPayment() { return aliPayment; }

    /** 视频 地址 **/
    private final String video = APIHTTP + "/Uploads/video/jiaocheng.mp4";
    public String getVideo() { return video; }

    /**
     * 获取 好友位置
     **/
    private final String getFriendLocation = APIHTTP + "/Api/Friends/getUserLocationList";
    public String getGetFriendLocation() { return getFriendLocation; }

    /**
     * 上传自己的位置
     **/
    private final String pushMyLocation = APIHTTP + "/Api/Map/addLongitudeLatitude";
    public String getPushMyLocation() { return pushMyLocation; }

    /**
     * 发起申请好友访问
     **/
    private final String applySeeAddress = APIHTTP + "/Api/Map/sendFriendsMessage";
    public String getApplySeeAddress() { return applySeeAddress; }

    /**
     * 获取 申请记录
     **/
    private final String getApplyList = APIHTTP + "/Api/Friends/getApplicationRecords";
    public String getGetApplyList() { return getApplyList; }

    /**
     * 获取 好友列表
     **/
    private final String getFriendList = APIHTTP + "/Api/Friends/getFriendsList";
    public String getGetFriendList() { return getFriendList; }

    /**
     * 是否同意
     **/
    private final String agreeOrRefuseApply = APIHTTP + "/Api/Map/agreeOperation";
    public String getAgreeOrRefuseApply() { return agreeOrRefuseApply; }

    /**
     * 修改用户信息
     **/
    private final String changeUserInfo = APIHTTP + "/Api/UserApi/perfectionUserData";
    public String getChangeUserInfo() { return changeUserInfo; }

    /**
     * 注销账户
     **/
    private final String destroyAccount = APIHTTP + "/Api/UserApi/cancellation";
    public String getDestroyAccount() { return destroyAccount; }

    /**
     * 添加意见反馈
     **/
    private final String addAdvice = APIHTTP + "/Api/UserApi/feedback";
    public String getAddAdvice() { return addAdvice; }

    /**
     * 判断是否绑定
     **/
    private final String checkIsRegister = APIHTTP + "/Api/UserApi/judgeIsThirdPartyLogin";
    public String getCheckIsRegister() { return checkIsRegister; }

    /**
     * 注册，登录 第三方 （微信）
     **/
    private final String wxRegister = APIHTTP + "/Api/UserApi/thirdPartyLogin";
    public String getWxRegister() { return wxRegister; }

    /**
     * 隐私规则
     **/
    private final String privacyRule = APIHTTP + "/index.php/Home/Law/privacy";
    public String getPrivacyRule() { return privacyRule; }

    /**
     * 用户协议
     **/
    private final String userRule = APIHTTP + "/index.php/Home/Law/user";
    public String getUserRule() { return userRule; }

    /**
     * 用途会员 支付宝
     **/
    private final String payByAli = APIHTTP + "/index.php/Api/Payment/payment";
    public String getPayByAli() { return payByAli; }

    /**
     * 会员 微信
     **/
    private final String payByWx = APIHTTP + "/index.php/Api/Payment/WxPay";
    public String getPayByWx() { return payByWx; }

    /**
     * 会员规则
     **/
    private final String memberPayRule = APIHTTP + "/index.php/Home/Law/payment";
    public String getMemberPayRule() { return memberPayRule; }

    /**
     * 根据时间查询用户位置
     **/
    private final String getHistoryRoute = APIHTTP + "/Api/Map/getAccordingTimeSelect";
    public String getGetHistoryRoute() { return getHistoryRoute; }

    /**
     * 检测版本
     **/
    private final String checkVersion = APIHTTP + "/Api/IndexApi/getVersion";
    public String getCheckVersion() { return checkVersion; }

    /**
     * 使用指导
     **/
    private final String useGide = APIHTTP + "/Api/IndexApi/useGuide";
    public String getUseGide() { return useGide; }

    /**
     * 分享
     **/
    private final String shareUrl = APIHTTP + "/Api/PublicApi/share";
    public String getShareUrl() { return shareUrl; }

    /**
     * 获取申请数量
     **/
    private final String getApplyCount = APIHTTP + "/Api/Map/getCount";
    public String getGetApplyCount() { return getApplyCount; }
}
