/*
 * Holds one question record, including its text fields, numeric ids, option list, the user's
 * answer and note, and two display flags. It also carries that record between Android components
 * through Parcel. writeToParcel writes all the fields in one fixed sequence, and the private
 * Parcel constructor reads them back in that same sequence. The option list is handed element by
 * element to SelectedItemsBean's own writeToParcel and CREATOR. Most null Strings and boxed
 * numbers are replaced by "" or a number on write, so a received copy can differ from the sender's
 * where the sender held null.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AnswerTestItemsBean implements Parcelable {

    /**
     * Title is written with a plain writeString and gets no "" substitution, so a null title comes
     * back as null after a parcel round trip, unlike most other String fields here.
     */
    private String Title;
    private String FrontTitle;
    private String OldTestJson;
    private String Explain;
    private String TestPoint;
    /**
     * Declared as Object and sent with writeValue, which records the runtime type beside the value
     * so readValue can rebuild a value of that type; a null answer is sent as an empty String.
     */
    private Object Answer;
    private String Difficulty;
    private String StyleType;
    private int AllTestID;
    private int ATestID;
    private int SrcID;
    private int SbjID;
    private int CptID;
    private int IsFav;
    private String UserNoteContent;
    private String DealInfo;
    private String ChapterName;
    /**
     * Each element is flattened by SelectedItemsBean.writeToParcel and rebuilt through
     * SelectedItemsBean.CREATOR, so that nested class must keep its own write and read order
     * matched.
     */
    private List<SelectedItemsBean> SelectedItems;
    /**
     * Score is a primitive float and starts at 0, while UserCount and RightCount below are boxed
     * and can hold null.
     */
    private float Score;
    private int StyleID;
    private String Style;
    private String Type;
    /**
     * examHistoryID, like Title, is written raw, so null survives parceling here.
     */
    private String examHistoryID;
    private int ChildTableID;
    /**
     * Because UserCount and RightCount are boxed, their getters return null on a fresh object, and
     * unboxing that result into a float throws NullPointerException; after a parcel round trip a
     * null has become 0f.
     */
    private Float UserCount;
    private Float RightCount;
    private String UserAnswer;
    private int IsRight;
    private String UserNote;
    /**
     * Boxed, so it is null until set; parceling turns null into -1 (see writeToParcel).
     */
    private Integer testCount;
    private String OperateTime;
    /* 答案解析 显示隐藏标记位 */
    private boolean viewAnswer;//true : 显示, false : 隐藏
    /* 有无笔记标记 */
    private int haveNote;//1 : 有笔记, 0 : 无笔记

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getFrontTitle() {
        return FrontTitle;
    }

    public void setFrontTitle(String FrontTitle) {
        this.FrontTitle = FrontTitle;
    }

    public String getOldTestJson() {
        return OldTestJson;
    }

    public void setOldTestJson(String OldTestJson) {
        this.OldTestJson = OldTestJson;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String Explain) {
        this.Explain = Explain;
    }

    public String getTestPoint() {
        return TestPoint;
    }

    public void setTestPoint(String TestPoint) {
        this.TestPoint = TestPoint;
    }

    public Object getAnswer() {
        return Answer;
    }

    public void setAnswer(Object Answer) {
        this.Answer = Answer;
    }

    public String getDifficulty() {
        return Difficulty;
    }

    public void setDifficulty(String Difficulty) {
        this.Difficulty = Difficulty;
    }

    public String getStyleType() {
        return StyleType;
    }

    public void setStyleType(String StyleType) {
        this.StyleType = StyleType;
    }

    public int getAllTestID() {
        return AllTestID;
    }

    public void setAllTestID(int AllTestID) {
        this.AllTestID = AllTestID;
    }

    public int getATestID() {
        return ATestID;
    }

    public void setATestID(int ATestID) {
        this.ATestID = ATestID;
    }

    public int getSrcID() {
        return SrcID;
    }

    public void setSrcID(int SrcID) {
        this.SrcID = SrcID;
    }

    public int getSbjID() {
        return SbjID;
    }

    public void setSbjID(int SbjID) {
        this.SbjID = SbjID;
    }

    public int getCptID() {
        return CptID;
    }

    public void setCptID(int CptID) {
        this.CptID = CptID;
    }

    public int getIsFav() {
        return IsFav;
    }

    public void setIsFav(int IsFav) {
        this.IsFav = IsFav;
    }

    public String getUserNoteContent() {
        return UserNoteContent;
    }

    public void setUserNoteContent(String UserNoteContent) {
        this.UserNoteContent = UserNoteContent;
    }

    public String getDealInfo() {
        return DealInfo;
    }

    public void setDealInfo(String DealInfo) {
        this.DealInfo = DealInfo;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String ChapterName) {
        this.ChapterName = ChapterName;
    }

    public List<SelectedItemsBean> getSelectedItems() {
        return SelectedItems;
    }

    public void setSelectedItems(List<SelectedItemsBean> SelectedItems) {
        this.SelectedItems = SelectedItems;
    }

    public Float getUserCount() {
        return UserCount;
    }

    public void setUserCount(Float UserCount) {
        this.UserCount = UserCount;
    }

    public Float getRightCount() {
        return RightCount;
    }

    public void setRightCount(Float RightCount) {
        this.RightCount = RightCount;
    }

    public int getChildTableID() {
        return ChildTableID;
    }
    public void setChildTableID(int childTableID) {
        ChildTableID = childTableID;
    }

    public String getUserAnswer() {
        return UserAnswer;
    }

    public void setUserAnswer(String UserAnswer) {
        this.UserAnswer = UserAnswer;
    }

    public int getIsRight() {
        return IsRight;
    }

    public void setIsRight(int IsRight) {
        this.IsRight = IsRight;
    }

    public String getUserNote() {
        return UserNote;
    }

    public void setUserNote(String UserNote) {
        this.UserNote = UserNote;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public int getStyleID() {
        return StyleID;
    }

    public void setStyleID(int StyleID) {
        this.StyleID = StyleID;
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String Style) {
        this.Style = Style;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getExamHistoryID() {
        return examHistoryID;
    }

    public void setExamHistoryID(String examHistoryID) {
        this.examHistoryID = examHistoryID;
    }

    public Integer getTestCount() {
        return testCount;
    }

    public void setTestCount(Integer testCount) {
        this.testCount = testCount;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    /**
     * A new instance returns false here, because a primitive boolean defaults to false.
     */
    public boolean getViewAnswer() {
        return viewAnswer;
    }

    public void setViewAnswer(boolean viewAnswer) {
        this.viewAnswer = viewAnswer;
    }

    public int getHaveNote() {
        return haveNote;
    }

    public void setHaveNote(int haveNote) {
        this.haveNote = haveNote;
    }

    /**
     * Leaves every field at its Java default: null for objects, 0 for numbers and false for
     * viewAnswer. SelectedItems stays null until it is set or the object is parceled.
     */
    public AnswerTestItemsBean() {
    }

    /**
     * Reads must follow writeToParcel exactly, field for field and type for type. For example,
     * inserting a writeInt before Score in writeToParcel without a matching readInt here would
     * make Score read the new int's bits, and every later field would shift too.
     */
    private AnswerTestItemsBean(Parcel in) {
        Title = in.readString();
        FrontTitle = in.readString();
        OldTestJson = in.readString();
        Explain = in.readString();
        TestPoint = in.readString();
        // readValue uses the type tag stored by writeValue; the "" written for a null answer
        // therefore arrives as an empty String, not null.
        Answer = in.readValue(null);
        Difficulty = in.readString();
        StyleType = in.readString();
        AllTestID = in.readInt();
        ATestID = in.readInt();
        SrcID = in.readInt();
        SbjID = in.readInt();
        CptID = in.readInt();
        IsFav = in.readInt();
        UserNoteContent = in.readString();
        DealInfo = in.readString();
        ChapterName = in.readString();
        // Inside this constructor the field has not been assigned yet, so this branch always
        // creates a new empty list, which readTypedList then fills in place.
        if (SelectedItems == null) {
            SelectedItems = new ArrayList<>();
        }
        // The list is read with the nested class's CREATOR, which calls the
        // SelectedItemsBean(Parcel) constructor once per element.
        in.readTypedList(SelectedItems, AnswerTestItemsBean.SelectedItemsBean.CREATOR);
        Score = in.readFloat();
        StyleID = in.readInt();
        Style = in.readString();
        Type = in.readString();
        examHistoryID = in.readString();
        ChildTableID = in.readInt();
        UserCount = in.readFloat();
        RightCount = in.readFloat();
        UserAnswer = in.readString();
        IsRight = in.readInt();
        UserNote = in.readString();
        testCount = in.readInt();
        OperateTime = in.readString();
        // viewAnswer travels as a single byte; any non-zero byte reads back as true.
        viewAnswer = in.readByte() != 0;
        haveNote = in.readInt();
    }

    /**
     * Android's Parcel machinery looks up this CREATOR to rebuild instances; newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static Parcelable.Creator<AnswerTestItemsBean> CREATOR = new Creator<AnswerTestItemsBean>() {
        @Override
        public AnswerTestItemsBean[] newArray(int size) {
            return new AnswerTestItemsBean[size];
        }

        @Override
        public AnswerTestItemsBean createFromParcel(Parcel in) {
            return new AnswerTestItemsBean(in);
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parceled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(Title);
        dest.writeString(FrontTitle == null ? "" : FrontTitle);
        dest.writeString(OldTestJson == null ? "" : OldTestJson);
        dest.writeString(Explain == null ? "" : Explain);
        dest.writeString(TestPoint == null ? "" : TestPoint);
        dest.writeValue(Answer == null ? "" : Answer);
        dest.writeString(Difficulty == null ? "" : Difficulty);
        dest.writeString(StyleType == null ? "" : StyleType);
        dest.writeInt(AllTestID);
        dest.writeInt(ATestID);
        dest.writeInt(SrcID);
        dest.writeInt(SbjID);
        dest.writeInt(CptID);
        dest.writeInt(IsFav);
        dest.writeString(UserNoteContent == null ? "" : UserNoteContent);
        dest.writeString(DealInfo == null ? "" : DealInfo);
        dest.writeString(ChapterName == null ? "" : ChapterName);
        // This assignment changes the object being written: a null list becomes an empty list, so
        // getSelectedItems on the sender returns an empty list afterwards instead of null.
        if (SelectedItems == null) {
            SelectedItems = new ArrayList<>();
        }
        dest.writeTypedList(SelectedItems);
        dest.writeFloat(Score);
        dest.writeInt(StyleID);
        dest.writeString(Style == null ? "" : Style);
        dest.writeString(Type == null ? "" : Type);
        dest.writeString(examHistoryID);
        dest.writeInt(ChildTableID);
        dest.writeFloat(UserCount == null ? 0f : UserCount);
        dest.writeFloat(RightCount == null ? 0f : RightCount);
        dest.writeString(UserAnswer == null ? "" : UserAnswer);
        dest.writeInt(IsRight);
        dest.writeString(UserNote == null ? "" : UserNote);
        // Example: testCount null is written as -1, and readInt then gives -1, which is boxed into
        // the Integer field. A received object therefore cannot tell an unset count from a real
        // -1.
        dest.writeInt(testCount == null ? -1 : testCount);
        dest.writeString(OperateTime == null ? "" : OperateTime);
        dest.writeByte((byte) (viewAnswer ? 1 : 0));
        dest.writeInt(haveNote);
    }

    /**
     * Pairs an ItemName with its Content and parcels them in that order. The
     * SelectedItemsBean(Parcel) constructor reads them in the same order.
     */
    public static class SelectedItemsBean implements Parcelable {

        private String ItemName;

        private String Content;

        protected SelectedItemsBean(Parcel in) {
            ItemName = in.readString();
            Content = in.readString();
        }

        public static final Parcelable.Creator<SelectedItemsBean> CREATOR = new Creator<SelectedItemsBean>() {
            @Override
            public SelectedItemsBean createFromParcel(Parcel in) {
                return new SelectedItemsBean(in);
            }

            @Override
            public SelectedItemsBean[] newArray(int size) {
                return new SelectedItemsBean[size];
            }
        };

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public SelectedItemsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flag) {
            // Nulls become "", so a null ItemName or Content comes back as an empty String on the
            // receiving side.
            dest.writeString(ItemName == null ? "" : ItemName);
            dest.writeString(Content == null ? "" : Content);
        }
    }
}
