/*
 * A marker interface with no methods, typed as the model for QR code scanning.
 */
package models;

public interface ScanQRCodeModel {
}
