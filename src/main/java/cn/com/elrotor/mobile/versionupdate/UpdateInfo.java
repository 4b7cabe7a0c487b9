/*
 * Holds the values read from one update element of the check reply; parseUpdateBean reads
 * versionCode, versionName, url, description, contentLength and md5 from it. versionCode starts as
 * "0" and contentLength as 0. An info built from a reply without an update element therefore still
 * parses as version 0 with size 0.
 */
package cn.com.elrotor.mobile.versionupdate;

/**
 * 软件升级实体信息
 */
public class UpdateInfo {

    /**
     * 版本号
     */
    private String versionCode = "0";
    private String versionName;
    private String url;
    private long contentLength;
    private String description;
    /**
     * Set by UpdateParser but not read by parseUpdateBean.
     */
    private String name;
    private String md5;
    /**
     * UpdateParser does not fill fileName or filePath, so they stay null unless set elsewhere;
     * only toString reads them here.
     */
    private String fileName;
    private String filePath;

    public long getContentLength() {
        return contentLength;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Lists all nine fields, including fileName and filePath, in one line for logging.
        return "UpdateInfo [versionCode=" + versionCode + ", versionName="
                + versionName + ", url=" + url + ", description="
                + description + ", name=" + name + ", md5=" + md5
                + ", fileName=" + fileName + ", filePath=" + filePath + ", contentlength="
                + contentLength + "]";
    }
}
