package modern.payments.clientBle.api

/**
 * File-private marker; -1 stands for no data.
 */
private const val NO_DATA = -1
const val BOARDING_TAG = "DetectionBoardingSdk"
