/*
 * Plain holder for an update's description text, URL and integer version, set and read through
 * getters and setters with no checks.
 */
package net.melsalia.mahjong;

public class UpdateInfo {
    private String description;
    private String url;
    private int version;
    public String getDescription() {
    	return description;
    }
    public String getUrl() {
    	return url;
    }
    public int getVersion() {
    	return version;
    }
    public void setDescription(String description) {
    	this.description = description;
    }
    public void setUrl(String url) {
    	this.url = url;
    }
    public void setVersion(int version) {
    	this.version = version;
    }
}
