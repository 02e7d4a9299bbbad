/*
 * Binds each media entry to a grid cell and lets the user build an ordered selection held in
 * selectedItems, using config, listener and selectedIndex for settings, callbacks and the
 * highlighted position. Each bind first resets the cell's tint, labels and visibilities. It then
 * shows either a numbered label or a checkbox, depending on config, and wires click handlers that
 * add, remove or replace entries in selectedItems. When an entry leaves the selection, every later
 * entry is re-bound so its 1-based number moves down. When maxCount is 1, a new pick replaces the
 * old one instead of hitting the limit.
 */
package app.picker.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.util.DisplayUtils
import app.picker.PickerDrawables
import app.picker.PickerIds
import app.picker.PickerLayouts
import app.picker.PickerValues
import app.picker.model.MediaModel
import app.picker.model.PickerOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2

/**
 * Media adapter for displaying selectable media items in a RecyclerView.
 */
internal class MediaAdapter(
    parameter: PickerOptions,
    listener: SelectionListener
) :
    SelectableAdapter(parameter, listener, PickerLayouts.itemMedia) {

    /**
     * Runs for every bind, including when a recycled cell is reused for another item, so every
     * view state it touches is set again here rather than assumed.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MediaModel
    ) {
        // Adapter position of this item, compared with selectedIndex below to choose the type
        // icon.
        val position = getItemPosition(item)
        val iv_cover = holder.getView<QMUIRadiusImageView2>(PickerIds.coverImage)
        // Cleared first so a tint left from an earlier bind does not carry over; only type 3 items
        // can get a tint back.
        iv_cover.clearColorFilter()

        // Type 3 items load no image here and only receive config.filterColor, and only when it
        // differs from PickerValues.defaultTint; every other type loads item.path through Glide.
        if (item.type == 3) {
            if (config.filterColor != PickerValues.defaultTint) {
                iv_cover.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        config.filterColor
                    )
                )
            }
        } else {
            Glide.with(context)
                .load(item.path)
                .into(iv_cover)
        }

        // Types 2 and 3 show durationText; others get an empty string so a reused cell does not
        // keep a stale duration.
        if (item.type == 2 || item.type == 3) {
            holder.setText(PickerIds.durationText, item.durationText)
        } else {
            holder.setText(PickerIds.durationText, "")
        }

        val cb_select = holder.getView<CheckBox>(PickerIds.selectCheckBox)
        val checkBoxWrapView = holder.getView<View>(PickerIds.checkBoxWrap)
        val tv_select: TextView = holder.getView(PickerIds.selectNumber)
        val tv_preview: TextView = holder.getView(PickerIds.previewNumber)
        val video_ic = holder.getView<ImageView>(PickerIds.typeIcon)

        // All selection widgets start hidden and are shown again below by the branch that matches
        // config.
        cb_select.visibility = View.GONE
        checkBoxWrapView.visibility = View.GONE
        cb_select.isChecked = selectedItems.contains(item)
        tv_select.visibility = View.GONE
        tv_preview.visibility = View.GONE
        video_ic.visibility = View.GONE

        // indexOf gives the place in the ordered selection, shown 1-based: the third selected item
        // has index 2 and shows "3", while an unselected item (-1) shows an empty label.
        val indexSelect = selectedItems.indexOf(item)
        tv_select.text = (if (indexSelect < 0) "" else indexSelect + 1).toString()
        tv_preview.text = (if (indexSelect < 0) "" else indexSelect + 1).toString()
        val bg: GradientDrawable =
            tv_select.background as GradientDrawable
        // Stroke width is 1dp converted to pixels, coloured with config.checkedColor.
        bg.setStroke(DisplayUtils.dp2px(context, 1), ContextCompat.getColor(context, config.checkedColor))
        tv_select.background = bg

        // Only type 3 shows the type icon; it uses the selected drawable when this item's position
        // equals selectedIndex.
        if (item.type == 3) {
            video_ic.visibility = View.VISIBLE
            if (selectedIndex == position) {
                video_ic.setImageResource(PickerDrawables.typeIconSelected)
            } else {
                video_ic.setImageResource(PickerDrawables.typeIconNormal)
            }
        }

        // In preview mode a cover tap only reports onItemPreview; selecting goes through the
        // number label or the checkbox wrapper instead.
        if (config.isClickToPreview) {
            iv_cover.setOnClickListener { listener.onItemPreview(it, item) }

            if (config.isShowNumber) {
                tv_preview.visibility = View.VISIBLE
                // Toggles this item and writes the new label straight onto the tapped view rather
                // than re-binding this cell.
                tv_preview.setOnClickListener {
                    val text: String
                    if (selectedItems.contains(item)) {
                        // Removing shifts every later entry down by one, so each of them is
                        // re-bound to refresh its number: with A, B, C selected, removing A makes
                        // B show 1 and C show 2.
                        val removedIndex = selectedItems.indexOf(item)
                        selectedItems.removeAt(removedIndex)
                        for (i in removedIndex until selectedItems.size) {
                            notifyItemChanged(getItemPosition(selectedItems[i]))
                        }
                        text = ""
                    } else if (selectedItems.size < config.maxCount) {
                        selectedItems.add(item)
                        text = selectedItems.size.toString()
                    } else {
                        // At the limit with maxCount 1, the single old entry is swapped for this
                        // one, and the old entry's cell is re-bound so its mark clears.
                        if (config.maxCount == 1) {
                            val selectedItem = selectedItems[0]
                            val position = getItemPosition(selectedItem)
                            selectedItems.clear()
                            selectedItems.add(item)
                            notifyItemChanged(position)
                            text = 1.toString()
                        } else {
                            // For any other maxCount nothing changes; the listener is told and the
                            // label keeps its text.
                            listener.onSelectLimitReached()
                            return@setOnClickListener
                        }
                    }
                    (it as TextView).text = text
                }
            } else {
                // Without numbers, the checkbox and its wrapper are shown and the wrapper takes
                // the taps.
                cb_select.visibility = View.VISIBLE
                checkBoxWrapView.visibility = View.VISIBLE
                // Same add, remove and replace rules as the number label, but the result is shown
                // through the checkbox.
                checkBoxWrapView.setOnClickListener {
                    if (selectedItems.contains(item)) {
                        val removedIndex = selectedItems.indexOf(item)
                        selectedItems.removeAt(removedIndex)
                        for (i in removedIndex until selectedItems.size) {
                            notifyItemChanged(getItemPosition(selectedItems[i]))
                        }
                        cb_select.isChecked = false
                    } else if (selectedItems.size < config.maxCount) {
                        selectedItems.add(item)
                        cb_select.isChecked = true
                    } else {
                        if (config.maxCount == 1) {
                            val selectedItem = selectedItems[0]
                            val position = getItemPosition(selectedItem)
                            selectedItems.clear()
                            selectedItems.add(item)
                            notifyItemChanged(position)
                            cb_select.isChecked = true
                        } else {
                            listener.onSelectLimitReached()
                            return@setOnClickListener
                        }
                    }
                }
            }
        } else {
            // Outside preview mode the number label appears only for selected items, while the
            // checkbox is shown whenever numbers are off.
            if (config.isShowNumber) {
                if (selectedItems.contains(item))
                    tv_select.visibility = View.VISIBLE
                else
                    tv_select.visibility = View.GONE
            } else {
                cb_select.visibility = View.VISIBLE
            }

            // Here the cover itself toggles selection, with the same rules as the preview-mode
            // handlers.
            iv_cover.setOnClickListener {
                if (selectedItems.contains(item)) {
                    val removedIndex = selectedItems.indexOf(item)
                    selectedItems.removeAt(removedIndex)
                    for (i in removedIndex until selectedItems.size) {
                        notifyItemChanged(getItemPosition(selectedItems[i]))
                    }
                    cb_select.isChecked = false
                    tv_select.visibility = View.GONE
                } else if (selectedItems.size < config.maxCount) {
                    selectedItems.add(item)
                    cb_select.isChecked = true
                    tv_select.text = selectedItems.size.toString()
                    // The checkbox and text are already updated; the label is made visible only
                    // when numbers are enabled.
                    if (!config.isShowNumber) return@setOnClickListener
                    tv_select.visibility = View.VISIBLE
                } else {
                    if (config.maxCount == 1) {
                        val selectedItem = selectedItems[0]
                        val position = getItemPosition(selectedItem)
                        selectedItems.clear()
                        selectedItems.add(item)
                        notifyItemChanged(position)
                        cb_select.isChecked = true
                        // After a swap the selection holds just this item, so the label reads 1.
                        tv_select.text = selectedItems.size.toString()
                        if (!config.isShowNumber) return@setOnClickListener
                        tv_select.visibility = View.VISIBLE
                    } else {
                        // Limit reached with any maxCount other than 1: the selection and widgets
                        // stay unchanged.
                        listener.onSelectLimitReached()
                    }
                }
            }
        }

    }

}
