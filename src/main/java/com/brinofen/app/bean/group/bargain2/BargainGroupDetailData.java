/*
 * Wraps a bargain detail response, binding the JSON key data to one BargainGroupDetailDatas next
 * to whatever it inherits from BaseBean.
 */
package com.brinofen.app.bean.group.bargain2;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
*
* 说明：砍单详情
*
*/
public class BargainGroupDetailData extends BaseBean {
    private static final long serialVersionUID = -6703491992926358592L;
    /**
     * The annotation value, not the field name, decides the key, so the field can be renamed
     * freely.
     */
    @SerializedName("data")
    private BargainGroupDetailDatas BargainGroupDetailDatas;

    public BargainGroupDetailDatas getBargainGroupDetailDatas() {
        return BargainGroupDetailDatas;
    }
    /**
     * No this. is needed because the parameter's lower-case first letter keeps it distinct from
     * the field.
     */
    public void setBargainGroupDetailDatas(BargainGroupDetailDatas bargainGroupDetailDatas) {
        BargainGroupDetailDatas = bargainGroupDetailDatas;
    }
}
