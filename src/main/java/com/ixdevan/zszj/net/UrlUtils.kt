package com.ixdevan.zszj.net

/**
 * Endpoint addresses are instance properties, so reassigning a var changes only that instance.
 * Every address except indexGoods is APIHTTP plus a path, computed once at construction. Paths are
 * sent exactly as written, including their differing case and the index.php prefix on some.
 */
class UrlUtils {
    val APIHTTP = "https://api.app.example"

    /** 商品列表 **/
    val indexGoods = "https://goods.shop.example/Api/IndexApi/indexGoods"

    /** 注册账号 **/
    var register = APIHTTP + "/api/UserApi/register"

    /** 登录 **/
    var login = APIHTTP + "/api/UserApi/login"

    /** 获取用户信息 **/
    var userInfo = APIHTTP + "/api/UserInfoApi/userInfo"

    /** 发送验证码 **/
    var getMsgCode = APIHTTP + "/Api/PublicApi/smsCode"

    /** 话费 充值列表 **/
    var rechargeList = APIHTTP + "/api/RechargeApi/rechargeList"

    /** 话费 充值接口 **/
    var rechargeOrder = APIHTTP + "/api/RechargeApi/rechargeOrder"

    /** 文章分类 **/
    var articleType = APIHTTP + "/api/LinkApi/articleType"

    /** 获取文章 **/
    var articleList = APIHTTP + "/api/LinkApi/articleList"

    /** 上传图片 **/
    var uploadImg = APIHTTP + "/api/UploadApi/uploadImg"

    /** 添加心得文章 **/
    var addUserArticle = APIHTTP + "/api/LinkApi/addUserArticle"

    /** 添加链接 **/
    var addLink = APIHTTP + "/api/LinkApi/addLink"

    /** 定位记录 **/
    var locationLog = APIHTTP + "/api/LinkApi/locationLog"

    /** 通过 记录ID 定位 **/
    var locationResult = APIHTTP + "/api/LinkApi/locationResult"

    /** 删除 定位记录 **/
    var delLocation = APIHTTP + "/api/LinkApi/delLocation"

    /** 删除 定位结果 **/
    var locationResultDel = APIHTTP + "/api/LinkApi/del"

    /** 教程 **/
    var course = APIHTTP + "/Home/article/course"

    /** 阿里 支付 **/
    var aliPayment = APIHTTP + "/api/Payment/payment"

    /** 视频 地址 **/
    var video = APIHTTP + "/Uploads/video/jiaocheng.mp4"

    /**
     * 获取 好友位置
     **/
    var getFriendLocation = APIHTTP + "/Api/Friends/getUserLocationList"

    /**
     * 上传自己的位置
     **/
    var pushMyLocation = APIHTTP + "/Api/Map/addLongitudeLatitude"

    /**
     * 发起申请好友访问
     **/
    var applySeeAddress = APIHTTP + "/Api/Map/sendFriendsMessage"

    /**
     * 获取 申请记录
     **/
    var getApplyList = APIHTTP + "/Api/Friends/getApplicationRecords"

    /**
     * 获取 好友列表
     **/
    var getFriendList = APIHTTP + "/Api/Friends/getFriendsList"

    /**
     * 是否同意
     **/
    var agreeOrRefuseApply = APIHTTP + "/Api/Map/agreeOperation"

    /**
     * 修改用户信息
     **/
    var changeUserInfo = APIHTTP + "/Api/UserApi/perfectionUserData"

    /**
     * 注销账户
     **/
    var destroyAccount = APIHTTP + "/Api/UserApi/cancellation"

    /**
     * 添加意见反馈
     **/
    var addAdvice = APIHTTP + "/Api/UserApi/feedback"

    /**
     * 判断是否绑定
     **/
    var checkIsRegister = APIHTTP + "/Api/UserApi/judgeIsThirdPartyLogin"

    /**
     * 注册，登录 第三方 （微信）
     **/
    var wxRegister = APIHTTP + "/Api/UserApi/thirdPartyLogin"

    /**
     * 隐私规则
     **/
    var privacyRule = APIHTTP + "/index.php/Home/Law/privacy"

    /**
     * 用户协议
     **/
    var userRule = APIHTTP + "/index.php/Home/Law/user"

    /**
     * 用途会员 支付宝
     **/
    var payByAli = APIHTTP + "/index.php/Api/Payment/payment"

    /**
     * 会员 微信
     **/
    var payByWx = APIHTTP + "/index.php/Api/Payment/WxPay"

    /**
     * 会员规则
     **/
    var memberPayRule = APIHTTP + "/index.php/Home/Law/payment"

    /**
     * 根据时间查询用户位置
     **/
    var getHistoryRoute = APIHTTP + "/Api/Map/getAccordingTimeSelect"

    /**
     * 检测版本
     **/
    var checkVersion = APIHTTP + "/Api/IndexApi/getVersion"

    /**
     * 使用指导
     **/
    var useGide = APIHTTP + "/Api/IndexApi/useGuide"

    /**
     * 分享
     **/
    var shareUrl = APIHTTP + "/Api/PublicApi/share"

    /**
     * 获取申请数量
     **/
    var getApplyCount = APIHTTP + "/Api/Map/getCount"
}
