/*
 * Holds the list of ChatTipListDataBean entries for a chat tip payload; toString prints the list
 * through its own toString, so the output depends on the element type.
 */
package com.brinofen.app.bean.group;

import java.io.Serializable;
import java.util.List;

public class ChatTipDataBean implements Serializable{
    
    private static final long serialVersionUID = -7154332619028157566L;
    
    private List<ChatTipListDataBean> list;

    public List<ChatTipListDataBean> getList() {
        return list;
    }

    public void setList(List<ChatTipListDataBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ChatTipDataBean [list=" + list + "]";
    }
    
}
