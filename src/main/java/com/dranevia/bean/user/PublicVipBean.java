/*
 * Holds an id and two long values that Gson reads from vip_created_at and vip_end_at, and compares
 * instances by value.
 */
package com.dranevia.bean.user;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PublicVipBean {
    /**
     * With no annotation, Gson reads this from the JSON key "id".
     */
    private int id;
    @SerializedName("vip_created_at")
    private long vipCreatedAt;
    @SerializedName("vip_end_at")
    private long vipEndAt;

    public PublicVipBean() {
    }

    /**
     * Equal when all three fields match; for any other type, or null, super.equals compares
     * identity, so the result is false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof PublicVipBean) {
            PublicVipBean another = (PublicVipBean)obj;
            return this.id == another.id && this.vipCreatedAt == another.vipCreatedAt && this.vipEndAt == another.vipEndAt;
        }
        return super.equals(obj);
    }

    public int getId() {
        return this.id;
    }

    public long getVipCreatedAt() {
        return this.vipCreatedAt;
    }

    public long getVipEndAt() {
        return this.vipEndAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVipCreatedAt(long vipCreatedAt) {
        this.vipCreatedAt = vipCreatedAt;
    }

    public void setVipEndAt(long vipEndAt) {
        this.vipEndAt = vipEndAt;
    }
}
