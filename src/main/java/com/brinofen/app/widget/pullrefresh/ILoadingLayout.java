package com.brinofen.app.widget.pullrefresh;

/**
 * 下拉/上拉刷新头部(底部)的文字设置
 */
public interface ILoadingLayout {

    /** 最后更新时间等副标题 */
    void setLastUpdatedLabel(CharSequence label);

    /** 拉动中(未到刷新距离)显示的文字 */
    void setPullLabel(CharSequence pullLabel);

    /** 刷新中显示的文字 */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** 拉过刷新距离、松手即刷新时显示的文字 */
    void setReleaseLabel(CharSequence releaseLabel);
}
