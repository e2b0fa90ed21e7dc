/*
 * Shows an instruction row and school rows in a bottom sheet, and reports taps on school rows.
 * Each bound `SchoolViewHolder` gets the shared relay and pushes its item into it. Callers
 * subscribe through `getClickObservable`.
 */
package com.tornedex.btfe.changeschool.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.changeschool.ui.adapter.ChangeSchoolBottomSheetItem.InstructionItem
import com.tornedex.btfe.changeschool.ui.adapter.ChangeSchoolBottomSheetItem.SchoolItem
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class ChangeSchoolBottomSheetAdapter : DiffListAdapter<ChangeSchoolBottomSheetItem, ChangeSchoolBottomSheetViewHolder>() {
    private val clickRelay: PublishRelay<SchoolItem> = PublishRelay.create()
    /**
     * `hide()` gives subscribers a plain Observable, so they can listen but cannot push items into
     * the relay.
     */
    private val clicks: Observable<SchoolItem> = clickRelay.hide()

    fun getClickObservable(): Observable<SchoolItem> = clicks

    /**
     * 0 is the instruction row and 1 is a school row. `onCreateViewHolder` must use the same
     * numbers; any other number fails with `error`.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is InstructionItem -> 0
            is SchoolItem -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeSchoolBottomSheetViewHolder = when (viewType) {
        0 -> ChangeSchoolBottomSheetViewHolder.InstructionViewHolder(parent)
        1 -> ChangeSchoolBottomSheetViewHolder.SchoolViewHolder(parent)
        else -> error("Unexpected view type: $viewType")
    }

    /**
     * A holder's class always comes from its item's view type, so the cast to `SchoolItem` holds.
     * The instruction row needs no data.
     */
    override fun onBindViewHolder(holder: ChangeSchoolBottomSheetViewHolder, position: Int) {
        when (holder) {
            is ChangeSchoolBottomSheetViewHolder.InstructionViewHolder -> Unit
            is ChangeSchoolBottomSheetViewHolder.SchoolViewHolder -> holder.bindSchool(getItem(position) as SchoolItem, clickRelay)
        }
    }
}
