/*
 * Room entity for the expense table that can also be passed as a Parcelable. writeToParcel writes
 * the seven fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so adding or reordering a field needs the same change in both. Only note may be null; a
 * null in any other string fails with NullPointerException on read.
 */
package com.alsalio.budgetbuddy.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * An expense or an income (expenseType "Expense" or "Income"); id 0 means not stored yet.
 * Parcelable for intent extras and Serializable for fragment arguments.
 */
@Entity(tableName = "expense")
data class ExpenseData(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var expenseName: String,
    var expenseType: String,
    var expenseAmount: Double,
    var expenseDate: String,
    var note: String?,
    var currency: String
) : Parcelable, Serializable {

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(expenseName)
        parcel.writeString(expenseType)
        parcel.writeDouble(expenseAmount)
        parcel.writeString(expenseDate)
        parcel.writeString(note)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the class gets the static CREATOR field that Parcelable unmarshalling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<ExpenseData> {
        override fun createFromParcel(parcel: Parcel): ExpenseData = ExpenseData(parcel)

        override fun newArray(size: Int): Array<ExpenseData?> = arrayOfNulls(size)
    }
}
