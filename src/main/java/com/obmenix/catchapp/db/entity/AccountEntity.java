package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A saved login that the user can switch to. It is passed between screens as a Serializable.
 */
@Entity(tableName = "accounts")
public class AccountEntity implements Serializable {
    @NonNull
    @PrimaryKey
    private String id = "";
    @NonNull
    private String name = "";
    @NonNull
    private String email = "";
    @NonNull
    private String password = "";
    @Nullable
    private String profileImageUrl;

    public AccountEntity() {
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @NonNull
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Nullable
    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(@Nullable String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
