/*
 * Base class for lists with one selected row. selectedPosition holds that row's index, and
 * subclasses compare against it in convert. setSelectedPosition moves the selection and rebinds
 * only the old and new rows.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public SelectableAdapter(int layoutResId){
        super(layoutResId, null);
    }

    public T getSelectedItem(){
        // An out-of-range value, such as -1 or an old index after the data shrank, gives null.
        if(selectedPosition>=0 && selectedPosition<getData().size()){
            return getItem(selectedPosition);
        }else {
            return null;
        }
    }

    public boolean setSelectedPosition(int position){
        if(selectedPosition==position){
            return false;
        }else if(position>getItemCount()-1){
            return false;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Both rows rebind, so the old row loses its highlight and the new row gets it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
