package app.model;

// The app's server configuration (AppContext.getConfig()); minimal, for the adapters
public class ConfigHolder {
    public String baseUrl = "";
    public String imageBaseUrl = "";

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
