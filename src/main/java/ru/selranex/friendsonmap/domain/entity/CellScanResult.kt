package ru.selranex.friendsonmap.domain.entity

/** One cell scan: the cells seen (operator code, cell id, signal in dBm) and when. */
data class CellScanResult(
    val timestamp: Long,
    val cells: List<Cell>
) {
    data class Cell(val mccMnc: String?, val cellId: Long, val dbm: Int)
}
