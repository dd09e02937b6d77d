/*
 * Carries CreateTime, isVip, a list of ChapterMenuChildBean and recordKnowledgeID across Android
 * Parcels. writeToParcel and the private Parcel constructor must handle the four fields in the
 * same order with matching types. A Parcel is read back by position, so any mismatch shifts every
 * later read.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 章节目录bean
 */
public class ChapterMenuBean implements Parcelable {
    private String CreateTime;
    private int isVip;

    private ArrayList<ChapterMenuChildBean> Childs;
    private int recordKnowledgeID;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Private, so outside this class instances come only from CREATOR. Each element of the child
     * list is rebuilt through ChapterMenuChildBean.CREATOR.
     */
    private ChapterMenuBean(Parcel in) {
        CreateTime = in.readString();
        isVip = in.readInt();
        Childs = in.createTypedArrayList(ChapterMenuChildBean.CREATOR);
        recordKnowledgeID = in.readInt();
    }

    public static final Creator<ChapterMenuBean> CREATOR = new Creator<ChapterMenuBean>() {
        @Override
        public ChapterMenuBean createFromParcel(Parcel in) {
            return new ChapterMenuBean(in);
        }

        @Override
        public ChapterMenuBean[] newArray(int size) {
            return new ChapterMenuBean[size];
        }
    };

    public ArrayList<ChapterMenuChildBean> getChilds() {
        return Childs;
    }

    public void setChilds(ArrayList<ChapterMenuChildBean> Childs) {
        this.Childs = Childs;
    }

    public int getRecordKnowledgeID() {
        return recordKnowledgeID;
    }

    public void setRecordKnowledgeID(int recordKnowledgeID) {
        this.recordKnowledgeID = recordKnowledgeID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CreateTime);
        dest.writeInt(isVip);
        // A null Childs is written as a null marker and createTypedArrayList returns null for it,
        // so null survives the round trip.
        dest.writeTypedList(Childs);
        dest.writeInt(recordKnowledgeID);
    }
}
