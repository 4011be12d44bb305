/*
 * Response wrapper that carries a CartNumInfo in its data field; with no SerializedName, Gson
 * relies on the field being named exactly data.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;

public class ProfileCartNumInfo extends BaseBean
{

    private static final long serialVersionUID = 3720709706360585507L;

    private CartNumInfo data;

    public CartNumInfo getData()
    {
        return data;
    }

    public void setData(CartNumInfo data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ProfileCartNumInfo [data=" + data + "]";
    }

}
