/*
 * Serializable holder for the settings of one provider element, filled by ProviderReader through
 * its setters and stored in ProviderReader's map under its system id. Each field holds the raw
 * text of the matching child element, or "" when that element was absent. Nothing is parsed or
 * checked here.
 */
package cn.com.dalderix.rbac.core.provider;

import java.io.Serializable;

public class ProviderState implements Serializable {
    private String type; //类型
    /**
     * Kept as the raw element text, not turned into a boolean.
     */
    private String Default; // 是否是默认配置
    private String systemid; //隶属于哪个应用程序
    private String CredentialsProvider; //认证的身份信息
    private String ProfileProvider; //基本信息
    private String AccessProvider; //角色、特权等的对照
    private String Desc;

    public String getAccessProvider() {
        return AccessProvider;
    }

    public void setAccessProvider(String AccessProvider) {
        this.AccessProvider = AccessProvider;
    }

    public String getCredentialsProvider() {
        return CredentialsProvider;
    }

    public void setCredentialsProvider(String CredentialsProvider) {
        this.CredentialsProvider = CredentialsProvider;
    }

    public String getDefault() {
        return Default;
    }

    public void setDefault(String Default) {
        this.Default = Default;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getProfileProvider() {
        return ProfileProvider;
    }

    public void setProfileProvider(String ProfileProvider) {
        this.ProfileProvider = ProfileProvider;
    }

    public String getSystemid() {
        return systemid;
    }

    public String getType() {
        return type;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * nodeName+":"+nodeValue
     */
    public String toString() {
        // Writes one "name:value" line per field, in field order and led by a space. For example,
        // type "x" with every other field empty gives " type:x", then "Default:" and so on, each
        // on its own line.
        StringBuffer sbRet = new StringBuffer();
        sbRet.append(" type:").append(type);
        sbRet.append("\nDefault:").append(Default);
        sbRet.append("\nsystemid:").append(systemid);
        sbRet.append("\nCredentialsProvider:").append(CredentialsProvider);
        sbRet.append("\nProfileProvider:").append(ProfileProvider);
        sbRet.append("\nAccessProvider:").append(AccessProvider);
        sbRet.append("\nDesc:").append(Desc);
        return sbRet.toString();
    }
}
