/*
 * Describes a configuration as nested plain objects. The top level carries user, rule, title and
 * edit-time fields plus a list of ConfigItemsBean. Each ConfigItemsBean groups a list of Integer
 * CPTIDS, a list of CPTClassIDSBean pairs of string SubjectID and SourceID, and a list of
 * StylesBean entries. No class here validates or computes anything; values go in through setters
 * and out through getters, and only the top-level class overrides toString.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class ExamSettingConfigJsonBean {

    private int UserID;
    private String AppEName;
    private int SimulationExamRuleID;
    private String ConfigTitle;
    private String ConfigEditTime;
    /**
     * Null until set, in which case toString prints ConfigItems=null rather than failing.
     */
    private List<ConfigItemsBean> ConfigItems;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getAppEName() {
        return AppEName;
    }

    public void setAppEName(String AppEName) {
        this.AppEName = AppEName;
    }

    public int getSimulationExamRuleID() {
        return SimulationExamRuleID;
    }

    public void setSimulationExamRuleID(int SimulationExamRuleID) {
        this.SimulationExamRuleID = SimulationExamRuleID;
    }

    public String getConfigTitle() {
        return ConfigTitle;
    }

    public void setConfigTitle(String ConfigTitle) {
        this.ConfigTitle = ConfigTitle;
    }

    public String getConfigEditTime() {
        return ConfigEditTime;
    }

    public void setConfigEditTime(String ConfigEditTime) {
        this.ConfigEditTime = ConfigEditTime;
    }

    public List<ConfigItemsBean> getConfigItems() {
        return ConfigItems;
    }

    public void setConfigItems(List<ConfigItemsBean> ConfigItems) {
        this.ConfigItems = ConfigItems;
    }

    @Override
    public String toString() {
        // Prints under the label ExamSettingArrConfigBean. ConfigItems is printed through the
        // list's toString, and because ConfigItemsBean does not override toString, each item shows
        // only its class name and hash code.
        return "ExamSettingArrConfigBean{" +
                "UserID=" + UserID +
                ", AppEName='" + AppEName + '\'' +
                ", SimulationExamRuleID=" + SimulationExamRuleID +
                ", ConfigTitle='" + ConfigTitle + '\'' +
                ", ConfigEditTime='" + ConfigEditTime + '\'' +
                ", ConfigItems=" + ConfigItems +
                '}';
    }

    public static class ConfigItemsBean {
        /**
         * Boxed Integer elements, so an element can be null, and unboxing it then throws
         * NullPointerException.
         */
        private List<Integer> CPTIDS;
        private List<CPTClassIDSBean> CPTClassIDS;
        private List<StylesBean> Styles;

        public List<CPTClassIDSBean> getCPTClassIDS() {
            return CPTClassIDS;
        }

        public void setCPTClassIDS(List<CPTClassIDSBean> cptClassIDS) {
            this.CPTClassIDS = cptClassIDS;
        }

        public List<Integer> getCPTIDS() {
            return CPTIDS;
        }

        public void setCPTIDS(List<Integer> cptids) {
            this.CPTIDS = cptids;
        }

        public List<StylesBean> getStyles() {
            return Styles;
        }

        public void setStyles(List<StylesBean> Styles) {
            this.Styles = Styles;
        }

        /**
         * One row of style settings. TestTotal and Score are plain ints that default to 0 when not
         * set, and nothing here combines them.
         */
        public static class StylesBean {
            private int StyleID;
            private String Explain;
            private String Style;
            private String Type;
            private String SubType;
            private int TestTotal;
            private int Score;

            public int getStyleID() {
                return StyleID;
            }

            public void setStyleID(int StyleID) {
                this.StyleID = StyleID;
            }

            public String getExplain() {
                return Explain;
            }

            public void setExplain(String Explain) {
                this.Explain = Explain;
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

            public String getSubType() {
                return SubType;
            }

            public void setSubType(String SubType) {
                this.SubType = SubType;
            }

            public int getTestTotal() {
                return TestTotal;
            }

            public void setTestTotal(int TestTotal) {
                this.TestTotal = TestTotal;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }
        }

        /**
         * Both IDs are Strings here, unlike the Integer elements of CPTIDS, so comparing them with
         * numeric IDs needs an explicit conversion.
         */
        public static class CPTClassIDSBean {

            private String SubjectID;
            private String SourceID;

            public String getSourceID() {
                return SourceID;
            }

            public void setSourceID(String SourceID) {
                this.SourceID = SourceID;
            }

            public String getSubjectID() {
                return SubjectID;
            }

            public void setSubjectID(String SubjectID) {
                this.SubjectID = SubjectID;
            }
        }
    }
}
