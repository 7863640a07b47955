package com.obmenix.catchapp.network.model;

import com.google.gson.annotations.SerializedName;

public class Session {

    @SerializedName("id")
    private final String id;

    @SerializedName("username")
    private final String username;

    @SerializedName("password")
    private final String password;

    @SerializedName("token")
    private String token;

    @SerializedName("durationInMillis")
    private long durationInMillis;

    @SerializedName("userRole")
    private final String userRole;

    @SerializedName("userType")
    private final String userType;

    public Session(String id, String username, String password,
                   String userRole, String userType, String token) {
        this(id, username, password, token, userRole, userType, 0);
    }

    public Session(String id, String username,
                   String password, String token, String userRole, String userType, long tokenDuration) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.token = token;
        this.userRole = userRole;
        this.userType = userType;
        // A duration of 0 means the token never expires (-1).
        this.durationInMillis = tokenDuration == 0 ? -1: System.currentTimeMillis() + tokenDuration;
    }

    public void deleteToken() {
        this.token = null;
        this.durationInMillis = 0;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void invalidateToken() {
        durationInMillis = 0;
    }

    public boolean isSupportedUserType() {
        return "user".equalsIgnoreCase(userRole) &&
                ("premium".equalsIgnoreCase(userType)
                        || "basic".equalsIgnoreCase(userType));
    }

    public boolean isTokenValid() {
        return token != null && !token.isEmpty() && (durationInMillis == -1 || durationInMillis > System.currentTimeMillis());
    }

    @Override
    public String toString() {
        return "Session{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", password='" + (password == null ? null : "****") + '\'' +
                ", token='" + token + '\'' +
                ", durationInMillis=" + durationInMillis +
                ", userRole='" + userRole + '\'' +
                ", userType='" + userType + '\'' +
                '}';
    }
}
