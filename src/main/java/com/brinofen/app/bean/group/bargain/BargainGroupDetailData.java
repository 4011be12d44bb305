/*
 * Holds one bargain-order detail record with every scalar kept as a String, plus two nested parts:
 * a list of BargainGroupDetailDataExtPrice tiers and one BargainGroupDetailDataGroup. Each field
 * is read and written only through its own getter and setter. There are no checks, conversions or
 * derived values, so calls can come in any order. Both nested types shown also implement
 * Serializable, so the whole tree can go through Java serialization as long as the list objects
 * stored in it are serializable too.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 说明：砍单详情data
 *
 */
public class BargainGroupDetailData implements Serializable {
    /**
     * Fixed stream id for Java serialization; changing it makes instances written earlier fail to
     * read back with an InvalidClassException.
     */
    private static final long serialVersionUID = -8897055930964429774L;
    /**
     * Field names keep their underscores, so any name-based binding needs source keys spelled
     * exactly the same.
     */
    private String bargain_id;
    private String detail_pic;
    /**
     * Kept as text, not a number, so callers must parse it before comparing it with a head count,
     * and a non-numeric value only fails at that parse.
     */
    private String people_limit;
    /**
     * Stored as given; no date parsing, and no check that it comes before end_time.
     */
    private String start_time;
    private String share_content;
    private String share_title;
    private String end_time;
    /**
     * Null until set, so check it before iterating.
     */
    private List<String> rule;
    private String bargain_name;
    private String summary;
    private List<BargainGroupDetailDataExtPrice> ext_price;
    /**
     * The four is_ flags below are Strings, not booleans; nothing here limits their values, so
     * callers must compare against the exact text.
     */
    private String is_join_group;
    private String is_join_bargain;
    private String is_leader;
    private String is_creater;
    private String group_id;
    /**
     * Single nested group record, null until set.
     */
    private BargainGroupDetailDataGroup group;

    public String getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(String bargain_id) {
        this.bargain_id = bargain_id;
    }

    public String getDetail_pic() {
        return detail_pic;
    }

    public void setDetail_pic(String detail_pic) {
        this.detail_pic = detail_pic;
    }

    public String getPeople_limit() {
        return people_limit;
    }

    public void setPeople_limit(String people_limit) {
        this.people_limit = people_limit;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<String> getRule() {
        return rule;
    }

    public void setRule(List<String> rule) {
        this.rule = rule;
    }

    public String getBargain_name() {
        return bargain_name;
    }

    public void setBargain_name(String bargain_name) {
        this.bargain_name = bargain_name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Same reference rule as getRule: the tier list is handed out without copying.
     */
    public List<BargainGroupDetailDataExtPrice> getExt_price() {
        return ext_price;
    }

    public void setExt_price(List<BargainGroupDetailDataExtPrice> ext_price) {
        this.ext_price = ext_price;
    }

    public String getIs_join_group() {
        return is_join_group;
    }

    public void setIs_join_group(String is_join_group) {
        this.is_join_group = is_join_group;
    }

    public String getIs_join_bargain() {
        return is_join_bargain;
    }

    public void setIs_join_bargain(String is_join_bargain) {
        this.is_join_bargain = is_join_bargain;
    }

    public String getIs_leader() {
        return is_leader;
    }

    public void setIs_leader(String is_leader) {
        this.is_leader = is_leader;
    }

    public String getIs_creater() {
        return is_creater;
    }

    public void setIs_creater(String is_creater) {
        this.is_creater = is_creater;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public BargainGroupDetailDataGroup getGroup() {
        return group;
    }

    public void setGroup(BargainGroupDetailDataGroup group) {
        this.group = group;
    }
}
