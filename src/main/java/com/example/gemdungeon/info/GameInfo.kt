/*
 * Parcelable value object, so the game and ad settings can travel in a Bundle or Intent.
 * writeToParcel writes the fields in declaration order, mixing Int and String. The private Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. Adding, removing or
 * reordering a field means changing both lists together; otherwise every later field is read from
 * the wrong slot.
 */
package com.example.gemdungeon.info

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏信息与广告配置（状态 0 为开启），通过 "GAME_INFO" 传给转盘页
 */
data class GameInfo(
    val id: Int = 0,
    val adStatus: Int = 0,
    val gameAdAppId: String = "",
    val gameAppName: String = "",
    val adIncentiveVideoStatus: Int = 0,
    val adIncentiveVideoCodeId: String = "",
    val adOpenScreenVideoStatus: Int = 0,
    val adOpenScreenVideoCodeId: String = "",
    val adPlaqueStatus: Int = 0,
    val adPlaqueCodeId: String = "",
    val adBannerStatus: Int = 0,
    val adBannerCodeId: String = "",
    val adFullScreenVideoStatus: Int = 0,
    val adFullScreenVideoCodeId: String = ""
) : Parcelable {

    /**
     * readString can return null, and orEmpty turns that null into an empty string, so the
     * non-null String properties never hold null after unparcelling.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        adStatus = parcel.readInt(),
        gameAdAppId = parcel.readString().orEmpty(),
        gameAppName = parcel.readString().orEmpty(),
        adIncentiveVideoStatus = parcel.readInt(),
        adIncentiveVideoCodeId = parcel.readString().orEmpty(),
        adOpenScreenVideoStatus = parcel.readInt(),
        adOpenScreenVideoCodeId = parcel.readString().orEmpty(),
        adPlaqueStatus = parcel.readInt(),
        adPlaqueCodeId = parcel.readString().orEmpty(),
        adBannerStatus = parcel.readInt(),
        adBannerCodeId = parcel.readString().orEmpty(),
        adFullScreenVideoStatus = parcel.readInt(),
        adFullScreenVideoCodeId = parcel.readString().orEmpty()
    )

    // 写入顺序与上面的读取顺序一致
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(adStatus)
        dest.writeString(gameAdAppId)
        dest.writeString(gameAppName)
        dest.writeInt(adIncentiveVideoStatus)
        dest.writeString(adIncentiveVideoCodeId)
        dest.writeInt(adOpenScreenVideoStatus)
        dest.writeString(adOpenScreenVideoCodeId)
        dest.writeInt(adPlaqueStatus)
        dest.writeString(adPlaqueCodeId)
        dest.writeInt(adBannerStatus)
        dest.writeString(adBannerCodeId)
        dest.writeInt(adFullScreenVideoStatus)
        dest.writeString(adFullScreenVideoCodeId)
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfo> = object : Parcelable.Creator<GameInfo> {
            override fun createFromParcel(parcel: Parcel): GameInfo = GameInfo(parcel)

            // Parcelable.Creator uses this to build typed arrays; every element starts as null.
            override fun newArray(size: Int): Array<GameInfo?> = arrayOfNulls(size)
        }
    }
}
