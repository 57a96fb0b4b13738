// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the signed-in account of one platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void putUser(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public void removeAccount() {
        putUser(null, null, null);
    }
}
