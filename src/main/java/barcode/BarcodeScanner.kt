package barcode

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import logging.Logger2

/**
 * The scanner's camera and decoder: CameraX shows the preview and hands its frames to ML Kit's
 * barcode scanner, and every frame's codes go to the listener while the scanner screen is shown.
 */
class BarcodeScanner(
    private val listener: Listener,
    private val options: BarcodeScannerOptions,
    private val context: Context,
) {
    interface Listener {
        fun onBarcodesDetected(barcodes: List<DetectedBarcode>)
        fun isOnScannerDestination(): Boolean
    }

    /**
     * A decoded code; centerX and centerY place it in the frame, from 0 to 1.
     */
    class DetectedBarcode(
        val type: Type,
        val value: String,
        val rawBytes: ByteArray?,
        val centerX: Float,
        val centerY: Float,
    ) {
        enum class Type { Itf, DataMatrix, QrCode, Other }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val decoder by lazy { BarcodeScanning.getClient(options) }
    private var cameraProvider: ProcessCameraProvider? = null
    private var started = false

    /** Binds the preview and the frame analysis to the owner's lifecycle. */
    fun start(owner: LifecycleOwner, previewView: PreviewView) {
        started = true
        active = this
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            try {
                val provider = future.get()
                if (!started) return@addListener
                val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(ContextCompat.getMainExecutor(context), ::analyze)
                provider.unbindAll()
                provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                cameraProvider = provider
            } catch (e: Exception) {
                Logger2.e(e, "Camera could not be started")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /** Releases the camera; no codes are delivered until start is called again. */
    fun stop() {
        started = false
        if (active === this) active = null
        cameraProvider?.unbindAll()
        cameraProvider = null
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun analyze(frame: ImageProxy) {
        val image = frame.image
        if (image == null) {
            frame.close()
            return
        }
        val rotated = frame.imageInfo.rotationDegrees % 180 != 0
        val width = (if (rotated) frame.height else frame.width).toFloat()
        val height = (if (rotated) frame.width else frame.height).toFloat()
        decoder.process(InputImage.fromMediaImage(image, frame.imageInfo.rotationDegrees))
            .addOnSuccessListener { codes ->
                onDecoded(codes.mapNotNull { code ->
                    val value = code.rawValue ?: return@mapNotNull null
                    val box = code.boundingBox
                    Decoded(code.format, value, code.rawBytes,
                        (box?.exactCenterX() ?: 0f) / width, (box?.exactCenterY() ?: 0f) / height)
                })
            }
            .addOnCompleteListener { frame.close() }
    }

    /** One code as the decoder gives it: its ML Kit format, text and bytes, and its centre. */
    class Decoded(val format: Int, val value: String, val rawBytes: ByteArray?, val centerX: Float, val centerY: Float)

    /** The decoder's codes of one frame, handed to the listener on the main thread. */
    fun onDecoded(codes: List<Decoded>) {
        if (codes.isEmpty()) return
        val barcodes = codes.map { code ->
            val type = when (code.format) {
                Barcode.FORMAT_ITF -> DetectedBarcode.Type.Itf
                Barcode.FORMAT_DATA_MATRIX -> DetectedBarcode.Type.DataMatrix
                Barcode.FORMAT_QR_CODE -> DetectedBarcode.Type.QrCode
                else -> DetectedBarcode.Type.Other
            }
            DetectedBarcode(type, code.value, code.rawBytes, code.centerX, code.centerY)
        }
        mainHandler.post {
            if (started && listener.isOnScannerDestination()) listener.onBarcodesDetected(barcodes)
        }
    }

    companion object {
        /** The scanner whose camera runs now, if any. */
        @Volatile
        var active: BarcodeScanner? = null
            private set
    }
}
