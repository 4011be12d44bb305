package com.brinofen.app.contants;

/**
 * 应用常量（旧版页面与网络接口实现它）
 */
public interface AppConstant {
}
