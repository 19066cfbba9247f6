/*
 * Collects hardware parameters from every camera except front-facing ones into a flat string map.
 * For each camera it records output sizes for SurfaceTexture targets, high-speed video sizes, the
 * maximum frame duration and the physical sensor size. For each focal length it also records the
 * focal value together with its horizontal and vertical angles of view. Keys join a prefix
 * constant, the camera id and, for list entries, the list index.
 */
package platform.mobile.clickstream.meta.dataprovider.helpers.staticid.uniqueidentifier.impl

import params.ParamsProvider

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.SizeF

import kotlin.math.atan

class CameraProviderImpl(private val context: Context) : ParamsProvider {
    @Suppress("WeakerAccess")
    companion object {
        const val FOCAL_LENGTH = "CAMERA_FOCAL_LENGTH"
        const val OUTPUT_SIZES = "OUTPUT_SIZES"
        const val HIGH_SPEED_SIZES = "HIGH_SPEED_SIZES"
        const val MAX_FRAME_DURATION = "MAX_FRAME_DURATION"
        const val HORIZONTAL_ANGLE = "CAMERA_HORIZONTAL_ANGLE"
        const val VERTICAL_ANGLE = "CAMERA_VERTICAL_ANGLE"
        const val SENSOR_SIZE = "CAMERA_SENSOR_SIZE"

        /**
         * Used to halve the sensor dimensions and to double the half-angle back into a full angle
         * of view.
         */
        const val ANGLE_FACTOR = 2f
    }

    override fun getParams(): Map<String, String> {
        // Without a CameraManager the result is an empty map, not an error.
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            ?: return emptyMap()

        val result = mutableMapOf<String, String>()
        val cameraIdsList = cameraManager.cameraIdList
        for (cameraId in cameraIdsList) {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)

            val direction = characteristics.get(CameraCharacteristics.LENS_FACING)
            // Only front-facing cameras are skipped; back cameras, external cameras and cameras
            // with no facing value are all recorded.
            if (direction == CameraCharacteristics.LENS_FACING_FRONT) {
                continue
            }

            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            // A missing stream configuration map gives empty lists, so no size keys are written;
            // each Size prints as width x height, for example OUTPUT_SIZES_0_2 = 1920x1080.
            val outputSizes = map?.getOutputSizes(SurfaceTexture::class.java)?.toList().orEmpty()
            for ((index, size) in outputSizes.withIndex()) {
                result["${OUTPUT_SIZES}_${cameraId}_$index"] = "$size"
            }

            val highSpeedVideoSizes = map?.highSpeedVideoSizes?.toList().orEmpty()
            for ((index, size) in highSpeedVideoSizes.withIndex()) {
                result["${HIGH_SPEED_SIZES}_${cameraId}_$index"] = "$size"
            }

            val maxFrameDuration = characteristics
                .get(CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION) ?: -1L
            result["${MAX_FRAME_DURATION}_$cameraId"] = "$maxFrameDuration"

            val focalLengths = characteristics
                .get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                ?.toList()
                .orEmpty()
            val sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                ?: SizeF(0f, 0f)
            val height = sensorSize.height / ANGLE_FACTOR
            val width = sensorSize.width / ANGLE_FACTOR
            // The halving and doubling cancel out, so a 6.4 by 4.8 mm sensor is stored as 6.4/4.8.
            result["${SENSOR_SIZE}_$cameraId"] = "${width * ANGLE_FACTOR}/${height * ANGLE_FACTOR}"

            // Angle of view from the half sensor size and the focal length
            fun getHorizontalAngle(focalLength: Float): Double = Math
                .toDegrees(ANGLE_FACTOR * atan(width / focalLength / 1.0))

            // As in the horizontal version, dividing by 1.0 turns the Float ratio into a Double
            // before atan. With a half height of 2.4 and a focal length of 4.0, atan(0.6) is about
            // 30.96 degrees, which doubles to about 61.93.
            fun getVerticalAngle(focalLength: Float): Double = Math
                .toDegrees(ANGLE_FACTOR * atan(height / focalLength / 1.0))

            // Three keys share each index and describe the same focal length; a half width of 3.2
            // with a focal length of 4.0 gives a HORIZONTAL_ANGLE of about 77.32.
            for ((index, focalLength) in focalLengths.withIndex()) {
                result["${FOCAL_LENGTH}_${cameraId}_$index"] = "$focalLength"
                result["${HORIZONTAL_ANGLE}_${cameraId}_$index"] = "${getHorizontalAngle(focalLength)}"
                result["${VERTICAL_ANGLE}_${cameraId}_$index"] = "${getVerticalAngle(focalLength)}"
            }
        }
        return result
    }
}
