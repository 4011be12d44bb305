/*
 * Describes one groupon entry as Gson maps it from a server response: ids, a title and hint, start
 * and end times, images, the goods it contains, and many string fields named after their JSON
 * keys. Fields without @SerializedName are matched by their exact field names, so renaming any of
 * them changes what gets parsed. getStartTimeTip builds a display label from startTime the first
 * time it is needed and keeps it in startTimeTip, which setStartTimeTip can also fill.
 */
package com.brinofen.app.bean.cargo.sale.groupon;

import android.text.TextUtils;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 拼单信息
 * 
 */
public class GrouponInfo implements Serializable {

    private static final long serialVersionUID = -7800670869948435728L;
    
    /**
     * Values meant for isApply; nothing in this class checks that isApply holds one of them.
     */
    public static final int NO_APPLY = 0;
    public static final int YET_APPLY = 1;

    @SerializedName("groupon_id")
    private String grouponId;
    
    /**
     * When the key is missing the int stays 0, which equals NO_APPLY.
     */
    @SerializedName("is_apply")
    private int isApply;

    @SerializedName("title") // 拼单主题
    private String title;

    /**
     * brief and photo carry no annotation, so Gson reads them from keys with the same names.
     */
    private String brief; // 拼单主题提示

    /**
     * Seconds, not milliseconds: getStartTimeTip multiplies this value by 1000 before building a
     * Date.
     */
    @SerializedName("start_time")
    private long startTime;

    @SerializedName("end_time")
	private long endTime;

    private String photo; // 参加拼单概要图片

    @SerializedName("focus_img")
    private String focusImg; // 参加拼单焦点图
    
    /**
     * Stays null when the response has no "goods" key, so code that iterates it must check for
     * null first.
     */
    @SerializedName("goods")
    private List<GoodsInfo> goodsInfos;
    
    /**
     * None of the fields from here on are annotated, so Gson matches them by their snake_case
     * names. All of them are strings, so numeric-looking values such as buy_num, apply_num,
     * min_price or goods_count must be parsed by whoever uses them.
     */
    private String id;
    
    private String today_time;
    
    private String status;
    
    private String cid;
    
    private String buy_num;
    
    private String apply_num;
    
    private String des;
    
    private String sort;
    
    private String color;
    
    private String addtime;
    
    private String updatetime;
    
    private String top_type;
    
    private String postage;
    
    private String is_show;
    
    private String sign_img;
    
    private String activity_url;
    
    private String adver_img;
    
    private String group_name;
    
    private String min_price;
    
    private String goods_count;
    
    public String getAdver_img() {
        return adver_img;
    }

    public void setAdver_img(String adver_img) {
        this.adver_img = adver_img;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getSign_img() {
        return sign_img;
    }

    public void setSign_img(String sign_img) {
        this.sign_img = sign_img;
    }

    /**
     * Read from the "count" key like the annotated fields above; a missing key leaves 0.
     */
    @SerializedName("count")
    private int count;
    
    /**
     * Cached label. It has no annotation, so Gson fills it only from a "startTimeTip" key;
     * otherwise getStartTimeTip computes it when it is first read.
     */
    private String startTimeTip;
    
    public String getGrouponId() {
        return grouponId;
    }

    public void setGrouponId(String grouponId) {
        this.grouponId = grouponId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getFocusImg() {
        return focusImg;
    }

    public void setFocusImg(String focusImg) {
        this.focusImg = focusImg;
    }

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToday_time() {
        return today_time;
    }

    public void setToday_time(String today_time) {
        this.today_time = today_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getApply_num() {
        return apply_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getTop_type() {
        return top_type;
    }

    public void setTop_type(String top_type) {
        this.top_type = top_type;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }
    
    public void setStartTimeTip(String startTimeTip) {
        this.startTimeTip = startTimeTip;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    /**
     * Returns the cached label if there is one. Otherwise it converts startTime from seconds to a
     * Date, formats that with Utils.getWeekFormat, appends 开售 and stores the result. Because of
     * this caching, a later setStartTime does not change the label until the tip is set back to
     * null or empty.
     */
    public String getStartTimeTip() {
        // TextUtils.isEmpty is true for both null and "", so an empty tip is rebuilt as well.
        if (TextUtils.isEmpty(startTimeTip)) {
            // Seconds become milliseconds here; for example, startTime 1,500 gives new
            // Date(1,500,000).
            Date startTimeDate = new Date(startTime * 1000L);
            startTimeTip = Utils.getWeekFormat(startTimeDate) + "开售";
        }
        return startTimeTip;
    }

    @Override
    public String toString() {
        // Prints the raw startTimeTip field, which stays null until getStartTimeTip or
        // setStartTimeTip sets it. adver_img, group_name, min_price and goods_count are not
        // included.
        return "GrouponInfo [grouponId=" + grouponId + ", isApply=" + isApply
                + ", title=" + title + ", brief=" + brief + ", startTimeTip="
                + startTimeTip + ", startTime=" + startTime + ", endTime="
                + endTime + ", photo=" + photo + ", focusImg=" + focusImg
                + ", count=" + count + ", goodsInfos=" + goodsInfos + ", id="
                + id + ", today_time=" + today_time + ", status=" + status
                + ", cid=" + cid + ", buy_num=" + buy_num + ", apply_num="
                + apply_num + ", des=" + des + ", sort=" + sort + ", color="
                + color + ", addtime=" + addtime + ", updatetime=" + updatetime
                + ", top_type=" + top_type + ", postage=" + postage
                + ", is_show=" + is_show + ", sign_img=" + sign_img
                + ", activity_url=" + activity_url + "]";
    }

}
