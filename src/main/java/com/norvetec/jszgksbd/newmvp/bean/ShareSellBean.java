/*
 * Carries display strings, links and two int codes between Android components by implementing
 * Parcelable. Every field starts as an empty string or -1, so a bean built with the no-argument
 * constructor holds no null until a setter stores one. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. CREATOR is what the platform calls to rebuild an
 * instance.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @des 分享销售活动
 */
public class ShareSellBean implements Parcelable {
    private String btnContent = "";
    private String detailImgLink = "";
    private int eventID = -1;
    private String eventLink = "";
    private String imgLink = "";
    private String title = "";
    private int type = -1;

    public ShareSellBean() {
    }

    /**
     * Reads values back in exactly the order writeToParcel writes them: string, string, int,
     * string, string, string, int. Moving or adding a field on only one side shifts every later
     * value into the wrong field.
     */
    protected ShareSellBean(Parcel in) {
        btnContent = in.readString();
        detailImgLink = in.readString();
        eventID = in.readInt();
        eventLink = in.readString();
        imgLink = in.readString();
        title = in.readString();
        type = in.readInt();
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds one bean from a parcel, and newArray gives
     * a typed array of the requested size.
     */
    public static final Creator<ShareSellBean> CREATOR = new Creator<ShareSellBean>() {
        @Override
        public ShareSellBean createFromParcel(Parcel in) {
            return new ShareSellBean(in);
        }

        @Override
        public ShareSellBean[] newArray(int size) {
            return new ShareSellBean[size];
        }
    };

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public String getDetailImgLink() {
        return detailImgLink;
    }

    public void setDetailImgLink(String detailImgLink) {
        this.detailImgLink = detailImgLink;
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public String getEventLink() {
        return eventLink;
    }

    public void setEventLink(String eventLink) {
        this.eventLink = eventLink;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because the bean writes no file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(btnContent);
        dest.writeString(detailImgLink);
        dest.writeInt(eventID);
        dest.writeString(eventLink);
        dest.writeString(imgLink);
        dest.writeString(title);
        dest.writeInt(type);
    }
}
