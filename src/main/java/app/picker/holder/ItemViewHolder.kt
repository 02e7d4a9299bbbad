package app.picker.holder

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView view holder that caches its child views by id.
 */
class ItemViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
    companion object {
        /**
         * Creates an ItemViewHolder by inflating a layout.
         *
         * @param context  the context
         * @param parent   the parent view group
         * @param layoutId the layout id
         * @return the item view holder
         */
        fun create(
            context: Context, parent: ViewGroup,
            @LayoutRes layoutId: Int
        ): ItemViewHolder {
            // attachToRoot is false so the parent only supplies layout params. RecyclerView adds
            // the item view itself.
            return wrap(
                LayoutInflater.from(context).inflate(layoutId, parent, false)
            )
        }

        /**
         * Creates an ItemViewHolder from a view.
         *
         * @param itemView the item view
         * @return the item view holder
         */
        fun wrap(itemView: View): ItemViewHolder {
            return ItemViewHolder(itemView)
        }
    }

    /**
     * Gets the item view.
     *
     * @return the item view
     */
    val itemView: View = convertView

    /**
     * Cache keyed by view id. A lookup that found nothing stores null, and SparseArray returns
     * null for it, so a missing id is searched again on every call.
     */
    private val views: SparseArray<View> = SparseArray()

    /**
     * Sets the text of a TextView.
     *
     * @param viewId the view id
     * @param value  the text to put in the text view
     * @return the ItemViewHolder for chaining
     */
    fun setText(viewId: Int, value: CharSequence): ItemViewHolder {
        val view = getView<TextView>(viewId)
        view?.text = value
        return this
    }

    /**
     * Gets a view and caches it in the views SparseArray
     *
     * @param viewId the view id
     * @param T      the view type
     * @return the typed view
     */
    fun <T : View> getView(viewId: Int): T {
        var view = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        // The cast is unchecked because T is erased. A wrong type argument fails where the caller
        // uses the result, not here.
        return view as T
    }

    /**
     * Like getView, but returns null when there is no view with the id.
     */
    fun <T: View?> getViewOrNull(viewId: Int): T? {
        var view = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        // A missing id yields null here instead of reaching the cast.
        return view?.let {
            view as T
        }
    }
}
