/*
 * Stores one localized message for a target, keyed by target id, locale and message type, so each
 * target holds at most one message per locale and type. The Target-based constructor takes only
 * the target's id from the model.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;

import com.obmenix.catchapp.db.def.MessageType;
import com.obmenix.catchapp.network.model.preset.Target;

@Entity(tableName = "target_messages", primaryKeys = {"targetId", "locale", "type"})
public class TargetMessageEntity {

    @NonNull
    private String targetId;

    // An int constrained by the MessageTypeDef annotation; it is part of the primary key.
    @MessageType.MessageTypeDef
    private int type;

    @NonNull
    private String locale;

    @Nullable
    private String message;

    public TargetMessageEntity() {
    }

    public String getLocale() {
        return locale;
    }

    public String getMessage() {
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(@MessageType.MessageTypeDef int type) {
        this.type = type;
    }

    public TargetMessageEntity(Target target, String locale, String message, @MessageType.MessageTypeDef int type) {
        // Only the target's id is kept; no other field of the Target is stored.
        setTargetId(target.getId());
        setLocale(locale);
        setMessage(message);
        setType(type);
    }
}
