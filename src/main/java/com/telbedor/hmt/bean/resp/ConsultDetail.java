package com.telbedor.hmt.bean.resp;

import java.util.List;

/**
 * A consultation, suggestion or complaint. type: 1 咨询, 2 建议, 3 投诉, 4 专家支农; status: -1 不予处理,
 * 0 审核中, 1 处理中, 2 完结, 3 超时; real: 1 real name shown. videoUrl and voiceUrl are null when absent.
 */
public class ConsultDetail {

    private String id;

    private String title;

    private String content;

    private String ownerUserName;

    private long addDate;

    private int status;

    private int type;

    private int real;

    private List<String> imgUrlList;

    private String videoUrl;

    private String voiceUrl;

    /**
     * 部门回复
     */
    private List<ConsultOrg> replyList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public long getAddDate() {
        return addDate;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getReal() {
        return real;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public List<ConsultOrg> getReplyList() {
        return replyList;
    }
}
