/*
 * Shows one row of a category grid with two column views, left and right, inflated from the row
 * layout. setData hides both columns, then shows and fills one column for each list entry,
 * starting from the front of the list. A one-item list leaves the right column hidden, and entries
 * after the second are ignored.
 */
package com.brinofen.app.widget.logic.display.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.category.CategoryInfo;

import java.util.List;

public class DisplayCategoryRowLayout extends LinearLayout {

    /**
     * Always holds exactly two entries, set in initView; the loop bound in setData depends on this
     * length.
     */
    private DisplayCategotyColLayout[] mDisplayCategotyColLayout;
    
	public DisplayCategoryRowLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DisplayCategoryRowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DisplayCategoryRowLayout(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
	    mDisplayCategotyColLayout = new DisplayCategotyColLayout[2];
	    LayoutInflater.from(context).inflate(R.layout.view_display_category_item, this, true);
	    mDisplayCategotyColLayout[0] = (DisplayCategotyColLayout) findViewById(R.id.display_cate_left);
	    mDisplayCategotyColLayout[1] = (DisplayCategotyColLayout) findViewById(R.id.display_cate_right);
	}
	
	
  
    public void setData(List<CategoryInfo> list, String prefix){
      // INVISIBLE rather than GONE, so an unused column keeps its space in the row.
      mDisplayCategotyColLayout[0].setVisibility(View.INVISIBLE);
      mDisplayCategotyColLayout[1].setVisibility(View.INVISIBLE);
      if(list != null){
          // One item per column, up to the number of columns. Items are taken
          // from the start of the list, one per column index.
          int size = Math.min(list.size(), mDisplayCategotyColLayout.length);
          for(int i = 0; i < size ; i ++){
             CategoryInfo info = list.get(i);
             // A null entry leaves its own column hidden, while later columns are still filled.
             if(info != null){
                 mDisplayCategotyColLayout[i].setVisibility(View.VISIBLE);
                 mDisplayCategotyColLayout[i].setData(info, prefix, i);
             }
          }
      }
    }
}
