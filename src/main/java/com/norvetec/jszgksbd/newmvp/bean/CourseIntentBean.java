/*
 * Carries a course, one of its books and one chapter — ids, names and image addresses — plus
 * vnJson, through a Parcel so the object can travel in an Intent or Bundle. writeToParcel and the
 * Parcel constructor must handle the nine fields in the same order and with the same types.
 * CREATOR is what Android uses to rebuild the object on the receiving side. The no-argument
 * constructor and the setters fill it on the sending side.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The course, book and chapter a video screen is opened for, handed between screens as "DATA".
 */
public class CourseIntentBean implements Parcelable {
    /**
     * Ids stay 0 and strings stay null until set; writeString and readString carry a null through
     * unchanged.
     */
    private int courseID;
    private String courseName;
    private String courseImage;
    private String vnJson;
    private int bookID;
    private String bookName;
    private String bookImage;
    private int chapterID;
    private String chapterName;

    public CourseIntentBean() {
    }

    protected CourseIntentBean(Parcel in) {
        // The order here must match writeToParcel exactly: int, three strings, int, two strings,
        // int, string. A new field has to go at the same position in both methods, or every later
        // value is read into the wrong field.
        courseID = in.readInt();
        courseName = in.readString();
        courseImage = in.readString();
        vnJson = in.readString();
        bookID = in.readInt();
        bookName = in.readString();
        bookImage = in.readString();
        chapterID = in.readInt();
        chapterName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(courseID);
        dest.writeString(courseName);
        dest.writeString(courseImage);
        dest.writeString(vnJson);
        dest.writeInt(bookID);
        dest.writeString(bookName);
        dest.writeString(bookImage);
        dest.writeInt(chapterID);
        dest.writeString(chapterName);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by reflection under the exact name CREATOR, so it must stay public,
     * static and keep that name.
     */
    public static final Creator<CourseIntentBean> CREATOR = new Creator<CourseIntentBean>() {
        @Override
        public CourseIntentBean createFromParcel(Parcel in) {
            return new CourseIntentBean(in);
        }

        @Override
        public CourseIntentBean[] newArray(int size) {
            // Returns an array of nulls of the given size, for Parcel's typed-array reads.
            return new CourseIntentBean[size];
        }
    };

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getVnJson() {
        return vnJson;
    }

    public void setVnJson(String vnJson) {
        this.vnJson = vnJson;
    }

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookImage() {
        return bookImage;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
