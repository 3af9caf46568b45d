package com.lansator.dfsdk.model;

import java.io.Serializable;

/**
 * One ad's content as the server sends it.
 */
public class Creative implements Serializable {
    private long id;
    /**
     * 1 splash, 2 banner and pop, 3 video.
     */
    private long space_type_id;
    private String app_name;
    private String desc;
    private String app_desc;
    private String app_icon;
    private String image_url;
    private String btn_text;
    private String video_url;
    /**
     * Fraction of the video's duration after which the reward is granted.
     */
    private double video_reward_time;

    public long getId() {
        return id;
    }

    public long getSpace_type_id() {
        return space_type_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getVideo_url() {
        return video_url;
    }

    public double getVideo_reward_time() {
        return video_reward_time;
    }
}
