package com.norvetec.jszgksbd.newmvp.bean;

/**
 * One row of the mock interview: a question, or a recording when recordBean is set.
 */
public class SimulationListBean {
    private RecordBean recordBean;
    private SimulationBean.DataBean.TestListBean testListBean;

    public RecordBean getRecordBean() {
        return recordBean;
    }

    public void setRecordBean(RecordBean recordBean) {
        this.recordBean = recordBean;
    }

    public SimulationBean.DataBean.TestListBean getTestListBean() {
        return testListBean;
    }

    public void setTestListBean(SimulationBean.DataBean.TestListBean testListBean) {
        this.testListBean = testListBean;
    }
}
