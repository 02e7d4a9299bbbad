/*
 * Holds one media entry's path, name, size, timing and type, and carries it between components as
 * a Parcelable. writeToParcel and the Parcel constructor handle the fields in the same order.
 * equals and hashCode look only at path, so two instances with the same path count as one entry in
 * lists and sets such as the adapter's selectedItems.
 */
package app.picker.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class MediaModel : Parcelable {
    /** Image path  */
    var path: String = ""

    /** Image name  */
    var name: String = ""

    /** 索引  */
    var index = 0

    /** 视频时长  */
    var duration = 0

    /** 文件大小  */
    var fileSize = 0L

    /** 文件大小格式化字符串  */
    var sizeText = "0B"

    /** 修改时间  */
    var lastModified = 0L

    /** 视频时长格式化字符串（mm:ss）  */
    var durationText = "00:00"

    /** 创建时间  */
    var dateAdded = Calendar.getInstance().timeInMillis

    /** 媒体类型  */
    var type = 1

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field. A null string comes back as "", so sizeText and durationText
     * lose their "0B" and "00:00" defaults in that case.
     */
    constructor(parcel: Parcel) {
        path = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        index = parcel.readInt()
        duration = parcel.readInt()
        fileSize = parcel.readLong()
        sizeText = parcel.readString() ?: ""
        lastModified = parcel.readLong()
        durationText = parcel.readString() ?: ""
        dateAdded = parcel.readLong()
        type = parcel.readInt()
    }

    constructor()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeInt(index)
        parcel.writeInt(duration)
        parcel.writeLong(fileSize)
        parcel.writeString(sizeText)
        parcel.writeLong(lastModified)
        parcel.writeString(durationText)
        parcel.writeLong(dateAdded)
        parcel.writeInt(type)
    }

    /**
     * Only path decides equality; name, type and sizes are ignored, and the javaClass check stops
     * a subclass instance from matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return path == (other as MediaModel).path
    }

    /**
     * Built from path alone so it stays consistent with equals.
     */
    override fun hashCode() = path.hashCode()

    /**
     * Named CREATOR because Parcelable requires it, so the platform can rebuild instances and
     * arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MediaModel> {

        override fun createFromParcel(parcel: Parcel) = MediaModel(parcel)

        override fun newArray(size: Int): Array<MediaModel?> = arrayOfNulls(size)
    }
}
