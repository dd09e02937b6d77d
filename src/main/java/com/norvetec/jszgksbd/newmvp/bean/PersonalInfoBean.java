/*
 * Holds one profile response: a message, a numeric status and a data object whose PersonalInfo
 * member carries the user's profile fields. Information keeps several numeric fields as Integer so
 * that an absent value stays null rather than becoming 0. It also converts between stored codes
 * and display labels in both directions: getStageStr and getStageInt for stage codes 1 to 3, and
 * getEducationalBackgroundStr and getEducationalBackgroundInt for education codes 1 to 6.
 * getBirthday trims the stored value in place, so reading it also changes state.
 */
package com.norvetec.jszgksbd.newmvp.bean;

/**
 * 我的 - 个人信息 Bean 类
 */

public class PersonalInfoBean {

    private String msg;
    /**
     * Stays null until setData runs, so callers must check it before reaching PersonalInfo.
     */
    private DataBean data;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * Null until setPersonalInfo runs; every profile read goes through this one object.
         */
        private Information PersonalInfo;

        public Information getPersonalInfo() {
            return PersonalInfo;
        }

        public void setPersonalInfo(Information PersonalInfo) {
            this.PersonalInfo = PersonalInfo;
        }

        public static class Information {

            private int UserID;
            /**
             * Integer rather than int so a missing value can be told apart from 0, although the
             * getter folds null into 0 and the setter takes only a primitive.
             */
            private Integer UserHeadID;
            private String RealName;
            private String NickName;
            /**
             * Kept as Integer and returned as such, so callers get null when no value was set and
             * must not unbox it blindly.
             */
            private Integer Sex;
            private String Address;
            private String QQ;
            private String GraduatedSchool;
            /**
             * Declared Object because its runtime type depends on what was stored.
             * getEducationalBackgroundStr casts it to Double, so any other type, or null, makes
             * that method throw.
             */
            private Object EducationalBackground;
            private String Profession;
            private String GraduatedTime;
            private String Birthday;
            /**
             * Code read by getStageStr; null means no stage and gives a null label.
             */
            private Integer Stage;
            private Integer WillPartTime;

            public int getUserID() {
                return UserID;
            }

            public void setUserID(int UserID) {
                this.UserID = UserID;
            }

            /**
             * A response without UserHeadID reads as 0, the first built-in avatar.
             */
            public int getUserHeadID() {
                return UserHeadID == null ? 0 : UserHeadID;
            }

            public void setUserHeadID(int UserHeadID) {
                this.UserHeadID = UserHeadID;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public Integer getSex() {
                return Sex;
            }

            public void setSex(Integer Sex) {
                this.Sex = Sex;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getQQ() {
                return QQ;
            }

            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public String getGraduatedSchool() {
                return GraduatedSchool;
            }

            public void setGraduatedSchool(String GraduatedSchool) {
                this.GraduatedSchool = GraduatedSchool;
            }

            public Object getEducationalBackground() {
                return EducationalBackground;
            }

            public void setEducationalBackground(Object EducationalBackground) {
                this.EducationalBackground = EducationalBackground;
            }

            public String getProfession() {
                return Profession;
            }

            public void setProfession(String Profession) {
                this.Profession = Profession;
            }

            public String getGraduatedTime() {
                return GraduatedTime;
            }

            public void setGraduatedTime(String GraduatedTime) {
                this.GraduatedTime = GraduatedTime;
            }

            public Integer getWillPartTime() {
                return WillPartTime;
            }

            public void setWillPartTime(Integer WillPartTime) {
                this.WillPartTime = WillPartTime;
            }

            public String getBirthday() {
                // 去掉 "T" 之后的时间部分，只保留日期
                if (null != Birthday && Birthday.contains("T")) {
                    // Writes the trimmed value back into the field, so the time part is lost for
                    // every later read until setBirthday stores a new value.
                    Birthday = Birthday.substring(0, Birthday.indexOf("T"));
                }
                return Birthday;
            }

            public void setBirthday(String Birthday) {
                this.Birthday = Birthday;
            }

            public Integer getStage() {
                return Stage;
            }

            public void setStage(Integer Stage) {
                this.Stage = Stage;
            }

            public String getStageStr() {
                // A null code has no label; without this check the switch below would throw while
                // unboxing null.
                if (null == Stage) {
                    return null;
                }

                // Stays null for any code outside 1 to 3, such as 0 or 4, since the switch has no
                // default.
                String stageStr = null;
                switch (Stage) {
                    case 1:
                        stageStr = "在校";
                        break;
                    case 2:
                        stageStr = "在职";
                        break;
                    case 3:
                        stageStr = "其他";
                        break;
                }

                return stageStr;
            }

            /**
             * Reverse of getStageStr; it works only on its argument and ignores the Stage field it
             * shadows. Each of the three labels maps to 1, 2 or 3, any other string gives 0, and a
             * null argument throws NullPointerException, as any switch on a null String does. For
             * example, getStageInt(getStageStr()) returns the stored code when that code is 1 to
             * 3.
             */
            public int getStageInt(String Stage) {
                int stageInt = 0;
                switch (Stage) {
                    case "在校":
                        stageInt = 1;
                        break;
                    case "在职":
                        stageInt = 2;
                        break;
                    case "其他":
                        stageInt = 3;
                        break;
                }
                return stageInt;
            }

            public String getEducationalBackgroundStr() {
                // 服务端返回的数值经解析后为 Double
                switch (((Double) EducationalBackground).intValue()) {
                    case 1:
                        return "博士";
                    case 2:
                        return "硕士";
                    case 3:
                        return "本科";
                    case 4:
                        return "大专";
                    case 5:
                        return "中专";
                    // Code 6 and every unmatched code, such as 0 or 9, share this last label.
                    case 6:
                    default:
                        return "其他";
                }
            }

            /**
             * Reverse of getEducationalBackgroundStr; it works on its argument only and shadows
             * the field of the same name. The six labels map to 1 to 6, anything else maps to 0,
             * and null throws as a String switch does. The round trip is not exact for unmatched
             * codes: 9 yields the last label, which maps back to 6.
             */
            public int getEducationalBackgroundInt(String EducationalBackground) {
                int EducationalBackgroundInt = 0;
                switch (EducationalBackground) {
                    case "博士":
                        EducationalBackgroundInt = 1;
                        break;
                    case "硕士":
                        EducationalBackgroundInt = 2;
                        break;
                    case "本科":
                        EducationalBackgroundInt = 3;
                        break;
                    case "大专":
                        EducationalBackgroundInt = 4;
                        break;
                    case "中专":
                        EducationalBackgroundInt = 5;
                        break;
                    case "其他":
                        EducationalBackgroundInt = 6;
                        break;
                }
                return EducationalBackgroundInt;
            }
        }
    }


}
