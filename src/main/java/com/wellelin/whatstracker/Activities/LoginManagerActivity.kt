package com.wellelin.whatstracker.Activities

/**
 * The web client screen Home opens (HomeClickListener, "whatswebactivitybtn"): sign in to the
 * messenger's web client with its QR code, then use it. Its body is [BaseWebScannerActivity].
 */
class LoginManagerActivity : BaseWebScannerActivity()
