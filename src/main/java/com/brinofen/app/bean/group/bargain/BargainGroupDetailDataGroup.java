/*
 * Describes the group side of a bargain detail: head count, leader, position, price cut and lowest
 * price, together with the empty and cheapest flags. All nine fields are Strings with plain
 * getters and setters, so no parsing or validation happens in this class.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;

/**
 *
 * 说明：砍单详情group
 *
 */
public class BargainGroupDetailDataGroup implements Serializable {
    /**
     * Changing this id stops earlier serialized group records from being read back.
     */
    private static final long serialVersionUID = -1913493506387526078L;
    /**
     * Head count as text; parse it before comparing it with people_limit from the detail record.
     */
    private String people;
    private String leader_id;
    /**
     * Flag held as text; callers must match its exact value.
     */
    private String is_empty;
    private String leader_name;
    private String logo;
    /**
     * Position held as text, so parse it before using it as a list index.
     */
    private String index;
    /**
     * Both prices are Strings; convert them before subtracting or comparing them.
     */
    private String cheap_price;
    private String is_cheapest;
    private String lowest_price;

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getLeader_id() {
        return leader_id;
    }

    public void setLeader_id(String leader_id) {
        this.leader_id = leader_id;
    }

    public String getIs_empty() {
        return is_empty;
    }

    public void setIs_empty(String is_empty) {
        this.is_empty = is_empty;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public void setLeader_name(String leader_name) {
        this.leader_name = leader_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCheap_price() {
        return cheap_price;
    }

    public void setCheap_price(String cheap_price) {
        this.cheap_price = cheap_price;
    }

    public String getIs_cheapest() {
        return is_cheapest;
    }

    public void setIs_cheapest(String is_cheapest) {
        this.is_cheapest = is_cheapest;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }
}
