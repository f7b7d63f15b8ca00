/*
 * Collects a consultation or complaint to send: each setter fills one field, nothing checks the
 * codes given to open, real or type, and no getter reads the values back here.
 */
package com.telbedor.hmt.bean.req;

import java.util.List;

/**
 * Request for submitting a consultation or complaint. open: 1 public, 2 private; real: 1 real name,
 * 2 anonymous; type: 1 咨询, 3 投诉, 4 专家支农. Media fields hold uploaded file URLs.
 */
public class ConsultReq {

    private String title;

    private String content;

    /**
     * open, real and type stay 0 if their setters are never called, and 0 is outside every listed
     * code.
     */
    private int open;

    private int real;

    private int type;

    private String mobile;

    /**
     * 短信验证码
     */
    private String emsCode;

    /**
     * 领域编码
     */
    private String filedCode;

    /**
     * Latitude and longitude travel as text, not numbers, so their format is whatever the caller
     * passes in.
     */
    private String latVal;

    private String lngVal;

    /**
     * Holds the URLs of files already uploaded; the list reference itself is stored, so later
     * changes to that list show up in this request.
     */
    private List<String> imgUrlList;

    private String voiceUrl;

    private String videoUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setReal(int real) {
        this.real = real;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmsCode(String emsCode) {
        this.emsCode = emsCode;
    }

    public void setFiledCode(String filedCode) {
        this.filedCode = filedCode;
    }

    public void setLatVal(String latVal) {
        this.latVal = latVal;
    }

    public void setLngVal(String lngVal) {
        this.lngVal = lngVal;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
