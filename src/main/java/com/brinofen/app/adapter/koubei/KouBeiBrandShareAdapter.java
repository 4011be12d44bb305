package com.brinofen.app.adapter.koubei;

import com.brinofen.app.adapter.display.tag.TagShareListAdapter;

/**
 * 品牌界面模块的适配器
 */
public class KouBeiBrandShareAdapter extends TagShareListAdapter {

}
