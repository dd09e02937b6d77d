/*
 * Parcelable record for one chapter entry, holding scalar fields, an untyped Childs value and a
 * list of NamesBean items; NamesBean is Parcelable as well. writeToParcel and the Parcel
 * constructor use the same sequence: ChapterName, four ints, Childs through writeValue and
 * readValue, then the names list. NamesBean follows the same rule for its six fields. Round trips
 * are not exact, because null strings come back as empty strings and a null names list comes back
 * empty.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录bean
 */
public class ChapterMenuChildBean implements Parcelable {
    /**
     * Public no-argument constructor alongside the private Parcel one used by CREATOR. It leaves
     * every field at its default, null or 0.
     */
    public ChapterMenuChildBean() {
    }

    private String ChapterName;
    private int ChapterID;
    private int IsFree;
    private int KnowNums;
    private int VideoType;
    /**
     * Typed Object, so writeValue picks the encoding at run time. A value of a type that
     * Parcel.writeValue does not support makes writeToParcel throw.
     */
    private Object Childs;
    private List<NamesBean> names;

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String ChapterName) {
        this.ChapterName = ChapterName;
    }

    public int getChapterID() {
        return ChapterID;
    }

    public void setChapterID(int ChapterID) {
        this.ChapterID = ChapterID;
    }

    public int getIsFree() {
        return IsFree;
    }

    public void setIsFree(int IsFree) {
        this.IsFree = IsFree;
    }

    public int getKnowNums() {
        return KnowNums;
    }

    public void setKnowNums(int KnowNums) {
        this.KnowNums = KnowNums;
    }

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int VideoType) {
        this.VideoType = VideoType;
    }

    public Object getChilds() {
        return Childs;
    }

    public void setChilds(Object Childs) {
        this.Childs = Childs;
    }

    public List<NamesBean> getNames() {
        return names;
    }

    public void setNames(List<NamesBean> names) {
        this.names = names;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is written as an empty string, so a null ChapterName reads back as "".
        dest.writeString(ChapterName == null ? "" : ChapterName);
        dest.writeInt(ChapterID);
        dest.writeInt(IsFree);
        dest.writeInt(KnowNums);
        dest.writeInt(VideoType);
        dest.writeValue(Childs);
        // Assigns an empty list to this object's own field, so writing to a Parcel also changes
        // the sender's names from null to empty.
        if (null == names)
            names = new ArrayList<>();
        dest.writeTypedList(names);
    }

    private ChapterMenuChildBean(Parcel in) {
        this.ChapterName = in.readString();
        this.ChapterID = in.readInt();
        this.IsFree = in.readInt();
        this.KnowNums = in.readInt();
        this.VideoType = in.readInt();
        // Must stay at the same position as writeValue in writeToParcel; readValue restores
        // whatever type writeValue recorded.
        this.Childs = in.readValue(null);
        // names is always null at this point because the field has no initializer, so a fresh list
        // is created for readTypedList to fill.
        if (null == names)
            names = new ArrayList<>();
        in.readTypedList(names, NamesBean.CREATOR);
    }

    public static final Creator<ChapterMenuChildBean> CREATOR = new Creator<ChapterMenuChildBean>() {
        @Override
        public ChapterMenuChildBean createFromParcel(Parcel in) {
            return new ChapterMenuChildBean(in);
        }

        @Override
        public ChapterMenuChildBean[] newArray(int size) {
            return new ChapterMenuChildBean[size];
        }
    };


    /**
     * The only constructor declared is the package-private Parcel one, so NamesBean instances are
     * built from a Parcel, normally through CREATOR.
     */
    public static class NamesBean implements Parcelable {
        private String Summary;
        private int VideoType;
        private int KnowledgeID;
        private Object IsKey;
        private int hitViewCount;
        private String videoCode;

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public int getVideoType() {
            return VideoType;
        }

        public void setVideoType(int VideoType) {
            this.VideoType = VideoType;
        }

        public int getKnowledgeID() {
            return KnowledgeID;
        }

        public void setKnowledgeID(int KnowledgeID) {
            this.KnowledgeID = KnowledgeID;
        }

        public Object getIsKey() {
            return IsKey;
        }

        public void setIsKey(Object IsKey) {
            this.IsKey = IsKey;
        }

        public int getHitViewCount() {
            return hitViewCount;
        }

        public void setHitViewCount(int hitViewCount) {
            this.hitViewCount = hitViewCount;
        }

        public String getVideoCode() {
            return videoCode;
        }

        public void setVideoCode(String videoCode) {
            this.videoCode = videoCode;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Summary and videoCode are written as "" when null, so a reader never gets null for
            // them. IsKey goes through writeValue because it is typed Object.
            dest.writeString(Summary == null ? "" : Summary);
            dest.writeInt(VideoType);
            dest.writeInt(KnowledgeID);
            dest.writeValue(IsKey);
            dest.writeInt(hitViewCount);
            dest.writeString(videoCode == null ? "" : videoCode);
        }

        NamesBean(Parcel in) {
            this.Summary = in.readString();
            this.VideoType = in.readInt();
            this.KnowledgeID = in.readInt();
            this.IsKey = in.readValue(null);
            this.hitViewCount = in.readInt();
            this.videoCode = in.readString();
        }

        public static final Creator<NamesBean> CREATOR = new Creator<NamesBean>() {
            @Override
                    public NamesBean createFromParcel(Parcel in) {
                        return new NamesBean(in);
                    }

            @Override
                    public NamesBean[] newArray(int size) {
                        return new NamesBean[size];
                    }
                };
            }
        }
