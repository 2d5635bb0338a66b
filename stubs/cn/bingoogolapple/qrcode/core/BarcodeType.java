package cn.bingoogolapple.qrcode.core;

/**
 * Stand-in for BGAQRCode's BarcodeType (bga-qrcode-core 1.3.x), which is not served: the kinds of code a
 * QRCodeView reads. The app asks only for ALL.
 */
public enum BarcodeType {
    /** Every format zxing reads. */
    ALL
}
