package it.samsung.smart.mobile.door.dto;

/**
 * Door access token with its creation and expiration dates, all kept as the strings received.
 */
public class DoorToken {

    /**
     * No parsing is done here; the dates stay in the server's text form, so callers handle them as
     * strings.
     */
    private String token;
    private String creationDate;
    private String expirationDate;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
