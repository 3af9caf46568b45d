/*
 * Holds the user id, nickname and avatar address parsed from the user info reply, each field named
 * as in the reply.
 */
package com.lormetia.zhaohuan.bean;

/**
 * The user of this device as /summon/v1/userinfo returns it.
 */
public class GameUserBean {

    /**
     * A long, so ids beyond the int range still fit.
     */
    private long id;
    private String nickname;
    private String avatar;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
