package com.brinofen.app.adapter.display.favorite;

import com.brinofen.app.adapter.display.tag.TagShareListAdapter;

/**
 * 我的收藏适配器类
 */
public class FavoriteDetailAdapter extends TagShareListAdapter {
}
