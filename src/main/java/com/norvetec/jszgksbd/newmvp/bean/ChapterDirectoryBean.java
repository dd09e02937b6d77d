/*
 * Holds a tree of entries under a top-level record. The outer object carries AppEName, CreateTime,
 * two int states and msg, and its Childs list holds DataBean nodes. Each of those nodes can hold
 * its own Childs list of the same type, to any depth. Both classes implement Serializable without
 * declaring serialVersionUID, so the JVM derives one from the class shape; adding, removing or
 * retyping a field stops instances serialized before the change from being read back.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 章节目录bean
 */
public class ChapterDirectoryBean implements Serializable {

    private String AppEName;
    private String CreateTime;
    private int LoginState;
    private int State;
    private String msg;
    /**
     * Top level of the tree and null until set. Java serialization of this object also needs
     * whatever List implementation is stored here to be serializable.
     */
    private List<DataBean> Childs;

    public String getAppEName() {
        return AppEName;
    }

    public void setAppEName(String AppEName) {
        this.AppEName = AppEName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getChilds() {
        return Childs;
    }

    public void setChilds(List<DataBean> Childs) {
        this.Childs = Childs;
    }

    /**
     * Static nested class, so serializing a node carries no outer instance along; the whole
     * subtree below a node is written with it.
     */
    public static class DataBean implements Serializable{

        private int ID;
        private String Name;
        private String NodeType;
        private String IsHide;
        /**
         * This field and those below it are boxed Integer and stay null until set, unlike ID,
         * which defaults to 0. Calling intValue on them or assigning them to an int throws
         * NullPointerException when they are null.
         */
        private Integer RightCount;

        private Integer PermissionID;

        private Integer TestNum;

        private Integer DoneNum;

        private Integer testCount;

        private Integer lock;

        /**
         * Recursive link: each node's children are DataBean too, so code walking the tree must
         * stop at a null or empty list.
         */
        private List<DataBean> Childs;



        public Integer getDoneNum() {
            return DoneNum;
        }

        public void setDoneNum(Integer doneNum) {
            DoneNum = doneNum;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getIsHide() {
            return IsHide;
        }

        public void setIsHide(String IsHide) {
            this.IsHide = IsHide;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNodeType() {
            return NodeType;
        }

        public void setNodeType(String NodeType) {
            this.NodeType = NodeType;
        }


        public Integer getTestNum() {
            return TestNum;
        }

        public void setTestNum(Integer testNum) {
            TestNum = testNum;
        }

        public Integer getLock() {
            return lock;
        }

        public void setLock(Integer lock) {
            this.lock = lock;
        }

        public List<DataBean> getChilds() {
            return Childs;
        }

        public void setChilds(List<DataBean> Childs) {
            this.Childs = Childs;
        }

        public Integer getPermissionID() {
            return PermissionID;
        }

        public void setPermissionID(Integer permissionID) {
            PermissionID = permissionID;
        }

        public Integer getRightCount() {
            return RightCount;
        }

        public void setRightCount(Integer rightCount) {
            RightCount = rightCount;
        }

        public Integer getTestCount() {
            return testCount;
        }

        public void setTestCount(Integer testCount) {
            this.testCount = testCount;
        }
    }
}
