/*
 * Sets vertical spacing around each item of a RecyclerView list, with extra space above the first
 * item and a large gap below the last.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.utils.BaseUtils;

public class AppLockListDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    public AppLockListDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with 5 items: position 0 gets top 6 and bottom 3, position 4 gets top 3 and
        // bottom 68, and positions 1 to 3 get 3 and 3. Each value is passed through
        // BaseUtils.genpx.
        int pos = parent.getChildAdapterPosition(view);
        // A list with one item matches this first branch, so its only item gets the first-item
        // spacing and not the 68 bottom gap.
        if(pos == 0){
            outRect.top = BaseUtils.genpx(context, 6);
            outRect.bottom = BaseUtils.genpx(context, 3);
        }else if (pos == parent.getAdapter().getItemCount() - 1) {
            outRect.top = BaseUtils.genpx(context, 3);
            outRect.bottom = BaseUtils.genpx(context, 68);
        }else{
            outRect.top = BaseUtils.genpx(context, 3);
            outRect.bottom = BaseUtils.genpx(context, 3);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

}
