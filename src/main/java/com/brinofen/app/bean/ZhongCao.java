/*
 * Models a response as a tree of Serializable beans. ZhongCao holds message, status, timestamp and
 * path plus one DataEntity, which holds one GrouponEntity and a list of GrouponGoodsEntity rows.
 * The groupon carries its own list of GrouponPhotoEntity images, and each goods row wraps one
 * GoodsEntity with product details. Every setter stores its argument as given and every getter
 * returns the stored reference, so lists and nested objects are shared with the caller rather than
 * copied. Nothing validates or converts values: most numbers and times stay as Strings, and unset
 * fields read as null or 0.
 */
package com.brinofen.app.bean;

import java.io.Serializable;
import java.util.List;

public class ZhongCao implements Serializable {

    /**
     * The value is fixed so that serialized ZhongCao objects still deserialize after compatible
     * changes to this class; changing it makes streams written earlier fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6514113840966315993L;

    private String message;
    private String attachment_path;
    /**
     * Stored as an int, so no value above 2147483647 can be held, and an unset value reads as 0.
     */
    private int now_time;
    /**
     * Defaults to 0 when never set, so a status of 0 cannot be told apart from a missing one.
     */
    private int status;
    /**
     * Null until setData runs, so a chain such as getData().getGroupon() needs a null check at
     * both levels.
     */
    private DataEntity data;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAttachment_path(String attachment_path) {
        this.attachment_path = attachment_path;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keeps the reference itself, so later changes made to that DataEntity are also seen through
     * getData.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getAttachment_path() {
        return attachment_path;
    }

    public int getNow_time() {
        return now_time;
    }

    public int getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * It is static nested, so it can be built and serialized without a ZhongCao. A non-static
     * inner class would hold a hidden reference to its outer object and pull that object into
     * serialization with it.
     */
    public static class DataEntity implements Serializable {

        /**
         * Because this is fixed at 1L, this class keeps its serialized identity. The nested
         * classes below declare none, so each gets a computed value that changes when its fields
         * or non-private methods are added, removed or renamed.
         */
        private static final long serialVersionUID = 1L;
        private GrouponEntity groupon;
        /**
         * List is an interface, so serialization succeeds only if the list object actually
         * assigned, and every element in it, is Serializable; an ArrayList of these beans
         * qualifies.
         */
        private List<GrouponGoodsEntity> groupon_goods;

        public void setGroupon(GrouponEntity groupon) {
            this.groupon = groupon;
        }

        /**
         * Stores the caller's list rather than a copy, so adding to that list afterwards changes
         * what getGroupon_goods returns.
         */
        public void setGroupon_goods(List<GrouponGoodsEntity> groupon_goods) {
            this.groupon_goods = groupon_goods;
        }

        public GrouponEntity getGroupon() {
            return groupon;
        }

        public List<GrouponGoodsEntity> getGroupon_goods() {
            return groupon_goods;
        }

        /**
         * It declares no serialVersionUID, so the JVM derives one from the class shape. Adding or
         * removing a field here makes data serialized before the change unreadable.
         */
        public static class GrouponEntity implements Serializable {
            /**
             * Defaults to 0 when never set, so an absent value and a 0 look the same; nothing here
             * limits it to particular values.
             */
            private int is_finished;
            private String id;
            private String title;
            private String addtime;
            private String apply_num;
            private String buy_num;
            private String color;
            /**
             * Both time fields are Strings, so comparisons or time arithmetic need parsing first.
             * String order matches numeric order only when lengths are equal: "99" sorts after
             * "100".
             */
            private String end_time;
            private String start_time;
            private String today_time;
            
            /**
             * This single photo value is held apart from the groupon_photo list, and this class
             * does nothing to keep the two consistent.
             */
            private String photo;

            private String des;
            private String sort;
            private String updatetime;
            private String top_type;
            private String status;
            /**
             * An int, while status and top_type are Strings; like is_finished, it reads 0 when
             * never set.
             */
            private int is_start;
            private String focus_img;
            private String cid;
            /**
             * A String that is null when absent, so turning it into an amount needs a parse that
             * first handles null, since Double.parseDouble(null) throws NullPointerException.
             */
            private String postage;
            private String is_alam;
            /**
             * Null until setGroupon_photo runs, so looping over getGroupon_photo() without a check
             * throws NullPointerException.
             */
            private List<GrouponPhotoEntity> groupon_photo;
            
            public void setIs_finished(int is_finished) {
                this.is_finished = is_finished;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setApply_num(String apply_num) {
                this.apply_num = apply_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setToday_time(String today_time) {
                this.today_time = today_time;
            }

            public int getIs_finished() {
                return is_finished;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getApply_num() {
                return apply_num;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getColor() {
                return color;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getToday_time() {
                return today_time;
            }
            
            public void setPhoto(String photo) {
				this.photo = photo;
			}
            
            public String getPhoto() {
				return photo;
			}

            public void setDes(String des) {
                this.des = des;
            }

            public String getDes() {
                return des;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getSort() {
                return sort;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setTop_type(String top_type) {
                this.top_type = top_type;
            }

            public String getTop_type() {
                return top_type;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus() {
                return status;
            }

            public void setIs_start(int is_start) {
                this.is_start = is_start;
            }

            public int getIs_start() {
                return is_start;
            }

            public void setFocus_img(String focus_img) {
                this.focus_img = focus_img;
            }

            public String getFocus_img() {
                return focus_img;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCid() {
                return cid;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            public String getPostage() {
                return postage;
            }

            public void setIs_alam(String is_alam) {
                this.is_alam = is_alam;
            }

            public String getIs_alam() {
                return is_alam;
            }

            /**
             * Keeps the given list itself; the photos are serialized with the groupon only if that
             * list and its elements are Serializable.
             */
            public void setGroupon_photo(List<GrouponPhotoEntity> groupon_photo) {
                this.groupon_photo = groupon_photo;
            }

            public List<GrouponPhotoEntity> getGroupon_photo() {
                return groupon_photo;
            }

            /**
             * It is static nested inside GrouponEntity and also declares no serialVersionUID. It
             * must stay Serializable because instances are reached through groupon_photo whenever
             * a GrouponEntity is serialized.
             */
            public static class GrouponPhotoEntity implements Serializable {
                private String id;
                private String addtime;
                /**
                 * Kept as a String, so ordering photos by it needs a numeric parse; compared as
                 * text, "10" comes before "9".
                 */
                private String sort;
                private String updatetime;
                private String status;
                private String img;
                /**
                 * The same field name and type also appear on GrouponGoodsEntity, and nothing here
                 * checks that their values match.
                 */
                private String gn_id;

                public void setId(String id) {
                    this.id = id;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setUpdatetime(String updatetime) {
                    this.updatetime = updatetime;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setGn_id(String gn_id) {
                    this.gn_id = gn_id;
                }

                public String getId() {
                    return id;
                }

                public String getAddtime() {
                    return addtime;
                }

                public String getSort() {
                    return sort;
                }

                public String getUpdatetime() {
                    return updatetime;
                }

                public String getStatus() {
                    return status;
                }

                public String getImg() {
                    return img;
                }

                public String getGn_id() {
                    return gn_id;
                }
            }
        }

        /**
         * It is static nested in DataEntity, and there is one instance per entry in groupon_goods.
         * It declares no serialVersionUID, so its computed value changes with its members.
         */
        public static class GrouponGoodsEntity implements Serializable {
            private String id;
            private String addtime;
            private String sort;
            private String gn_id;
            /**
             * Held separately from GoodsEntity.price on the wrapped goods object; neither setter
             * updates the other, so the two can differ.
             */
            private String price;
            private String update_time;
            /**
             * An int that reads 0 until setIs_commented runs; a 0 from an unset field cannot be
             * told apart from a stored one.
             */
            private int is_commented;
            private String status;
            private String gid;
            private String soldout;
            /**
             * These accessors sit between field declarations, but declaration order does not
             * matter in Java, so buy_url and goods below are ordinary fields like the rest.
             */
            public void setSoldout(String soldout) {
				this.soldout = soldout;
			}
            public String getSoldout() {
				return soldout;
			}

            private String buy_url;
            /**
             * Null until setGoods runs, so reading product details through getGoods() needs a null
             * check first.
             */
            private GoodsEntity goods;

            public void setId(String id) {
                this.id = id;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setGn_id(String gn_id) {
                this.gn_id = gn_id;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getId() {
                return id;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getSort() {
                return sort;
            }

            public String getGn_id() {
                return gn_id;
            }

            public String getPrice() {
                return price;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setBuy_url(String buy_url) {
                this.buy_url = buy_url;
            }
            
            public void setGid(String gid) {
                this.gid = gid;
            }
            

            /**
             * Stores the reference given, so the GoodsEntity stays shared with whoever passed it
             * in.
             */
            public void setGoods(GoodsEntity goods) {
                this.goods = goods;
            }

            public String getBuy_url() {
                return buy_url;
            }
            
            public String getGid() {
                return gid;
            }

            public GoodsEntity getGoods() {
                return goods;
            }

            public void setIs_commented(int is_commented) {
                this.is_commented = is_commented;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getIs_commented() {
                return is_commented;
            }

            public String getStatus() {
                return status;
            }

            /**
             * It is static nested inside GrouponGoodsEntity and holds the product details, almost
             * all as Strings. It declares no serialVersionUID, which matters because many fields
             * here were declared between methods and are easy to move or rename.
             */
            public static class GoodsEntity implements Serializable {
                private String des;
                public void setDes(String des) {
					this.des = des;
				}
                
                public String getDes() {
					return des;
				}
                /**
                 * Counts such as comment_sum, wish_sum, view_sum, collect_sum and zol_sum are
                 * Strings, so adding two with + joins them instead of summing: "3" + "4" gives
                 * "34". Parse them first.
                 */
                private String comment_sum;
                public void setComment_sum(String comment_sum) {
					this.comment_sum = comment_sum;
				}
                public String getComment_sum() {
					return comment_sum;
				}

                private String id;
                private String addtime;
                private String name;
                private String bid;
                private String is_bonded;
                private String costs_exp;
                private String barea_id;
                /**
                 * Kept as a String, so leading zeros survive; a numeric type would turn "0012"
                 * into 12.
                 */
                private String bar_code;
                private String safety_exp;
                private String wish_sum;
                private String status;
                private String store_id;
                private String code;
                private String view_sum;
                private String cid;
                private String photo;
                /**
                 * Separate from GrouponGoodsEntity.price; this class has no link to that row and
                 * does not read or update it.
                 */
                private String price;
                
                private String sort;
                public void setSort(String sort) {
					this.sort = sort;
				}
                public String getSort() {
					return sort;
				}
                private String weight;
                public void setWeight(String weight) {
					this.weight = weight;
				}
                public String getWeight() {
					return weight;
				}
                
                private String try_exp;
                private String is_re;
                public void setIs_re(String is_re) {
					this.is_re = is_re;
				}
                public String getIs_re() {
					return is_re;
				}
                private String gooduse_exp;
                /**
                 * A String, so a fractional average must be parsed, for example with
                 * Double.parseDouble, and null must be handled before the call.
                 */
                private String gooduse_avg;
                private String collect_sum;
                private String zol_sum;
                public void setGooduse_exp(String gooduse_exp) {
					this.gooduse_exp = gooduse_exp;
				}
                public String getGooduse_exp() {
					return gooduse_exp;
				}
                public void setTry_exp(String try_exp) {
					this.try_exp = try_exp;
				}
                public String getTry_exp() {
					return try_exp;
				}

                public void setId(String id) {
                    this.id = id;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public void setIs_bonded(String is_bonded) {
                    this.is_bonded = is_bonded;
                }

                public void setCosts_exp(String costs_exp) {
                    this.costs_exp = costs_exp;
                }

                public void setBarea_id(String barea_id) {
                    this.barea_id = barea_id;
                }

                public void setBar_code(String bar_code) {
                    this.bar_code = bar_code;
                }

                public void setSafety_exp(String safety_exp) {
                    this.safety_exp = safety_exp;
                }

                public void setWish_sum(String wish_sum) {
                    this.wish_sum = wish_sum;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setView_sum(String view_sum) {
                    this.view_sum = view_sum;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getId() {
                    return id;
                }

                public String getAddtime() {
                    return addtime;
                }

                public String getName() {
                    return name;
                }

                public String getBid() {
                    return bid;
                }

                public String getIs_bonded() {
                    return is_bonded;
                }

                public String getCosts_exp() {
                    return costs_exp;
                }

                public String getBarea_id() {
                    return barea_id;
                }

                public String getBar_code() {
                    return bar_code;
                }

                public String getSafety_exp() {
                    return safety_exp;
                }

                public String getWish_sum() {
                    return wish_sum;
                }

                public String getStatus() {
                    return status;
                }

                public String getStore_id() {
                    return store_id;
                }

                public String getCode() {
                    return code;
                }

                public String getView_sum() {
                    return view_sum;
                }

                public String getCid() {
                    return cid;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getPrice() {
                    return price;
                }
                
                /**
                 * These accessors follow getPrice, far from their fields, but they are ordinary
                 * members; serialization reads fields by name, not by declaration position.
                 */
                public void setCollect_sum(String collect_sum) {
					this.collect_sum = collect_sum;
				}
                
                public String getCollect_sum() {
					return collect_sum;
				}
                
                public void setZol_sum(String zol_sum) {
					this.zol_sum = zol_sum;
				}
                
                public String getZol_sum() {
					return zol_sum;
				}
                /**
                 * Stores whatever text is given, with no check that it parses as a number.
                 */
                public void setGooduse_avg(String gooduse_avg) {
					this.gooduse_avg = gooduse_avg;
				}
                public String getGooduse_avg() {
					return gooduse_avg;
				}
            }
        }
    }
}
