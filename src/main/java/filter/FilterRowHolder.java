/*
 * Binds one title row of the pick list. A row is coloured as selected when its item is among the
 * selected items of the ItemHolder acting as row listener. Clicks on the title go to that listener
 * along with the row's position.
 */
package filter;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import filter.ItemHolder;
import filter.RowHolder;

import filter.ImageItem;

import zw.co.gotronicsafrica.studsys66666.R;

public class FilterRowHolder extends RowHolder<ImageItem> implements View.OnClickListener {

    public TextView titleTxt;

    public FilterRowHolder(View itemView) {
        super(itemView);
        titleTxt = itemView.findViewById(R.id.titleTxt);
    }

    @Override
    public void onClick(View v) {
        Log.i(tag, "Row clicked!");
        RowHolder.OnRowClickListener listener = rowClickListener;
        if (listener != null) listener.onRowClick(v, getItemPosition());
    }

    @Override
    public void bind(ImageItem item) {
        titleTxt.setText(item.title);
        // Changing the background can replace the padding with the drawable's own, so the left
        // padding is saved and reapplied to all four sides.
        int padding = titleTxt.getPaddingLeft();
        if (rowClickListener != null) {
            // The row listener must be an ItemHolder; selection is tested with contains on its
            // selectedItems.
            boolean isSelected = ((ItemHolder) rowClickListener).selectedItems.contains(item);
            if (isSelected)
                titleTxt.setBackgroundResource(R.color.filterdialog_row_selected);
            else {
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
                titleTxt.setBackgroundResource(outValue.resourceId);
            }
        }
        titleTxt.setPadding(padding, padding, padding, padding);
        titleTxt.setOnClickListener(this);
    }
}
