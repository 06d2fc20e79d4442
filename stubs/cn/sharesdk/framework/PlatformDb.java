// Stand-in for ShareSDK's PlatformDb: the account a platform was authorized with (null while the
// platform is not authorized).
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String token;

    PlatformDb() {
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    void save(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    void clear() {
        save(null, null);
    }
}
