package com.brinofen.app.bean.cargo.search;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of HistorySearchBean items and a list of HotSearchBean items. Neither field is
 * annotated, so Gson reads them from the "history" and "hot" keys, and either stays null when its
 * key is absent.
 */
public class SearchDataBean implements Serializable {

    private static final long serialVersionUID = -1918589319879040945L;

    private List<HistorySearchBean> history;
    private List<HotSearchBean> hot;
    
    public void setHistory(List<HistorySearchBean> history) {
        this.history = history;
    }

    public List<HistorySearchBean> getHistory() {
        return history;
    }

    public void setHot(List<HotSearchBean> hot) {
        this.hot = hot;
    }

    public List<HotSearchBean> getHot() {
        return hot;
    }

}
