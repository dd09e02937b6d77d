/*
 * Holds one purchasable item with its prices, end times and purchase options, plus two nested row
 * types: UpgradeBean entries in Upgrade and VnChildBean entries in vnChilds. Prices come in mixed
 * types. Price, SubPrice and the child price fields are strings, while FakePrice, FullPrice,
 * GroupBuyPrice and DiscountPrice are doubles, so callers must parse the string ones before doing
 * arithmetic. The copy constructor builds a second bean through the public getters and setters. It
 * duplicates scalar values, but the copy and its source share the same list and Object references.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.ArrayList;
import java.util.List;

public class RechargePriceBean {

    private int AppID;
    private String AppName;
    private String AppEName;
    private String AppCName;
    private int AppVer;
    /**
     * A string, while FixedEndTime below is an int, so the two cannot be compared without a
     * conversion.
     */
    private String EndTime;
    private String VipEndTime;
    private int FixedEndTime;
    private String VerName;
    private String VerJson;
    private String Content;
    private int OrderID;
    private int VnOrder;
    private String BuyPage;
    private int isVip;
    private int Enable;
    private int AppClassId;
    /**
     * Kept as text, unlike the double price fields, so any arithmetic on it needs a parse first,
     * and an empty or non-numeric value fails at that parse.
     */
    private String Price;
    private double FakePrice;
    private double FullPrice;
    private int FakeOrderId;
    private String PointName;
    private int BuyListHide;
    private int CanGroupBuy;
    private double GroupBuyPrice;
    private String ExtJson;
    private double DiscountPrice;
    private int HasAuth;
    private int SubCount;
    private String SubPrice;
    /**
     * Typed Object, so its runtime shape depends on what filled it; the copy constructor passes
     * the same reference on.
     */
    private Object SubList;
    /**
     * Also typed Object and shared by reference with copies, like SubList.
     */
    private Object Remark;
    private int Group;
    /**
     * Null until set. Copies share this list rather than duplicating it, so an edit made through
     * either bean shows up in both.
     */
    private List<UpgradeBean> Upgrade;
    /**
     * Separate from VnChildBean.buyType; setting one does not touch the other.
     */
    private int buyType;

    /**
     * Rows of type VnChildBean; like Upgrade, this list is shared by reference between a bean and
     * its copies.
     */
    private List<VnChildBean> vnChilds;

    /**
     * Declared as ArrayList rather than List, so setSelectVnChild accepts only that class. Because
     * copies share it, adding an entry on a copy also adds it to the source.
     */
    private ArrayList<Integer> selectVnChild;

    /**
     * Leaves every reference field null and every number 0. It is needed because declaring the
     * copy constructor removes the implicit no-argument constructor.
     */
    public RechargePriceBean() {
    }

    /**
     * Copies field by field through the public accessors, in declaration order. A new field must
     * be added here too, or copies will carry its default value. A null argument throws
     * NullPointerException at the first getter call. Strings cannot change, so sharing them makes
     * no difference, but the three lists and the two Object fields end up referenced by both
     * beans.
     */
    public RechargePriceBean(RechargePriceBean priceBean) {
        setAppID(priceBean.getAppID());
        setAppName(priceBean.getAppName());
        setAppEName(priceBean.getAppEName());
        setAppCName(priceBean.getAppCName());
        setAppVer(priceBean.getAppVer());
        setEndTime(priceBean.getEndTime());
        setVipEndTime(priceBean.getVipEndTime());
        setFixedEndTime(priceBean.getFixedEndTime());
        setVerName(priceBean.getVerName());
        setVerJson(priceBean.getVerJson());
        setContent(priceBean.getContent());
        setOrderID(priceBean.getOrderID());
        setVnOrder(priceBean.getVnOrder());
        setBuyPage(priceBean.getBuyPage());
        setIsVip(priceBean.getIsVip());
        setEnable(priceBean.getEnable());
        setAppClassId(priceBean.getAppClassId());
        setPrice(priceBean.getPrice());
        setFakePrice(priceBean.getFakePrice());
        setFullPrice(priceBean.getFullPrice());
        setFakeOrderId(priceBean.getFakeOrderId());
        setPointName(priceBean.getPointName());
        setBuyListHide(priceBean.getBuyListHide());
        setCanGroupBuy(priceBean.getCanGroupBuy());
        setGroupBuyPrice(priceBean.getGroupBuyPrice());
        setExtJson(priceBean.getExtJson());
        setDiscountPrice(priceBean.getDiscountPrice());
        setHasAuth(priceBean.getHasAuth());
        setSubCount(priceBean.getSubCount());
        setSubPrice(priceBean.getSubPrice());
        setSubList(priceBean.getSubList());
        setRemark(priceBean.getRemark());
        setGroup(priceBean.getGroup());
        // Passes the list reference itself, not a copy of the list.
        setUpgrade(priceBean.getUpgrade());
        setBuyType(priceBean.getBuyType());
        setVnChilds(priceBean.getVnChilds());
        // The selection list is shared the same way, so clearing it on the new bean clears it on
        // priceBean as well.
        setSelectVnChild(priceBean.getSelectVnChild());
    }

    public int getAppID() {
        return AppID;
    }

    public void setAppID(int AppID) {
        this.AppID = AppID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getAppEName() {
        return AppEName;
    }

    public void setAppEName(String AppEName) {
        this.AppEName = AppEName;
    }

    public String getAppCName() {
        return AppCName;
    }

    public void setAppCName(String AppCName) {
        this.AppCName = AppCName;
    }

    public int getAppVer() {
        return AppVer;
    }

    public void setAppVer(int AppVer) {
        this.AppVer = AppVer;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getVipEndTime() {
        return VipEndTime;
    }

    public void setVipEndTime(String VipEndTime) {
        this.VipEndTime = VipEndTime;
    }

    public int getFixedEndTime() {
        return FixedEndTime;
    }

    public void setFixedEndTime(int FixedEndTime) {
        this.FixedEndTime = FixedEndTime;
    }

    public String getVerName() {
        return VerName;
    }

    public void setVerName(String VerName) {
        this.VerName = VerName;
    }

    public String getVerJson() {
        return VerJson;
    }

    public void setVerJson(String VerJson) {
        this.VerJson = VerJson;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int OrderID) {
        this.OrderID = OrderID;
    }

    public int getVnOrder() {
        return VnOrder;
    }

    public void setVnOrder(int VnOrder) {
        this.VnOrder = VnOrder;
    }

    public String getBuyPage() {
        return BuyPage;
    }

    public void setBuyPage(String BuyPage) {
        this.BuyPage = BuyPage;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getEnable() {
        return Enable;
    }

    public void setEnable(int Enable) {
        this.Enable = Enable;
    }

    public int getAppClassId() {
        return AppClassId;
    }

    public void setAppClassId(int AppClassId) {
        this.AppClassId = AppClassId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public double getFakePrice() {
        return FakePrice;
    }

    public void setFakePrice(double FakePrice) {
        this.FakePrice = FakePrice;
    }

    public double getFullPrice() {
        return FullPrice;
    }

    public void setFullPrice(double FullPrice) {
        this.FullPrice = FullPrice;
    }

    public int getFakeOrderId() {
        return FakeOrderId;
    }

    public void setFakeOrderId(int FakeOrderId) {
        this.FakeOrderId = FakeOrderId;
    }

    public String getPointName() {
        return PointName;
    }

    public void setPointName(String PointName) {
        this.PointName = PointName;
    }

    public int getBuyListHide() {
        return BuyListHide;
    }

    public void setBuyListHide(int BuyListHide) {
        this.BuyListHide = BuyListHide;
    }

    public int getCanGroupBuy() {
        return CanGroupBuy;
    }

    public void setCanGroupBuy(int CanGroupBuy) {
        this.CanGroupBuy = CanGroupBuy;
    }

    public double getGroupBuyPrice() {
        return GroupBuyPrice;
    }

    public void setGroupBuyPrice(double GroupBuyPrice) {
        this.GroupBuyPrice = GroupBuyPrice;
    }

    public String getExtJson() {
        return ExtJson;
    }

    public void setExtJson(String ExtJson) {
        this.ExtJson = ExtJson;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double DiscountPrice) {
        this.DiscountPrice = DiscountPrice;
    }

    public int getHasAuth() {
        return HasAuth;
    }

    public void setHasAuth(int HasAuth) {
        this.HasAuth = HasAuth;
    }

    public int getSubCount() {
        return SubCount;
    }

    public void setSubCount(int SubCount) {
        this.SubCount = SubCount;
    }

    public String getSubPrice() {
        return SubPrice;
    }

    public void setSubPrice(String SubPrice) {
        this.SubPrice = SubPrice;
    }

    public Object getSubList() {
        return SubList;
    }

    public void setSubList(Object SubList) {
        this.SubList = SubList;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public int getGroup() {
        return Group;
    }

    public void setGroup(int Group) {
        this.Group = Group;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean and every
     * copy made from it.
     */
    public List<UpgradeBean> getUpgrade() {
        return Upgrade;
    }

    public void setUpgrade(List<UpgradeBean> Upgrade) {
        this.Upgrade = Upgrade;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public List<VnChildBean> getVnChilds() {
        return vnChilds;
    }

    public void setVnChilds(List<VnChildBean> vnChilds) {
        this.vnChilds = vnChilds;
    }

    /**
     * Returns the live list; the same sharing rule as getUpgrade applies.
     */
    public ArrayList<Integer> getSelectVnChild() {
        return selectVnChild;
    }

    public void setSelectVnChild(ArrayList<Integer> selectVnChild) {
        this.selectVnChild = selectVnChild;
    }

    /**
     * One upgrade row: a double price, two time strings and the ints vnOrder and vn. It has only
     * accessors and holds no logic.
     */
    public static class UpgradeBean {

        /**
         * A double here, while the outer Price is a String, so prices from the two levels differ
         * in type.
         */
        private double price;
        private String EndTime;
        private String upgradeTime;
        private int vnOrder;
        private int vn;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getUpgradeTime() {
            return upgradeTime;
        }

        public void setUpgradeTime(String upgradeTime) {
            this.upgradeTime = upgradeTime;
        }

        public int getVnOrder() {
            return vnOrder;
        }

        public void setVnOrder(int vnOrder) {
            this.vnOrder = vnOrder;
        }

        public int getVn() {
            return vn;
        }

        public void setVn(int vn) {
            this.vn = vn;
        }
    }


    /**
     * One row of vnChilds. Here price and discountPrice are strings, while the outer DiscountPrice
     * is a double. buyType, endTime and vipEndTime repeat outer field names in lower case but are
     * not linked to those fields.
     */
    public static class VnChildBean {
        private int vn;
        private int vnchild;
        private String vnchildName;
        private String vnchildEName;
        /**
         * A plain int, so it reads 0 when never set.
         */
        private int days;
        private String price;
        private String discountPrice;
        private String name;
        private int materialID;
        private String endTime;
        private int buyType;
        private String vipEndTime;

        /**
         * Typed Object like the outer SubList; callers must check its runtime type before casting.
         */
        private Object vnchildJson;
        private String content;

        public int getVnchild() {
            return vnchild;
        }

        public void setVnchild(int vnchild) {
            this.vnchild = vnchild;
        }

        public int getVn() {
            return vn;
        }

        public void setVn(int vn) {
            this.vn = vn;
        }

        public String getVnchildName() {
            return vnchildName;
        }

        public void setVnchildName(String vnchildName) {
            this.vnchildName = vnchildName;
        }

        public String getVnchildEName() {
            return vnchildEName;
        }

        public void setVnchildEName(String vnchildEName) {
            this.vnchildEName = vnchildEName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getVnchildJson() {
            return vnchildJson;
        }

        public void setVnchildJson(Object vnchildJson) {
            this.vnchildJson = vnchildJson;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMaterialID() {
            return materialID;
        }

        public void setMaterialID(int materialID) {
            this.materialID = materialID;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getBuyType() {
            return buyType;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }
    }
}
